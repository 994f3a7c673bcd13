/*
 * Compound view that inflates layout_hero_filter into itself. It holds a title label and a
 * clickable filter text. Clicks on the filter text go to one replaceable listener, and the owner
 * sets both texts and whether the filter text is visible.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

public class HeroFilterView extends RelativeLayout
{

    public interface OnFilterClickListener {
        void onFilterClick(View view);
    }

    private TextView filterTextView;
    private OnFilterClickListener filterClickListener;
    private TextView filterIconView;

    public HeroFilterView(Context context) {
        super(context);
        initView(context);
    }

    public HeroFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeroFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors end here, so both child views are found before any setter can run.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_hero_filter, this);
        filterTextView = (TextView) rootView.findViewById(R.id.hero_filter);
        filterIconView = (TextView) rootView.findViewById(R.id.filter_icon);

        filterTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks are ignored; the listener receives the filter text
                // view, not this layout.
                if (filterClickListener!=null) {
                    filterClickListener.onFilterClick(filterTextView);
                }
            }
        });
    }

    /**
     * Writes the label view (filter_icon), which callers use for the row title, not the clickable
     * filter text.
     */
    public void setFilterTxt(String categoryName) {
        filterIconView.setText(categoryName);
    }

    public void setFilterVisibility(boolean visible) {
        // GONE removes the filter text from the layout; the label view is not affected.
        filterTextView.setVisibility(visible?VISIBLE:GONE);
    }

    public void setOnFilterViewClickListener(OnFilterClickListener listener) {
        // A later call replaces the previous listener, and null turns clicks off.
        this.filterClickListener = listener;
    }

    public void setSelectedCategory(String categoryName) {
        filterTextView.setText(categoryName);
    }

}
