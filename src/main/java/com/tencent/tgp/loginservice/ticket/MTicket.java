/*
 * Ticket that adds an account type and two login credentials to the fields it inherits from
 * TGPTicket. Setting either credential clears the other, so after any setter call at most one of
 * them is non-empty.
 */
package com.tencent.tgp.loginservice.ticket;

import cn.dalderel.nuwa.Hack;

public class MTicket extends TGPTicket {
    /**
     * Sentinel meaning that no account type has been set; it is also the initial value of
     * account_type.
     */
    public static final int INVALID_ACCOUNT_TYPE = Integer.MIN_VALUE;
    private static final long serialVersionUID = -2070324655468270856L;
    private int account_type = INVALID_ACCOUNT_TYPE;
    private String wxCode = "";
    private String platOpenId = "";

    public MTicket() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getAccountType() {
        return account_type;
    }

    public void setAccountType(int account_type) {
        this.account_type = account_type;
    }

    /**
     * 获取 微信code
     */
    public String getWxCode() {
        return wxCode;
    }

    /**
     * 设置 微信code
     */
    public void setWxCode(String wxCode) {
        // The other credential is cleared first. For example, setPlatOpenId("a") followed by
        // setWxCode("b") leaves platOpenId empty and wxCode equal to "b".
        this.platOpenId = "";
        this.wxCode = wxCode;
    }

    /**
     * 获取q开放平台获取openid
     */
    public String getPlatOpenId() {
        return platOpenId;
    }

    /**
     * 设置 q开放平台获取openid
     */
    public void setPlatOpenId(String platOpenId) {
        // Mirror of setWxCode: a stored wxCode is dropped whenever a platOpenId is set.
        this.wxCode = "";
        this.platOpenId = platOpenId;
    }

    @Override
    public String toString() {
        return super.toString() + " MTicket{" +
                "account_type=" + account_type +
                ", wxCode='" + wxCode + '\'' +
                ", platOpenId='" + platOpenId + '\'' +
                '}';
    }
}
