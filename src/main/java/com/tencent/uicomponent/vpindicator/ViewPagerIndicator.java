/*
 * A tab strip for a ViewPager. setTitles builds one TextView per title, and dispatchDraw paints a
 * drawable indicator along the bottom edge, shifted by translationX, which scrollToTab computes.
 * Tab clicks and page selections both go through onTabSelected, which marks the tab and moves the
 * indicator, while selectedIndex lets repeats be skipped. In average mode tabs get equal cells of
 * up to five per screen width; otherwise they wrap their text with tabMargin between them and are
 * taken to be centered. The layout res, margin and average setters must come before setTitles,
 * because createTabs reads them.
 */
package com.tencent.uicomponent.vpindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout
{
  private static final Logger.TagLogger logger = new Logger.TagLogger(ViewPagerIndicator.class.getSimpleName());

  /**
   * The indicator's left offset in this view, set only by scrollToTab.
   */
  private float translationX;
  private Drawable indicatorDrawable;
  private ViewPager viewPager;
  private CharSequence[] titles;
  private List<TextView> tabViews = new ArrayList();

  private int tabLayoutResId = -1;
  private int tabMargin = 0;
  private int tabCount;
  private int indicatorPadding = 0;
  private View selectedTab = null;
  private ViewPagerIndicator.OnTabClickListener onTabClickListener;
  /**
   * Stays -1 until the first scrollToTab, which the first draw triggers.
   */
  private int selectedIndex = -1;
  private boolean textViewAverage = false;
  /**
   * In pixels, read from the XML attribute; the indicator is drawn this tall, ending at the bottom
   * edge.
   */
  private float indicatorHeight;
  /**
   * A positive value fixes the indicator width and centers it under the tab; 0 lets the width
   * follow the selected tab.
   */
  private float indicatorWidth;

  public ViewPagerIndicator(Context context)
  {
    this(context, null);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray styleTypeArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
    Drawable drawable = styleTypeArray.getDrawable(R.styleable.ViewPagerIndicator_indicatorDrawable);
    if (drawable != null) {
      setIndicatorDrawable(drawable);
    }
    indicatorHeight = styleTypeArray.getDimension(R.styleable.ViewPagerIndicator_indicatorHeight, 0.0F);
    indicatorWidth = styleTypeArray.getDimension(R.styleable.ViewPagerIndicator_indicatorWidth, 0.0F);
    styleTypeArray.recycle();
  }

  public void setViewPager(ViewPager viewPager)
  {
    this.viewPager = viewPager;
    this.viewPager.addOnPageChangeListener(pageChangeListener);
  }

  public void setTabTextViewLayoutResId(int layoutResId) {
    tabLayoutResId = layoutResId;
  }

  public void setTabMargingWidth(int widthDp) {
    tabMargin = DeviceUtil.dip2px(getContext(), widthDp);
  }

  public int getTabCount() {
    return tabCount;
  }

  public void setIndicatorWidthThanTitle(int paddingDp) {
    indicatorPadding = DeviceUtil.dip2px(getContext(), paddingDp);
  }

  public void setIsTextViewAverage(boolean viewAverage) {
    textViewAverage = viewAverage;
  }

  public void setTitles(CharSequence[] titles) {
    this.titles = titles;
    // An empty array gives no tabs, and dispatchDraw then leaves the drawable's bounds unset.
    tabCount = titles.length;
    createTabs();
    requestLayout();

    invalidate();
  }

  public void setIndicatorColor(int color) {
    setIndicatorDrawable(new ColorDrawable(color));
  }

  public void setIndicatorDrawable(Drawable indicatorDrawable) {
    if (this.indicatorDrawable != indicatorDrawable) {
      this.indicatorDrawable = indicatorDrawable;
      invalidate();
    }
  }

  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    canvas.save();
    float indicatorBottom = 0.0F;
    // This local shadows the field: the local holds the width taken from the selected tab, the
    // field holds the fixed width.
    float indicatorWidth = 0.0F;
    if ((tabCount != 0) && (selectedTab != null))
    {
      if (textViewAverage) {
        // In average mode the indicator spans the measured text rather than the whole cell, e.g.
        // text 60px with padding 4px gives 68px.
        indicatorWidth = Layout.getDesiredWidth(((TextView)selectedTab).getText(), 0, ((TextView)selectedTab).getText().length(), ((TextView)selectedTab).getPaint()) + indicatorPadding * 2;
      }
      else
      {
        indicatorWidth = indicatorPadding * 2 + selectedTab.getWidth();
      }

      if (indicatorDrawable != null) {
        if (this.indicatorWidth > 0.0F) {
          indicatorDrawable.setBounds(0, 0, (int)this.indicatorWidth, (int)indicatorHeight);
        }
        else
          indicatorDrawable.setBounds(0, 0, (int)indicatorWidth, (int)indicatorHeight);
      }
    }
    // The first draw positions the indicator under tab 0, since tab widths are known by then;
    // scrollToTab then invalidates for a redraw.
    if (selectedIndex == -1) {
      scrollToTab(0);
    }

    // Uses the height from the layout params, so the view expects an explicit pixel height, not a
    // MATCH_PARENT or WRAP_CONTENT constant.
    indicatorBottom = getLayoutParams().height;
    if (this.indicatorWidth > 0.0F) {
      // A fixed-width indicator is centered under the selected tab
      float canvasStart = translationX + (indicatorWidth - this.indicatorWidth) / 2.0F;
      logger.log("canvas width start:" + canvasStart);
      canvas.translate(canvasStart, indicatorBottom - indicatorHeight);
    }
    else {
      canvas.translate(translationX, indicatorBottom - indicatorHeight);
    }

    if (indicatorDrawable != null) {
      indicatorDrawable.draw(canvas);
    }
    canvas.restore();
  }

  public void scrollToTab(int position) {
    selectedIndex = position;
    // Wrap-content tabs, or no tab selected yet.
    if ((!textViewAverage) || (selectedTab == null)) {
      // First pass: the total width of all tabs plus the margins between them.
      int tabWidth = 0;
      for (int i = 0; i < tabViews.size(); i++) {
        int width = ((TextView)tabViews.get(i)).getWidth();
        tabWidth += (i > 0 ? tabMargin : 0) + width;
      }

      // Tabs are laid out centered, so the first tab starts at half the free space
      int startX = (getWidth() - tabWidth) / 2;

      tabWidth = 0;
      // Second pass sums widths and margins of the tabs before position. E.g. widths 100, 80, 120,
      // margin 10 and view width 400 give a total of 320 and startX 40, so position 2 gives
      // 100+10+80+10 = 200, plus 40 = 240.
      for (int i = 0; i < tabViews.size(); i++) {
        if ((i > 0) && (i - 1 < tabViews.size())) {
          tabWidth += ((TextView)tabViews.get(i - 1)).getWidth() + tabMargin;
        }

        if (i == position) {
          break;
        }
      }
      tabWidth += startX;

      // Shifted left by the padding, so an indicator drawn two paddings wider than the tab
      // overhangs evenly on both sides.
      translationX = (tabWidth - indicatorPadding);
    } else {
      // Matches the cell widths from createTabs. E.g. screen 1080 with 3 tabs gives 360 per cell;
      // with text 60 and padding 4, tab 1 gives 360 + (360-60-8)/2 = 506. This path measures
      // selectedTab, so selectTab must run first.
      float everyTabWidth = DeviceUtil.getScreenWidth(getContext()) * 1.0F / Math.min(tabViews.size(), 5);
      float textWidth = Layout.getDesiredWidth(((TextView)selectedTab).getText(), 0, ((TextView)selectedTab).getText().length(), ((TextView)selectedTab).getPaint());
      float startX = selectedIndex * everyTabWidth;
      translationX = (startX + (everyTabWidth - textWidth - indicatorPadding * 2) / 2.0F);
    }

    logger.log("scroll mTranslationX start:" + translationX);
    invalidate();
  }

  public void selectTab(int position) {
    // Positions at or past the tab count are ignored.
    if (position < tabViews.size()) {
      for (int i = 0; i < tabViews.size(); i++) {
        ((TextView)tabViews.get(i)).setSelected(false);
      }
      ((TextView)tabViews.get(position)).setSelected(true);

      selectedTab = ((View)tabViews.get(position));
    }
  }

  private void createTabs()
  {
    // Old tabs are dropped; selectedTab is reset to the new first tab at the end.
    if (getChildCount() > 0) {
      removeAllViews();
      tabViews.clear();
    }

    int count = titles.length;
    for (int i = 0; i < count; i++) {
      TextView tv;
      // An inflated layout must have a TextView as its root.
      if (tabLayoutResId > 0)
      {
        tv = (TextView)View.inflate(getContext(), tabLayoutResId, null);
      }
      else tv = new TextView(getContext());

      tv.setText(titles[i]);
      // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -1);
      if (textViewAverage) {
        lp = new LinearLayout.LayoutParams(0, -1);
        // Five or fewer tabs share the width by weight; more tabs each get a fifth of the screen,
        // so 7 tabs span 7/5 of the screen width.
        if (count <= 5) {
          lp.weight = 1.0F;
        } else {
          lp.width = (DeviceUtil.getScreenWidth(getContext()) / 5);
        }
      } else if (i > 0) {
        lp.setMargins(tabMargin, 0, 0, 0);
      }

      tv.setLayoutParams(lp);
      final int tabIndex = i;
      tv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The listener hears every click, even on the current tab, before the repeat check.
          if (onTabClickListener != null) {
            onTabClickListener.onTabClick(tabIndex);
          }
          if ((viewPager == null) || (tabIndex == selectedIndex)) {
            return;
          }

          onTabSelected(tabIndex);
          selectedIndex = tabIndex;
          // false jumps without smooth scrolling; the resulting onPageSelected finds selectedIndex
          // already equal and returns, so the tab is not updated twice.
          viewPager.setCurrentItem(tabIndex, false);
        }
      });
      addView(tv);
      tabViews.add(tv);
    }

    // The first tab is used for indicator sizing but is not marked selected.
    if (tabViews.size() > 0)
      selectedTab = ((View)tabViews.get(0));
  }

  private void onTabSelected(int selectedTabIndex)
  {
    // selectTab runs first so that scrollToTab's average path measures the newly selected tab's
    // text.
    selectTab(selectedTabIndex);

    scrollToTab(selectedTabIndex);
  }

  public View getSelectedTab() {
    return selectedTab;
  }

  private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener()
  {
    public void onPageSelected(int position) {
      // Skips pages the strip already shows, such as right after a tab click.
      if (selectedIndex == position) {
        return;
      }

      onTabSelected(position);
      selectedIndex = position;
    }

    // Left empty, so the indicator moves only on selection, not while the user drags.
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
  };

  public void setOnTabClickListener(ViewPagerIndicator.OnTabClickListener onTabClickListener) {
    this.onTabClickListener = onTabClickListener;
  }

  public static abstract interface OnTabClickListener
  {
    public abstract void onTabClick(int position);
  }
}
