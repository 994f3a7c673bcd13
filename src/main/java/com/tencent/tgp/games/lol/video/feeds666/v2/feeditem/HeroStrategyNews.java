/*
 * Shows a hero strategy article as a news row, adding the hero's name and avatar, a praise counter
 * with low and high styles, and a separately clickable hero area. The two praise thresholds are
 * read lazily from MtaHelper custom properties and cached in static fields shared by every
 * instance. Binding runs the parent binding and then the container highlight, the hero and the
 * praise count. A click on the hero area becomes an onItemAction with the hero's name and id when
 * the id is non-zero; other clicks go to the parent handling.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.misc.HeroPicManager;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.RoundedImageView;

public class HeroStrategyNews extends NewsFeedItem {
    /**
     * -1 means not yet loaded. A value that is still negative after loading is fetched again on
     * the next call.
     */
    private static int praiseLowThreshold = -1;
    private static int praiseHighThreshold = -1;

    public static int getPraiseLowThreshold() {
        if (praiseLowThreshold < 0) {
            praiseLowThreshold = ParseUtil.parseInt(MtaHelper.getCustomProperty("praise_low_thresholder"));
        }

        return praiseLowThreshold;
    }

    public static int getPraiseHighThreshold() {
        if (praiseHighThreshold < 0) {
            praiseHighThreshold = ParseUtil.parseInt(MtaHelper.getCustomProperty("praise_high_thresholder"));
        }

        return praiseHighThreshold;
    }

    private int getHeroId() {
        return JsonUtil.getInteger(data, "hero_id");
    }

    private int getPraise() {
        return JsonUtil.getInteger(data, "praise");
    }

    private String getHeroName() {
        return JsonUtil.getString(data, "hero_name");
    }

    @Override
    public void bind(ViewHolder holder, int position, int state) {
        super.bind(holder, position, state);

        bindContainer(holder);

        View heroInfo = holder.findView(R.id.hero_info);
        // Puts the hero id on the hero view, so the clicked view passed to handleClick carries it.
        heroInfo.setTag(getHeroId());

        bindHero(holder, getHeroId(), getHeroName());
        TextView praiseView = (TextView) holder.findView(R.id.article_praise);
        bindPraise(praiseView, getPraise());

    }

    /**
     * An empty hero name shows the fixed "综合" label, and hero id 0 shows the built-in all-heroes
     * icon. Other ids load a picture URL from HeroPicManager with sns_default as the placeholder.
     * The layout must contain hero_head, since it is used without a null check.
     */
    public static void bindHero(ViewHolder holder, int heroId, String heroName) {
        TextView heroNameView = (TextView) holder.findView(R.id.hero_name);
        if (heroNameView != null) {
            heroNameView.setText((TextUtils.isEmpty(heroName)) ? "综合" : heroName);
        }

        RoundedImageView heroHeadView = (RoundedImageView) holder.findView(R.id.hero_head);
        if (heroId == 0) { // 综合
            heroHeadView.setImageResource(R.drawable.ic_all_hero);
        } else {
            String url = HeroPicManager.getInstance().getPic(heroId);
            ImageLoaderHelper.displayImage(url, heroHeadView, R.drawable.sns_default);
        }
    }

    /**
     * The low threshold is checked first. For example, with low 10 and high 100, a praise of 5 or
     * 0 is hidden, 50 gets the low icon and color, and 150 gets the high icon and color. INVISIBLE
     * keeps the view's space in the row.
     */
    public static void bindPraise(TextView praiseView, int praise) {
        if (praiseView != null) {
            if (getPraiseLowThreshold() > praise || praise == 0) {
                praiseView.setVisibility(View.INVISIBLE);
            } else if (getPraiseHighThreshold() <= praise) {
                praiseView.setVisibility(View.VISIBLE);

                Drawable drawable = praiseView.getResources().getDrawable(R.drawable.ic_info_praise_hight);
                praiseView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                praiseView.setText(NumberFormatUtil.formatCount(praise));
                praiseView.setTextColor(praiseView.getResources().getColor(R.color.common_color_c29));
            } else {
                praiseView.setVisibility(View.VISIBLE);

                Drawable drawable = praiseView.getResources().getDrawable(R.drawable.ic_info_praise_low);
                praiseView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                praiseView.setText(NumberFormatUtil.formatCount(praise));
                praiseView.setTextColor(praiseView.getResources().getColor(R.color.common_color_c601));
            }
        }
    }

    @Override
    public boolean handleClick(Context context, View itemView, String category) {
        // A hero with id 0 or a missing listener falls through to the parent, which opens the
        // article itself.
        if (itemView.getId() == R.id.hero_info) {
            if (listener != null && getHeroId() != 0) {
                listener.onItemAction(getHeroName(), getHeroId());
                return true;
            }
        }
        return super.handleClick(context, itemView, category);
    }

    @Override
    protected void bindClick(final ViewHolder holder, int position) {
        // The parent sets up the row click. The hero area gets its own debounced listener, so
        // handleClick receives hero_info as the view and can branch on it.
        super.bindClick(holder, position);

        View heroInfo = holder.findView(R.id.hero_info);
        if (heroInfo != null) {
            heroInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    notifyClick(v);
                }
            });
        }
    }
}
