/*
 * Shows a hero strategy video as a plain feed row. It overrides bind rather than bindItem, shows
 * the video icon, and fills the hero and praise views through HeroStrategyNews. Tap handling stays
 * with the hero-time item, which opens the detail page.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.view.View;
import android.widget.TextView;

import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

public class SimpleStrategyVideo extends HeroTimeFeedItem {

    private String getHeroName() {
        return JsonUtil.getString(data, "hero_name");
    }

    private int getHeroId() {
        return JsonUtil.getInteger(data, "hero_id");
    }

    /**
     * Reads "video_id" instead of the parent's "hero_time_vid".
     */
    @Override
    public String getHeroTimeVid() {
        return JsonUtil.getString(data, "video_id");
    }

    private int getPraise() {
        return JsonUtil.getInteger(data, "praise");
    }

    @Override
    public void bind(ViewHolder viewHolder, int position, int viewType) {
        super.bind(viewHolder, position, viewType);
        bindContainer(viewHolder);

        viewHolder.findView(R.id.video_icon).setVisibility(View.VISIBLE);

        viewHolder.findView(R.id.hero_info).setTag(getHeroId());
        HeroStrategyNews.bindHero(viewHolder, getHeroId(), getHeroName());
        HeroStrategyNews.bindPraise((TextView) viewHolder.findView(R.id.article_praise), getPraise());
    }
}
