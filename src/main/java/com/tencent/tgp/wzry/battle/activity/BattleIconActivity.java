/*
 * Shows a fixed legend of the badges used on battle records. Each entry has an icon, a short name
 * and a one-line description. onCreate builds the list once through loadIcons and binds it to the
 * list view through a layout-based adapter.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;

/**
 * 战绩页面图标说明页
 */
public class BattleIconActivity extends NavigationBarActivity {
    private ListView listView;
    /**
     * The adapter starts with an empty list. loadIcons fills it before the adapter is attached to
     * the list view.
     */
    private IconAdapter adapter = new IconAdapter();

    public static void launch(Context context) {
        Intent intent = new Intent(context, BattleIconActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_battle_icon_list;
    }

    @Override
    protected void adjustTitleHeight() {
        this.setTitle("说明");
        this.enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initViews();
    }

    private void initViews() {
        listView = (ListView) this.findViewById(R.id.listView);
        loadIcons();
        listView.setAdapter(adapter);
    }

    /**
     * Nine entries are added in display order. Adding or reordering badges means editing this
     * list, together with the drawable resources it names.
     */
    private void loadIcons() {
        ArrayList<IconItem> arr = new ArrayList<IconItem>();
        arr.add(new IconItem("人头王", R.drawable.killer_maximum_guide, "杀人次数最多"));
        arr.add(new IconItem("大富翁", R.drawable.gold_maximum_guide, "获得金钱最多"));
        arr.add(new IconItem("坦克王", R.drawable.bear_damage_maximum_guide, "承受伤害最多"));
        arr.add(new IconItem("助攻王", R.drawable.assist_max_guide, "助攻次数最多"));
        arr.add(new IconItem("3杀", R.drawable.triple_kill_guide, "一场团战中连杀3人"));
        arr.add(new IconItem("4杀", R.drawable.quatary_kill_guide, "一场团战中连杀4人"));
        arr.add(new IconItem("5杀", R.drawable.penta_kill_guide, "一场团战中连杀5人"));
        arr.add(new IconItem("逃跑", R.drawable.icon_run_away_gguide, "中途离开游戏"));
        arr.add(new IconItem("推塔王", R.drawable.icon_tuida_guide, "推掉敌人防御塔最多"));
        adapter.setItemList(arr);
    }

    /**
     * An immutable-in-practice holder: its fields are assigned only in the constructor and read
     * only by bindView.
     */
    private static class IconItem {
        public IconItem(String name, int iconRes, String description) {
            this.name = name;
            this.iconRes = iconRes;
            this.description = description;
        }

        public int iconRes;
        public String name;
        public String description;
    }


    public static class IconAdapter extends LayoutListAdapter<IconItem> {
        public IconAdapter() {
            super(TApplication.getInstance(), new ArrayList<IconItem>(), R.layout.listitem_icon_battle);
        }

        /**
         * Each row's holder is expected to contain imageView, tvName and tvDesc from
         * listitem_icon_battle. The three fields of the item are copied straight into these views.
         */
        @Override
        public void bindView(ViewHolder viewHolder, IconItem item, int position) {
            ImageView imageView = (ImageView) viewHolder.findView(R.id.imageView);
            TextView nameView = (TextView) viewHolder.findView(R.id.tvName);
            TextView descView = (TextView) viewHolder.findView(R.id.tvDesc);


            imageView.setImageResource(item.iconRes);
            nameView.setText(item.name);
            descView.setText(item.description);
        }
    }


}
