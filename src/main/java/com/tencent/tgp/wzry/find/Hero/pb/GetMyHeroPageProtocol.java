/*
 * Loads one page of a user's recent heroes through the paging framework. HeroPageParam pulls
 * USER_ID and QUERY_TYPE from its params map, with prepare() setting up the first page and
 * setPaging() the later ones. encodeRequest turns those values into a request, and parseResponse
 * wraps each returned HeroInfo in a PBMessage and decides whether more pages remain. Both
 * prepare() and setPaging() ask for 10 items. Result carries the server's total so that the
 * hasMore test can compare it with the offset plus the items received.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoReq;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoRsp;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.common.log.Logger;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.wzry.find.Hero.base.PBMessage;
import com.tencent.tgp.wzry.find.Hero.base.PageParams;
import com.tencent.tgp.wzry.find.Hero.base.PageProtocolResult;

import java.io.Serializable;

public class GetMyHeroPageProtocol extends SocketProtocol<GetMyHeroPageProtocol.HeroPageParam, GetMyHeroPageProtocol.Result> {

    public GetMyHeroPageProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_RECENT_HERO.getValue();
    }

    @Override
    protected byte[] encodeRequest(HeroPageParam param) {
        GetRecentHeroInfoReq.Builder builder = new GetRecentHeroInfoReq.Builder();
        builder.user_id(param.userId);
        builder.offset(param.offset);
        builder.limit(param.limit);
        // Only query type 1 sets my_hero; any other value, including the default 0 when QUERY_TYPE
        // was never given, leaves the field unset.
        if(param.queryType == 1){
            builder.my_hero(1);
        }
        return builder.build().toByteArray();
    }

    @Override
    protected Result parseResponse(HeroPageParam param, Message message) {
        Result result = new Result();
        try {
            GetRecentHeroInfoRsp rsp = WireProvider.getWire().parseFrom(message.payload, GetRecentHeroInfoRsp.class);
            if (rsp != null && rsp.result != null) {
                // Both 0 and the E_NO_DATA code are treated as success, so an empty page is not an
                // error.
                if (rsp.result == 0 || rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                    result.result = 0;
                    result.total = rsp.total;
                    if(null != rsp.hero_list){
                        for(int i=0; i<rsp.hero_list.size();++i){
                            // Each server HeroInfo is wrapped together with its class, so the page
                            // holds PBMessage items in server order.
                            result.addItem(new PBMessage<HeroInfo>(rsp.hero_list.get(i),HeroInfo.class));
                        }
                    }
                    if(rsp.hero_list != null && rsp.hero_list.size() != 0){
                        // More pages exist only while the offset plus the items received is below
                        // total. For example, offset 10 with 4 items and total 14 gives 14 >= 14,
                        // so there are no more; offset 0 with 10 items and total 25 leaves more.
                        if(rsp.hero_list.size() + param.offset >= result.total){
                            result.setHasMore(false);
                        }else{
                            result.setHasMore(true);
                        }
                    }else{
                        // An empty or absent list always ends paging, whatever total says.
                        result.setHasMore(false);
                    }
                } else {
                    result.result = -4;
                    result.errMsg = "拉取英雄TAG失败";
                }
            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
        } catch (Exception e) {
            // Parse errors are logged and the partly filled result is still returned.
            Logger.printStackTrace(e);
        }
        return result;
    }

    public static class HeroPageParam extends PageParams {
        UserId userId;
        int offset ;
        int limit;
        /**
         * A value of 1 requests the user's own heroes; the field keeps its previous value when
         * QUERY_TYPE is missing.
         */
        int queryType;

        public HeroPageParam() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void prepare() {
            userId =  (UserId)params.get("USER_ID");;
            offset = 0;
            limit = 10;
            Integer tempQuerytype = (Integer)params.get("QUERY_TYPE");
            if(null != tempQuerytype){
                queryType = tempQuerytype;
            }
        }

        @Override
        public void setPaging(PageProtocolResult lastPageProtocolResult, int startPos) {
            userId =  (UserId)params.get("USER_ID");
            Integer tempQuerytype = (Integer)params.get("QUERY_TYPE");
            if(null != tempQuerytype){
                queryType = tempQuerytype;
            }
            if(lastPageProtocolResult instanceof Result) {
                offset = startPos;
                limit = 10;
            }
        }
    }

    public static class Result extends PageProtocolResult<PBMessage<HeroInfo>> implements Serializable {
        /**
         * Server-reported total count of heroes, used for the hasMore decision.
         */
        public int total;

        public Result() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
