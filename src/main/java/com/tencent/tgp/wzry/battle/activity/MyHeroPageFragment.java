/*
 * Shows one tab's list of the user's heroes with battle, win-rate and damage bars plus a per-hero
 * skin count badge. The parent's adapter calls setParentFragment and bindData before the page is
 * used; each refresh then asks the shared manager for heroes of this page's property and for
 * skins, both answered through dataListener, and asks the parent to request the header counts
 * again. Hero pages are appended to the list, while skin results are only stored in heroSkinData
 * and read back when rows are bound. HeroDataLoader resolves per-hero tag icons and redraws the
 * list once it finishes or fails. Row clicks open hero detail, the skin gallery or the battle
 * list.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.NumberUtil;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.image_gallery.SkinGalleryActivity;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity;
import com.tencent.tgp.wzry.find.Hero.HeroDataLoader;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHeroPageFragment extends BaseListFragment<HeroAndSkipManager.HeroEntry> {

    private HeroAndSkipManager heroAndSkipManager;
    private HeroAndSkipManager.HeroProperty heroProperty;
    /**
     * Latest skin result from the manager; while null, every row hides its skin badge.
     */
    private HeroAndSkipManager.SkinResult heroSkinData = null;
    private MyHeroListFragment parentFragment;

    public void setParentFragment(MyHeroListFragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hero_list_page;
    }

    /**
     * Must run before the first refresh, otherwise setRefreshing finds no manager and shows error
     * -1.
     */
    public void bindData(HeroAndSkipManager heroAndSkipManager, HeroAndSkipManager.HeroProperty heroProperty) {
        this.heroAndSkipManager = heroAndSkipManager;
        this.heroProperty = heroProperty;
    }

    @Override
    public ListDataAdapter<HeroAndSkipManager.HeroEntry> createAdapter() {
        // Created once so repeated calls return the same adapter that the listAdapter field and
        // the base class both use.
        if (listAdapter == null) {
            listAdapter = new HeroListAdapter(getActivity());
        }
        return listAdapter;
    }

    @Override
    public void onInitViews(View contentView) {
        super.onInitViews(contentView);
        listView.setDivider(null);

        // Success and failure both just redraw the rows, so bindView reads tag icon ids again with
        // whatever the loader now holds.
        tagResolver = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
            @Override
            public void onLoaded() {
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailed() {
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        emptyView.setViewMode(0);

        // without a manager there is nothing to load, so report an error
        if (heroAndSkipManager == null) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    showError(-1);
                }
            });
        } else {

            // Started before the hero request so tag icons can be ready by the time rows bind.
            tagResolver.ensureLoaded();

            // loadHeroes gets the inverse of reloadPending; the flag starts false, so true is
            // passed, and it is cleared again after each request.
            boolean loadLocalHeroOnFirstRequest = !reloadPending;
            heroAndSkipManager.loadHeroes(loadLocalHeroOnFirstRequest, this.heroProperty, dataListener);
            // Skins are requested alongside heroes through the same listener; onSkinPage redraws
            // the list so rows bound earlier pick up their skin badge.
            heroAndSkipManager.loadSkins(dataListener);
            this.reloadPending = false;
            // Without a parent, as when the page is created outside the parent's adapter, the
            // header counts are not requested again.
            if (parentFragment != null) {
                parentFragment.startMtaStat();
            }
        }
    }

    protected HeroAndSkipManager.HeroCallback dataListener = new HeroAndSkipManager.HeroCallback() {

        @Override
        public void onHeroPage(boolean hasMore, HeroAndSkipManager.HeroPage heroesPage) {
            if (isDestroyed()) {
                return;
            }
            List<HeroAndSkipManager.HeroEntry> data = heroesPage.heroes;
            appendData(data);

            if (!hasMore) {
                setForceBothMode(false);
            }
        }

        @Override
        public void onSkinPage(boolean hasMore, HeroAndSkipManager.SkinResult skinsPage) {
            // Replaces any previous skin result as a whole; listAdapter is null before the views
            // are created, so the redraw is skipped then.
            heroSkinData = skinsPage;

            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(int errcode) {
            if (isDestroyed()) {
                return;
            }
            setForceBothMode(false);
            // When offline the error is always shown as -5 whatever errcode says; otherwise the
            // manager's code is shown as is.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                showError(-5);
            } else {
                showError(errcode);
            }
        }
    };

    private boolean reloadPending = false;

    public class HeroListAdapter extends LayoutListAdapter<HeroAndSkipManager.HeroEntry>
        implements ListDataAdapter<HeroAndSkipManager.HeroEntry> {

        /**
         * Largest battle_num among the current items, used to scale each row's battle bar relative
         * to the busiest hero.
         */
        private int maxBattleNum = 0;

        public HeroListAdapter(Context context) {
            super(context, new ArrayList<HeroAndSkipManager.HeroEntry>(), R.layout.listitem_hero_list_for_mine);
        }

        /**
         * Entries without info are skipped and a missing battle_num counts as 0; e.g. battle
         * counts 10, 40 and 25 give 40, and an empty list gives 0.
         */
        public void computeMaxBattleNum() {
            if (getCount() == 0) {
                maxBattleNum = 0;
            }
            maxBattleNum = 0;
            for (HeroAndSkipManager.HeroEntry rec : items) {
                if (rec.info != null) {
                    int b = NumberUtil.getIntOrDefault(rec.info.battle_num, 0);
                    if (b > maxBattleNum) {
                        maxBattleNum = b;
                    }
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they are not stable across list changes.
            return position;
        }

        @Override
        public void setItemList(List<HeroAndSkipManager.HeroEntry> items) {
            super.setItemList(items);
            computeMaxBattleNum();
        }

        @Override
        public void setItems(List<HeroAndSkipManager.HeroEntry> items) {
            setItemList(items);
        }

        @Override
        public List<HeroAndSkipManager.HeroEntry> getItems() {
            return getItemList();
        }

        @Override
        public void bindView(ViewHolder viewHolder, final HeroAndSkipManager.HeroEntry model, int position) {
            ImageView imgIcon = (ImageView) viewHolder.findView(R.id.hero_head);

            // Rows whose entry has no heroDef get no binding or click handlers here.
            if (model.heroDef != null) {
                final int heroId = model.heroDef.id;

                if (!TextUtils.isEmpty(model.heroDef.title)) {
                    // The icon URL is built from the hero id and only loaded when the hero has a
                    // non-empty title, with battle_hero_default_icon as fallback.
                    String url = BattleProxyUtil.toDisplayText(heroId, null);
                    ImageLoaderHelper.displayImage(url, imgIcon, R.drawable.battle_hero_default_icon);
                }


                if (!TextUtils.isEmpty(model.heroDef.title)) {
                    ((TextView) viewHolder.findView(R.id.tv_hero_epithet)).setText(model.heroDef.title);
                }

                ImageView tagImg = (ImageView) viewHolder.findView(R.id.tag);
                // Hidden first and shown only when the loader returns an id other than -1, so a
                // row never keeps a tag from an earlier bind.
                tagImg.setVisibility(View.INVISIBLE);
                if (tagResolver != null) {
                    int imgId = tagResolver.getHeroIconRes(model.heroDef.id);
                    if (imgId != -1) {
                        tagImg.setVisibility(View.VISIBLE);
                        tagImg.setImageResource(imgId);
                    }
                }

                if (model.info != null) {
                    HeroInfo info = model.info;
                    if (info != null) {
                        int battleNum = NumberUtil.getIntOrDefault(info.battle_num, 0);
                        int win = NumberUtil.getIntOrDefault(info.wins, 0);
                        int damageUseNum = NumberUtil.getIntOrDefault(info.damage_use_num, 0);
                        int damageTotalRatio = NumberUtil.getIntOrDefault(info.damage_total_ratio, 0);
                        int usedExpValue = HeroAndSkipManager.HeroEntry.getUsedExpValue(info);

                        // Example: 30 wins in 50 battles gives 60, displayed as "60.0%" with the
                        // win bar at 60.
                        float winRatio = BattleProxyUtil.safeDivide(win, battleNum) * 100;
                        // Example: 40 battles with a maximum of 80 gives 0.5, so the battle bar is
                        // set to 50; a maximum of 0 gives 0.
                        float battleRatio = maxBattleNum != 0 ? (float) battleNum / maxBattleNum : 0;

                        ((TextView) viewHolder.findView(R.id.tv_item_value_0)).setText("" + battleNum);
                        ((BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_0)).setProgress((int) (battleRatio * 100));

                        ((TextView) viewHolder.findView(R.id.tv_item_value_1)).setText(String.format("%.1f%%", winRatio));
                        ((BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_1)).setProgress((int) winRatio);

                        float damageExtraRatio = 0F;
                        if (damageUseNum != 0) {
                            // Example: damageTotalRatio 1500 over 5 uses gives 1500 / 500 = 3.0,
                            // shown as "3.0%" with the bar at 3; zero uses keep it 0.
                            damageExtraRatio = (float) damageTotalRatio / ((float) damageUseNum * 100.0F);
                        }
                        View middle2 = viewHolder.findView(R.id.item_2);
                        // The damage item is shown only above 0.09 and otherwise made invisible,
                        // so it keeps its space in the row.
                        if (damageExtraRatio > 0.09) {
                            middle2.setVisibility(View.VISIBLE);
                            ((TextView) viewHolder.findView(R.id.tv_item_value_2)).setText(String.format("%.1f%%", damageExtraRatio));
                            ((BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_2)).setProgress((int) damageExtraRatio);
                        } else {
                            middle2.setVisibility(View.INVISIBLE);
                        }
                        ((TextView) viewHolder.findView(R.id.tv_item_right_num)).setText("" + usedExpValue);

                        // Bar drawables are set on every bind, giving the three bars their grey
                        // background and separate foregrounds.
                        BattleWinrateProgressBar itemRatio0 = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_0);
                        itemRatio0.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                        itemRatio0.setForegroudDrawable(R.drawable.res_battle_progress_fg_afford);

                        BattleWinrateProgressBar itemRatio1 = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_1);
                        itemRatio1.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                        itemRatio1.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);

                        BattleWinrateProgressBar itemRatio2 = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio_2);
                        itemRatio2.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                        itemRatio2.setForegroudDrawable(R.drawable.res_battle_progress_fg_attack);
                    }
                }

                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A hero without info cannot open the detail screen, since its hero_id is
                        // read from info.
                        if (isDestroyed() || model.info == null) {
                            return;
                        }
                        HeroDetailActivity.launch(getActivity(), model.info.hero_id);
                    }
                });

                final TextView skinText = (TextView) viewHolder.findView(R.id.tv_skin_text);
                ViewGroup groupParent = (ViewGroup) skinText.getParent();

                HeroAndSkipManager.HeroGroup group = null;
                if (heroSkinData != null)  {
                    // The skin group is looked up by hero id; heroes with no group, or no skin
                    // result yet, have the badge removed with GONE.
                    group = heroSkinData.groupByHero.get(heroId);
                }

                if (group != null) {
                    groupParent.setVisibility(View.VISIBLE);
                    // The badge shows countUnowned first and countOwned second, e.g. 2 and 3 give
                    // "2/3".
                    skinText.setText(String.format("%d/%d", group.countUnowned(), group.countOwned()));

                    final HeroAndSkipManager.HeroGroup finalGroup = group;
                    groupParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDestroyed()) {
                                return;
                            }
                            // The gallery opens at image 0, titled with the group's hero title.
                            SkinGalleryActivity.launch(getActivity(), finalGroup.toImageGallery(0), finalGroup.hero.title);
                        }
                    });
                } else {
                    groupParent.setVisibility(View.GONE);
                }

                viewHolder.findView(R.id.layout_middle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDestroyed()) {
                            return;
                        }
                        // The battle list opens only when the manager's user id and its area_id
                        // are present; isMine comes from checking game_token with isSessionToken.
                        if (heroAndSkipManager != null && heroAndSkipManager.getUserId() != null
                                && heroAndSkipManager.getUserId().area_id != null) {

                            boolean isMine = BattleProxyUtil.isSessionToken(heroAndSkipManager.getUserId().game_token);
                            BattleListActivity.launch(getActivity(), heroAndSkipManager.getUserId(), heroId, isMine);
                        }
                    }
                });
            }
        }
    }


    /**
     * Created in onInitViews; bindView checks it for null, so rows bound before then show no tag.
     */
    HeroDataLoader tagResolver;
    HeroListAdapter listAdapter;
}
