/*
 * Shows one honor screenshot card: a thumbnail, an optional label, a time text, and the hero's
 * name and avatar. Every constructor inflates the card layout into this frame and injects its
 * child views. setData fills the static fields at once. The hero fields wait for HeroListManager
 * to report that its list is ready, and are then set on the main thread.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class HonorImageCardView extends FrameLayout {

    private View rootView;

    @ViewId(id = R.id.hono_image)
    ImageView honorImage;

    @ViewId(id = R.id.hono_image_select_flag)
    ImageView selectFlag;

    @ViewId(id = R.id.hono_image_lable)
    TextView labelView;

    @ViewId(id = R.id.hono_image_title)
    TextView titleView;

    @ViewId(id = R.id.hono_image_time)
    TextView timeView;

    @ViewId(id = R.id.iv_hero_head)
    AsyncRoundedImageView heroIcon;

    public HonorImageCardView(Context context) {
        super(context);
        initView();
    }

    public HonorImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HonorImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the parent attaches the card layout directly, so the injected fields
     * refer to children of this view.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_honor_image_card, this);
        ViewInjector.inject(rootView, this);
    }

    /**
     * A null bean is ignored and the previous content stays. An empty label hides the label view.
     * Each call registers a new completion listener with HeroListManager.
     */
    public void setData(final HonorImageInfoBean imageInfo) {
        if (imageInfo != null) {
            ImageLoaderHelper.displayImage(imageInfo.imageSmallUrl, honorImage, R.drawable.wzry_default_bg);
            if (TextUtils.isEmpty(imageInfo.imageLable)) {
                labelView.setVisibility(GONE);
            } else {
                labelView.setVisibility(VISIBLE);
                labelView.setText(imageInfo.imageLable);
            }
            HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {

                @Override
                public void onReady() {
                    final HeroSummary heroSummary = HeroListManager.getInstance().getHero(imageInfo.heroId);
                    // onReady may run off the main thread, so in that case the view update is
                    // posted to the main handler.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        MainHandler.getInstance().post(new Runnable() {

                            @Override
                            public void run() {
                                setHeroInfo(heroSummary);
                            }
                        });
                    } else {
                        setHeroInfo(heroSummary);
                    }
                }

                @Override
                public void onFailure() {
                }
            });
            timeView.setText(imageInfo.imageTimeStr);
        }
    }

    private void setHeroInfo(HeroSummary heroSummary) {
        try {
            // A null summary gives an empty title and an empty avatar URL, with the default hero
            // icon as placeholder. Any exception while setting the views is only printed.
            titleView.setText(heroSummary == null ? "" : heroSummary.name);
            ImageLoaderHelper.displayImage(heroSummary == null ? "" : UrlBuilder.getHeroAvatarUrl(heroSummary), heroIcon, R.drawable.battle_hero_default_icon);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

}
