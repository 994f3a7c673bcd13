package com.tencent.protocol.authsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * 'account_type' 取值如下：<br>
 * 
 * <code>enum AccountType <br>
 *{<br>
 * 　　AccountType_QT = 0;<br>
 * 　　AccountType_QQ = 1;<br>
 * 　　AccountType_WeChat = 2; // 微信账号<br>
 * 　　AccountType_PtLogin = 3; // 票据登陆<br>
 * 　　AccountType_Tourist = 4; // 游客登陆<br>
 * 　　AccountType_WeChatCode = 5;<br>
 * };<br>
 * <br>
 * </code>
 */
public enum AccountType
    implements ProtoEnum
{
	
    /**
     * <Enum.AccountType_QT>
     */
    AccountType_QT(0),

    /**
     * <Enum.AccountType_QQ>
     */
    AccountType_QQ(1),

    /**
     * 微信账号
     * <Enum.AccountType_WeChat>
     */
    AccountType_WeChat(2),

    /**
     * 票据登陆
     * <Enum.AccountType_PtLogin>
     */
    AccountType_PtLogin(3),

    /**
     * 游客登陆
     * <Enum.AccountType_Tourist>
     */
    AccountType_Tourist(4),

    /**
     * <Enum.AccountType_WeChatCode>
     */
    AccountType_WeChatCode(5);

	private final int value;

	/**
	 * Each constant's number is its protobuf wire value. Renumbering a constant changes what peers
	 * decode, so the numbers must match the schema above.
	 */
	private AccountType(int value) {
		this.value = value;
		// Hotfix class-reference hook; never runs.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns the number sent on the wire. For example, AccountType_Tourist gives 4.
	 */
	@Override
	public int getValue() {
		return value;
	}
}
