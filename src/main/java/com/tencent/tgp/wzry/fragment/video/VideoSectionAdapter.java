/*
 * Adapter for a grid of video sections that draws each item's name and its "更新" (updated) date
 * into pre-built text layouts and fills an avatar image. Colours, text sizes and item width are
 * read from resources once in the constructor and reused for every bind. The image source depends
 * on the item: heroes get an avatar loaded after the hero list is ready, id 0 gets a fixed "more"
 * icon with no date, and all others load headerUrl.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.common.util.DateUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.view.StaticLayoutFactory;
import com.tencent.tgp.wzry.view.StaticLayoutView;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

public class VideoSectionAdapter extends ViewHolderAdapter<VideoSectionAdapter.VideoSectionViewHolder,SpecialInfo>{
    private int itemWidth, nameTextSize, timeTextSize, nameColor, timeColor;

    /**
     * Resources are resolved once here so bindView only passes cached pixel sizes and colours to
     * StaticLayoutFactory.
     */
    public VideoSectionAdapter(Context context) {
        super(context);
        timeColor = context.getResources().getColor(R.color.common_color_c0);
        nameColor = context.getResources().getColor(R.color.common_color_c500);
        timeTextSize = context.getResources().getDimensionPixelSize(R.dimen.special_grid_time_size);
        nameTextSize = context.getResources().getDimensionPixelSize(R.dimen.special_grid_name_size);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.special_width);
    }

    @Override
    public void bindView(final VideoSectionViewHolder gameAuthorViewHolder,final SpecialInfo info, int position) {

        gameAuthorViewHolder.authorNameView.setLayout(StaticLayoutFactory.getInstance().create(context, info.name, itemWidth, nameTextSize, nameColor));
        // publishTime is in seconds and is turned into milliseconds; the 1000L makes this long
        // arithmetic, so a value like 1500000000 becomes 1500000000000 without int overflow.
        String publishTime = DateUtil.formatMonthDayDash(info.publishTime * 1000L) + "更新";
        gameAuthorViewHolder.publishTimeView.setLayout(StaticLayoutFactory.getInstance().create(context, publishTime, itemWidth, timeTextSize, timeColor));
        // Visibility is reset on every bind because a recycled holder may still be GONE from an
        // earlier id-0 item.
        gameAuthorViewHolder.publishTimeView.setVisibility(View.VISIBLE);

        // The hero check runs first, so a hero item whose id is 0 still takes this branch.
        if (SpecialInfo.isHero(info)){
            // The avatar is set only once HeroListManager reports ready; the hero is found by
            // matching the item's name, and nothing is drawn if the name is empty or has no match.
            HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
                @Override
                public void onReady() {
                    if (!TextUtils.isEmpty(info.name)) {
                        HeroSummary hero = HeroListManager.getInstance().parseResponse(info.name);
                        if (hero != null) {
                            ImageLoaderHelper.displayImage(UrlBuilder.getHeroAvatarUrl(hero), gameAuthorViewHolder.headImage, R.drawable.sns_default);
                        }
                    }
                }

                @Override
                public void onFailure() {

                }
            });

        } else if (info.id == 0){
            //更多专题
            gameAuthorViewHolder.publishTimeView.setVisibility(View.GONE);
            gameAuthorViewHolder.headImage.setImageResource(R.drawable.ic_more_special);
        } else {
            // All other items load their own header URL, with sns_default as the placeholder.
            ImageLoaderHelper.displayImage(info.headerUrl, gameAuthorViewHolder.headImage, R.drawable.sns_default);
        }
    }

    @ViewLayout(value = R.layout.grid_item_video_section)
    public static class VideoSectionViewHolder extends LayoutViewHolder {

        @ViewId(value = R.id.author_head_view)
        ImageView headImage;

        @ViewId(value = R.id.author_name_view)
        StaticLayoutView authorNameView;

        @ViewId(value = R.id.publish_time)
        StaticLayoutView publishTimeView;
    }

}
