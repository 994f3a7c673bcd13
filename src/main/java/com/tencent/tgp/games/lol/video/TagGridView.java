/*
 * Grid of tag cells for one page. setTags gives it a fixed rows-by-columns shape and the tags to
 * show, and its adapter always reports that many cells, hiding those past the end of the list.
 * Each cell's ViewHolder keeps the group, position and name of its tag. The item click listener
 * reads them back from the tapped cell to call the tag click listener.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

import java.util.List;

class TagGridView extends GridView {
    TagGridAdapter adapter;
    private List<TagItem> tags;
    private int rowCount;
    private int columnCount;
    TagGridView.OnTagClickListener tagClickListener;
    /**
     * The holder comes from the clicked cell's tag, which getView always sets, so it carries the
     * values last bound to that cell.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
            if (tagClickListener != null) {
                TagGridView.TagGridAdapter.ViewHolder holder = (TagGridAdapter.ViewHolder) itemView.getTag();
                tagClickListener.onTagClick(holder.group, holder.position, holder.name);
            }

        }
    };

    public TagGridView(Context context) {
        super(context);
        this.init();
    }

    public TagGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public TagGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        // Spacing is in pixels; columns stretch to fill the width (mode 2 is STRETCH_COLUMN_WIDTH)
        // from a base width of 70 dp.
        this.setVerticalSpacing(4);
        this.setHorizontalSpacing(4);
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.setBackgroundResource(0);
        this.setStretchMode(2);
        this.setColumnWidth(dpToPx(this.getContext(), 70.0F));
        this.setOnItemClickListener(this.itemClickListener);
        // The adapter reads rowCount and columnCount, both 0 until setTags, so the grid shows no
        // cells before then.
        this.adapter = new TagGridView.TagGridAdapter();
        this.setAdapter(this.adapter);
    }

    private static int dpToPx(Context context, float dp) {
        // Converts dp by densityDpi / 160: at 480 dpi, 70 dp is 480 * 70 / 160 = 210 px.
        return Math.round(context.getResources().getDisplayMetrics().densityDpi * dp / 160.0F);
    }

    /**
     * The list is kept, not copied; notifyDataSetChanged then rebinds every cell with the new
     * shape and tags.
     */
    public void setTags(int rows, int columns, List<TagItem> tagList) {
        this.tags = tagList;
        this.rowCount = rows;
        this.columnCount = columns;
        this.setNumColumns(this.columnCount);
        this.adapter.notifyDataSetChanged();
    }

    public void setOnTagClickListener(TagGridView.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    private class TagGridAdapter extends BaseAdapter {
        private TagGridAdapter() {
        }

        public int getCount() {
            // Always a full grid: 2 rows by 4 columns gives 8 cells even when the page holds fewer
            // tags, so a short last page keeps the same layout as a full one.
            return TagGridView.this.rowCount * TagGridView.this.columnCount;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int i, View convertView, ViewGroup viewGroup) {
            TagGridView.TagGridAdapter.ViewHolder holder;
            // A recycled cell reuses the holder stored in its tag; a new cell is inflated and
            // given one.
            if (convertView == null) {
                convertView = View.inflate(TagGridView.this.getContext(), R.layout.lol_video_tag_item,
                        (ViewGroup) null);
                holder = new TagGridView.TagGridAdapter.ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_tag_item);
                convertView.setTag(holder);
            } else {
                holder = (TagGridView.TagGridAdapter.ViewHolder) convertView.getTag();
            }

            // Cells past the end of the tag list stay invisible.
            if (TagGridView.this.tags != null && i < TagGridView.this.tags.size()) {
                convertView.setVisibility(0);
                holder.label.setText(((TagItem) TagGridView.this.tags.get(i)).name);
                holder.group = ((TagItem) TagGridView.this.tags.get(i)).group;
                holder.position = ((TagItem) TagGridView.this.tags.get(i)).position;
                holder.name = ((TagItem) TagGridView.this.tags.get(i)).name;
                // Selected tags get one background color and the rest another; both branches set
                // it because recycled cells carry the previous tag's background.
                if (((TagItem) TagGridView.this.tags.get(i)).selected) {
                    convertView.setBackgroundResource(R.color.common_color_c2);
                } else {
                    convertView.setBackgroundResource(R.color.common_color_c6);
                }
            } else {
                convertView.setVisibility(4);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView label;
            int position;
            int group;
            String name;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int group, int position, String name);
    }
}
