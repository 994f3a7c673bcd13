/*
 * Keeps the feed items shown by a list view and one shared item listener. setItems replaces the
 * whole list and setItemListener stores the listener; both end with notifyDataSetChanged, and the
 * onDataChanged override attaches the stored listener to every current item again.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.content.Context;

import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.util.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends BaseListAdapter<BaseFeedItem> {

    private BaseFeedItem.ItemListener itemListener;

    public FeedAdapter(Context context) {


        // The view type count is the number of FeedItemType constants, so adding a constant adds a
        // view type.
        super(context, new ArrayList<BaseFeedItem>(), FeedItemType.class.getEnumConstants().length);
    }


    public void setItems(List<BaseFeedItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        List<BaseFeedItem> adapterItems = getItems();
        adapterItems.clear();
        adapterItems.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        bindItemListener();
    }

    public void setItemListener(BaseFeedItem.ItemListener itemListener) {
        this.itemListener = itemListener;
        notifyDataSetChanged();
    }

    private void bindItemListener() {
        List<BaseFeedItem> adapterItems = getItems();
        for (BaseFeedItem feedItem : adapterItems) {
            feedItem.setListener(itemListener);
        }
    }
}
