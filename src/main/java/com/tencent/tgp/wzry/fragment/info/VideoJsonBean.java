/*
 * Describes the response for one video list page. msg holds the page's VideoInfo rows plus page
 * and totalpage, which FragmentVideo compares to decide whether more pages remain.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

public class VideoJsonBean extends ProtocolResult implements NonProguard {

    public MatchVideosInfo msg;

    public static class MatchVideosInfo implements NonProguard {
        public List<VideoInfo> result;
        public int totalpage;
        public int page;
    }

    public static class VideoInfo implements NonProguard {
        public String sIMG;
        public String sTitle;
        public String sCreated;
        /**
         * Held as a string; FragmentVideo formats it into the detail search URL.
         */
        public String iVideoId;
        public String iTotalPlay;
        public String iComment;
        public String sAuthor;
        public String sUrl;
    }
}
