/*
 * Shows one heading and up to six equipment icons. Tapping an icon opens a tip with that item's
 * icon, name and description. setEquips stores the ids and refreshes. onBindView loads one icon
 * per id and tags each image with its id. The click listener reads that tag, looks up the item in
 * EquipInfoManager, and asks the visible fragment, if it implements ViewVisibilityChecker, whether
 * this row is visible, then shows the tip below or above the icon accordingly. Exceptions during
 * binding and clicking are caught and dropped.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.base.BaseApp;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.equipemulator.EquipInfo;
import com.tencent.tgp.wzry.equipemulator.EquipInfoManager;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.view.BaseItemView;
import com.tencent.tgp.wzry.view.tips.TipsView;

import java.util.ArrayList;
import java.util.List;

public class HeroAdviseEquipView extends BaseItemView {

    /**
     * Heading text for the row. A later null from setEquips keeps the earlier value.
     */
    String skillName;
    List<String> equipIds;
    /**
     * Set on bind. The click handler does nothing until it is set, and passes it to the visibility
     * check.
     */
    private View rootView;

    public HeroAdviseEquipView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_advise_eq);
    }

    /**
     * A null name keeps the previous heading. Null ids neither store anything nor refresh, so a
     * name passed with null ids appears only at the next refresh.
     */
    public void setEquips(List<String> ids, String skillName) {
        if (skillName != null) {
            this.skillName = skillName;
        }
        if (ids != null) {
            this.equipIds = ids;
            refresh();
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isRecycled) {
        // With no ids the row is left as it was, heading included.
        if (equipIds == null || equipIds.size() == 0) {
            return;
        }
        if (skillName != null) {
            TextView tv = (TextView) holder.findView(R.id.tv_skill_name);
            tv.setText(skillName);
        }
        rootView = holder.getItemView();
        // There are six fixed slots, and ids beyond the sixth are not shown. Example: four ids
        // fill slots 1 to 4, and slots 5 and 6 go invisible.
        List<ImageView> equips = new ArrayList<>();
        equips.add((ImageView) holder.findView(R.id.iv_eq_head1));
        equips.add((ImageView) holder.findView(R.id.iv_eq_head2));
        equips.add((ImageView) holder.findView(R.id.iv_eq_head3));
        equips.add((ImageView) holder.findView(R.id.iv_eq_head4));
        equips.add((ImageView) holder.findView(R.id.iv_eq_head5));
        equips.add((ImageView) holder.findView(R.id.iv_eq_head6));
        try {
            for (int i = 0; i < equips.size(); i++) {
                ImageView eqHead = equips.get(i);
                if (i < equipIds.size()) {
                    eqHead.setVisibility(View.VISIBLE);
                    String equipId = equipIds.get(i);
                    // Ids are stored as strings and must parse as integers to build the icon URL.
                    ImageLoaderHelper.displayImage(UrlBuilder.getEquipIconUrl(Integer.parseInt(equipId)), eqHead, R.drawable.battle_hero_default_icon);
                    eqHead.setTag(equipId);
                } else {
                    // INVISIBLE keeps the slot's space so the icons stay aligned. The null tag
                    // makes a tap on this slot return early even though the listener is still
                    // attached.
                    eqHead.setVisibility(View.INVISIBLE);
                    eqHead.setTag(null);
                }
                eqHead.setClickable(true);
                eqHead.setOnClickListener(itemClickListener);
            }
        } catch (Exception e) {
        }
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            if (rootView != null && tag instanceof String) {
                String tagId = (String) tag;
                try {
                    EquipInfo equipInfo = EquipInfoManager.getInstance().getEquipById(Integer.parseInt(tagId));
                    if (equipInfo == null) {
                        return;
                    }
                    boolean showIcon = false;
                    // Only the first visible top-level fragment is asked. If it is not a
                    // ViewVisibilityChecker, showIcon stays false and the tip opens with TOP
                    // gravity.
                    Fragment heroDetailFragment = getVisibleFragment();
                    if (heroDetailFragment != null && heroDetailFragment instanceof ViewVisibilityChecker) {
                        ViewVisibilityChecker vvc = (ViewVisibilityChecker) heroDetailFragment;
                        showIcon = vvc.isVisibleIn(rootView);
                    }
                    // Horizontal and vertical tip offsets, 12 and 8 passed through
                    // DeviceUtil.dip2px.
                    int px = DeviceUtil.dip2px(TApplication.getInstance(), 12.0F);
                    int topOffset = DeviceUtil.dip2px(TApplication.getInstance(), 8.0F);
                    TipsView.Builder builder = new TipsView.Builder(BaseApp.getInstance())
                            .setAnchor(v).setCancelable(false)
                            .setContentLayout(R.layout.hero_detail_eq_tips)
                            .setMaxWidthRes(R.dimen.hero_tips_max_width)
                            .setOffsetX(px).setOffsetY(topOffset);
                    if (!showIcon) {
                        builder.setGravity(Gravity.TOP);
                    } else {
                        builder.setGravity(Gravity.BOTTOM);
                    }
                    TipsView tipsView = builder.build();
                    // The views are looked up in the tip's own content layout, not in this row.
                    ImageView titleImage = (ImageView) tipsView.findView(R.id.iv_eq_head1);
                    TextView titleTV = (TextView) tipsView.findView(R.id.name);
                    TextView contentTV = (TextView) tipsView.findView(R.id.des);
                    ImageLoaderHelper.displayImage(UrlBuilder.getEquipIconUrl(Integer.parseInt(tagId)), titleImage, R.drawable.battle_hero_default_icon);
                    titleTV.setText(equipInfo.name);
                    contentTV.setText(equipInfo.description);
                    tipsView.show();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Scans the activity's support fragment manager and returns the first non-null fragment that
     * is visible. It returns null when the activity is missing, is not a FragmentActivity, or has
     * no visible fragment. Child fragments are not searched.
     */
    public Fragment getVisibleFragment() {
        if (activity == null) {
            return null;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isVisible()) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 识别该view是否对用户可见。
     */
    public interface ViewVisibilityChecker {
        /**
         * Implemented by a fragment to report whether the given view is currently visible inside
         * it. The answer decides which side the equipment tip opens on.
         */
        boolean isVisibleIn(View view);
    }


}
