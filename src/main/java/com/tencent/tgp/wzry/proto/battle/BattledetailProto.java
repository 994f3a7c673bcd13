/*
 * Requests one game's battle detail from the honor data proxy and turns the Wire response into a
 * Result that the cached-request base class can store under a string key. encodeRequest builds a
 * GetBattleDetailReq from a BattleDetailRequest. parseResponse decodes the payload, converts each
 * player entry into a BattleDetail, and reorders the entries so one team comes first. It then
 * picks the award holders and sets per-side best flags on the entries. Result answers team totals
 * and share-of-team rates by splitting the sorted list at its first team change.
 */
package com.tencent.tgp.wzry.proto.battle;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.util.ByteStringUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.BestPlayerDetail;
import com.tencent.protocol.honordataproxy.GetBattleDetailReq;
import com.tencent.protocol.honordataproxy.GetBattleDetailRsp;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.RankPercentData;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import okio.ByteString;

public class BattledetailProto extends CachedRequest {
    /**
     * Each of the three overridden hooks casts its param to BattleDetailRequest, so callers must
     * pass that type or a ClassCastException follows.
     */
    @Override
    protected ProtocolResult parseResponse(Object param, Message msg) {
        return toResult((BattleDetailRequest) param, msg);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        BattleDetailRequest buildParam = (BattleDetailRequest) param;
        return buildRequest(buildParam);
    }

    @Override
    protected String getCacheKey(Object param) {
        return buildCacheKey((BattleDetailRequest) param);
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_BATTLE_DETAIL.getValue();
    }

    /**
     * Serializes the request with the Wire builder; game_plat_id is set only when present, so a
     * null platform id leaves that field unset in the message.
     */
    protected byte[] buildRequest(BattleDetailRequest param) {
        GetBattleDetailReq.Builder builder = new GetBattleDetailReq.Builder();
        builder.user_id(param.userId);
        builder.game_id(param.gameId);
        if (param.gamePlatId != null) {
            builder.game_plat_id(param.gamePlatId);
        }
        builder.client_user_id(param.clientUserId);
        builder.access_type(param.accessType);
        GetBattleDetailReq req = builder.build();
        return req.toByteArray();
    }

    /**
     * Builds the Result in a fixed order: copy the ids, decode, map the code, convert, sort and
     * pick awards. An E_NO_DATA reply is logged but still reported as success (result 0), and
     * mDetailList stays null when battle_list is absent. A null reply or a null result code gives
     * -4 with a service-error message. Any exception is only logged, and the partly filled Result
     * is returned.
     */
    protected Result toResult(BattleDetailRequest param, Message msg) {
        Result result = new Result();
        try {
            // Ids are copied before decoding, so even a failed parse returns a Result that says
            // which game it was for.
            result.playId = param.gamePlatId;
            result.gameId = param.gameId;
            GetBattleDetailRsp resultMessage = WireProvider.getWire().parseFrom(
                    msg.payload, GetBattleDetailRsp.class);
            if (resultMessage != null && resultMessage.result != null) {
                if (resultMessage.result == 0
                        || resultMessage.result == RESULT_CODE.E_NO_DATA.getValue()) {

                    if (resultMessage.result == RESULT_CODE.E_NO_DATA.getValue()) {
                        logError(String.format(
                                "[onMessage] errorCode = %s, result = %s",
                                resultMessage.result, result));
                    }

                    result.result = 0;
                    if (resultMessage.battle_list != null) {
                        result.game_duration_second = Wire.get(resultMessage.game_duration, 0);
                        // start_time arrives in seconds and Date takes milliseconds; the long
                        // literal keeps the product from overflowing int, so 1700000000 s becomes
                        // 1700000000000 ms.
                        result.start_time = new Date(Wire.get(resultMessage.start_time, 0) * 1000l);
                        result.mDetailList = new ArrayList<>(resultMessage.battle_list.size());
                        for (com.tencent.protocol.honordataproxy.BattleDetail detail : resultMessage.battle_list) {
                            result.mDetailList.add(convertDetail(detail, param.gameToken));
                        }
                        // Sorting must finish before buildBestPlayers runs, because
                        // getHeroAttackRate reads result.mDetailList by index and splits sides at
                        // the first team change in the sorted order.
                        result.mDetailList = sortByTeam(result.mDetailList);
                        result.bestPlayeys = buildBestPlayers(result, resultMessage.best_player);
                    }

                } else {
                    result.result = resultMessage.result;
                }

            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return result;
    }

    /**
     * The five awards point at the entries whose openid matches the response's best-* openids; a
     * missing or unmatched openid leaves that award null. Then, separately for winners and losers,
     * the highest attack-rate share, game_score and cuanduanRate each set a flag on one entry.
     * Ties keep the earlier index because the comparison is strict. An empty list returns an empty
     * BestPlayeys with no flags set.
     */
    private static BestPlayeys buildBestPlayers(Result result2, BestPlayerDetail proto) {
        ArrayList<BattleDetail> detailList = result2.mDetailList;
        BestPlayeys result = new BestPlayeys();
        if (detailList == null || detailList.size() == 0) {
            return result;
        }
        result.afford = findPlayerByOpenid(detailList, Wire.get(proto.best_damage_openid, ByteString.EMPTY).utf8());
        result.assist = findPlayerByOpenid(detailList, Wire.get(proto.best_assist_openid, ByteString.EMPTY).utf8());
        result.cuantuan = findPlayerByOpenid(detailList, Wire.get(proto.best_can_tuan_openid, ByteString.EMPTY).utf8());
        result.golden = findPlayerByOpenid(detailList, Wire.get(proto.best_golden_openid, ByteString.EMPTY).utf8());
        result.kill = findPlayerByOpenid(detailList, Wire.get(proto.best_kill_openid, ByteString.EMPTY).utf8());

        // 计算胜方输出
        int bestWinnerIndex = 0;
        // Starting at -1 lets any non-negative rate, including 0, replace it on the first matching
        // entry.
        float bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (true == detailList.get(i).isWinner()) {
                // getHeroAttackRate gives this player's share of total_damage_dealt within its
                // side of the sorted list, from 0 to 100.
                float rate = result2.getHeroAttackRate(i);
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestShuchuRate = true;
        // 计算胜方评分
        bestWinnerIndex = 0;
        bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (true == detailList.get(i).isWinner()) {
                // game_score is already divided by 100 in convertDetail, so 12.34 compares against
                // 9.80 as a float.
                float rate = detailList.get(i).game_score;
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestScoreValue = true;

        // 计算胜方参团
        bestWinnerIndex = 0;
        bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (true == detailList.get(i).isWinner()) {
                // cuanduanRate is the rounded whole value from convertDetail, so two players with
                // 66.6 and 67.4 both compare as 67, and the earlier index wins.
                float rate = detailList.get(i).cuanduanRate;
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestCantuanValue = true;

        // 计算败方输出
        bestWinnerIndex = 0;
        bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (false == detailList.get(i).isWinner()) {
                float rate = result2.getHeroAttackRate(i);
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestShuchuRate = true;
        // 计算败方评分
        bestWinnerIndex = 0;
        bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (false == detailList.get(i).isWinner()) {
                float rate = detailList.get(i).game_score;
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestScoreValue = true;

        // 计算败方参团
        bestWinnerIndex = 0;
        bestRate = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (false == detailList.get(i).isWinner()) {
                float rate = detailList.get(i).cuanduanRate;
                if (rate > bestRate) {
                    bestRate = rate;
                    bestWinnerIndex = i;
                }
            }
        }
        detailList.get(bestWinnerIndex).isBestCantuanValue = true;

        return result;
    }

    /**
     * An empty openid returns null without scanning, so an award whose openid is missing never
     * matches an entry whose own openid is empty.
     */
    private static BattleDetail findPlayerByOpenid(ArrayList<BattleDetail> detailList, String openId) {
        if (detailList == null || TextUtils.isEmpty(openId)) {
            return null;
        }
        for (BattleDetail detail : detailList) {
            if (openId.equals(detail.openid)) {
                return detail;
            }
        }
        return null;
    }

    /**
     * 按队伍排序：自己在最前，其后是队友，最后是敌方
     */
    private static ArrayList<BattleDetail> sortByTeam(ArrayList<BattleDetail> list) {
        // An empty list is returned as is, because list.get below would throw on index 0.
        if (list.size() == 0) {
            return list;
        }

        // 首先找到自己这组（团队分组）
        ArrayList<BattleDetail> result = new ArrayList<>(list.size());
        int mysefIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isMyself()) {
                mysefIndex = i;
                break;
            }
        }

        // 如果没有返回自己的信息，那么默认取第一个
        if (mysefIndex == -1) {
            mysefIndex = 0;
        }

        int mteam = list.get(mysefIndex).team;
        result.add(list.get(mysefIndex));
        // 组装自已这组（团队分组）
        for (int i = 0; i < list.size(); i++) {
            // The lead entry is skipped here because it was already added first.
            if (i != mysefIndex) {
                BattleDetail detail = list.get(i);
                if (detail.team == mteam) {
                    // 同一组
                    result.add(detail);
                    detail.isEnemy = false;
                }
            }
        }

        // 组装敌方
        for (int i = 0; i < list.size(); i++) {
            BattleDetail detail = list.get(i);
            if (detail.team != mteam) {
                result.add(detail);
                detail.isEnemy = true;
            }
        }
        list = result;
        return list;
    }

    /**
     * Maps one proto entry into a BattleDetail, filling absent numbers with 0 and absent strings
     * with empty text. Nickname line breaks are removed.
     */
    private static BattleDetail convertDetail(com.tencent.protocol.honordataproxy.BattleDetail detail, ByteString gametoken) {
        final BattleDetail result = new BattleDetail();
        result.nick_name = ByteStringUtil.utf8OrEmpty(detail.nick_name).replaceAll("\n", "");
        result.openid = ByteStringUtil.utf8OrEmpty(detail.openid);
        result.final_item_str = ByteStringUtil.utf8OrEmpty(detail.final_item_str);
        result.hearo_id = Wire.get(detail.hearo_id, 0);
        result.hero_pic = Wire.get(detail.hero_pic, HeroInfo.DEFAULT_HERO_PIC).utf8();
        result.team = Wire.get(detail.team, 0);
        result.champions_killed = Wire.get(detail.champions_killed, 0);
        result.num_deaths = Wire.get(detail.num_deaths, 0);
        result.assists = Wire.get(detail.assists, 0);
        result.double_kills = Wire.get(detail.double_kills, 0);
        result.triple_kills = Wire.get(detail.triple_kills, 0);
        result.quadra_kills = Wire.get(detail.quadra_kills, 0);
        result.penta_kills = Wire.get(detail.penta_kills, 0);
        result.god_like_num = Wire.get(detail.god_like_num, 0);
        result.minions_killed = Wire.get(detail.minions_killed, 0);
        result.total_gold_earned = Wire.get(detail.total_gold_earned, 0);
        result.killed_gold_earned = Wire.get(detail.killed_gold_earned, 0);
        result.flag = Wire.get(detail.flag, 0);
        result.friend_num = Wire.get(detail.friend_num, 0);
        result.friend_list = Wire.get(detail.friend_list, 0);
        result.time_played = Wire.get(detail.time_played, 0);
        result.turrets_killed = Wire.get(detail.turrets_killed, 0);
        result.elo = Wire.get(detail.elo, 0);
        result.magic_damage = Wire.get(detail.magic_damage, 0);
        result.physical_damage = Wire.get(detail.physical_damage, 0);
        result.real_damage = Wire.get(detail.real_damage, 0);
        result.total_health = Wire.get(detail.total_health, 0);
        result.total_damage_dealt = Wire.get(detail.total_damage_dealt, 0);
        result.total_damage_dealt_to_champions = Wire.get(detail.total_damage_dealt_to_champions, 0);
        result.total_damage_taken = Wire.get(detail.total_damage_taken, 0);
        result.mode_name = ByteStringUtil.utf8OrEmpty(detail.game_mode_name);

        result.champion_level = Wire.get(detail.champion_level, 0);
        // game_score comes in hundredths, so a wire value of 1234 becomes 12.34.
        result.game_score = Wire.get(detail.game_score, 0) / 100.0f;
        // can_tuan_rate comes in tenths and Math.rint rounds half to even, so 675 gives 67.5 and
        // then 68, while 665 gives 66.5 and then 66.
        result.cuanduanRate = (int) Math.rint(Wire.get(detail.can_tuan_rate, 0) / 10.0);
        // A missing grade_of_rank becomes -1 rather than 0.
        result.grade_level = Wire.get(detail.grade_of_rank, -1);
        result.area_id = detail.area_id;
        RankPercentData pecent = detail.rank_percent;
        Float tempScore = null;
        // Each rank percent stays null when the rank block or its field is absent; otherwise it is
        // divided by 100, so 8550 becomes 85.5.
        if (pecent != null && pecent.game_score_percent != null) {
            tempScore = pecent.game_score_percent.intValue() / 100.0f;
        }

        Float tempmoney = null;
        if (pecent != null && pecent.golds_percent != null) {
            tempmoney = pecent.golds_percent.intValue() / 100.0f;
        }

        Float tempHeart = null;
        if (pecent != null && pecent.damage_to_champion_percent != null) {
            tempHeart = pecent.damage_to_champion_percent.intValue() / 100.0f;
        }

        Float tempAfford = null;
        if (pecent != null && pecent.dhampion_damage_taken_percent != null) {
            tempAfford = pecent.dhampion_damage_taken_percent.intValue() / 100.0f;
        }
        // Each Pefermarnce gets a kind index 0 to 3, the raw wire value (game_score here is not
        // divided) and the optional percent from above.
        result.pingjia = new BattleDetail.Pefermarnce(0, Wire.get(detail.game_score, 0), tempScore);
        result.fayun = new BattleDetail.Pefermarnce(1, Wire.get(detail.total_gold_earned, 0), tempmoney);
        result.hurt = new BattleDetail.Pefermarnce(2, Wire.get(detail.total_damage_dealt_to_champions, 0), tempHeart);
        result.kangshang = new BattleDetail.Pefermarnce(3, Wire.get(detail.total_damage_taken, 0), tempAfford);
        ByteString openid = Wire.get(detail.openid, ByteString.EMPTY);
        result.isMySelf = false;
        // The match compares the request's game token bytes with the entry's openid bytes. The
        // token comes from the user passed to BattleDetailRequest, so when viewing someone else it
        // marks that viewed player.
        if (gametoken != null) {
            result.isMySelf = gametoken.equals(openid);
        }
        final int win = Wire.get(detail.win, 0);
        // Win codes 1 and 129 count as a win; all other values, including a missing win, count as
        // a loss.
        result.isWinner = (win == 1 || win == 129) ? true : false;
        // 额外信息填充
        // honor 可能为NULL
        if (detail.honor != null) {
            // An empty HonorDetail stands in for a missing honor block, so the isRunWay write
            // below never hits null.
            result.mHonorDetail = new HonorDetail(detail.honor);
        } else {
            result.mHonorDetail = new HonorDetail();
        }
        // Codes 129 and 130 set isRunWay whether the game was won or lost.
        result.mHonorDetail.isRunWay = (win == 129 || win == 130) ? true : false;
        // The array always has six slots; slots with no parsed id stay null.
        result.gameItems = new BattleDetail.GameItem[6];
        final String itemStr = ByteStringUtil.utf8OrEmpty(detail.final_item_str);
        if (!StringUtils.isEmpty(itemStr)) {
            int index = 0;
            // Empty pieces and non-numeric pieces are skipped without using a slot, so
            // "101,,abc,205" fills slots 0 and 1 with 101 and 205. The loop stops once all six
            // slots are filled.
            for (String s : itemStr.split(",")) {
                try {
                    if (!StringUtils.isEmpty(s)) {
                        int id = Integer.parseInt(s);
                        BattleDetail.GameItem item = new BattleDetail.GameItem();
                        item.item_name = "";
                        item.item_id = id;
                        result.gameItems[index++] = item;
                    }
                } catch (Exception e) {
                    // 忽略无法解析的物品 id
                }
                if (index >= result.gameItems.length) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The key holds the command, the sub-command, the user key chosen by BattleProxyUtil and the
     * game id. gamePlatId and accessType are not part of it, so requests that differ only in those
     * share one cache entry.
     */
    protected String buildCacheKey(BattleDetailRequest param) {
        int cmd = getCmd();
        int subCmd = getSubCmd();
        String key = "BattledetailProto-%d-%d-%s-%s";
        String uidk = BattleProxyUtil.pickUserIdKey(param.userId, param.clientUserId);
        key = String.format(key, cmd, subCmd, uidk, Wire.get(param.gameId, ByteString.EMPTY));
        return key;
    }

    public static class Result extends ProtocolResult implements Serializable {
        private static final long serialVersionUID = 1L;
        public Date start_time;
        /**
         * 比赛时长，单位秒
         */
        public int game_duration_second;
        /**
         * After toResult this holds the leading team first and the other teams after it; the
         * index-based methods below rely on that order.
         */
        public ArrayList<BattleDetail> mDetailList;
        public ByteString gameId;
        /**
         * playId holds the request's gamePlatId and may be null.
         */
        public Integer playId;
        public boolean isFormLocal = true;

        @Override
        public String toString() {
            return String.format("gameId=%s,playId=%s", Wire.get(gameId, ByteString.EMPTY).utf8(), playId == null ? "null" : playId + "");
        }

        public BestPlayeys bestPlayeys;

        /**
         * 取第一条记录的模式名
         */
        public String getModeName() {
            // The mode name is read from the first entry only, so every entry is taken to share
            // the same mode.
            if (mDetailList == null || mDetailList.size() <= 0) {
                return "";
            }
            return mDetailList.get(0).mode_name;
        }

        /**
         * Returns the player's own time_played, or the entry at index 0 when none is marked as the
         * player. It falls back to game_duration_second when there are no entries.
         */
        public int getMyPlayGameItme() {
            if (mDetailList == null || mDetailList.size() < 1) {
                return this.game_duration_second;
            }
            int index = getMyselfIndex();
            return mDetailList.get(index).time_played;
        }

        /**
         * Falls back to index 0 when no entry is the player or the list is null. Callers then read
         * the first entry, and that fails only if the list is empty.
         */
        public int getMyselfIndex() {
            if (mDetailList != null) {
                for (int i = 0; i < mDetailList.size(); i++) {
                    if (mDetailList.get(i).isMyself()) {
                        return i;
                    }
                }
            }
            return 0;
        }

        /**
         * Gives the first index whose team differs from the one before it, which is the boundary
         * between the two sides in the sorted list. For teams [1,1,2,2] it returns 2. With no
         * change it returns the size, and with a null list it returns 0.
         */
        public int getWinChangedIndex() {
            if (mDetailList != null) {
                for (int i = 1; i < mDetailList.size(); i++) {
                    if (!BattleProxyUtil.isSameNullable(mDetailList.get(i - 1).team, mDetailList.get(i).team)) {
                        return i;
                    }
                }
                return mDetailList.size();
            }
            return 0;
        }

        /**
         * Sums the first side, indices 0 up to the boundary. A null list gives a boundary of 0, so
         * the result is 0.
         */
        public int getFirstTotalKill() {
            int result = 0;
            int endIndex = getWinChangedIndex();
            for (int i = 0; i < endIndex; i++) {
                result += Wire.get(mDetailList.get(i).champions_killed, 0);
            }
            return result;
        }

        public int getFirstTotalDeath() {
            int result = 0;
            int endIndex = getWinChangedIndex();
            for (int i = 0; i < endIndex; i++) {
                result += Wire.get(mDetailList.get(i).num_deaths, 0);
            }
            return result;
        }

        public int getFirstTotalAssit() {
            int result = 0;
            int endIndex = getWinChangedIndex();
            for (int i = 0; i < endIndex; i++) {
                result += Wire.get(mDetailList.get(i).assists, 0);
            }
            return result;
        }

        public int getFirstTotalGold() {
            int result = 0;
            int endIndex = getWinChangedIndex();
            for (int i = 0; i < endIndex; i++) {
                result += Wire.get(mDetailList.get(i).total_gold_earned, 0);
            }
            return result;
        }

        /**
         * Sums the second side, from the boundary to the end. Unlike the first-side totals, it
         * needs mDetailList to be non-null.
         */
        public int getSecondTotalKill() {
            int result = 0;
            int startIndex = getWinChangedIndex();

            for (int i = startIndex; i < mDetailList.size(); i++) {
                result += Wire.get(mDetailList.get(i).champions_killed, 0);
            }
            return result;
        }

        public int getSecondTotalDeath() {
            int result = 0;
            int startIndex = getWinChangedIndex();
            for (int i = startIndex; i < mDetailList.size(); i++) {
                result += Wire.get(mDetailList.get(i).num_deaths, 0);
            }
            return result;
        }

        public int getSecondTotalAssit() {
            int result = 0;
            int startIndex = getWinChangedIndex();
            for (int i = startIndex; i < mDetailList.size(); i++) {
                result += Wire.get(mDetailList.get(i).assists, 0);
            }
            return result;
        }

        public int getSecondTotalGold() {
            int result = 0;
            int startIndex = getWinChangedIndex();
            for (int i = startIndex; i < mDetailList.size(); i++) {
                result += Wire.get(mDetailList.get(i).total_gold_earned, 0);
            }
            return result;
        }

        /**
         * The player's total_damage_dealt_to_champions as a percentage of its own side's total,
         * capped at 100. For example, 3000 out of 12000 gives 25.0. A side total of 0 gives 0, and
         * index must lie within mDetailList.
         */
        public float getHeroHeartRate(int index) {
            int iHeart = Wire.get(mDetailList.get(index).total_damage_dealt_to_champions, 0);
            float fTotal = 0;
            int startIndex = getWinChangedIndex();
            //0~n为第一方，m~nn为第二方
            if (index >= startIndex) {
                //处理第二方
                for (int i = startIndex; i < mDetailList.size(); i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_dealt_to_champions, 0);
                }
            } else {
                //处理第一方
                for (int i = 0; i < startIndex; i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_dealt_to_champions, 0);
                }
            }
            float result = 0;
            if (fTotal != 0) {
                // Dividing by the float total avoids integer division; otherwise 3000 / 12000
                // would give 0.
                float rate = (iHeart / fTotal) * 100;
                if (rate > 100) {
                    rate = 100;
                }
                result = rate;
            }
            return result;
        }

        /**
         * Same share calculation as getHeroHeartRate but over total_damage_dealt; buildBestPlayers
         * uses it to pick each side's damage leader.
         */
        public float getHeroAttackRate(int index) {
            int iHeart = Wire.get(mDetailList.get(index).total_damage_dealt, 0);
            float fTotal = 0;
            int startIndex = getWinChangedIndex();
            //0~n为第一方，m~nn为第二方

            if (index >= startIndex) {
                //处理第二方
                for (int i = startIndex; i < mDetailList.size(); i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_dealt, 0);
                }
            } else {
                //处理第一方
                for (int i = 0; i < startIndex; i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_dealt, 0);
                }
            }
            float result = 0;
            if (fTotal != 0) {
                float rate = (iHeart / fTotal) * 100;
                if (rate > 100) {
                    rate = 100;
                }
                result = rate;
            }
            return result;
        }

        /**
         * Same share calculation over total_damage_taken, so 4000 taken on a side that took 16000
         * gives 25.0.
         */
        public float getAffordHeartRate(int index) {
            int iHeart = Wire.get(mDetailList.get(index).total_damage_taken, 0);
            float fTotal = 0;
            int startIndex = getWinChangedIndex();
            //0~n为第一方，m~nn为第二方
            if (index >= startIndex) {
                //处理第二方
                for (int i = startIndex; i < mDetailList.size(); i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_taken, 0);
                }
            } else {
                //处理第一方
                for (int i = 0; i < startIndex; i++) {
                    fTotal += Wire.get(mDetailList.get(i).total_damage_taken, 0);
                }
            }
            float result = 0;
            if (fTotal != 0) {
                float rate = (iHeart / fTotal) * 100;
                if (rate > 100) {
                    rate = 100;
                }
                result = rate;
            }
            return result;
        }

    }

    public static class BattleDetailRequest {
        public ByteString gameId;
        /**
         * Defaults to the non-owner access type; the constructor always overwrites it from owner.
         */
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
        public ByteString gameToken;
        public UserId userId;
        public UserId clientUserId;
        public Integer gamePlatId;

        /**
         * For the owner, userId is the passed user and clientUserId stays null. Otherwise the
         * passed user goes to clientUserId and userId is built for the current player. gameToken
         * is always taken from the passed user, so that user must not be null.
         */
        public BattleDetailRequest(UserId userId, String gameId, Integer gamePlatId,
                                   boolean owner) {
            this.gameId = ByteString.encodeUtf8(gameId);
            this.gamePlatId = gamePlatId;
            this.gameToken = userId.game_token;
            this.accessType = owner ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();

            if (owner) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }
        }

    }

    /**
     * 最高奖项
     */
    public static class BestPlayeys implements Serializable {

        /**
         * Each award refers to the same BattleDetail object that is in mDetailList, or is null
         * when the response gives no openid or none matches.
         */
        public BattleDetail kill;

        public BattleDetail assist;

        public BattleDetail afford;

        public BattleDetail golden;

        public BattleDetail cuantuan;

    }
}
