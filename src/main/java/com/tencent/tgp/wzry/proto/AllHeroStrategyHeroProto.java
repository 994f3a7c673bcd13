/*
 * Requests a page of hero entries over HTTP and maps the JSON reply into a list of hero info
 * records. buildUrl fills the format template from UrlBuilder.getHeroListUrl with the caller's
 * open id, token and uuid, the paging values, the hero type and the app version code, and stores
 * the result in url. getBaseUrl then takes the host from that stored url, so it relies on buildUrl
 * having already run on the same instance.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.fragment.info.FragmentStrategy;

import java.util.List;

public class AllHeroStrategyHeroProto extends JsonProtocol<
        AllHeroStrategyHeroProto.HeroStrategyParam, AllHeroStrategyHeroProto.HeroResult> {
    /**
     * Last URL built, shared between buildUrl and getBaseUrl; it is null until buildUrl has been
     * called.
     */
    private String url;

    public AllHeroStrategyHeroProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String buildUrl(HeroStrategyParam param) {
        url = String.format(UrlBuilder.getHeroListUrl(),
                param.platOpenId,
                param.gameToken,
                param.uuid,
                param.pageOffset,
                param.pageSize,
                param.heroType,
                AppVersion.getVersionCode()
        );
        return url;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(url);
    }

    public static final class HeroStrategyParam {
        public String platOpenId;
        public String gameToken;
        public String uuid;

        public int pageOffset;
        public int pageSize;
        public int heroType;

        public HeroStrategyParam() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class HeroResult extends ProtocolResult implements NonProguard {
        public int errno;
        public List<FragmentStrategy.HeroInfo> list;

        public HeroResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }


}
