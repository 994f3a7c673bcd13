// Stand-in for the QQ sign-in SDK's last-login record (wtlogin request.WloginLastLoginInfo) as
// called: mAccount, the account signed in most recently on this device.
package oicq.wlogin_sdk.request;

public class WloginLastLoginInfo {

    public String mAccount;

    WloginLastLoginInfo(String account) {
        this.mAccount = account;
    }
}
