// Stand-in for the QQ sign-in SDK's basic profile (wtlogin sharemem.WloginSimpleInfo) as called:
// the account number, gender byte (1 = male), nick name and avatar URL as bytes.
package oicq.wlogin_sdk.sharemem;

public class WloginSimpleInfo {

    public long _uin;
    public byte[] _gender = new byte[1];
    public byte[] _nick = new byte[0];
    public byte[] _img_url = new byte[0];
}
