/*
 * A horizontally scrolling tab strip bound to a ViewPager, with one tab per adapter page built
 * from the page title and an optional icon. setViewPager installs the strip as the pager's page
 * change listener and builds the tabs, so it must come before updateTabs or setCurrentItem. Pager
 * events update the current tab and scroll state, trigger a redraw of a trapezoid indicator under
 * the current tab, and are then passed on to an optional outside listener. Selecting a page
 * restyles every tab's title and posts a scroll that centers the selected tab. Style setters for
 * text color, size and margins are read when tabs are built or selection changes, so they must run
 * before those steps to take effect.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

public class TitleMoveIndicator extends HorizontalScrollView
        implements PageIndicator {

    /**
     * Called when the user taps the tab that is already current; a tap on any other tab only
     * switches pages.
     */
    public static interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * Shared by every tab. The pager's current item is read before switching, so a tap on the
     * current tab is detected as a reselect; the switch is made without a page animation.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        {
            // Never executes; only keeps a reference to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            if (v instanceof TabView) {
                TabView tabView = (TabView) v;
                int oldSelected = viewPager.getCurrentItem();
                int newSelected = tabView.getIndex();
                viewPager.setCurrentItem(newSelected, false);
                if (oldSelected == newSelected && tabReselectedListener != null) {
                    tabReselectedListener.onTabReselected(newSelected);
                }
            }
        }
    };

    /**
     * One tab's content: a title and a badge laid out side by side, with index tying it to its
     * adapter page. It reads the outer tabTextColor and tabTextSize when built, so those setters
     * affect only tabs created afterwards, while setCurrentItem later overrides title size and
     * color per selection.
     */
    private class TabView extends LinearLayout {
        private int index;
        private TextView titleView;
        private TextView badgeView;

        public void setBadgeCount(int count) {
            // Zero or a negative count hides the badge; counts above 99 are capped in the text, so
            // 150 shows as 99+.
            if (count <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                String badgeText = String.valueOf(count);
                if (count > 99) {
                    badgeText = "99+";
                }
                badgeView.setText(badgeText);
                badgeView.setVisibility(View.VISIBLE);
            }
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TabView(Context context) {
            super(context, null);

            setBackgroundDrawable(null);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);

            titleView = new TextView(context, null, R.attr.indicatorTabStyle);
            badgeView = new TextView(context, null, R.attr.indicatorTabStyle);

            titleView.setBackgroundDrawable(null);
            badgeView.setBackgroundResource(R.drawable.badge_background);
            badgeView.setVisibility(View.GONE);

            // Zero counts as unset here and in setCurrentItem, leaving the style's color in place.
            if (tabTextColor != 0) {
                titleView.setTextColor(tabTextColor);
            }

            if (tabTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        tabTextSize);
            }

            badgeView.setTextColor(getResources().getColor(
                    R.color.badge_text_color));
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            addView(titleView, new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(badgeView, new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // maxTabWidth is set by the strip's onMeasure before its children are measured, and -1
            // turns the cap off. A tab wider than the cap is measured again at exactly the cap
            // width, for example 400 pixels when the strip is 1000 wide with more than two tabs.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth,
                        MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Wraps each TabView and takes its background from the android:background of the
     * indicatorTabStyle attribute.
     */
    private static class TabItemLayout extends LinearLayout {
        private final int[] backgroundAttrs = {
                android.R.attr.background
        };

        public TabItemLayout(Context context, int styleId) {
            super(context);
            TypedArray typedArray = context.obtainStyledAttributes(null,
                    backgroundAttrs, styleId, 0);
            Drawable bg = typedArray.getDrawable(0);
            setBackgroundDrawable(bg);
            typedArray.recycle();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Passes the selected state on to every child view so the tab and its text can reflect
            // selection.
            int N = getChildCount();
            for (int i = 0; i < N; i++) {
                getChildAt(i).setSelected(selected);
            }
        }
    }

    /**
     * Horizontal inset of the indicator's bottom edge from both sides of the tab slot, in pixels.
     */
    private int footPadding;
    public void setFootPadding(int padding)
    {
        footPadding = padding;
    }

    private final IcsLinearLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Cap on a tab's measured width, recomputed on every measure pass; -1 means no cap.
     */
    private int maxTabWidth;
    /**
     * Last index passed to setCurrentItem; updateTabs clamps it and onMeasure reapplies it.
     */
    private int selectedItem;
    /**
     * Last pager scroll state; onPageSelected uses it to tell a settled selection from one still
     * scrolling.
     */
    private int scrollState;
    private OnTabReselectedListener tabReselectedListener;
    /**
     * Pending centering scroll, kept so a newer request can cancel it and so it survives detach
     * and reattach.
     */
    private Runnable scrollRunnable;
    private Path indicatorPath = new Path();
    private final Paint indicatorPaint = new Paint();
    /**
     * Extra inset of the indicator's top edge beyond footPadding; positive values make the
     * indicator a trapezoid narrower at the top.
     */
    private int footerTopOffset = 0;
    private float selTabTextSize = 0;
    private int tabTextColor = 0;
    private int selTabTextColor = 0;
    private int tabTextSize = 0;

    public TitleMoveIndicator(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TitleMoveIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.titleMoveIndicatorStyle);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TitleMoveIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The container is added before the edit-mode check so the layout preview still holds a
        // tab row.
        tabContainer = new IcsLinearLayout(context, R.attr.indicatorTabStyle);
        addView(tabContainer, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (isInEditMode()) {
            // Nothing to do in the IDE.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            return;
        }
        setHorizontalScrollBarEnabled(false);
        final Resources res = getResources();
        int defaultColor = res.getColor(R.color.default_indicator_color);
        float defaultHeight = res.getDimension(R.dimen.default_indicator_height);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TitleMoveIndicator,
                defStyle,
                0);

        // Thickness of the indicator in pixels, falling back to the default dimension when the
        // attribute is absent.
        indicatorHeight = typedArray.getDimension(R.styleable.TitleMoveIndicator_indicatorHeight, defaultHeight);

        int color = typedArray.getColor(R.styleable.TitleMoveIndicator_indicatorColor,
                defaultColor);

        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(color);

        // Margins start at zero and only change through setTabMargin, which must run before tabs
        // are built to take effect.
        tabMarginRight = 0;
        tabMarginLeft = 0;
        tabMarginTop = 0;
        tabMarginBottom = 0;

        typedArray.recycle();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width, fillViewport stretches the container to the strip's width so the
        // weighted tab slots fill it.
        final boolean lockedExpanded = widthMode == View.MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabContainer.getChildCount();
        // Cap example: a 1000 pixel AT_MOST or EXACTLY width gives 400 per tab when there are more
        // than two tabs and 500 with exactly two; a single tab or an UNSPECIFIED width gets no
        // cap.
        if (childCount > 1
                && (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // A changed exact width moves tab positions, so the selection is reapplied to restyle and
        // re-center the selected tab.
        if (lockedExpanded && oldWidth != newWidth) {
            setCurrentItem(selectedItem);
        }
    }

    private void scrollToTab(final int tabIndex) {
        // This is the TabItemLayout wrapper at that index, which is the view the container
        // positions.
        final View tabView = tabContainer.getChildAt(tabIndex);
        // Only the latest request runs; an older pending scroll is dropped.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Centers the tab in the strip: with the tab's left at 600, a tab width of 150 and
                // a strip width of 400, the target is 600 - 125 = 475.
                final int scrollPos = tabView.getLeft()
                        - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                // Cleared once run so a later attach does not repeat the scroll.
                scrollRunnable = null;
            }
        };
        // Posting defers the scroll until after layout, when the tab and strip widths are
        // measured.
        post(scrollRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll requested while detached, or cut short by detachment, is posted again here.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The runnable is removed from the queue but the field keeps it, so onAttachedToWindow can
        // post it again.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    private int tabMarginRight;
    private int tabMarginLeft;
    private int tabMarginTop;
    private int tabMarginBottom;
    private float indicatorHeight;

    /**
     * A null argument leaves that margin unchanged. Values apply only to tabs added afterwards.
     */
    public void setTabMargin(Integer left, Integer top, Integer right, Integer bottom) {
        if (left != null) {
            tabMarginLeft = left;
        }
        if (top != null) {
            tabMarginTop = top;
        }
        if (right != null) {
            tabMarginRight = right;
        }
        if (bottom != null) {
            tabMarginBottom = bottom;
        }
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.getTitleView().setText(text);
        if (iconResId != 0) {
            tabView.getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                    iconResId, 0, 0, 0);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = tabMarginLeft;
        params.rightMargin = tabMarginRight;
        params.topMargin = tabMarginTop;
        params.bottomMargin = tabMarginBottom;
        params.gravity = Gravity.CENTER;
        final TabItemLayout tabItemLayout = new TabItemLayout(getContext(), R.attr.indicatorTabStyle);
        tabItemLayout.addView(tabView, params);
        tabItemLayout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives every tab slot an equal share of the container's width when
        // the container is stretched to fill the strip.
        tabContainer.addView(
                tabItemLayout,
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
                        1.0f));
    }

    public void setFooterTopOffx(int x) {
        footerTopOffset = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getAdapter is not null-checked here; setViewPager refuses a pager without an adapter, so
        // a bound pager is expected to keep one.
        if (viewPager == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }

        if (currentTab == -1 && viewPager != null) {
            currentTab = viewPager.getCurrentItem();
        }

        float viewHeight = getHeight();
        // Indicator width follows the current tab's slot width.
        float oneTabWidth = this.tabContainer.getChildAt(currentTab).getWidth();
        float indicatorHeight = this.indicatorHeight;
        float indicatorPosition = (currentTab + pageOffset + 0.5f) * oneTabWidth;

        indicatorPath.reset();
        // startX is the left edge of the current slot, the sum of all earlier slot widths.
        float startX = currentTab == 0 ? 0 : getTabOffset(currentTab);
        // Trapezoid example: startX 200, width 100, footPadding 10 and footerTopOffset 5 give a
        // top edge from 215 to 285 at indicatorHeight above the bottom and a bottom edge from 210
        // to 290 along the view's bottom.
        indicatorPath.moveTo(startX + footPadding + footerTopOffset, viewHeight - indicatorHeight);
        indicatorPath.lineTo(startX + footPadding, viewHeight);
        indicatorPath.lineTo(startX + oneTabWidth - footPadding, viewHeight);
        indicatorPath.lineTo(startX + oneTabWidth - footPadding - footerTopOffset, viewHeight - indicatorHeight);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, indicatorPaint);
    }

    /**
     * Sums the widths of slots 0 to i-1; with slots 120, 120 and 150 wide, tab 2 starts at 240. An
     * index beyond the page count yields 0.
     */
    private float getTabOffset(int i) {
        float offset = 0f;
        if(i <= viewPager.getAdapter().getCount()){
            for(int idx = 0; idx < i; idx++){
                offset+=tabContainer.getChildAt(idx).getWidth();
            }
        }
        return offset;
    }

    /**
     * Scroll fraction of the page, as last given by onPageScrolled.
     */
    float pageOffset;
    /**
     * Index of the tab the indicator is drawn under, updated during scrolling and on a settled
     * selection.
     */
    int currentTab;

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The pager reports the left page of the pair being scrolled, so the indicator stays under
        // that tab until the next page becomes the left one.
        currentTab = position;
        pageOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is in progress onPageScrolled keeps currentTab up to date, so it is set
        // here only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentTab = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        // Restyles the tabs and scrolls the new tab to the center.
        setCurrentItem(position);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing. The old pager's listener is cleared and the new
        // pager's listener is replaced by this strip, so other listeners should be given through
        // setOnPageChangeListener to still receive events.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(null);
            }

            final PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException(
                        "ViewPager does not have adapter instance.");
            }

            viewPager = view;
            view.setOnPageChangeListener(this);
            updateTabs();
        }
    }

    private static final CharSequence EMPTY_TITLE = "";

    public void updateTabs() {
        // Rebuilds every tab from the adapter; it needs a bound pager, so it is called from
        // setViewPager and must not run before it.
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        TabIconProvider iconProvider = null;
        // Adapters implementing TabIconProvider supply a left icon per page; others get none.
        if (adapter instanceof TabIconProvider) {
            iconProvider = (TabIconProvider) adapter;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            addTab(i, title, iconProvider != null ? iconProvider.getIconResId(i)
                    : 0);
        }
        // Clamps a selection the adapter no longer has: selectedItem 5 with 3 pages becomes 2.
        // With no pages the value is kept.
        if (selectedItem >= count && count > 0) {
            selectedItem = count - 1;
        }
        setCurrentItem(selectedItem);
        requestLayout();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setSelTabTextSize(float textSize) {
        selTabTextSize = textSize;
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
    }

    public void setSelTabTextColor(int thecolor) {
        selTabTextColor = thecolor;
    }

    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Throws when no pager is bound. The selected tab gets the selected size and color, every
     * other tab the normal ones; a size of 0 or less or a color of 0 leaves the current value as
     * it is.
     */
    public void setCurrentItem(int item, boolean isSmoothScroll) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedItem = item;
        viewPager.setCurrentItem(item, isSmoothScroll);

        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabItemLayout = (ViewGroup) tabContainer.getChildAt(i);
            final TabView tabView = (TabView) tabItemLayout.getChildAt(0);
            final boolean isSelected = (i == item);
            tabItemLayout.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
                if (selTabTextSize > 0) {
                    tabView.getTitleView().setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, selTabTextSize);
                }

                if (selTabTextColor != 0) {
                    tabView.getTitleView().setTextColor(selTabTextColor);
                }
            } else {
                if (tabTextSize > 0) {
                    tabView.getTitleView().setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                }

                if (tabTextColor != 0) {
                    tabView.getTitleView().setTextColor(tabTextColor);
                }
            }
        }
    }

    /**
     * Sets the badge on the tab at pos; an index with no tab changes nothing.
     */
    public void setUnreadNum(int pos, int unReadNum) {
        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            if (i == pos) {
                ViewGroup tabItemLayout = (ViewGroup) tabContainer.getChildAt(i);
                TabView tabView = (TabView) tabItemLayout.getChildAt(0);
                tabView.setBadgeCount(unReadNum);
                break;
            }
        }
    }

    /**
     * Receives each pager event after the strip updates its own state; in onPageSelected the event
     * is passed on before the tabs are restyled.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        }
        return super.dispatchTouchEvent(ev);
    }

}
