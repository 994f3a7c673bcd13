// Stand-in for the video SDK's video info (com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo):
// what the stand-in player learnt from the info address for a vid.
package com.tencent.qqlive.mediaplayer.api;

import java.util.ArrayList;

public class TVK_NetVideoInfo {
    private String mTitle;
    private DefnInfo curDefinition;
    private ArrayList<DefnInfo> definitionList = new ArrayList<DefnInfo>();
    private long playTime;
    private int mExem;
    private long duration;

    public String getmTitle() {
        return mTitle;
    }

    void setmTitle(String title) {
        mTitle = title;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    void setCurDefinition(DefnInfo defn) {
        curDefinition = defn;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    /** Remaining try time in seconds; 0 when the video has no trial limit. */
    public long getPlayTime() {
        return playTime;
    }

    void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getmExem() {
        return mExem;
    }

    public long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    DefnInfo findDefinition(String defn) {
        for (DefnInfo info : definitionList) {
            if (info.getmDefn().equals(defn)) {
                return info;
            }
        }
        return null;
    }

    public static class DefnInfo {
        private final String mDefn;
        private String mDefnName;
        private final int vip;
        final String url;

        DefnInfo(String defn, String name, int vip, String url) {
            this.mDefn = defn;
            this.mDefnName = name;
            this.vip = vip;
            this.url = url;
        }

        public String getmDefn() {
            return mDefn;
        }

        public String getmDefnName() {
            return mDefnName;
        }

        public void setmDefnName(String name) {
            mDefnName = name;
        }

        public int isVip() {
            return vip;
        }
    }

    /** A recommended video; the stand-in reports none. */
    public static class RecommadInfo {
    }
}
