/*
 * Grid adapter for the equipment catalogue of one type. The constructor registers a completion
 * listener with the EquipInfoManager singleton. When loading finishes, the adapter takes the
 * manager's list filtered by its type; on failure it writes a message into the list's empty view.
 * Tapping a cell reports its id as selected through the base adapter, while tapping the icon opens
 * the detail screen for that id.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;

public class EquipGridViewAdapter extends EquipBaseAdapter {

    /**
     * Passed to getEquipListByType on each load, where 0 means the whole catalogue rather than a
     * filtered copy.
     */
    private int equipType = -1;

    public EquipGridViewAdapter(Context context, AbsListView listView, int type, EquipSelectListener listener) {
        super(context, listView, listener);
        equipType = type;
        // The callback field is already set here, because field initializers run after super
        // returns and before the rest of the constructor body.
        EquipInfoManager.getInstance().addListener(callback);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        Logger.debug("EquipGridViewAdapter", "getCount count:"+ count);
        return count;
    }

    private CompletionNotifier.CompletionListener callback = new CompletionNotifier.CompletionListener() {
        @Override
        public void onReady() {
            Logger.debug("EquipGridViewAdapter", "BaseInfoLoadedCallback onLoaded");
            setItems(EquipInfoManager.getInstance().getEquipListByType(equipType));
        }

        @Override
        public void onFailure() {
            Logger.debug("EquipGridViewAdapter", "BaseInfoLoadedCallback onFail");
            // Requires the list view to have a TextView set as its empty view.
            TextView emptyView = (TextView) listView.getEmptyView();
            emptyView.setText("初始化装备库失败，请稍后再试");
        }
    };

    @Override
    public void bindView(ViewHolder holder, Object data, int position) {
        Logger.debug("EquipGridViewAdapter", "convert position:" + position+" item:"+ data );
        EquipInfo equip = (EquipInfo) data;
        // Debounced with 300, so rapid repeat taps report once. The click goes to onItemClick with
        // the bound position used as both position and id.
        holder.getItemView().setOnClickListener(new DebouncedClickListener(300) {
            @Override
            protected void onSafeClick(View v) {
                onItemClick(null,v,position,position);
            }
        });

        ImageView chooseView = (ImageView) holder.findView(R.id.equip_choose);
        if(listener.isItemSelectable(equip.id)) {
            // Here the tag holds the EquipInfo object, whereas the base onItemSelected tags the
            // view with the integer id.
            chooseView.setTag(equip);
            chooseView.setImageResource(R.drawable.equip_add_on);
        }else {
            chooseView.setTag(null);
            chooseView.setImageResource(R.drawable.equip_add_off);
        }

        TextView nameView = (TextView) holder.findView(R.id.equip_name);
        nameView.setText(equip.name);
        ImageView iconView = (ImageView) holder.findView(R.id.equip_icon);
        // A placeholder shows until ImageLoader fills the same view from the icon URL.
        iconView.setImageResource(R.drawable.default_equip_icon);
        // The click handler reads the id back from this tag rather than capturing equip.
        iconView.setTag(equip.id);
        iconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                EquipAttributeDetailActivity.launch(v.getContext(), (Integer) v.getTag());
            }
        });
        ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(equip.id), (ImageView) holder.findView(R.id.equip_icon));
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_item_equip_all;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug("EquipGridViewAdapter", "onItemClick position:"+ position);
        // Relies on the item at position being an EquipInfo, as loaded from the manager's list.
        EquipInfo equip = (EquipInfo) getItem(position);
        notifySelected(equip.id,true);
    }

    @Override
    protected int getItemId2(Object item) {
        if(item != null && item instanceof EquipInfo) {
            return ((EquipInfo) item).id;
        }
        // 0 for null or non-EquipInfo input.
        return 0;
    }
}
