/*
 * Builds an activity screen topped by a navigation bar that a TitleView wraps, placed either
 * before or after the content inside the inherited contentContainer. onCreate runs the superclass
 * setup first. Then initTitleBar inflates the bar and the subclass layout from
 * getContentLayoutId2, and adjustTitleHeight sizes the status bar strip. titleView stays null
 * until initTitleBar has run, so the wrapper methods below must not be called before onCreate.
 * Most public methods forward to that one TitleView, whose bar views live inside contentContainer.
 */
package com.tencent.common.base.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.R;
import com.tencent.common.base.QTActivity;

public abstract class BaseNavigationBarActivity extends QTActivity
{

  /**
   * Content is under the navigation bar.
   */
  public static final int CONTENT_UNDER_TITLE = 0x0001;

  /**
   * Content is below the navigation bar.
   * 导航条下方
   */
  public static final int CONTENT_BELOW_TITLE = 0x0010;

  /**
   * Wraps the inflated navigation bar; it is assigned in initTitleBar and used by every forwarding
   * method below.
   */
  protected TitleView titleView;

  /**
   * Bar height in pixels, copied from titleView.barHeight: the navigation bar dimen, plus the
   * status bar height from Android 4.4 on.
   */
  protected int titleHeight;

  /**
   * Layout inflated into contentContainer by initTitleBar; returning 0 inflates nothing and leaves
   * rootView unchanged.
   */
  protected abstract int getContentLayoutId2();

  protected abstract int getNavigationBarBackgroundColor();

  /**
   * Return the navigation bar layout resource id.
   */
  protected int getNavigationBarLayoutId()
  {
    return R.layout.titlebar;
  }

  @Override
  protected int getContentLayoutId()
  {
    // Only the under-title placement swaps the activity layout, and hasTitleBar picks which of its
    // two layouts is used; any other placement keeps the inherited layout.
    if (getContentPlacement() == CONTENT_UNDER_TITLE)
    {
      if (hasTitleBar())
      {
        return R.layout.activity_content_under_navigationbar;
      }
      else
      {
        return R.layout.activity_content_under_navigationbar_without_titlebar;
      }
    }
    else
    {
      return super.getContentLayoutId();
    }
  }

  /**
   * Return where to place content, under or below the navigation bar.
   */
  protected int getContentPlacement()
  {
    return CONTENT_BELOW_TITLE;
  }

  protected void adjustTitleHeight()
  {
    View statusBarV = getTitleView().getStatusBarView();
    if (statusBarV != null)
    {
      statusBarV.getLayoutParams().height = Math.round(TitleView
          .getStatusBarHeight(this));
      statusBarV.requestLayout();
    }

  }

  @Override
  protected void onCreate()
  {
    super.onCreate();
    initTitleBar();
    adjustTitleHeight();
  }

  protected void initTitleBar()
  {
    // attachToRoot is false so the bar can be added to contentContainer before or after the
    // content, as the placement requires.
    View navigationBar = LayoutInflater.from(this).inflate(
        getNavigationBarLayoutId(), contentContainer, false);
    titleView = new TitleView((ViewGroup) navigationBar);
    int contentLayoutId = getContentLayoutId2();
    if (getContentPlacement() == CONTENT_UNDER_TITLE)
    {
      // content first, navigation bar added on top of it
      if (contentLayoutId != 0)
      {
        layoutInflater.inflate(contentLayoutId, contentContainer);
        // inflate with a root returns the root, not the new view, so the inflated content is
        // fetched as the container's last child.
        rootView = contentContainer
            .getChildAt(contentContainer.getChildCount() - 1);
      }
      // The status bar strip is shown in this placement, and TitleView.showStatusBar still limits
      // that to Android 4.4 and later.
      titleView.showStatusBar();
      contentContainer.addView(navigationBar);
    }
    else
    {
      contentContainer.addView(navigationBar);
      if (contentLayoutId != 0)
      {
        layoutInflater.inflate(contentLayoutId, contentContainer);
        rootView = contentContainer
            .getChildAt(contentContainer.getChildCount() - 1);
      }
    }

    contentContainer.setBackgroundColor(getNavigationBarBackgroundColor());

    // Example: a bar dimen of 48 px and a 24.6 px status bar give round(72.6) = 73 on Android 4.4
    // and later, and 48 before it.
    titleHeight = titleView.barHeight;
  }

  @Override
  public void setTitleColor(int color)
  {
    titleView.setTitleColor(color);
  }

  // ///////////////////////////////////////////////////////////////////////////
  //
  // TitleView 包装
  //
  // ///////////////////////////////////////////////////////////////////////////

  public TitleView getTitleView()
  {
    return titleView;
  }

  public int getTitleHeight()
  {
    return titleHeight;
  }

  public void setTitleColorByResId(int colorRes)
  {
    setTitleColor(getResources().getColor(colorRes));
  }

  /**
   * Set title bar button color
   */
  public void setButtonColor(int color)
  {
    titleView.setTextColor(color);
  }

  public void setQtContentView(View view)
  {
    // The previous content view is removed so the new one replaces it; the new view is appended
    // last, which puts it after the navigation bar in either placement.
    if (rootView != null)
    {
      contentContainer.removeView(rootView);
    }
    rootView = view;
    contentContainer.addView(view);
  }

  public void showNavigationBarOnly()
  {
    titleView.showNavigationBarView();
  }

  public void hideNavigationBarOnly()
  {
    // The container is made visible first, so that after the bar view inside it is hidden, the
    // rest of the container, such as the status bar strip, can still show.
    showNavigationBar(false);
    titleView.hideNavigationBarView();
  }

  public void hideNavigationBar(boolean anim)
  {
    titleView.hideNavigationBar(anim);
  }

  public void showNavigationBar(boolean anim)
  {
    titleView.showNavigationBar(anim);
  }

  public void showStatusBar()
  {
    titleView.showStatusBar();
  }

  public void hideStatusBar()
  {
    titleView.hideStatusBar();
  }

  @Override
  public void setTitle(CharSequence title)
  {
    super.setTitle(title);
    getTitleView().setTitle(title);
    // The title click is registered again on each call; it takes effect only when contentContainer
    // holds a ListView with the id android.R.id.list.
    TitleViewHelper.setTitleClickToScrollTop(contentContainer);
  }

  /**
   * Set navigation bar background color to transparent
   */
  public void setNavigationBarBackgroundTransparent()
  {
    titleView.setNavigationBarBackgroundTransparent();
  }

  /**
   * Set title content to custom view
   */
  public void setTitleContent(View view)
  {
    titleView.setTitleContent(view);
  }

  public void setLeftBarButton(int resId, View.OnClickListener listener)
  {
    titleView.setLeftBarButton(resId, listener);
  }

  public void hideLeftButton()
  {
    titleView.hideLeftButton();
  }

  public QTImageButton addRightBarButton(String text,
                                         View.OnClickListener listener)
  {
    return titleView.addRightBarButton(text, listener);
  }

  public QTImageButton addRightBarButton(String text, int backgroundResId,
                                         View.OnClickListener listener)
  {
    return titleView.addRightBarButton(text, backgroundResId, listener);
  }

  public QTImageButton addRightBarButton(int resId,
                                         View.OnClickListener listener)
  {
    return titleView.addRightBarButton(resId, listener);
  }

  public void addCustomViewInRight(View view)
  {
    titleView.addCustomViewInRight(view);
  }


}
