// Stand-in for the video SDK's user info bean (com.tencent.qqlive.mediaplayer.api.TVK_UserInfo).
package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;

public class TVK_UserInfo implements Serializable {
    private String loginCookie;
    private String uin;

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getUin() {
        return uin;
    }
}
