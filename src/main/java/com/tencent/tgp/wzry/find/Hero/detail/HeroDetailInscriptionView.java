/*
 * Shows three rune rows labelled red, blue and green. Each row shows the rune's name and its
 * attribute text with tabs and line breaks removed. Icons are drawn only after RuneListManager
 * reports ready. The constructor registers a ready listener for this view. On onReady the view
 * sets showHeroIcons and refreshes, so the next bind looks each rune id up in the manager and
 * loads its icon.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroIconInfo;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.RuneListManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.view.BaseItemView;

public class HeroDetailInscriptionView extends BaseItemView {

    private String skillName;
    private HeroSummary.RuneInfo data;
    /**
     * Stays false until the rune list is ready. Until then the icon views keep whatever the layout
     * shows.
     */
    boolean showHeroIcons = false;

    public HeroDetailInscriptionView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_mw);

        // The manager gets a listener that holds this view only through a weak reference.
        RuneListManager.getInstance().addListener(newRuneListener(new WeakReference<HeroDetailInscriptionView>(this)));
    }

    /**
     * Being static, the anonymous listener has no hidden reference to an outer instance, so the
     * weak reference is its only link to the view.
     */
    private static CompletionNotifier.CompletionListener newRuneListener(final WeakReference<HeroDetailInscriptionView> viewRef) {
        return new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                // If the view has already been collected, the ready signal is ignored.
                HeroDetailInscriptionView view = viewRef.get();
                if (view != null) {
                    view.showHeroIcons = true;
                    view.refresh();
                }
            }

            @Override
            public void onFailure() {

            }
        };
    }

    /**
     * Null arguments keep the previous values, but the view refreshes either way.
     */
    public void bindData(String skillName, HeroSummary.RuneInfo data) {
        if (skillName != null) {
            this.skillName = skillName;
        }
        if (data != null) {
            this.data = data;
        }
        refresh();
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isRecycled) {
        TextView skillNameView = (TextView) holder.findView(R.id.tv_skill_name);
        skillNameView.setText(skillName);
        if (data != null) {
            ImageView left1 = (ImageView) holder.findView(R.id.left_icon_01);
            TextView title1 = (TextView) holder.findView(R.id.title_01);
            TextView des1 = (TextView) holder.findView(R.id.sub_title_01);
            title1.setText("红色:" + data.rune1Name);
            // Removes tab, newline and carriage return so the attribute fits on one line. Example:
            // "A\n+5" becomes "A+5".
            des1.setText(data.rune1Attr.replaceAll("[\\t\\n\\r]", ""));
            if (showHeroIcons) {
                // Rune ids are strings parsed to int. A null lookup leaves the icon view
                // unchanged.
                HeroIconInfo heroIcon = RuneListManager.getInstance().getRune(Integer.parseInt(data.rune1Id));
                if (heroIcon != null) {
                    ImageLoaderHelper.displayImage(UrlBuilder.getRuneIconUrl(heroIcon), left1, R.drawable.battle_hero_default_icon);
                }
            }

            ImageView left2 = (ImageView) holder.findView(R.id.left_icon_02);
            TextView title2 = (TextView) holder.findView(R.id.title_02);
            TextView des2 = (TextView) holder.findView(R.id.sub_title_02);
            title2.setText("蓝色:" + data.rune2Name);
            des2.setText(data.rune2Attr.replaceAll("[\\t\\n\\r]", ""));
            if (showHeroIcons) {
                HeroIconInfo heroIcon = RuneListManager.getInstance().getRune(Integer.parseInt(data.rune2Id));
                if (heroIcon != null) {
                    ImageLoaderHelper.displayImage(UrlBuilder.getRuneIconUrl(heroIcon), left2, R.drawable.battle_hero_default_icon);
                }
            }


            ImageView left3 = (ImageView) holder.findView(R.id.left_icon_03);
            TextView title3 = (TextView) holder.findView(R.id.title_03);
            TextView des3 = (TextView) holder.findView(R.id.sub_title_03);
            title3.setText("绿色:" + data.rune3Name);
            des3.setText(data.rune3Attr.replaceAll("[\\t\\n\\r]", ""));
            if (showHeroIcons) {
                HeroIconInfo heroIcon = RuneListManager.getInstance().getRune(Integer.parseInt(data.rune3Id));
                if (heroIcon != null) {
                    ImageLoaderHelper.displayImage(UrlBuilder.getRuneIconUrl(heroIcon), left3, R.drawable.battle_hero_default_icon);
                }
            }

        }
    }
}
