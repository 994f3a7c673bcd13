/*
 * Carries the inputs of one recommendation request as a value built through Builder. The vid is
 * fixed when the Builder is created and becomes both the request id and the cache key in
 * RecommendProcess, while size, uin, defn and the extra params map feed the query string.
 */
package com.tencent.qqlive.mediaplayer.recommend;

import cn.dalderel.nuwa.Hack;

import java.util.Map;

public class RecommendRequestParas {
    private final String requestVid;
    private final String uin;
    private final String extraKey;
    private final int extraFlag;
    private final int msgType;
    private final String defn;
    private final Map<String, String> params;
    private final String extraInfo;
    private final int size;
    
    /**
     * Copies each Builder field once, so later changes to the Builder do not reach an instance
     * already built, though the params map is shared by reference.
     */
    private RecommendRequestParas(Builder builder) {
        this.requestVid = builder.requestVid;
        this.uin = builder.uin;
        this.msgType = builder.msgType;
        this.defn = builder.defn;
        this.params = builder.params;
        this.extraInfo = builder.extraInfo;
        this.size = builder.size;
        this.extraKey = builder.extraKey;
        this.extraFlag = builder.extraFlag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getRequestVid() {
        return requestVid;
    }
    
    public String getUin() {
        return uin;
    }
    
    public String getDefn() {
        return defn;
    }
    
    public Map<String, String> getParams() {
        return params;
    }
    
    public int getSize() {
        return size;
    }
    
    public static class Builder {
        private final String requestVid;
        private String uin;
        private String extraKey;
        private int extraFlag;
        private int msgType;
        private String defn;
        private Map<String, String> params;
        private String extraInfo;
        private int size;
        
        public Builder(String vid) {
            this.requestVid = vid;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Returns the Builder itself so calls can be chained before build.
         */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public RecommendRequestParas build() {
            return new RecommendRequestParas(this);
        }
    }
}
