/*
 * Horizontally scrolling strip that builds one child view per adapter item inside a single
 * horizontal LinearLayout, with optional fixed-width spacer views between items. The adapter's
 * observer rebuilds the whole strip on each change. Item clicks are bound by position and rebound
 * when the listener changes. Touch dispatch asks a SwipeTouchHelper whether the parent may
 * intercept, based on how far the strip can still scroll.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.tencent.common.log.Logger;

/**
 * 水平方向可滚动View，兼容于ListView的adapter。可有分隔线
 */

public class CustomHScrollView extends HorizontalScrollView{

    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    private SwipeTouchHelper touchHelper;

    public CustomHScrollView(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Gap in pixels between neighbouring items; 0 means no dividers. It also sets the child stride
     * used by refreshItemClickListeners.
     */
    private float dividerWidth = 0;

    private void initView(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomHScrollView);
            dividerWidth = array.getDimension(R.styleable.CustomHScrollView_dividerWidth, 0);
            Logger.debug("CustomHScrollView", "mDivierWidth:" + dividerWidth);
            // Every raw XML attribute is logged; this has no effect on layout.
            int attrsCount = attrs.getAttributeCount();
            for (int i = 0; i < attrsCount; i++) {
                Logger.debug("CustomHScrollView", "attrName:" + attrs.getAttributeName(i) + " attrVal:" + attrs.getAttributeValue(i));
            }
            array.recycle();
        }

        touchHelper = new SwipeTouchHelper(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Any change the adapter reports throws away all children and rebuilds them, so no item view
     * is reused.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildViews();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchResult = super.dispatchTouchEvent(ev);
        // The maximum scroll offset is the content width minus the inner width, or 0 if the
        // content fits. For example, content 1200 wide in a 400-wide view with 20 padding on each
        // side gives 1200 - 360 = 840. The helper's answer for the current scrollX decides whether
        // the parent may intercept.
        if (getParent() != null && getChildCount() > 0) {
            int width = getChildAt(getChildCount() - 1).getWidth();
            int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int offset = width <= parentWidth ? 0 : width - parentWidth;
            getParent().requestDisallowInterceptTouchEvent(touchHelper.shouldIntercept(ev, getScrollX(), offset));
        }
        return dispatchResult;
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (null == listAdapter) {
            Logger.warn("CustomHScrollView", "listAdapter is null");
            return;
        }
        // The old adapter is detached first, so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = listAdapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        fillChildViews();
    }

    private void fillChildViews() {
        // After removeAllViews the child count is 0, so every fill creates a new horizontal
        // container.
        removeAllViews();
        LinearLayout container;
        if (getChildCount() == 0) {
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            addView(container);
        } else {
            container = (LinearLayout) getChildAt(getChildCount() - 1);
        }
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            // The condition comes down to i > 0: a divider goes before every item but the first,
            // so 3 items give item, divider, item, divider, item. Dividers are 1px high with no
            // background and act only as spacing.
            if (dividerWidth > 0 && ((count == 2 && i == 1) || i > 0)) {
                View divider = new View(getContext());
                container.addView(divider, new LinearLayout.LayoutParams((int)dividerWidth, 1));
            }
            // No convert view is passed, so the adapter makes a fresh view each time.
            View itemView = adapter.getView(i, null, container);
            bindItemClick(itemView, i);
            container.addView(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        refreshItemClickListeners();
    }

    public void refreshItemClickListeners() {
        if (getChildCount() == 0) {
            return;
        }
        LinearLayout container = (LinearLayout) getChildAt(0);
        // With dividers the items sit at even indices, so the stride is 2 and child 4 maps to
        // position 2. This must match the layout that fillChildViews builds.
        int step = dividerWidth > 0 ? 2 : 1;
        for (int i = 0; i < container.getChildCount(); i += step ) {
            final int position = i / step;
            bindItemClick(container.getChildAt(i), position);
        }
    }

    private void bindItemClick(View view, final int position) {
        if (null == itemClickListener) {
            // A null listener clears the click handlers, so old ones stop firing.
            view.setOnClickListener(null);
            return;
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is also passed as the id.
                itemClickListener.onItemClick(CustomHScrollView.this, v, position, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View parent, View child, int position, long id);
    }
}
