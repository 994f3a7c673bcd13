/*
 * Backs a grid with a private list of PicItem and an addEnabled flag; setItems and getItems copy
 * the list, so callers never share it with the adapter. getView reuses cell views and rebinds the
 * image and both click listeners every time. Remove, preview and add taps go to the Listener, and
 * the adapter does not change its own items in response.
 */
package com.tencent.common.imagechoose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish screen's picture grid: one cell per chosen picture (tap previews it, its delete mark
 * removes it) and, once a picture is chosen and while adding is enabled, a last "add" cell. So
 * getCount() is 0 exactly when no picture is chosen, which is how the publish screen reads it.
 */
public class PicGridAdapter extends BaseAdapter {

    /**
     * Callbacks for taps in the grid; the adapter's list changes only through setItems.
     */
    public interface Listener {
        void onRemovePic(String path);

        void onPreviewPic(int index);

        void onAddPicClick();
    }

    private final Context context;
    private final Listener listener;
    /**
     * Replaced, never changed in place, by setItems.
     */
    private List<PicItem> items = new ArrayList<>();
    private boolean addEnabled = true;

    public PicGridAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<PicItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** A copy of the chosen pictures, in grid order. */
    public List<PicItem> getItems() {
        return new ArrayList<>(items);
    }

    public void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean isAddCell(int position) {
        // The add cell is the slot just past the last picture; with no pictures, getCount is 0, so
        // position 0 is never asked for.
        return addEnabled && position == items.size();
    }

    @Override
    public int getCount() {
        // Example: 3 pictures with adding on gives 4 cells, where positions 0 to 2 are pictures
        // and 3 is the add cell; 0 pictures gives 0 cells.
        return items.size() + (addEnabled && !items.isEmpty() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_publish_pic, parent, false);
        }
        ImageView picView = (ImageView) convertView.findViewById(R.id.pic_view);
        View deleteView = convertView.findViewById(R.id.delete_view);
        if (isAddCell(position)) {
            picView.setImageResource(R.drawable.publish_add_pic);
            deleteView.setVisibility(View.GONE);
            // Clears the visibility and listener left over when this recycled view held a picture.
            deleteView.setOnClickListener(null);
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPicClick();
                }
            });
        } else {
            final PicItem item = items.get(position);
            // Clears any image left in a recycled cell before the loader fills it.
            picView.setImageDrawable(null);
            ImageLoader.getInstance().displayImage("file://" + item.path, picView);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRemovePic(item.path);
                }
            });
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the cell position, which equals the index in items because the add
                    // cell comes last.
                    listener.onPreviewPic(position);
                }
            });
        }
        return convertView;
    }
}
