/*
 * Binds each ReplayDesc to a layout_item_replay row. bindView fills in the duration and viewer
 * count, the recommended player's hero images, name, power, KDA and stat badges, and both teams'
 * kill, death and assist totals. It also sets up to five heroes per team with MVP marks, and up to
 * three tags. Items are held as Object and cast to ReplayDesc. The play and share buttons carry
 * the row position as a tag. Two shared debounced listeners read that tag back to find the item,
 * then launch GodViewerHelper or ReplayShareHelper. Tapping a whole row opens
 * ReplayDetailActivity.
 */
package com.tencent.tgp.wzry.godviewer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.protocol.godviewer.BattleDetail;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.gamefriend.FriendIconHelper;
import com.tencent.tgp.wzry.gamefriend.TimeFormatter;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReplayListAdapter extends LayoutListAdapter<Object>
        implements AdapterView.OnItemClickListener {
    /**
     * The four id arrays are used in parallel: slot i of winDetail uses playerIconIds[i] and
     * mvpViewIds[i], and slot i of loseDetail uses the matching Second arrays.
     */
    int[] mvpViewIds = new int[]{R.id.replayer_mvp_1, R.id.replayer_mvp_2, R.id.replayer_mvp_3, R.id
            .replayer_mvp_4, R.id.replayer_mvp_5,};
    int[] playerIconIds = new int[]{R.id.player_icon_1, R.id.player_icon_2, R.id.player_icon_3, R.id.player_icon_4,
            R.id.player_icon_5,};
    int[] mvpViewIdsSecond = new int[]{R.id.replayer_mvp_6, R.id.replayer_mvp_7, R.id.replayer_mvp_8, R.id
            .replayer_mvp_9, R.id.replayer_mvp_10,};
    int[] playerIconIdsSecond = new int[]{R.id.player_icon_6, R.id.player_icon_7, R.id.player_icon_8,
            R.id.player_icon_9, R.id.player_icon_10,};
    /**
     * There are only three tag views, so tags after the third are not shown.
     */
    int[] tagViewIds = new int[]{R.id.replay_tag1, R.id.replay_tag2, R.id.replay_tag3};

    /**
     * One listener instance serves every row; it identifies the row only through the Integer
     * position tag set in bindView.
     */
    DebouncedClickListener playClickListener = new DebouncedClickListener() {
        {
            // Never runs; only references the Hack class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void onSafeClick(View v) {
            // A null item is ignored, so the click does nothing.
            ReplayDesc desc = (ReplayDesc) getItem((Integer) v.getTag());
            if (desc != null) {
                new GodViewerHelper().launchGodViewer(v.getContext(), desc);

            }
        }
    };

    DebouncedClickListener shareClickListener = new DebouncedClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void onSafeClick(View v) {
            ReplayDesc desc = (ReplayDesc) getItem((Integer) v.getTag());
            if (desc != null) {
                // The view's context is cast to Activity for the share menu; the share event is
                // tracked after the menu is requested.
                new ReplayShareHelper((Activity)v.getContext(), desc).showShareMenu();
                MtaHelper.trackEvent("REPLAY_SHARE");
            }

        }
    };


    public ReplayListAdapter(Context context) {
        // The adapter starts with an empty list.
        super(context, new ArrayList(), R.layout.layout_item_replay);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bindView(ViewHolder holder, Object data, int position) {
        ReplayDesc replayDesc = (ReplayDesc) data;
        if (replayDesc != null) {
            Logger.log("ReplayListAdapter", "convert replayid:" + replayDesc.replayid);
            // A null playtime is shown as a zero duration.
            setText(holder, R.id.replay_time, TimeFormatter.formatDuration(
                    replayDesc.playtime == null ? 0 : replayDesc.playtime));
            // formatCount renders a null count as "0".
            setText(holder, R.id.replay_viewers, " " + formatCount(replayDesc.viewnum));

            // recommandPlayer, nick_name, winhitvalue and losehitvalue are dereferenced directly,
            // so bindView expects them to be set.
            setHeroBackground(holder, R.id.replay_player_imagebg, replayDesc.recommandPlayer.hero_id, R.drawable
                    .wzry_gallery_bg);
            setHeroImage(holder, R.id.replay_player_icon, replayDesc.recommandPlayer.hero_id, R.drawable.sns_default);
            setText(holder, R.id.replay_player_name, replayDesc.recommandPlayer.nick_name.utf8());
            setText(holder, R.id.replay_player_power, "战斗力:" + formatCount(replayDesc.recommandPlayer.fight));
            // KDA is stored in tenths: a stored 35 is shown as "3.5".
            setText(holder, R.id.replay_player_kda, "KDA:" + formatKda(replayDesc.recommandPlayer.kda));

            // Each badge is VISIBLE when its stat is above zero and GONE otherwise. The
            // non-short-circuit | makes all six setVisibleOrGone calls run, and icon_space is
            // shown only if at least one badge is. For example, if only three_kill is 1 the result
            // is true and the spacer stays visible; if all six are zero or null, the spacer is
            // hidden.
            setVisibleOrGone(holder, R.id.icon_space, setVisibleOrGone(holder, R.id.replay_player_kill_max,
                    isPositive(replayDesc.recommandPlayer
                            .kill_most)) | setVisibleOrGone(holder, R.id.replay_player_coin_max, isPositive(replayDesc
                    .recommandPlayer.golden)) | setVisibleOrGone(holder, R.id.replay_player_triple_kill, isPositive
                    (replayDesc.recommandPlayer.three_kill)) | setVisibleOrGone(holder, R.id.replay_player_quatary_kill,
                    isPositive(replayDesc.recommandPlayer.four_kill)) | setVisibleOrGone(holder, R.id
                    .replay_player_penta_kill, isPositive
                    (replayDesc.recommandPlayer.five_kill)) | setVisibleOrGone(holder, R.id.replay_player_town_max,
                    isPositive(replayDesc.recommandPlayer.tuita)));

            setText(holder, R.id.replay_win_kill, formatCount(replayDesc.winhitvalue.kill_value));
            setText(holder, R.id.replay_win_death, formatCount(replayDesc.winhitvalue.dead_value));
            setText(holder, R.id.replay_win_assists, formatCount(replayDesc.winhitvalue.assists_value));

            setText(holder, R.id.replay_lose_kill, formatCount(replayDesc.losehitvalue.kill_value));
            setText(holder, R.id.replay_lose_death, formatCount(replayDesc.losehitvalue.dead_value));
            setText(holder, R.id.replay_lose_assists, formatCount(replayDesc.losehitvalue.assists_value));

            // The loop runs to the length of the shortest of the four arrays, five slots here,
            // binding the winning team's slot and the losing team's slot in the same pass.
            int index = 0;
            while (index < playerIconIds.length && index < playerIconIdsSecond.length && index < mvpViewIds.length
                    && index < mvpViewIdsSecond
                    .length) {
                bindBattleDetail(holder, playerIconIds, mvpViewIds, replayDesc.winDetail, index);
                bindBattleDetail(holder, playerIconIdsSecond, mvpViewIdsSecond, replayDesc.loseDetail, index);
                index++;
            }

            // A null taglist counts as zero tags. With two tags, the first two views get text and
            // the third is set INVISIBLE.
            int tagSize = replayDesc.taglist != null ? replayDesc.taglist.size() : 0;
            for (int i = 0; i < tagViewIds.length; i++) {
                if (i < tagSize) {
                    setVisible(holder, tagViewIds[i], true);
                    setText(holder, tagViewIds[i], replayDesc.taglist.get(i).utf8());
                } else {
                    setVisible(holder, tagViewIds[i], false);
                }
            }

            View view = holder.findView(R.id.replay_play);
            // The position stored on the button is what the shared listener uses to find this
            // row's item.
            view.setTag(position);
            view.setOnClickListener(playClickListener);

            view = holder.findView(R.id.replay_share);
            view.setTag(position);
            view.setOnClickListener(shareClickListener);
        }
    }

    /**
     * Slots past the end of the list, or any slot when the list is null, get hero id 0xFFFFFFFF,
     * which setHeroImage treats as hidden, and the MVP mark is hidden too. With a three-hero list,
     * slots 3 and 4 end up hidden.
     */
    private void bindBattleDetail(ViewHolder holder, int[] playerIconViews, int[] mvpViews,
                                  List<BattleDetail> battleDetails, int index) {
        Logger.log("ReplayListAdapter", "setBattleDetail row:" + index);
        if (battleDetails != null && index < battleDetails.size()) {
            BattleDetail battle = battleDetails.get(index);
            setHeroImage(holder, playerIconViews[index], battle.hero_id, R.drawable.battle_hero_default_icon);
            // The MVP mark shows only when mvp is above zero; null or zero hides it.
            setVisible(holder, mvpViews[index], isPositive(battle.mvp));
        } else {
            setHeroImage(holder, playerIconViews[index], 0xFFFFFFFF, R.drawable.battle_hero_default_icon);
            setVisible(holder, mvpViews[index], false);
        }
    }

    /**
     * 0xFFFFFFFF marks an empty slot: the view becomes INVISIBLE and no image load starts.
     * Otherwise the placeholder drawable is set first, and then FriendIconHelper loads the hero
     * icon URL into the same view.
     */
    private void setHeroImage(ViewHolder holder, int resId, Integer heroId, int drawable) {
        ImageView imageView = (ImageView) holder.findView(resId);
        if (heroId == 0xFFFFFFFF) {
            Logger.log("ReplayListAdapter", "setImage heroid:" + heroId + " INVISIBLE");
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawable);
            Logger.log("ReplayListAdapter", "setImage heroid:" + heroId + " image");
            FriendIconHelper.setImage(getHeroImageUrl(heroId), imageView);
        }
    }

    /**
     * Unlike setHeroImage, this has no hidden case: it always sets the placeholder and then loads
     * the background URL.
     */
    private void setHeroBackground(ViewHolder holder, int resId, Integer heroId, int drawable) {
        ImageView imageView = (ImageView) holder.findView(resId);
        imageView.setImageResource(drawable);
        FriendIconHelper.setImage(getHeroBackgroundUrl(heroId), imageView);
    }

    private void setText(ViewHolder holder, int resId, String format) {
        TextView textView = (TextView) holder.findView(resId);
        textView.setText(format);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike the GONE used by setVisibleOrGone.
     */
    private void setVisible(ViewHolder holder, int resId, boolean visible) {
        Logger.log("ReplayListAdapter", "setVisible visible:" + visible);
        View view = holder.findView(resId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns its input so that several calls can be combined with | to drive the spacer's
     * visibility.
     */
    private boolean setVisibleOrGone(ViewHolder holder, int resId, boolean visible) {
        View view = holder.findView(resId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    String formatCount(Integer value) {
        return value != null ? value.toString() : "0";
    }

    String formatKda(Integer value) {
        // Divides by 10.0f: 72 becomes "7.2" and 70 becomes "7.0"; null gives "0".
        return value != null ? Float.toString(value / 10.0f) : "0";
    }

    boolean isPositive(Integer value) {
        return value != null && value > 0;
    }

    private String getHeroImageUrl(Integer heroId) {
        Logger.log("ReplayListAdapter", "getHeroImageUrl heroId:" + heroId);
        // A null hero id is requested as id 0.
        return UrlBuilder.getHeroIconUrl(heroId == null ? 0 : heroId);
    }

    private String getHeroBackgroundUrl(Integer heroId) {
        Logger.log("ReplayListAdapter", "getHeroImageUrl heroId:" + heroId);
        return UrlBuilder.getHeroBgQuasUrl(heroId == null ? 0 : heroId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("ReplayListAdapter", "onItemClick position:" + position + " id:" + id);
        // The item is found by the row id cast to int; a null item opens nothing and tracks no
        // event.
        ReplayDesc desc = (ReplayDesc) getItem((int) id);
        if (desc != null) {
            MtaHelper.trackEvent("REPLAY_DETAIL");
            ReplayDetailActivity.startActivity(context, desc);
        }
    }
}
