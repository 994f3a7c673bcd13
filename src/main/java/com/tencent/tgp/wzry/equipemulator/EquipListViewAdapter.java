/*
 * List adapter for ranked equipment rows, each an EquipRankDataItem carrying an equipment id and a
 * win rate. bindView joins each row with the EquipInfoManager entry of the same id to get the name
 * and icon. It sets the choose icon from the listener and reports a selection when that icon is
 * tapped. Tapping the row opens the detail screen, and the base class redraws choose icons when
 * the listener reports back.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.protocol.honordataproxy.EquipRankDataItem;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

public class EquipListViewAdapter extends EquipBaseAdapter {

    public EquipListViewAdapter(Context context, ListView listView, EquipSelectListener listener) {
        super(context, listView, listener);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        Logger.debug("EquipListViewAdapter", "getCount count:"+ count);
        return count;
    }

    @Override
    public void bindView(ViewHolder holder, Object data, int position) {
        Logger.debug("EquipListViewAdapter", "convert position:" + position);
        EquipRankDataItem item = (EquipRankDataItem) data;

        ImageView chooseView = (ImageView) holder.findView(R.id.equip_choose);
        // Unlike the grid adapter, the tag here holds the integer id, the same value the base
        // onItemSelected writes.
        if(listener.isItemSelectable(item.equip_id)) {
            chooseView.setTag(item.equip_id);
            chooseView.setImageResource(R.drawable.equip_add_on);
        }else {
            chooseView.setTag(null);
            chooseView.setImageResource(R.drawable.equip_add_off);
        }
        // The handler looks the item up again by its bound position rather than using the local
        // item.
        chooseView.setOnClickListener(new DebouncedClickListener(300) {
            @Override
            protected void onSafeClick(View v) {
                 EquipRankDataItem item = (EquipRankDataItem) getItem(position);
                notifySelected(item.equip_id,true);
            }
        });

        // Name, icon and win rate are set only when the manager already knows this id; otherwise
        // those views are reset to empty defaults.
        EquipInfo equip = EquipInfoManager.getInstance().getEquipById(item.equip_id);
        if(equip != null) {
            TextView nameView = (TextView) holder.findView(R.id.equip_name);
            nameView.setText(equip.name);
            ImageView iconView = (ImageView) holder.findView(R.id.equip_icon);
            iconView.setImageResource(R.drawable.default_equip_icon);
            iconView.setTag(item.equip_id);
            iconView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    EquipAttributeDetailActivity.launch(v.getContext(), (Integer) v.getTag());
                }
            });
            ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(item.equip_id), (ImageView) holder.findView(R.id.equip_icon));
            // Integer division by ten: a win_rate of 659 gives 65, used both as the progress value
            // and as the shown percentage.
            int count = item.win_rate.intValue() / 10;
            ProgressBar progressBar = (ProgressBar) holder.findView(R.id.equip_progress);
            progressBar.setProgress(count);
            TextView textView = (TextView) holder.findView(R.id.equip_king_win);
            textView.setText(count + "%");
        } else {
            ((TextView) holder.findView(R.id.equip_name)).setText("");
            ImageView iconView = (ImageView) holder.findView(R.id.equip_icon);
            iconView.setImageResource(R.drawable.default_equip_icon);
            // Clearing the tag and click handler means a view bound earlier to a known item cannot
            // open that item's detail.
            iconView.setTag(null);
            iconView.setOnClickListener(null);
            ((ProgressBar) holder.findView(R.id.equip_progress)).setProgress(0);
            ((TextView) holder.findView(R.id.equip_king_win)).setText("");
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_item_equip_rank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EquipRankDataItem item = (EquipRankDataItem) getItem(position);
        // Needs a non-null view, since its context starts the activity.
        EquipAttributeDetailActivity.launch(view.getContext(),item.equip_id);
    }

    @Override
    protected int getItemId2(Object data) {
        // 0 for null or items that are not EquipRankDataItem.
        if(data != null && data instanceof EquipRankDataItem) {
            return ((EquipRankDataItem) data).equip_id;
        }
        return 0;
    }

}
