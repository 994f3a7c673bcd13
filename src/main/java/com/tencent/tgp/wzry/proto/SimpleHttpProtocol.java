/*
 * Adds a status check in front of JsonProtocol's body parsing for JSON HTTP replies. parseBody
 * first reads the top-level "status" field: a nonzero value yields a new result with code -4, and
 * a missing field counts as 0. Only a zero status passes the body on to the parent parser.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;

import org.json.JSONObject;

public abstract class SimpleHttpProtocol<Param, JsonResult extends ProtocolResult>
        extends JsonProtocol<Param, JsonResult> {
    public SimpleHttpProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected JsonResult parseBody(String body) {
        JsonResult result = null;
        try {
            JSONObject rootObject = new JSONObject(body);
            int resultCode = rootObject.optInt("status");
            if (resultCode != 0) {
                // resultClass is inherited from JsonProtocol; newInstance needs an accessible
                // no-argument constructor on the result class.
                result = resultClass.newInstance();
                result.result = -4;
                return result;
            }
        } catch (Exception e) {
            Logger.error("SimpleHttpProtocol", "", e);
            if (result == null) {
                // On a body that is not JSON, a fresh result instance is returned, or null if
                // the result class cannot be instantiated.
                try {
                    result = resultClass.newInstance();
                } catch (Exception ex) {
                    Logger.error("SimpleHttpProtocol", "", ex);
                }
            }
            return result;
        }
        result = super.parseBody(body);
        return result;
    }
}
