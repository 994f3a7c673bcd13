/*
 * Shows one hero's detail screen: a header with avatar, name, tag and a subscribe button, over a
 * three-page pager of ranking fragments. The hero id comes from the launch intent, and the
 * activity closes itself if the id is missing. Once HeroListManager reports it is ready,
 * refreshHeroInfo fills the header and checks the subscription with CheckSubHeroProto. The button
 * sends SubHeroProto or DelSubHeroProto depending on subscribeStatus. SubscribeCallback updates
 * that shared field and restyles the button.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.fragment.info.FragmentStrategy;
import com.tencent.tgp.wzry.proto.CheckSubHeroProto;
import com.tencent.tgp.wzry.proto.DelSubHeroProto;
import com.tencent.tgp.wzry.proto.SubHeroProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import okio.ByteString;

public class HeroRankActivity extends NavigationBarActivity {
    /**
     * This intent extra carries the hero id from launch to onCreate.
     */
    public static final String HERO_ID_KEY = "HERO_ID_KEY";

    private int heroId;

    @ViewId(value = R.id.pager)
    private ViewPager viewPager;

    @ViewId(value = R.id.tab_container)
    private RadioGroup tabContainer;

    private RankPagerAdapter pagerAdapter;

    @ViewId(value = R.id.hero_head)
    private ImageView heroHeadView;

    @ViewId(value = R.id.tv_item_name)
    private TextView nameView;

    @ViewId(value = R.id.tv_item_desc)
    private TextView descView;

    @ViewId(value = R.id.hero_sub_btn)
    private Button subscribeButton;

    /**
     * 0 means not subscribed and any other value means subscribed. It is set from the check result
     * and flipped after a successful subscribe or unsubscribe.
     */
    int subscribeStatus = 0;


    public static void launch(Context context, int heroId) {
        Intent intent = new Intent(context, HeroRankActivity.class);
        intent.putExtra(HERO_ID_KEY, heroId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_rank_detail;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        enableBackBarButton();
        showStatusBar();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ViewInjector.inject(this, this);

        // -1 marks a missing extra. Finishing and returning here skips all pager, button and
        // listener setup.
        heroId = getIntent().getIntExtra(HERO_ID_KEY, -1);
        if (heroId == -1) {
            finish();
            return;
        }

        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 on a three-page pager keeps every page in memory from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    tabContainer.check(R.id.tag_radio1);
                } else if(position == 1) {
                    tabContainer.check(R.id.tag_radio2);
                } else {
                    tabContainer.check(R.id.tag_radio3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabContainer.check(R.id.tag_radio1);
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.tag_radio1) {
                    viewPager.setCurrentItem(0);
                } else if(checkedId == R.id.tag_radio2) {
                    viewPager.setCurrentItem(1);
                } else if(checkedId == R.id.tag_radio3) {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // The click reads subscribeStatus at that moment to choose between subscribing and
        // unsubscribing. Both requests carry only the hero id.
        subscribeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                SubHeroProto.SubHeroParam param = new SubHeroProto.SubHeroParam();
                param.heroId = heroId;

                if(subscribeStatus != 0) {
                    // The current status goes to the callback so it knows which action its result
                    // reports.
                    new DelSubHeroProto().send(param, new SubscribeCallback(HeroRankActivity.this, subscribeStatus));
                } else {
                    new SubHeroProto().send(param, new SubscribeCallback(HeroRankActivity.this, subscribeStatus));
                }
            }
        });

        // Header data depends on the hero list. onReady triggers the refresh, while onFailure does
        // nothing, so the header and subscribe state stay as laid out.
        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                refreshHeroInfo();
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * The header is filled only if the hero is known, but the subscription status is requested
     * either way.
     */
    void refreshHeroInfo() {
        HeroSummary hero = HeroListManager.getInstance().getHero(heroId);
        if (hero != null) {
            setTitle(hero.name);
            String url = UrlBuilder.getHeroAvatarUrl(hero);
            ImageLoaderHelper.displayImage(url, heroHeadView, R.drawable.battle_hero_default_icon);
            nameView.setText(hero.name);
            descView.setText(hero.tag1);
        }
        
        loadSubscribeStatus();
    }

    private void loadSubscribeStatus() {
        // The session is cast to LoginSession, and its id is sent as a UTF-8 ByteString along with
        // the hero id.
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        CheckSubHeroProto.CheckSubHeroParam param = new CheckSubHeroProto.CheckSubHeroParam(
                ByteString.encodeUtf8(session.getSessionId()), heroId);

        new CheckSubHeroProto().send(param, new ResultCallback<CheckSubHeroProto.CheckSubHeroResult>() {
             @Override
             public void onSuccess(CheckSubHeroProto.CheckSubHeroResult result) {
                 // The server's exists value is stored as-is, so any nonzero value counts as
                 // subscribed.
                 subscribeStatus = result.exists;
                 updateSubscribeButton();
             }

             @Override
             public void onError(int i, String s) {
                // On failure subscribeStatus and the button keep their previous state.
                ToastUtil.show(HeroRankActivity.this, "拉取失败", false);
             }
         }
        );
    }

    private void updateSubscribeButton() {
        int bgId;
        int colorId;
        String txt;

        if(subscribeStatus != 0) {
            bgId = R.drawable.btn_subscribled;
            colorId = R.color.common_color_c504;
            txt = "已订阅";
        } else {
            bgId = R.drawable.qq_login_btn_selector;
            txt = "订阅攻略";
            colorId = R.color.white;
        }

        // The null check guards the button before it is restyled.
        if(subscribeButton != null) {
            subscribeButton.setBackgroundResource(bgId);
            subscribeButton.setText(txt);
            subscribeButton.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * Page 0 is HeroDetailRankEmbedFragment. Pages 1 and 2 are HeroDetailRankHeroEmbedFragment
     * with type 0 (partners) and type 1 (enemies). All pages pass limit false, so they use the
     * full pull-to-refresh layout.
     */
    private class RankPagerAdapter extends FragmentStatePagerAdapterEx {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // A fresh Bundle is built on each call, so each fragment owns its own arguments.
            Bundle args = new Bundle();

            switch (position) {
                case 0:
                    fragment = new HeroDetailRankEmbedFragment();
                    args.putInt("hero_id", heroId);
                    args.putBoolean("limit", false);
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new HeroDetailRankHeroEmbedFragment();
                    args.putInt("type", 0);
                    args.putInt("hero_id", heroId);
                    args.putBoolean("limit", false);
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new HeroDetailRankHeroEmbedFragment();
                    args.putInt("type", 1);
                    args.putInt("hero_id", heroId);
                    args.putBoolean("limit", false);
                    fragment.setArguments(args);
                    break;
                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * One callback is built per request. A nonzero unsubscribeFlag means the request was an
     * unsubscribe.
     */
    private class SubscribeCallback implements ResultCallback<SubHeroProto.SubHeroResult> {
        private int unsubscribeFlag;
        private StyledDialog progressDialog;

        public SubscribeCallback(Context context, int unsubscribeFlag) {
            this.unsubscribeFlag = unsubscribeFlag;
            progressDialog = new StyledDialog(context);
            progressDialog.setMessage(unsubscribeFlag != 0 ? "正在取消订阅..." : "正在订阅...");
        }

        @Override
        public void onSuccess(SubHeroProto.SubHeroResult data) {
            String action = unsubscribeFlag != 0? "取消订阅" : "订阅";
            progressDialog.dismiss();
            FragmentStrategy.needReload = true;
            ToastUtil.showWithIcon(R.drawable.msg_ok, getApplicationContext(), action + "成功!", false);
            // On success the status flips: after an unsubscribe it becomes 0, after a subscribe it
            // becomes 1.
            subscribeStatus = unsubscribeFlag != 0 ? 0 : 1;
            updateSubscribeButton();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            String action = unsubscribeFlag != 0? "取消订阅" : "订阅";
            progressDialog.dismiss();
            // On error the status and button are left unchanged, and only the dialog and a toast
            // react.
            ToastUtil.showWithIcon(R.drawable.notice, getApplicationContext(), action + "遇到点问题,请稍后重试", false);
        }
    }
}
