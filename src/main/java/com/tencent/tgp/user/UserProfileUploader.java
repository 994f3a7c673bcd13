/*
 * Rebuilds the signed-in user's profile from the login SDK's basic user info and the session,
 * uploads it through UserProfileManager.uploadUserInfo, and then fetches the profile again for the
 * caller. UserProfileManager calls this when the server answers E_RESET_DATA for the user's own
 * uuid. When the login helper returns no basic info, nothing is sent and the callback is never
 * called.
 */
package com.tencent.tgp.user;

import com.tencent.common.log.Logger;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.honorking_comm.mtgp_os_type;
import com.tencent.protocol.mtgp_common.mtgp_user_gender;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.tgp.web.OperationCallback;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;

import okio.ByteString;

public class UserProfileUploader {
    public void upload(final UserCallback<TGPUserProfile> callback){
        WloginSimpleInfo p = new WloginSimpleInfo();
        // The lookup key is the session create time as a string, the same value the manager uses
        // as the account number.
        boolean isok = ConnectorService.obtainInstance(TApplication.getInstance()).getLoginHelper().getLoginHelper().GetBasicUserInfo(String.valueOf(TApplication.getInstance().getSession().getCreateTime()),p);
        if (isok) {
            final LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
            UserInfo.Builder infobuilder=new UserInfo.Builder();

            infobuilder.app_id = ClientTerminalType.MWZRY_Android.getValue();

            // A gender code of 1 maps to male; any other value maps to female.
            if(p._gender[0] == 1) {
                infobuilder.gender = mtgp_user_gender.GENDER_MALE.getValue();
            } else {
                infobuilder.gender = mtgp_user_gender.GENDER_FEMALE.getValue();
            }

            infobuilder.nick_name = ByteString.of(p._nick);
            infobuilder.head_url  = ByteString.of(p._img_url);

            // An exception is logged and building continues with whichever of these fields were
            // already set.
            try {
                // A null open id is sent as empty bytes.
                infobuilder.plat_open_id = loginSession.getPlatOpenId() == null ? ByteString.EMPTY : ByteString.encodeUtf8(loginSession.getPlatOpenId());
                infobuilder.uuid = ByteString.encodeUtf8(loginSession.getSessionId());
            } catch (Exception e){
                Logger.error("QQUserProfileManager","", e);
            }
            infobuilder.os_type  = mtgp_os_type.ANDROID.getValue();
            infobuilder.account_type = loginSession.getAccountType();

            Logger.debug("QQUserProfileManager", "infobuilder:" + infobuilder.nick_name.utf8() + ", url:" + infobuilder.head_url.utf8());

            UserProfileManager.getInstance().uploadUserInfo(infobuilder.build(), new OperationCallback<Boolean>() {
                @Override
                public void onOperationResult(int result, Boolean data) {
                    Logger.info("QQUserProfileManager", "upload result:" + result + ", object:" + data );
                    // After any successful upload the callback receives the re-fetched profile
                    // through getUserProfile, which may answer twice, from cache and then from the
                    // server.
                    UserProfileManager.getInstance().getUserProfile(loginSession.getSessionId(), callback);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Logger.debug("QQUserProfileManager", "code:" + code + ", msg:" + msg);
                    // A failed upload ends the flow with a null profile.
                    if (callback != null) {
                        callback.onResult(null, false);
                    }
                }
            });

        }

    }
}
