/*
 * Serializable set of id, token and key fields, together with a token expiry in milliseconds and a
 * new-user flag. isComplete decides whether enough fields are filled, and toString gives a text
 * summary of them.
 */
package com.tencent.tgp.loginservice.ticket;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import java.io.Serializable;

import okio.ByteString;

public class TGPTicket extends BaseTicket implements Serializable {
    private static final long serialVersionUID = -5287842367580509222L;
    public String uuid;
    public String tgpOpenid;
    public byte[] tgpToken;
    public byte[] imToken;
    public String tgpAccessToken;
    public byte[] tgpKey;
    public long tgpTokenExpireMillSec;
    /**
     * 是否是新用户
     */
    public boolean isNewUser;
    public ByteString suid;

    public TGPTicket() {
        // This block never executes, because Boolean.FALSE unboxes to false; its only effect is
        // that the class refers to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Prints only the string fields, the expiry and suid (decoded as UTF-8); the byte-array
        // fields tgpToken, imToken and tgpKey are left out.
        return "TGPTicket" +
                "{uuid=" + uuid +
                ", tgpOpenid=" + tgpOpenid +
                ", tgpAccessToken=" + ((tgpAccessToken == null) ? null : tgpAccessToken) +
                ", tgpTokenExpireMillSec=" + tgpTokenExpireMillSec +
                ", suid =" + (suid != null ? suid.utf8() : "null") +
                '}';
    }

    /**
     * True only when uuid, tgpOpenid and tgpAccessToken are non-null and non-empty and tgpToken
     * and tgpKey are non-null. An empty byte array still passes, and imToken, suid and the expiry
     * are not checked.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(tgpOpenid) &&
                tgpToken != null && !TextUtils.isEmpty(tgpAccessToken) && tgpKey != null;
    }
}
