/*
 * Base adapter for equipment rows that both sends selections out and receives them back.
 * notifySelected passes an item id to the supplied listener. onItemSelected, called through
 * EquipSelectListener, finds that id among the items and redraws the choose icon of the matching
 * row. Subclasses give each item's id through getItemId2, the only key used to match rows.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pagedata.PageDataAdapter;

import java.util.List;

public abstract class EquipBaseAdapter extends PageDataAdapter implements EquipSelectListener {
    protected AbsListView listView;
    /**
     * Receiver of selections made in this adapter; when null, notifySelected does nothing.
     */
    protected EquipSelectListener listener;

    public EquipBaseAdapter(Context context, AbsListView listView, EquipSelectListener listener) {
        super(context);
        this.listView = listView;
        this.listener = listener;
    }

    protected void notifySelected(int id, boolean isSelected) {
        if(listener != null)
            listener.onItemSelected(id, isSelected);
    }

    // Finds the row holding the item and updates its choose icon if the row is visible
    @Override
    public void onItemSelected(int id, boolean selected) {
        Logger.debug("EquipBaseAdapter", "onItemSelected selected:"+ selected+" id:"+ id);
        // Index of the first item whose id matches. With no match the loop ends at the list size,
        // which the range check below skips. Example: ids 7, 9, 12 and id 9 give position 1.
        int position = 0;
        List<Object> dataList = getItems();
        if(dataList != null && dataList.size() > 0) {
            for (Object object : dataList) {
                if (id == getItemId2(object)) {
                    Logger.debug("EquipBaseAdapter", "selectedData get:" + id);
                    break;
                }
                position++;
            }
            Logger.debug("EquipBaseAdapter" , "onItemSelected change position:"+ position);
            if(position < dataList.size()) {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int lastVisiblePosition = listView.getLastVisiblePosition();
                if(position >= firstVisiblePosition && position <= lastVisiblePosition) {
                    // getChildAt counts only views on screen, not adapter positions: with first
                    // visible 4 and position 6 the child index is 2.
                    ViewGroup view = (ViewGroup) listView.getChildAt(position - firstVisiblePosition);
                    ImageView chooseView = (ImageView) view.findViewById(R.id.equip_choose);
                    if(selected) {
                        Logger.debug("EquipBaseAdapter", "onItemSelected setTag selected:" + selected);
                        chooseView.setTag(id);
                        chooseView.setImageResource(R.drawable.equip_add_on);
                    } else {
                        Logger.debug("EquipBaseAdapter", "onItemSelected remove setTag null selected:" + selected);
                        chooseView.setTag(null);
                        chooseView.setImageResource(R.drawable.equip_add_off);
                    }
                }else {
                    Logger.debug("EquipBaseAdapter" , "onDelItem position outof range");
                }
            }
        }
    }

    @Override
    public boolean isItemSelectable(int id) {
        // Always false; the shown subclasses ask their listener field instead when binding rows.
        return false;
    }

    /**
     * Returns the id compared with the one passed to onItemSelected; both shown subclasses return
     * 0 for null or foreign items.
     */
    protected abstract int getItemId2(Object item);
}
