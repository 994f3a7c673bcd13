/*
 * Lets the user pick a hero and up to six pieces of equipment, showing their total price. Each
 * chosen id is stored as the tag of one of six slot ImageViews and is also kept in
 * selectedEquipIds. equipSelectListener fills the first empty slot, and removeEquipListener
 * empties the slot whose remove marker was tapped; both keep totalCost and the save button in step
 * with the list. Slot tags feed collectSelectedEquips for the save and all-attributes screens. The
 * hero picker's result comes back through onActivityResult, which updates the header and asks the
 * pager adapter for that hero's ranking.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 出装模拟器
 */
public class EmulatorActivity extends NavigationBarActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. The null casts pick the
     * CompletionListener overload of addListener on both managers.
     */
    public static void launch(Context context) {
        if (null != context) {
            Logger.debug(EMULATOR_TAG, "launch");
            MtaHelper.trackEvent("EMULATOR_LAUNCH");
            Intent it = new Intent(context, EmulatorActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
            HeroListManager.getInstance().addListener((CompletionNotifier.CompletionListener) null);
            EquipInfoManager.getInstance().addListener((CompletionNotifier.CompletionListener) null);
        } else {
            Logger.error(EMULATOR_TAG, "launch context = null");
        }
    }

    private static final String EMULATOR_TAG = "EmulatorActivity";
    //Views
    private TextView heroNameView;
    private ImageView heroIconView;
    private TextView heroCostView;
    private TextView rankTab;
    private View rankIcon;
    private TextView allTab;
    private View allIcon;
    private ViewPager equipPager;
    /**
     * Slot tags are null when empty or the chosen equipment id when filled; collectSelectedEquips
     * and the slot listeners rely on this.
     */
    private ImageView[] equipSlots = new ImageView[6];
    private Button saveButton;
    //Vars
    private int[] addEquipIds = {R.id.add_equip_1, R.id.add_equip_2, R.id.add_equip_3,
            R.id.add_equip_4, R.id.add_equip_5, R.id.add_equip_6
    };
    /**
     * Each marker's tag is its slot index, set in onCreate, so removeEquipListener knows which
     * slot to clear.
     */
    private View[] equipSlotMarkers = new View[6];
    private int[] removeEquipIds = {R.id.del_equip_1, R.id.del_equip_2, R.id.del_equip_3,
            R.id.del_equip_4, R.id.del_equip_5, R.id.del_equip_6
    };
    private HeroSummary selectedHero;
    /**
     * Sum of prices of the equipped items; e.g. picks priced 2000, 1500 and 900 make 4400, and
     * removing the 1500 one leaves 2900.
     */
    private int totalCost = 0;
    /**
     * Mirrors the filled slot tags and can hold the same id more than once when an item fills two
     * slots.
     */
    private List<Integer> selectedEquipIds = new ArrayList<>(6);

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyle(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Shared by both tabs: the rank tab goes to page 1 and any other view to page 0. The style is
     * also set directly, so the tab look does not wait for the pager callback.
     */
    private DebouncedClickListener rankTabListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            if (view == rankTab) {
                equipPager.setCurrentItem(1);
                updateTabStyle(1);
            } else {
                equipPager.setCurrentItem(0);
                updateTabStyle(0);
            }
        }
    };

    private DebouncedClickListener saveListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            ArrayList<Integer> ids = collectSelectedEquips();
            if (ids.size() > 0) {
                // -1 is passed as the hero id when no hero has been chosen yet.
                int heroid = null == selectedHero ? -1 : selectedHero.id;
                EquipSaveActivity.launch(view.getContext(), ids, heroid);
                overridePendingTransition(0, 0);
            } else {
                Logger.debug(EMULATOR_TAG, "saveListener onClicked size:0");
            }
        }
    };

    private DebouncedClickListener removeEquipListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            Object tag = view.getTag();
            // The marker tag holds the slot index, which then gives the slot view and its
            // equipment id.
            int index = ((Integer) tag).intValue();
            Integer equipId = (Integer) equipSlots[index].getTag();
            equipSlots[index].setTag(null);
            equipSlots[index].setImageResource(R.drawable.add_equip);
            equipSlotMarkers[index].setVisibility(View.INVISIBLE);
            EquipInfo info = EquipInfoManager.getInstance().getEquipById(equipId);
            if (null != info) {
                totalCost -= info.price;
                heroCostView.setText(Integer.toString(totalCost));
                // Integer.valueOf makes this remove(Object), which drops one occurrence of the id;
                // remove(int) would treat it as a list index.
                selectedEquipIds.remove(Integer.valueOf(info.id));
                // The adapter is told only when no other slot still holds the same id.
                if (!selectedEquipIds.contains(info.id)) {
                    ((EquipChoosePagerAdapter)equipPager.getAdapter()).removeItem(info.id, false);
                }
            }
            // An empty list disables saving again, matching the state set in onCreate.
            if (selectedEquipIds.size() == 0) {
                saveButton.setEnabled(false);
            }
        }
    };

    /**
     * The 300 passed to DebouncedClickListener is used only for this detail listener. An empty
     * slot has a null tag, so tapping it does nothing.
     */
    private DebouncedClickListener equipDetailListener = new DebouncedClickListener(300) {
        @Override
        protected void onSafeClick(View view) {
            Object tag = view.getTag();
            if (null != tag) {
                int id = ((Integer) tag).intValue();
                EquipAttributeDetailActivity.launch(view.getContext(), id);
            }
        }
    };

    private DebouncedClickListener showAttributesListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            openAllAttributes();
        }
    };

    private EquipSelectListener equipSelectListener = new EquipSelectListener() {
        @Override
        public void onItemSelected(int equipId, boolean selected) {
            Logger.debug(EMULATOR_TAG, "equipListener selected:" + selected);
            // A full list (six entries) shows a toast and changes nothing.
            if (selectedEquipIds.size() != equipSlots.length) {
                // The adapter is told only the first time an id is picked; picking it again while
                // it already fills a slot skips this call.
                if (!selectedEquipIds.contains(equipId)) {
                    ((EquipChoosePagerAdapter)equipPager.getAdapter()).removeItem(equipId, true);
                }
                // Fills the lowest-index empty slot, so after removing slot 2 the next pick lands
                // there, not at the end.
                for (int i = 0; i < equipSlots.length; ++i) {
                    ImageView slot = equipSlots[i];
                    Object tag = slot.getTag();
                    View marker = equipSlotMarkers[i];
                    if (null == tag) {
                        slot.setTag(Integer.valueOf(equipId));
                        selectedEquipIds.add(equipId);
                        Logger.debug(EMULATOR_TAG, "equipListener setTag selected:" + selected);
                        // The default icon shows until ImageLoader loads the real one from the
                        // icon URL.
                        slot.setImageResource(R.drawable.default_equip_icon);
                        marker.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(equipId), slot);
                        break;
                    }
                }
                EquipInfo info = EquipInfoManager.getInstance().getEquipById(equipId);
                if (null != info) {
                    totalCost += info.price;
                    heroCostView.setText(Integer.toString(totalCost));
                }
                if (selectedEquipIds.size() > 0) {
                    saveButton.setEnabled(true);
                }
            } else {
                ToastUtil.show(EmulatorActivity.this, "只能选6件装备哦", false);
            }
        }
        // Returns true only for ids already in selectedEquipIds.
        @Override
        public boolean isItemSelectable(int equipId) {
            return selectedEquipIds.contains(Integer.valueOf(equipId));
        }
    };

    private DebouncedClickListener pickHeroListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            showHeroPicker();
        }
    };
    // 英雄分类名
    private final String[] heroCategories = new String[]{
            "全部", "射手", "法师", "刺客", "坦克", "战士", "辅助"
    };

    /**
     * Wires the header, the six slots with their markers, the tabs, the pager and the save button.
     * The pager adapter gets equipSelectListener, which is its way back to this activity.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        Logger.debug(EMULATOR_TAG, "onCreate");
        //head
        ViewGroup headRoot = (ViewGroup)findViewById(R.id.emulator_head);
        heroNameView = (TextView)headRoot.findViewById(R.id.hero_name);
        heroIconView = (ImageView)headRoot.findViewById(R.id.hero_icon);
        View rightArrow = headRoot.findViewById(R.id.choose_icon);
        rightArrow.setOnClickListener(pickHeroListener);
        heroNameView.setOnClickListener(pickHeroListener);
        heroIconView.setOnClickListener(pickHeroListener);
        heroCostView = (TextView) headRoot.findViewById(R.id.hero_cost);
        heroCostView.setText(Integer.toString(totalCost));
        //init selected equips
        ViewGroup setRoot = (ViewGroup) findViewById(R.id.emulator_set);
        for (int i = 0; i < equipSlots.length; ++i) {
            equipSlots[i] = (ImageView)setRoot.findViewById(addEquipIds[i]);
            equipSlots[i].setOnClickListener(equipDetailListener);
            equipSlotMarkers[i] = setRoot.findViewById(removeEquipIds[i]);
            // Storing the index lets one removeEquipListener serve all six markers.
            equipSlotMarkers[i].setTag(Integer.valueOf(i));
            equipSlotMarkers[i].setOnClickListener(removeEquipListener);
        }
        View goToAttribute = setRoot.findViewById(R.id.equips_show);
        goToAttribute.setOnClickListener(showAttributesListener);
        //switch tabs
        ViewGroup tabsRoot = (ViewGroup) findViewById(R.id.tab);
        rankTab = (TextView)tabsRoot.findViewById(R.id.equip_rank);
        rankTab.setOnClickListener(rankTabListener);
        rankIcon = tabsRoot.findViewById(R.id.equip_rank_icon);
        allTab = (TextView)tabsRoot.findViewById(R.id.equip_all);
        allTab.setOnClickListener(rankTabListener);
        allIcon = tabsRoot.findViewById(R.id.equip_all_icon);
        equipPager = (ViewPager)findViewById(R.id.equip_pager);
        equipPager.setAdapter(new EquipChoosePagerAdapter(equipSelectListener));
        equipPager.addOnPageChangeListener(pageChangeListener);

        saveButton = (Button)findViewById(R.id.equip_save);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(saveListener);
    }

    /**
     * Page 1 highlights the rank tab and any other page highlights the all tab; each call sets
     * both tabs.
     */
    private void updateTabStyle(int page) {
        if (page == 1) {
            rankTab.setTextColor(getResources().getColor(R.color.common_color_c601));
            rankIcon.setVisibility(View.VISIBLE);
            allTab.setTextColor(getResources().getColor(R.color.common_color_c500));
            allIcon.setVisibility(View.INVISIBLE);
        } else {
            allTab.setTextColor(getResources().getColor(R.color.common_color_c601));
            allIcon.setVisibility(View.VISIBLE);
            rankTab.setTextColor(getResources().getColor(R.color.common_color_c500));
            rankIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void openAllAttributes() {
        ArrayList<Integer> ids = collectSelectedEquips();
        if (ids.size() > 0) {
            AllEquipAttributeActivity.launch(this, ids);
        } else {
            ToastUtil.show(this, "请选择至少一件装备", false);
        }
    }

    /**
     * Returns the ids in slot order and skips empty slots, so filled slots 1 and 3 give a two-item
     * list.
     */
    private ArrayList<Integer> collectSelectedEquips() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < equipSlots.length; ++i) {
            Object tag = equipSlots[i].getTag();
            if (null != tag) {
                ids.add((Integer)tag);
            }
        }
        return ids;
    }

    private void updateHeroInfo(HeroSummary hero) {
        if (null != hero) {
            Logger.debug(EMULATOR_TAG, "updateHeroInfo " + hero.toString());
            heroNameView.setText(hero.name);
            ImageLoader.getInstance().displayImage(UrlBuilder.getHeroAvatarUrl(hero), heroIconView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(EMULATOR_TAG, "onActivityResult rcequestCode:" + requestCode + " resultCode:" + resultCode);
        // Only an OK result is read; its "name" extra is taken by extractFrom and matched to a
        // hero by name.
        if (resultCode == Activity.RESULT_OK) {
            String hero = extractFrom(data);
            HeroSummary newHero = findHeroByName(hero);
            // Choosing the hero that is already selected (same id) skips the header update and the
            // ranking reload.
            if (null != newHero && (null == selectedHero || !selectedHero.id.equals(newHero.id))) {
                //update head
                selectedHero = newHero;
                updateHeroInfo(selectedHero);
                //update equip rank
                updateEquipRank(selectedHero);
            }
        }
    }

    private void updateEquipRank(HeroSummary hero) {
        if (null != hero) {
            Logger.debug(EMULATOR_TAG, "updateEquiRankInfo " + hero.toString());
            ((EquipChoosePagerAdapter)equipPager.getAdapter()).loadHeroRank(hero.id);
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_emulator;
    }

    @Override
    protected void adjustTitleHeight() {
        Logger.debug(EMULATOR_TAG, "initTitle");
        setTitle("出装模拟器");
        enableBackBarButton();
    }

    /**
     * 弹出英雄选择界面
     */
    private void showHeroPicker() {
        // With an empty hero list, a listener is registered that calls this method again when the
        // list is ready; if loading fails, the user gets a toast and the screen closes. With data,
        // each nameAdapters entry holds the names for the category at the same index in
        // categoriesAdapter.
        Logger.log("EmulatorActivity", "getHeroData", false);
        List<HeroSummary> data = HeroListManager.getInstance().getHeroes();
        if (data != null && data.size() > 0) {
            Logger.log(EMULATOR_TAG, "getHeroData has data", false);
            ArrayList<String> categoriesAdapter = new ArrayList<>(Arrays.asList(heroCategories));
            // Java cannot create generic arrays directly, so a raw ArrayList array is created
            // here.
            ArrayList<String>[] nameAdapters = new ArrayList[heroCategories.length];
            for (int i = 0; i < heroCategories.length; ++i) {
                nameAdapters[i] = new ArrayList<>(Arrays.asList(filterHeroNames(data, heroCategories[i])));
            }
            HeroPickerActivity.launch(this, null, categoriesAdapter, nameAdapters);
        } else {
            Logger.log(EMULATOR_TAG, "getHeroData have wait", false);
            HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
                @Override
                public void onReady() {
                    Logger.log(EMULATOR_TAG, "getHeroData onLoaded", false);
                    showHeroPicker();
                }

                @Override
                public void onFailure() {
                    Logger.log(EMULATOR_TAG, "getHeroData onFail", false);
                    ToastUtil.show(EmulatorActivity.this, "英雄资料库初始化失败，请稍后再试", false);
                    onBackPressed();
                }
            });
        }
    }

    //过滤英雄名称
    private String[] filterHeroNames(List<HeroSummary> src, String t) {
        String[] ret;
        if (null != src && src.size() > 0) {
            List<String> arry = new ArrayList<>();
            for (HeroSummary hero : src) {
                // A null category, or the first entry of heroCategories, keeps every hero; any
                // other category keeps heroes whose tag1 equals it.
                if (null == t || TextUtils.equals(t, heroCategories[0])) {
                    arry.add(hero.name);
                } else if (hero.tag1 != null && TextUtils.equals(t, hero.tag1)) {
                    arry.add(hero.name);
                }
            }
            ret = arry.toArray(new String[arry.size()]);
        } else {
            // An empty or null source gives a one-entry list with a placeholder text instead of an
            // empty array.
            ret = new String[]{"暂无信息"};
        }
        return ret;
    }

    /**
     * Returns the first hero whose name equals heroName, or null when there is no match or the
     * hero list is empty.
     */
    private HeroSummary findHeroByName(String heroName) {
        HeroSummary ret = null;
        List<HeroSummary> heroes = HeroListManager.getInstance().getHeroes();
        if (null != heroes && heroes.size() > 0) {
            for (HeroSummary hero : heroes) {
                if (TextUtils.equals(hero.name, heroName)) {
                    ret = hero;
                    break;
                }
            }
        }
        return ret;
    }

    //英雄选择对话框选中的英雄名
    public static String extractFrom(Intent data) {
        // A null intent gives null, which findHeroByName then cannot match.
        return null != data ? data.getStringExtra("name") : null;
    }
}
