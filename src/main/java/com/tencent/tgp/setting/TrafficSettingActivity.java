/*
 * Settings screen with three mutually exclusive checkbox items that choose when news images
 * download automatically: on all networks, only on Wi-Fi, or never. Each item's index in itemList
 * (0, 1, 2) is the value kept in AppConfig.trafficConfig. onCreate builds the items and then
 * checks the one matching the stored value. A click checks the clicked item, stores and applies
 * its index, and saves the config under the user's uin.
 */
package com.tencent.tgp.setting;

import android.content.Context;
import android.content.Intent;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.tgp.preference.CheckBoxItemPreference;
import com.tencent.tgp.preference.Preference;
import com.tencent.tgp.preference.PreferenceActivity;
import com.tencent.tgp.preference.PreferenceCategory;
import com.tencent.tgp.preference.PreferenceManager2;
import com.tencent.tgp.setting.traffic.TrafficSettingHelper;
import com.tencent.tgp.wzry.app.AppConfig;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.ArrayList;
import java.util.List;

public class TrafficSettingActivity extends PreferenceActivity
{
    PreferenceCategory preferenceCategory;
    /**
     * Items in index order 0 all networks, 1 Wi-Fi only, 2 no image download; the insertion order
     * must match the positions passed to bindItemClick, since the index is the stored setting.
     */
    List<CheckBoxItemPreference> itemList;
    CheckBoxItemPreference allNetworkItem;
    CheckBoxItemPreference wifiOnlyItem;
    CheckBoxItemPreference disableImageItem;
    public static final String TAG = " TrafficSetting";
    /**
     * 用户的uin
     */
    private String uin;

    public TrafficSettingActivity()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final void launch(Context context)
    {
        Intent intent = new Intent(context, TrafficSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight()
    {

        setTitle("省流量");
        enableBackBarButton();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The uin used when saving is the session's create time turned into a string.
        uin = String.valueOf(TApplication.getSession(activity).getCreateTime());
        // Items must be built before selectItem, which walks itemList; calling it first would meet
        // a null list.
        initPreferences();
        int traffic = AppConfig.trafficConfig;
        // Checks and reapplies the stored choice; a stored value outside 0..2 leaves every item
        // unchecked and applies nothing.
        selectItem(traffic);
    }

    private void initPreferences()
    {
        PreferenceManager2 preferenceManager = getPreferenceManager();
        itemList = new ArrayList<>();
        preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle("资讯图片自动下载设置");
        preferenceCategory.itemPosition = 6;
        preferenceManager.addPreference(preferenceCategory);
        
        // 所有网络
        allNetworkItem = new CheckBoxItemPreference(activity);
        allNetworkItem.setTitle("所有网络");
        allNetworkItem.itemPosition = 1;
        // Added to itemList first, so this item is index 0, matching the 0 passed to bindItemClick
        // below.
        itemList.add(allNetworkItem);
        preferenceManager.addPreference(allNetworkItem);
        bindItemClick(allNetworkItem, 0);
        
        // 仅wifi
        wifiOnlyItem = new CheckBoxItemPreference(activity);
        wifiOnlyItem.setTitle("仅Wi-Fi");
        wifiOnlyItem.itemPosition = 2;
        preferenceManager.addPreference(wifiOnlyItem);
        itemList.add(wifiOnlyItem);
        bindItemClick(wifiOnlyItem, 1);
        
        // 禁用图片下载
        disableImageItem = new CheckBoxItemPreference(activity);
        disableImageItem.setTitle("关闭图片自动下载");
        disableImageItem.itemPosition = 3;
        preferenceManager.addPreference(disableImageItem);
        itemList.add(disableImageItem);
        bindItemClick(disableImageItem, 2);

    }

    /**
     * position is the item's index in itemList, captured by the anonymous listener for use on
     * click.
     */
    private void bindItemClick(Preference item, final int position)
    {
        item.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
            
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                // Selection updates AppConfig.trafficConfig before saveConfig runs, so the saved
                // config already holds the new choice; returning true marks the click handled.
                selectItem(position);
                Logger.debug(TAG,"setting_traffic="+AppConfig.trafficConfig + ",switch_traffic="+AppConfig.xgServiceEnabled);
                AppConfig.saveConfig(TrafficSettingActivity.this,uin);
                return true;
            }
        });
        
    }

    private void selectItem(int position)
    {
        // For position 0..2 exactly one item ends checked; for example position 1 unchecks items 0
        // and 2 and checks Wi-Fi only.
        for(int i=0;i<itemList.size();i++)
        {
            if(position == i)
            {
                itemList.get(i).setCheckedNotify(true, false);
                // Only the matching item stores and applies the setting, so an out-of-range
                // position changes nothing but the checkmarks.
                setNetworkMode(position);
                TrafficSettingHelper.applyTrafficSetting(position);
            }
            else
                itemList.get(i).setCheckedNotify(false, false);
        }
    }
    
    private void setNetworkMode(int position)
    {
        // The stored value is the item index, read back in onCreate and written out by
        // AppConfig.saveConfig on each click.
        AppConfig.trafficConfig = position;
    }

}
