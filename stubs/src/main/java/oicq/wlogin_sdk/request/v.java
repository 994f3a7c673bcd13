// Stand-in for the QQ sign-in SDK's result listener (wtlogin request, obfuscated class v), the
// callbacks as the app overrides them. WtloginHelper calls them on the main thread.
package oicq.wlogin_sdk.request;

import java.util.List;

import oicq.wlogin_sdk.tools.ErrMsg;

public class v {

    public void OnException(ErrMsg errMsg, int cmd, WUserSigInfo sigInfo) {
    }

    public void OnGetStWithPasswd(String account, long appid, int sigMap, long subAppid, String key,
                                  WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnGetStWithoutPasswd(String account, long srcAppid, long dstAppid, int sigMap,
                                     long serverTime, WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnCheckPictureAndGetSt(String account, byte[] image, WUserSigInfo sigInfo, int ret,
                                       ErrMsg errMsg) {
    }

    public void OnRefreshPictureData(String account, WUserSigInfo sigInfo, byte[] image, int ret,
                                     ErrMsg errMsg) {
    }

    public void OnVerifyCode(String account, byte[] image, long appId, List<byte[]> sigs,
                             WUserSigInfo sigInfo, byte[] appName, int ret) {
    }

    public void OnCloseCode(String account, byte[] sig, long appId, WUserSigInfo sigInfo,
                            byte[] appName, int ret) {
    }
}
