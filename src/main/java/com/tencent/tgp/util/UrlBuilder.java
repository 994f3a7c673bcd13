/*
 * Builds server and image URLs and passes most of them through DebugConfig.rewriteUrl. Some
 * methods fill in their values with String.format and return a finished URL. Others return a
 * format template whose placeholders the caller fills, or a base ending in '?' that the caller
 * extends. Version parameters come from AppVersion.getVersionCode or from the version fields of
 * the hero, skill and rune models.
 */
package com.tencent.tgp.util;

import com.tencent.component.utils.StringUtils;
import com.tencent.tgp.wzry.find.Hero.HeroIconInfo;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;

public class UrlBuilder {

    public static String getHonorLevelIconUrl(int level) {
        // The level goes straight into the file name, so level 5 gives 5.png, followed by the
        // current version code; this URL is not rewritten.
        return "http://image.gamehub.example/mgame/honor_pic/small_grade_level/" + level + ".png?version=" + AppVersion.getVersionCode();
    }

    public static String getHeroListUrl() {
        // This is a template only: the caller formats six strings (uuid, game token, openid, area
        // id, area OS type, account type) and then an int version, in that order.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/hero_list.php?uuid=%s&game_token=%s&openid=%s&area_id=%s&area_os_type=%s&account_type=%s&version=%d");
    }

    public static String getArticleStrategyUrl() {
        // This template takes a uuid, a %d last timestamp and a %d version; both %d slots need
        // integral values or formatting throws.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/article_strategy.php?uuid=%s&last_timestamp=%d&version=%d");
    }

    public static String getHeroStrategyUrl() {
        // This template takes a last timestamp, a hero id and a version, all integral, in that
        // order.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_hero_strategy.php?last_timestamp=%d&id=%d&version=%d");
    }

    public static String getNewsListUrl() {
        // The base ends in '?' so the caller appends its own query string; the related-news and
        // video-info bases below work the same way.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_getnews.php?");
    }

    public static String getRelatedNewsUrl() {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/game_news/php/varcache_get_related.php?");
    }

    public static String getVideoInfoUrl() {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/game_news/php/varcache_get_video_info.php?");
    }

    public static String getClickNumUrl() {
        // This template has one %s for the item id, while source and area are fixed.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/lua/game_app/click_num?id=%s&source=pvp&area=comm");
    }

    public static String getClickPraiseUrl(String id, boolean isPraised) {
        // When isPraised is true the URL sends type=incr, and when false it sends type=decr.
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/lua/game_app/click_praise?id=%s&source=pvp&area=comm&type=%s", id, isPraised ? "incr" : "decr"));
    }

    public static String getClickPraiseStatusUrl(final String id) {
        String url = "http://api.gamehub.example/lua/game_app/click_praise_status?id=%s" + "&source=pvp&area=comm";
        return DebugConfig.rewriteUrl(String.format(url, id));
    }

    public static String getVodSubUrl(int id, int last_timestamp, int version) {
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_vod_sub.php?id=%d&last_timestamp=%d&version=%d", id, last_timestamp, version));
    }

    public static String getVodListUrl() {
        // This template takes a %d last timestamp; the hero and sub-list bases that follow carry
        // no query at all.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_vod.php?last_timestamp=%d");
    }

    public static String getVodHeroUrl() {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_vod_hero.php");
    }

    public static String getVodSubListUrl() {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_vod_sub.php");
    }

    public static String getCollectUrl(String act, String id, String sign, long time, String src) {
        // The finished URL has type fixed at 2, and the caller passes the act, time and a ready
        // sign. getCollectStatusUrl sends the same request with act=status.
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/collect.php?act=%s&type=2&id=%s&sign=%s&time=%d&src=%s", act, id, sign, time, src));
    }

    public static String getCollectStatusUrl(String id, String sign, long time, String src) {
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/collect.php?act=status&type=2&id=%s&sign=%s&time=%d&src=%s", id, sign, time, src));
    }

    @Deprecated
    public static String getHeroIconUrl(int id) {
        // The file name is 30, then the id, then 0, so id 105 gives 301050.png; there is no
        // version query and no rewrite.
        return String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/Icon/30%d0.png", id);
    }

    public static String getHeroAvatarUrl(HeroSummary summary) {
        if (summary == null) {
            return null;
        }
        // Uses the same file-name scheme as getHeroIconUrl, plus a ver query taken from the
        // summary's iconVer; a null summary gives null.
        return "http://down.gamehub.example/gametalk/wzry/hero/icon/Icon/30" + summary.id + "0.png?ver=" + summary.iconVer;
    }

    public static String getHeroScriptUrl(int heroId) {
        return DebugConfig.rewriteUrl(String.format("http://static.gamehub.example/upload/gametalk/pvp_hero/hero%d.js", heroId));
    }

    @Deprecated
    public static String getHeroBgImageUrl(int heroId) {
        // Builds the background URL from the hero id with no version; getHeroBgUrl below adds the
        // summary's bgVer.
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/heroBg/%d.jpg", heroId));
    }

    public static String getHeroBgQuasUrl(int heroId) {
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/heroBgQuas/%d.jpg", heroId));
    }

    public static String getHeroBgUrl(HeroSummary summary) {
        if (summary == null) {
            return null;
        }
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/heroBg/%s.jpg?ver=%s", summary.id, summary.bgVer));
    }

    public static String getSkillIconUrl(HeroSummary.SkillInfo skillInfo) {
        // Skill and rune icons are named by their id or icon field plus its icon version, and a
        // null model gives null instead of a URL.
        if (skillInfo == null) {
            return null;
        }
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/skill/%s.png?ver=%s", skillInfo.skillId, skillInfo.iconVer));
    }

    public static String getRuneIconUrl(HeroIconInfo iconInfo) {
        if (iconInfo == null) {
            return null;
        }
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/rune/%s.png?ver=%s", iconInfo.icon, iconInfo.iconVer));
    }

    public static String getEquipIconUrl(int equipId) {
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/Equip/%d.png", equipId));
    }

    public static String getSkinThumbUrl(int heroId, int skinIndex) {
        // %02d pads the skin index to two digits after the hero id, so hero 105 with skin 3 gives
        // 10503.jpg and skin 12 gives 10512.jpg.
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/thumb_skins/%d%02d.jpg", heroId, skinIndex));
    }

    public static String getSkinUrl(int heroId, int skinIndex) {
        return DebugConfig.rewriteUrl(String.format("http://down.gamehub.example/gametalk/wzry/hero/icon/skins/%d%02d.jpg", heroId, skinIndex));
    }

    public static String getActivityListUrl(int page, String openId, int type) {
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/get_activity_list.php?page=%d&user_id=%s&type=%d", page, openId, type));
    }

    public static String getDsgzShareUrl(String id) {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_dsgz_share.php?id=" + id);
    }

    public static String getCommentLevelIconUrl(Integer commentHonorLevel) {
        // A null level falls back to level 1, and the version query is built as in
        // getHonorLevelIconUrl.
        return "http://image.gamehub.example/mgame/honor_pic/comment_small_grade_level/" + (commentHonorLevel == null ? 1 : commentHonorLevel) + ".png?version=" + AppVersion.getVersionCode();
    }

    /**
     * The secret collect.php signs with: every request to it (list, save, delete, status) sends
     * the MD5 of uuid + act + time + this value.
     */
    public static final String COLLECT_SIGN_SECRET = "YOUR_COLLECT_SIGN_SECRET";

    public static String getCollectBaseUrl() {
        // This bare collect.php base ends in '?' and the caller appends the whole query, unlike
        // getCollectUrl, which formats the query itself.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/collect.php?");
    }

    public static String getItemListUrl() {
        return DebugConfig.rewriteUrl("http://static.gamehub.example/upload/gametalk/pvp_hero/item_list.js");
    }

    public static String getCompetitionUrl(final String competId) {
        String url = DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition.php");
        String id = competId;
        // debug builds fall back to a default competition id
        if (StringUtils.isEmpty(id) && DebugConfig.isDebugEnabled()) {
            id = "3";
        }
        // An empty id outside debug builds leaves the URL with no query. An id of 7 gives ?id=7,
        // while a debug build with an empty id gives ?id=3.
        if (!StringUtils.isEmpty(id)) {
            url += "?id=" + id;
        }
        return url;
    }

    public static String getCompetitionMatchUrl(final String competId) {
        // The id is appended after rewriteUrl runs, so the rewrite sees only the base ending in
        // id=; the integral URL below is built the same way.
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_match.php?id=") + competId;
    }

    public static String getCompetitionIntegralUrl(final String id) {
        return DebugConfig.rewriteUrl("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_integral.php?id=") + id;
    }

    public static String getCompetitionArticleUrl(String competId, int timestamp) {
        String url = "http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_article.php?";
        // Fills the id, a %d timestamp and the current version code into the base; the VOD variant
        // below differs only in the endpoint.
        return DebugConfig.rewriteUrl(String.format("%sid=%s&last_timestamp=%d&version=%d", url, competId, timestamp, AppVersion.getVersionCode()));
    }

    public static String getCompetitionVodUrl(String competId, int timestamp) {
        String url = "http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_vod.php?";
        return DebugConfig.rewriteUrl(String.format("%sid=%s&last_timestamp=%d&version=%d", url, competId, timestamp, AppVersion.getVersionCode()));
    }

    public static String getPlugOpenUrl(String phoneBrand) {
        // The brand is lowercased before formatting, and a null brand is formatted as the text
        // null.
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_plug_open.php?manufacture=%s", phoneBrand != null ? phoneBrand.toLowerCase() : phoneBrand));
    }

    public static String getCompetitionNarrateUrl(String competId) {
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_narrate.php?id=%s", competId));
    }

    public static String getCompetitionTeamUrl(String competId) {
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_team.php?id=%s", competId));
    }

    public static String getCompetitionListUrl(String timestamp) {
        // Here the timestamp is a string and goes into the URL unchanged.
        return DebugConfig.rewriteUrl(String.format("http://api.gamehub.example/php_cgi/pvp_news/php/varcache_competition_list.php?last_timestamp=%s", timestamp));
    }
}
