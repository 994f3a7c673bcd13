// Stand-in for the video SDK's play request bean (com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo).
package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;

public class TVK_PlayerVideoInfo implements Serializable {
    private String vid;
    private String cid;
    private int playType;
    private boolean drm;
    private String playMode;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setDrm(boolean drm) {
        this.drm = drm;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }
}
