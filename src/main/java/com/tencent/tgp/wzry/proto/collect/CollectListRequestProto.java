/*
 * Builds the signed URL that asks the collect service for one page of a user's saved items, and
 * defines the page request and reply types. buildUrl stores the URL it returns in requestUrl, and
 * getBaseUrl later takes the host from that stored URL, so on one instance the build must come
 * before the host lookup. Only the first page gets a cache key.
 */
package com.tencent.tgp.wzry.proto.collect;

import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;
import com.tencent.common.feedback.SupportUrlBuilder;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.collect.CollectInfo;

import java.util.List;

/**
 * 收藏列表请求协议
 */
public class CollectListRequestProto extends JsonProtocol<CollectListRequestProto.ListParam,CollectListRequestProto.ListResult>{

    /**
     * Holds the URL from the last buildUrl call; getBaseUrl reads its host, so
     * buildUrl has to run first.
     */
    private String requestUrl;

    @Override
    protected String buildUrl(ListParam param) {
        StringBuffer urlSp=new StringBuffer(UrlBuilder.getCollectBaseUrl());
        urlSp.append("act=").append("list");
        long time=System.currentTimeMillis();
        urlSp.append("&time=").append(time);
        // The signature input joins uuid, the fixed action "list", the same timestamp written into
        // the URL and UrlBuilder.COLLECT_SIGN_SECRET, then takes the lowercase MD5 hex; the time
        // is read once so that URL and signature agree.
        String ori = param.uuid+"list"+time+UrlBuilder.COLLECT_SIGN_SECRET;
        String sign = SupportUrlBuilder.md5(ori).toLowerCase();
        urlSp.append("&sign=").append(sign);
        urlSp.append("&offset=").append(param.offset);
        urlSp.append("&version=").append(AppVersion.getVersionCode());

        requestUrl = urlSp.toString();
        Logger.debug("CollectListRequestProto", "buildRequestUrl:" + urlSp.toString());
        Logger.debug("CollectListRequestProto", "buildRequestUrl param:" + param.toString());
        return requestUrl;
    }

    @Override
    public String getCacheKey(ListParam param){
        // Only offset 0 is cached; for example uuid "u1" gives the key
        // "CollectListRequestProtou10", while any later page returns null and so has no key.
        return param.offset == 0 ? "CollectListRequestProto"+param.uuid+param.offset : null;
    }


    @Override
    protected String getBaseUrl() {
        // Before any buildUrl call requestUrl is still null.
        String domainName = extractHost(requestUrl);
        Logger.debug("CollectListRequestProto", "getDomainName:" + domainName);
        return domainName;
    }

    /**
     * Page request: uuid goes into the signature, and offset picks the page and decides whether a
     * cache key exists.
     */
    public static class ListParam{
        public String uuid;
        public int offset;

        public ListParam(String uuid,int offset){
            this.uuid=uuid;
            this.offset=offset;
        }

        public String toString(){
            return "Param[uuid:"+uuid + " offset:" + offset+"]";
        }
    }

    public static final class ListResult  extends ProtocolResult implements NonProguard {
        public int errno;
        public int offset;
        public int is_finish;
        public List<CollectInfo> list = null;

        public ListResult(){}

        public ListResult(int errno,List<CollectInfo> list){
            this.errno=errno;
            this.list=list;
        }

        public ListResult(int errno,List<CollectInfo> list,int offset,int is_finish){
            this.errno=errno;
            this.list=list;
            this.offset=offset;
            this.is_finish = is_finish;
        }
    }

}
