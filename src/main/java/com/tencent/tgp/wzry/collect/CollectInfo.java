/*
 * Holds one collected item as plain public fields plus its label list, and derives display values
 * from them. getPublicationDate trims the date text and caches it. isVideo caches whether type
 * names a video, and getType turns that into the numeric type code that the adapter sends with
 * delete requests.
 */
package com.tencent.tgp.wzry.collect;

import com.tencent.common.model.NonProguard;

import java.util.List;

public class CollectInfo implements NonProguard {
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEO = "info_video";
    public String id;
    public String title;
    public String image_url;
    public String summary;
    public int click_num;
    public String comment_info;
    public String publication_date;
    public String type;
    public String vid;
    public long collect_time;
    public String url;
    public String src;
    public String intent;
    public List<LabelInfo> label_info;
    /**
     * When set, this label is shown instead of the ordinary label_info tags.
     */
    public LabelInfo privilege_label_info = null;

    /**
     * Filled lazily by getPublicationDate and never recomputed once set, so later changes to
     * publication_date are not reflected.
     */
    private String publication_date_cache;

    public CollectInfo(){

    }

    public CollectInfo(String id, String title, String image_url, String summary, int click_num, String comment_info, String publication_date, String type, String vid, long collect_time, String url, String src, String intent, List<LabelInfo> label_info, LabelInfo privilege_label_info) {
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.summary = summary;
        this.click_num = click_num;
        this.comment_info = comment_info;
        this.publication_date = publication_date;
        this.type = type;
        this.vid = vid;
        this.collect_time = collect_time;
        this.url = url;
        this.src = src;
        this.intent = intent;
        this.label_info = label_info;
        this.privilege_label_info = privilege_label_info;
    }

    @Override
    public String toString() {
        // Builds a debug string. The privilege label and the label list are appended only when
        // present, and only their names are included.
        StringBuffer buffer = new StringBuffer("CollectInfo[id:" + id
                + " title:" + title
                + " image_url:" + image_url
                + " summary:" + summary
                + " click_num:" + click_num
                + "\n comment_info:" + comment_info
                + " publication_date:" + publication_date
                + " type:" + type
                + " vid:" + vid
                + " collect_time:" + collect_time
                + " url:" + url
                + " src:" + src
                + " intent:"+ intent);
        if(privilege_label_info != null){
            buffer.append(" privilege_label_info:" + privilege_label_info.label_name);
        }
        if(label_info != null && label_info.size() > 0){
            buffer.append("\nlabel_info:[");
            for (LabelInfo li : label_info) {
                buffer.append(" " + li.label_name);
            }
            buffer.append("]");
        }

        buffer.append("]");
        return buffer.toString();
    }

    /**
     * One tag on an item. label_name is the displayed text, and for the privilege label, label_id
     * picks the background and text color in the adapter.
     */
    public static class LabelInfo implements NonProguard{
        public int label_id;
        public String label_name;
        public int label_type;

        public LabelInfo(){

        }

        public LabelInfo(int label_id, String label_name, int label_type) {
            this.label_id = label_id;
            this.label_name = label_name;
            this.label_type = label_type;
        }

        @Override
        public String toString() {
            return "LabelInfo[" +
                    "label_id:" + label_id +
                    " label_name:" + label_name +
                    " label_type:" + label_type +
                    ']';
        }
    }

    /**
     * 获取短日期，只保留第一个空格之前的部分
     */
    public String getPublicationDate(){
        // Example: 'day time' gives 'day', text without a space is kept whole, and a null date
        // caches an empty string.
        if(publication_date_cache == null){
            if(publication_date == null){
                publication_date_cache = "";
            }else{
                int index = publication_date.indexOf(" ");
                if(index >= 0){
                    publication_date_cache = publication_date.substring(0, index);
                }else{
                    publication_date_cache = publication_date;
                }
            }
        }
        return publication_date_cache;
    }

    /**
     * Tri-state cache: -1 unknown, 0 news, 1 video. It is set only for the two known types, so a
     * null or other type stays -1, is checked again on each call and reads as not a video.
     */
    private int isVideo = -1;
    public boolean isVideo(){
        if(isVideo == -1 && type != null){
            if(TYPE_NEWS.equals(type)){
                isVideo = 0;
            }else if(TYPE_VIDEO.equals(type)){
                isVideo = 1;
            }
        }
        return isVideo == 1;
    }

    /**
     * type 1资讯 2视频
     */
    public int getType(){
        // Any type that is not the video type, including null or unknown ones, reports 1.
        return isVideo() ? 2 : 1;
    }
}
