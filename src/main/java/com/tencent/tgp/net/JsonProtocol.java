/*
 * Turns an HTTP response body into the result type with Gson, setting code 0 on every parsed
 * result and code RESULT_CODE_PROTO_UNPACK on an error result when the body yields nothing.
 */
package com.tencent.tgp.net;

import com.google.gson.Gson;
import com.tencent.common.log.Logger;

import java.lang.reflect.ParameterizedType;

/**
 * 将响应body按JSON解析为结果的HttpProtocol
 */
public abstract class JsonProtocol<Param, JsonResult extends ProtocolResult> extends BaseHttpProtocol<Param, JsonResult> {

    /**
     * Takes the second type argument of the runtime class's direct superclass. A concrete subclass
     * must therefore extend JsonProtocol directly with concrete types; otherwise the cast fails or
     * the wrong class is picked.
     */
    protected Class<JsonResult> resultClass =
            (Class<JsonResult>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];

    @Override
    protected JsonResult parseBody(String body) {
        JsonResult result = null;
        try {
            // If parsing then throws, result still holds this fresh instance, so the catch returns
            // it with its default code rather than an error result.
            result = resultClass.newInstance();

            Gson gson = new Gson();
            result = gson.fromJson(body, resultClass);
            if (null == result) {
                result = createErrorResult();
            } else {
                result.result = 0;
            }
        } catch (Exception e) {
            Logger.logException("SimpleHttpProtocol", result + "\nresponse:" + body, e);
            if (null == result) {
                result = createErrorResult();
            }
        }
        return result;
    }


    private JsonResult createErrorResult() {
        JsonResult result;
        result = new Gson().fromJson("{}", resultClass);
        result.result = ProtocolResult.RESULT_CODE_PROTO_UNPACK;
        return result;
    }
}
