/*
 * Authorizer for QQ accounts. Its identity is the session's creation time written in decimal, and
 * its account type is QQ.
 */
package com.tencent.tgp.wzry.loginservice;

import com.tencent.Authorizer;
import com.tencent.protocol.authsvr.AccountType;

public class QQAuthorizer extends Authorizer{
	@Override
	public String getIdentity() {
		return "" + session.getCreateTime();
	}

	@Override
	protected AccountType getAccountType() {
		return AccountType.AccountType_QQ;
	}
}
