/*
 * Outer holder for two serializable data classes whose public snake_case fields hold an error code
 * and message next to token or profile values. The values are assigned from outside this file, and
 * each class prints its fields through toString.
 */
package com.tencent.tgp.wzry.loginservice.sso;

import com.tencent.common.model.NonProguard;

import java.io.Serializable;

public class WXSSOService {

    /**
     * Flat field bag: errcode and errmsg sit in the same object as the token values, so a caller
     * reads both kinds of data from one instance.
     */
    public static final class AccessToken implements NonProguard, Serializable {
        /**
         * Fixed UID keeps serialized instances readable while it stays the same; changing it makes
         * older serialized forms fail to deserialize.
         */
        private static final long serialVersionUID = 2771836188021029779L;
        public int errcode;
        public String errmsg;
        public String access_token;
        public int expires_in;
        public String refresh_token;
        public String openid;
        public String scope;
        public String unionid;

        @Override
        public String toString() {
            // Prints every field in declaration order, token strings included.
            return "AccessToken{" +
                    "errcode=" + errcode +
                    ", errmsg='" + errmsg + '\'' +
                    ", access_token='" + access_token + '\'' +
                    ", expires_in=" + expires_in +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", openid='" + openid + '\'' +
                    ", scope='" + scope + '\'' +
                    ", unionid='" + unionid + '\'' +
                    '}';
        }
    }

    public static final class WxUserInfo implements NonProguard, Serializable {
        /**
         * Same role as in AccessToken: changing it breaks reading instances serialized before.
         */
        private static final long serialVersionUID = -3804514357608839737L;
        public int errcode;
        public String errmsg;
        public String unionid;
        public String openid;
        public String nickname;
        public int sex;
        public String headimgurl;
        public long auth_time;

        public int expires_in; // 凭证有效时长

        @Override
        public String toString() {
            // Leaves out auth_time and expires_in, so logged output of this object does not show
            // them.
            return "WxUserInfo{" +
                    "errcode=" + errcode +
                    ", errmsg='" + errmsg + '\'' +
                    ", unionid='" + unionid + '\'' +
                    ", opend='" + openid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", headimgurl='" + headimgurl + '\'' +
                    '}';
        }
    }
}
