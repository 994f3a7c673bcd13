/*
 * Builds the signed URL for a single save or delete on the collect service, and defines its
 * parameter and reply types. The action string from OptParam goes both into the act query field
 * and into the signature, so the subclasses that fix it to "save" or "delete" decide what the
 * server receives. As with the list request, buildUrl records the URL in requestUrl and getBaseUrl
 * extracts the host from it, so the build has to run first.
 */
package com.tencent.tgp.wzry.proto.collect;

import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;
import com.tencent.common.feedback.SupportUrlBuilder;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.UrlBuilder;

/**
 * 收藏操作请求协议
 */
public class CollectOptRequestProto extends JsonProtocol<CollectOptRequestProto.OptParam, CollectOptRequestProto.OptResult> {

    /**
     * Holds the URL from the last buildUrl call; getBaseUrl reads its host, so the build
     * must come first.
     */
    private String requestUrl;

    @Override
    protected String buildUrl(OptParam param) {
        StringBuffer urlSp = new StringBuffer(UrlBuilder.getCollectBaseUrl());
        urlSp.append("act=").append(param.act);
        long time = System.currentTimeMillis();
        urlSp.append("&time=").append(time);
        // Signature input is uuid, then the action, then the same timestamp written above, then
        // the shared secret; the lowercased MD5 of that string becomes the sign parameter.
        String ori = param.uuid + param.act + time + UrlBuilder.COLLECT_SIGN_SECRET;
        String sign = SupportUrlBuilder.md5(ori).toLowerCase();
        urlSp.append("&sign=").append(sign);
        urlSp.append("&type=").append(param.type);
        urlSp.append("&id=").append(param.infoId);
        urlSp.append("&src=").append(param.src);
        requestUrl = urlSp.toString();
        Logger.debug("CollectOptRequestProto", "buildRequestUrl:" + urlSp.toString());
        return requestUrl;
    }

    @Override
    protected String getBaseUrl() {
        String domainName = extractHost(requestUrl);
        Logger.debug("CollectOptRequestProto", "getDomainName:" + domainName);
        return domainName;
    }

    public static class OptParam {
        public String uuid;
        public String infoId;
        public String act;
        public int type;
        /**
         * src is private yet read by buildUrl, which the enclosing class is allowed to do; it is
         * left out of toString.
         */
        private final String src;

        public OptParam(String uuid, int type, String act, String infoId, String src) {
            this.uuid = uuid;
            this.infoId = infoId;
            this.act = act;
            this.type = type;
            this.src = src;
        }

        public String toString() {
            return "OptParam[uuid:" + uuid + " infoId:" + infoId + " act:" + act + " type:" + type + "]";
        }
    }

    /**
     * Fixes act to "delete", so callers supply only user, type, item id and source.
     */
    public static class DeleteOptParam extends OptParam {

        public DeleteOptParam(String uuid, int type, String infoId, String src) {
            super(uuid, type, "delete", infoId, src);
        }
    }

    public static class SaveOptParam extends OptParam {
        public SaveOptParam(String uuid, int type, String infoId, String src) {
            super(uuid, type, "save", infoId, src);
        }
    }

    public static final class OptResult extends ProtocolResult implements NonProguard {
        public int errno;
        public String msg;

        public OptResult() {
        }

        public OptResult(int errno, String msg) {
            this.errno = errno;
            this.msg = msg;
        }

        public String toString() {
            return "OptResult[errno:" + errno + " msg:" + msg + "]";
        }
    }

}
