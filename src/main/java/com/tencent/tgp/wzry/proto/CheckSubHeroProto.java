/*
 * Asks the hero-subscription service whether a given hero is subscribed for a given uuid, with
 * replies cached through the CachedRequest base. The untyped base hooks getCacheKey, encodeRequest
 * and parseResponse each cast their Object argument to CheckSubHeroParam and hand it to a typed
 * helper, so any other argument type throws ClassCastException. The request is a Wire-encoded
 * CheckSubHeroReq sent under the hero-sub command and the check sub-command, and the reply's
 * exists field is copied into CheckSubHeroResult.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.herosub.CheckSubHeroReq;
import com.tencent.protocol.herosub.CheckSubHeroRsp;
import com.tencent.protocol.herosub.pvp_hero_sub_cmd_types;
import com.tencent.protocol.herosub.pvp_hero_sub_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import okio.ByteString;

public class CheckSubHeroProto extends CachedRequest {

    public CheckSubHeroProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getCacheKey(Object param) {
        return buildKey((CheckSubHeroParam) param);
    }

    protected String buildKey(CheckSubHeroParam param) {
        // The key joins the command as four hex digits, the sub-command as two, the uuid text and
        // the hero id. For example, cmd 0x1a2, subcmd 3 and hero 57 give "01a2_03_<uuid>_57". A
        // null param gives an empty key.
        return null != param ? String.format("%04x_%02x_%s_%d", getCmd(), getSubCmd(), param.uuid.toString(), param.heroId) : "";
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((CheckSubHeroParam) param);
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message result) {
        return parseResponse((CheckSubHeroParam) param, result);
    }


    public static class CheckSubHeroParam {
        ByteString uuid;
        int heroId;

        public CheckSubHeroParam(ByteString uuid, int heroId) {
            this.uuid = uuid;
            this.heroId = heroId;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class CheckSubHeroResult extends ProtocolResult {
        public int exists;

        public CheckSubHeroResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    public int getCmd() {
        return pvp_hero_sub_cmd_types.CMD_PVP_HERO_SUB.getValue();
    }

    @Override
    public int getSubCmd() {
        return pvp_hero_sub_subcmd_types.SUBCMD_CHECK_SUB_HERO.getValue();
    }

    protected byte[] buildRequest(CheckSubHeroParam param) {
        CheckSubHeroReq.Builder builder = new CheckSubHeroReq.Builder();
        builder.uuid(param.uuid);
        builder.hero_id(param.heroId);
        return builder.build().toByteArray();
    }


    /**
     * Starts from a fresh result with default fields. A null response or a missing result code
     * maps to -4 with a service-error message, and a nonzero code maps to -4 with a fetch-failed
     * message. Only a zero code copies exists. A parse exception is logged, and the result is
     * returned with whatever fields were set before the failure.
     */
    protected CheckSubHeroResult parseResponse(CheckSubHeroParam param, Message result) {
        CheckSubHeroResult returnResult = new CheckSubHeroResult();

        try {
            CheckSubHeroRsp response = WireProvider.getWire().parseFrom(result.payload, CheckSubHeroRsp.class);

            if (null == response || null == response.result) {
                returnResult.result = -4;
                returnResult.errMsg = "服务异常";
                return returnResult;
            }

            if (response.result != 0) {
                returnResult.result = -4;
                returnResult.errMsg = "拉取英雄TAG失败";
                return returnResult;
            }

            returnResult.result = 0;
            returnResult.exists = response.exists;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnResult;
    }
}
