/*
 * Shows a hero strategy video in a feed row that can either play inline or open a detail page,
 * built on the JSON-backed hero-time item. bindItem records the row's view holder, item view and
 * Activity and puts the cover back. bindClick sends cover and hero-info taps through notifyClick,
 * with debouncing, and they end up in handleClick. handleClick then does one of three things:
 * reports the hero to the listener, starts an inline UIController in the row's player container,
 * or launches the video detail page. A static reference to the item that last started inline play
 * lets a new start stop the previous one and restore its cover.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.info.FragmentVideo;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.VideoPlayer;
import com.tencent.video.player.uicontroller.UIController;

public class HeroStrategyVideo extends HeroTimeFeedItem {

    private String getHeroName() {
        return JsonUtil.getString(data, "hero_name");
    }

    private int getHeroId() {
        return JsonUtil.getInteger(data, "hero_id");
    }

    /**
     * Id used for inline playback; an empty value blocks inline play in handleClick.
     */
    private String getVid() {
        return JsonUtil.getString(data, "vid");
    }

    /**
     * Reads "video_id" rather than the parent's "hero_time_vid"; this value fills the search URL
     * when the detail page is launched from this row.
     */
    @Override
    public String getHeroTimeVid() {
        return JsonUtil.getString(data, "video_id");
    }

    private int getPraise() {
        return JsonUtil.getInteger(data, "praise");
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        bindContainer(viewHolder);
        // These three fields are only set here, and handleClick and stopPreviousVideo read them,
        // so an item must be bound before its clicks are handled.
        itemView = viewHolder.getItemView();
        // The cast needs the row to be inflated with an Activity context; any other context throws
        // ClassCastException.
        activity = (Activity) itemView.getContext();
        this.viewHolder = viewHolder;
        ImageView coverView = (ImageView) this.viewHolder.findView(R.id.cover_view);
        View playIcon = this.viewHolder.findView(R.id.play_icon);
        // Binding always shows the cover and play icon again, since inline play on the same views
        // hides them.
        showCover(coverView, playIcon, getCoverUrl());
        viewHolder.findView(R.id.hero_info).setTag(getHeroId());
        HeroStrategyNews.bindPraise((TextView) viewHolder.findView(R.id.article_praise), getPraise());
        HeroStrategyNews.bindHero(viewHolder, getHeroId(), getHeroName());
    }

    @Override
    protected void bindClick(final ViewHolder viewHolder, int position) {
        super.bindClick(viewHolder, position);
        View coverView = viewHolder.findView(R.id.cover_view);
        if (coverView != null) {
            coverView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    notifyClick(v);
                }
            });
            // The hero-info listener is only installed when the cover view exists.
            View heroInfoView = viewHolder.findView(R.id.hero_info);
            if (heroInfoView != null) {
                heroInfoView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        notifyClick(v);
                    }
                });
            }
        }
    }

    private boolean isCoverOrPlayerView(View view) {
        return (view.getId() == R.id.player) || (view.getId() == R.id.cover_view);
    }

    /**
     * Returns true when the tap is consumed. Branches are checked in order: hero info first, then
     * cover or player taps with a non-empty vid (these skip the parent), then taps the parent does
     * not handle; when the parent does handle a tap, only a log line is written here.
     */
    @Override
    public boolean handleClick(Context context, View view, String tag) {
        boolean handled = false;
        if (view.getId() == R.id.hero_info) {
            // The listener is told only for a non-zero hero id, but the tap counts as handled
            // either way.
            if (listener != null && getHeroId() != 0) {
                listener.onItemAction(getHeroName(), getHeroId());
            }
            handled = true;
        } else if ((isCoverOrPlayerView(view) && !TextUtils.isEmpty(getVid())) || !super.handleClick(context, view, tag)) {
            // Taps on views other than the player or cover open the detail page. Any inline video
            // is stopped first and the cover restored, so the row does not keep playing behind the
            // new page.
            if (view.getId() != R.id.player && view.getId() != R.id.cover_view) {
                try {
                    if (videoController != null) {
                        videoController.stopVideo();
                        showCover((ImageView) viewHolder.findView(R.id.cover_view), viewHolder.findView(R.id.play_icon), getCoverUrl());
                    }
                    String searchUrlTemplate = FragmentVideo.getSearchUrlTemplate();
                    // The search URL template is filled with getHeroTimeVid, the "video_id" field;
                    // any exception here leaves handled false.
                    VideoDetailActivity.launch(context, VideoDetailHeader.fromHeroTimeFeedItem(this), String.format(searchUrlTemplate, getHeroTimeVid()));
                    handled = true;
                } catch (Exception e) {
                    Logger.e("HeroStrategyVideo", e.getMessage());
                }
            } else if (TextUtils.isEmpty(getVid())) {
                Logger.e("HeroStrategyVideo", "empty vid");
            } else {
                // Stops whichever item played last and restores its cover. If that item is this
                // one, its controller is set to null there, so the resetUI check below is skipped.
                stopPreviousVideo(playingItem);
                if (videoController != null) {
                    videoController.resetUI();
                }
                // Each play gets a fresh controller; playingItem is updated right away so the next
                // play in another row can stop this one.
                videoController = new UIController((Activity) view.getContext());
                playingItem = this;
                // Cover and play icon are hidden so only the player attached next is visible;
                // showCover reverses this.
                viewHolder.findView(R.id.cover_view).setVisibility(View.GONE);
                viewHolder.findView(R.id.play_icon).setVisibility(View.GONE);
                videoController.attachTo((ViewGroup) itemView.findViewById(R.id.player));
                videoController.setVideoImgUrl(getCoverUrl());
                videoController.initController(activity, "", getVid(), PlayerManager.VideoType.VIDEO_TYPE_VOD);
                videoController.setOnControllerClickListener(new TVK_IMediaPlayer.OnControllerClickListener() {
                    @Override
                    public void onBackClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {

                    }

                    @Override
                    public void onFullScreenClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
                        videoController.stopVideo();
                        String loginToken = ((LoginSession) TApplication.getInstance().getSession()).getGameToken().utf8();
                        VideoPlayer.getInstance().playVid(activity, getTitle(), getVid(), PlayerManager.VideoType.VIDEO_TYPE_VOD, loginToken);
                    }

                    @Override
                    public void onFeedbackClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {

                    }

                    @Override
                    public void onReopenClick(TVK_NetVideoInfo.RecommadInfo recommadInfo) {

                    }

                    @Override
                    public void onCacheClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {

                    }

                    @Override
                    public void onBackOnFullScreenClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {

                    }

                    @Override
                    public void onAttationClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {

                    }
                });
                videoController.playVideo(true, true);
                handled = true;
            }
        } else {
            // Reached when the tap is not a cover or player tap with a vid and the parent's
            // handleClick returned true; the click is reported as consumed.
            Logger.e("HeroStrategyVideo", "empty vid and click consumed");
            handled = true;
        }
        return handled;
    }

    /**
     * Does nothing unless the previous item was bound and still holds a controller. Afterwards its
     * controller is null, which marks it as no longer playing inline.
     */
    private void stopPreviousVideo(HeroStrategyVideo previousItem) {
        if (previousItem != null && previousItem.viewHolder != null && previousItem.videoController != null) {
            previousItem.videoController.stopVideo();
            previousItem.videoController.resetUI();
            previousItem.videoController = null;
            showCover((ImageView) previousItem.viewHolder.findView(R.id.cover_view), previousItem.viewHolder.findView(R.id.play_icon), previousItem.getCoverUrl());
        }
    }

    /**
     * Both views must be non-null. The image is loaded with the wzry_flat_bg drawable passed to
     * the loader.
     */
    private void showCover(ImageView cover, View playIcon, String url) {
        cover.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        ImageLoaderHelper.displayImage(url, cover, R.drawable.wzry_flat_bg);
    }

    /**
     * Set when inline play starts and cleared by stopPreviousVideo; null means this row holds no
     * inline controller.
     */
    private UIController videoController;
    // The item whose inline video was started last, shared by all items
    private static HeroStrategyVideo playingItem;
    private Activity activity;
    private View itemView;
    private ViewHolder viewHolder;
}
