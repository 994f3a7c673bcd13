/*
 * Requests the special category list from UrlBuilder.getCollectBaseUrl and parses the body, a JSON
 * array, into SpecialCategoryResult.specialCategory using Gson.
 */
package com.tencent.tgp.wzry.proto.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.common.log.Logger;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.fragment.video.SpecialCategoryResult;

import java.util.ArrayList;

public class SpecialCategoryListProto extends JsonProtocol<SpecialCategoryListProto.SpecialCategoryRequest, SpecialCategoryResult> {
    /**
     * Stored by buildUrl so that getBaseUrl can take its host; buildUrl must run first.
     */
    private String url;

    @Override
    protected String buildUrl(SpecialCategoryRequest request) {
        url = UrlBuilder.getCollectBaseUrl();
        return url;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(url);
    }

    @Override
    protected SpecialCategoryResult parseBody(String s) {
        return parseResponse(s);
    }

    /**
     * The result is set to 0 only after the array parses. If Gson throws, the exception is logged
     * and the result object created above is returned without that 0 and with specialCategory
     * unset. The -6 code applies only when no result object exists.
     */
    protected SpecialCategoryResult parseResponse(String body) {
        SpecialCategoryResult result = null;

        try {
            result = new SpecialCategoryResult();

            Gson gson = new Gson();
            result.specialCategory = gson.fromJson(body, new TypeToken<ArrayList<SpecialCategoryResult.SpecialCategory>>() {}.getType());

            result.result = 0;
        } catch (Exception e) {
            Logger.logException("GetSpecialCategoryListProto", result + "\n:", e);

            if (result == null) {
                result = new SpecialCategoryResult();
                result.result = -6;
            }
        }

        return result;
    }

    public static class SpecialCategoryRequest {
    }
}
