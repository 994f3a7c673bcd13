/*
 * Two selection dialogs for filtering videos: one picks a hero category, the other picks a
 * category and then a hero within it. Both dialogs write into the same two instance fields, and
 * the list adapters read those fields in bindView to decide which row is drawn as highlighted.
 * Tapping a row changes the field and re-binds the list. Confirm dismisses the dialog and hands
 * the current field value to the caller's listener, while cancel only dismisses. Because the
 * fields live on the instance, a selection survives from one dialog shown by this object to the
 * next.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.dialog.AppDialog;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.video.GetVideoFilterHeroInfoMap;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeroFilterDialog {

    /**
     * Current category choice, set by row taps in either dialog and by the initial setup in
     * showHeroDialog; it stays null until one of those runs, so a category confirm before any tap
     * reports null.
     */
    private HeroSpecialCategory selectedCategory;

    /**
     * Current hero choice; in showHeroDialog it is reset to the category's "全部" entry whenever a
     * category is picked, so switching categories drops any earlier hero pick.
     */
    private SpecialInfo selectedHero;

    public interface HeroSelectListener {
        void onHeroSelected(SpecialInfo heroInfo);
    }


    public interface CategorySelectListener {
        void onCategorySelected(HeroSpecialCategory category);
    }

    /**
     * Builds and shows the category-only dialog over specialMap.type_list and returns it so the
     * caller can dismiss it; no row is pre-selected here, so the highlight starts from whatever
     * selectedCategory already holds.
     */
    public AppDialog showCategoryDialog(final Activity activity, GetVideoFilterHeroInfoMap.HeroSpecialMap specialMap, final CategorySelectListener listener) {
        final AppDialog dialog = new AppDialog(activity, R.style.WZFYNoBorderDialogTheme);
        dialog.setContentView(R.layout.layout_hero_cateogry_chose);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog without this one still on screen.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCategorySelected(selectedCategory);
                }
            }
        });
        ListView categoryList = (ListView) dialog.findViewById(R.id.category_list);

        ViewGroup.LayoutParams layoutParams = categoryList.getLayoutParams();
        // The list gets a fixed 217dp height, converted to pixels for this device, whatever the
        // number of categories.
        layoutParams.height = DeviceUtil.dip2px(activity, 217.0F);
        categoryList.setLayoutParams(layoutParams);

        final List<HeroSpecialCategory> type_list = specialMap.type_list;
        final CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Out-of-range positions, such as a header or footer row, are ignored so
                // type_list.get cannot throw.
                if (position >= 0 && position < type_list.size()) {
                    selectedCategory = type_list.get(position);
                    // Re-binding every row moves the highlight, since CategoryAdapter compares
                    // each row to selectedCategory.
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

        categoryList.setAdapter(categoryAdapter);

        categoryAdapter.setItems(type_list);

        // This later call replaces the true set just after the content view, so a tap outside the
        // dialog does not close it; only cancel and confirm do.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        return dialog;
    }

    /**
     * Builds and shows a two-list dialog: categories on the left, and on the right the heroes of
     * the chosen category, always headed by a "全部" entry that carries the category's own id.
     */
    public AppDialog showHeroDialog(final Activity activity, GetVideoFilterHeroInfoMap.HeroSpecialMap specialMap, final HeroSelectListener listener) {
        final AppDialog dialog = new AppDialog(activity, R.style.WZFYNoBorderDialogTheme);
        dialog.setContentView(R.layout.layout_hero_chose);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onHeroSelected(selectedHero);
                }
            }
        });
        ListView categoryList = (ListView) dialog.findViewById(R.id.category_list);
        ListView heroList = (ListView) dialog.findViewById(R.id.hero_list);

        ViewGroup.LayoutParams layoutParams = categoryList.getLayoutParams();
        ViewGroup.LayoutParams heroParams = heroList.getLayoutParams();
        layoutParams.height = DeviceUtil.dip2px(activity, 217.0F);
        heroParams.height = DeviceUtil.dip2px(activity, 217.0F);
        categoryList.setLayoutParams(layoutParams);
        heroList.setLayoutParams(heroParams);
        final List<HeroSpecialCategory> type_list = specialMap.type_list;
        // Heroes are looked up by category id; a category with no entry in this map gets a hero
        // list holding only the "全部" entry.
        final Map<Integer, List<SpecialInfo>> hero_list = specialMap.hero_list;
        final CategoryAdapter categoryAdapter = new CategoryAdapter();
        final HeroAdapter heroAdapter = new HeroAdapter();
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < type_list.size()) {
                    selectedCategory = type_list.get(position);
                    // A fresh list is built on each category tap, with "全部" inserted at index 0
                    // after the heroes; for a category with heroes A and B it becomes [全部, A, B].
                    List<SpecialInfo> items = new ArrayList<SpecialInfo>();
                    List<SpecialInfo> heroInfos;
                    if (selectedCategory == null || (heroInfos = hero_list.get(selectedCategory.id)) == null) {
                        SpecialInfo allHero = new SpecialInfo();
                        allHero.id = selectedCategory.id;
                        allHero.name = "全部";
                        items.add(0, allHero);
                    } else {
                        items.addAll(heroInfos);
                        SpecialInfo allHero = new SpecialInfo();
                        allHero.id = selectedCategory.id;
                        allHero.name = "全部";
                        items.add(0, allHero);
                    }

                    // Picking a category always selects its "全部" entry, so confirming right away
                    // reports the whole category.
                    selectedHero = items.get(0);

                    heroAdapter.setItems(items);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });
        heroList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's item is taken straight from the list's adapter, so a hero row
                // tap selects that SpecialInfo object.
                selectedHero = (SpecialInfo) parent.getAdapter().getItem(position);
                heroAdapter.notifyDataSetChanged();
            }
        });

        categoryList.setAdapter(categoryAdapter);
        heroList.setAdapter(heroAdapter);

        List<SpecialInfo> firstItems;
        // The first category is pre-selected only when both the category list and the hero map
        // have content; otherwise the hero list starts empty and both selection fields keep their
        // earlier values.
        if (!ListUtils.isEmpty(type_list) && !ListUtils.isMapEmpty(hero_list)) {
            selectedCategory = type_list.get(0);
            firstItems = new ArrayList<SpecialInfo>();
            List<SpecialInfo> heroInfoNames = hero_list.get(selectedCategory.id);
            if (heroInfoNames != null) {
                firstItems.addAll(heroInfoNames);
            }
            SpecialInfo allHero = new SpecialInfo();
            allHero.id = selectedCategory.id;
            allHero.name = "全部";
            // The initial hero selection is the "全部" entry, matching what a category tap would
            // set.
            selectedHero = allHero;
            firstItems.add(0, allHero);
        } else {
            firstItems = new ArrayList<SpecialInfo>();
        }
        categoryAdapter.setItems(type_list);
        heroAdapter.setItems(firstItems);

        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        return dialog;
    }

    /**
     * Selected rows use 17sp text in the darker colour and others 15sp in the lighter one;
     * setTextSize with a plain number is read as sp.
     */
    private void applyTextStyle(TextView areaName, boolean selected) {
        if (selected) {
            areaName.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_soft));
            areaName.setTextSize(17);
        } else {
            areaName.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_softer));
            areaName.setTextSize(15);
        }
    }

    /**
     * One row layout and holder serve both the category and the hero lists.
     */
    @ViewLayout(value = R.layout.popup_game_area_list_item)
    public static class GameAreaViewHolder extends LayoutViewHolder {
        @ViewId(value = R.id.tv_gamecard_area)
        public TextView areaName;
    }


    /**
     * Rows are highlighted by equals against selectedCategory, so what counts as selected depends
     * on HeroSpecialCategory's equals.
     */
    private class CategoryAdapter extends ViewHolderAdapter<GameAreaViewHolder, HeroSpecialCategory> {

        @Override
        public void bindView(GameAreaViewHolder gameAreaViewHolder, HeroSpecialCategory category, int position) {
            gameAreaViewHolder.areaName.setText(category.name);
            boolean selected = selectedCategory != null &&
                    selectedCategory.equals(category);

            applyTextStyle(gameAreaViewHolder.areaName, selected);
        }
    }

    /**
     * Rows are highlighted by comparing ids only, so any row whose id matches selectedHero's id is
     * drawn as selected.
     */
    private class HeroAdapter extends ViewHolderAdapter<GameAreaViewHolder, SpecialInfo> {

        @Override
        public void bindView(GameAreaViewHolder gameAreaViewHolder, SpecialInfo info, int position) {
            gameAreaViewHolder.areaName.setText(info.name);
            boolean selected = selectedHero != null &&
                    (selectedHero.id == info.id);

            applyTextStyle(gameAreaViewHolder.areaName, selected);
        }
    }
}
