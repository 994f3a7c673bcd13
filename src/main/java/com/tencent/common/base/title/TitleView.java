/*
 * Wraps an inflated navigation bar layout. It finds the status bar strip, the bar view and the
 * left button by id in the given container and offers show, hide, title and button operations on
 * them. The static helpers compute pixel heights. The status bar height is read once through the
 * platform's internal dimen resource, falls back to a library dimen, and is cached in a static
 * field that every instance shares. The constructor records the total bar height and sizes the
 * status bar strip at once. Right-side buttons are created on demand and appended to the
 * right_buttons LinearLayout in call order, and they use whatever text color setTextColor stored
 * before they were added.
 */
package com.tencent.common.base.title;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tencent.common.R;
import com.tencent.common.base.title.statusbar.StatusBarHelper;
import com.tencent.common.log.Logger;

/**
 * The view class for navigation bar view.
 */
public class TitleView
{

  /**
   * Status bar height in pixels, cached for the whole process; a value at or below 0.1 counts as
   * not yet read.
   */
  private static float titleBarHeight;

  /**
   * Reads the system status bar height from the internal dimen resources.
   */
  private static int readStatusBarHeight(Context context)
  {
    int statusHeight = 0;
    try
    {
      // Loads the platform's internal dimen class and reads its status_bar_height field, which
      // holds a resource id, then resolves that id to pixels; any exception is logged and the
      // method returns 0.
      final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      final Object object = clazz.newInstance();
      final int height = Integer.parseInt(clazz.getField(
          "status_bar_height")
          .get(object).toString());
      statusHeight = context.getResources().getDimensionPixelSize(height);
    }
    catch (Exception e)
    {
      Logger.d("TitleView", "" + e);
    }
    return statusHeight;
  }

  /**
   * 获取StatusBar高度
   */
  public static float getStatusBarHeight(Context context)
  {
    // The reflective read comes first, and the library's default_status_bar_height is used only if
    // it gave 0. Once a positive value is stored it is returned on every later call and is not
    // read again, even for another context.
    if (titleBarHeight <= 0.1f)
    {
      titleBarHeight = readStatusBarHeight(context);
    }

    if (titleBarHeight <= 0.1f)
    {
      titleBarHeight = context.getResources().getDimension(
          R.dimen.default_status_bar_height);
    }

    return titleBarHeight;
  }

  @Deprecated
  public static int getBarHeightDeprecated(Context context)
  {
    return getBarHeight(context);
  }

  public static int getBarHeight(Context context)
  {
    if (context == null)
    {
      return 0;
    }

    // Example: a navigation dimen of 48.4 px rounds to 48. On Android 4.4 and later, with a 24.6
    // px status bar, the total is round(72.6) = 73; below 4.4 it stays 48.
    int total = getNavigationBarHeight(context);

    if(StatusBarHelper.isKitKatOrAbove()){
      total = Math.round(total + getStatusBarHeight(context));
    }

    return total;
  }

  public static int getNavigationBarHeight(Context context)
  {
    if (context == null)
    {
      return 0;
    }

    return Math.round(context.getResources().getDimension(
        R.dimen.navigation_bar_height));
  }

  protected ViewGroup container;
  protected View navigationBarView;
  protected View statusBarView;
  /**
   * Can be null when the layout has no left_button, which is why the left-button methods check it.
   */
  protected QTImageButton leftButton;
  /**
   * Text color for right buttons added later; 0 means unset and selects the gradient in
   * applyTextColor.
   */
  protected int textColor;
  protected int barHeight;

  public TitleView(ViewGroup container)
  {
    this.container = container;
    this.navigationBarView = findViewById(R.id.navigation_bar);
    this.statusBarView = findViewById(R.id.status_bar);
    this.leftButton = (QTImageButton) findViewById(R.id.left_button);
    this.barHeight = getBarHeightDeprecated(container.getContext());
    // Sizes the status bar strip to the cached status bar height as soon as the views are found.
    adjustTitleHeight();
  }

  public View getStatusBarView()
  {
    return statusBarView;
  }

  public ViewGroup getContainer()
  {
    return container;
  }

  public View findViewById(int viewId)
  {
    return container.findViewById(viewId);
  }

  public Context getContext()
  {
    return getContainer().getContext();
  }

  public Resources getResources()
  {
    return getContext().getResources();
  }

  public void setTextColor(int color)
  {
    // The color is only stored. Buttons already added keep their color, and only buttons added
    // later pick this one up.
    textColor = color;
  }

  public void setTitleColor(int color)
  {
    TitleViewHelper.setTitleColor(container, color);
  }

  public void setTitle(CharSequence title)
  {
    // String concatenation turns a null title into the text null.
    TitleViewHelper.setTitle(container, "" + title);
  }

  /**
   * Title content for user defined view
   */
  public void setTitleContent(View view)
  {
    TitleViewHelper.setTitleContent(container, view);
  }

  public void showNavigationBarView()
  {
    this.navigationBarView.setVisibility(View.VISIBLE);
  }

  public void hideNavigationBarView()
  {
    this.navigationBarView.setVisibility(View.GONE);
  }

  /**
   * Hide title bar and status bar
   *
   * @param anim true will show animation.
   */
  public void hideNavigationBar(boolean anim)
  {
    if (anim)
    {
      // With animation, the container is hidden only in onAnimationEnd, so the hide animation
      // stays visible while it runs.
      Animation anim1 = AnimationUtils.loadAnimation(getContext(),
          R.anim.navigation_bar_hide);
      if (anim1 != null)
      {
        anim1.setAnimationListener(new Animation.AnimationListener()
        {
          @Override
          public void onAnimationStart(Animation animation)
          {
          }

          @Override
          public void onAnimationEnd(Animation animation)
          {
            setContainerVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation)
          {
          }
        });
        container.startAnimation(anim1);
      }
    }
    else
    {
      setContainerVisibility(View.GONE);
    }
  }

  public void setContainerVisibility(int visibility)
  {
    container.setVisibility(visibility);
  }

  /**
   * Show navigation bar and status bar
   *
   * @param anim true will show animation.
   */
  public void showNavigationBar(boolean anim)
  {
    if (anim)
    {
      // The container is made visible before the animation starts, so the show animation has
      // something to draw.
      setContainerVisibility(View.VISIBLE);
      Animation anim1 = AnimationUtils.loadAnimation(getContext(),
          R.anim.navigation_bar_show);
      container.startAnimation(anim1);
    }
    else
    {
      setContainerVisibility(View.VISIBLE);
    }
  }

  /**
   * Set navigation bar background color to transparent
   */
  public void setNavigationBarBackgroundTransparent()
  {
    TitleViewHelper.setNavigationBarBackgroundColor(container,
        container.getResources().getColor(android.R.color.transparent));
  }

  /**only show statusbar in android4.4 */
  public void showStatusBar()
  {
    // Below Android 4.4 the strip keeps its current visibility; hideStatusBar has no such version
    // check.
    if (StatusBarHelper.isKitKatOrAbove())
    {
      statusBarView.setVisibility(View.VISIBLE);
    }
  }

  public void hideStatusBar()
  {
    statusBarView.setVisibility(View.GONE);
  }

  /**
   * Set left bar button to image
   *
   * @param resId image resource
   */
  public void setLeftBarButton(int resId, View.OnClickListener listener)
  {
    if (leftButton != null)
    {
      leftButton.setVisibility(View.VISIBLE);
      // setImage hides the label, so the left button shows the image alone.
      leftButton.setImage(resId);
      leftButton.setMode(QTImageButton.Mode.left);
      leftButton.setOnClickListener(listener);
    }
  }

  public void hideLeftButton()
  {
    if (leftButton != null)
    {
      leftButton.setVisibility(View.GONE);
    }
  }

  /**
   * Create right bar button with text title
   *
   * @param text     button title
   * @param listener button listener
   */
  public QTImageButton addRightBarButton(String text,
                                         View.OnClickListener listener)
  {
    Context ctx = getContext();
    Resources res = getResources();

    QTImageButton btn = new QTImageButton(ctx);
    btn.setText(text);
    btn.setMinimumHeight((int) res.getDimension(R.dimen.title_button_size));
    btn.setMinimumWidth((int) res.getDimension(R.dimen.title_button_min_width));
    btn.setOnClickListener(listener);
    applyTextColor(btn);
    // The local name shadows the container field and holds the right_buttons view found inside it;
    // each new button is appended after the earlier ones.
    LinearLayout container = (LinearLayout) findViewById(R.id.right_buttons);
    container.addView(btn);
    return btn;
  }

  private void applyTextColor(QTImageButton btn)
  {
    // A stored color of 0 counts as unset, so 0 itself, fully transparent, cannot be chosen as the
    // text color here.
    if (textColor == 0)
    {
      // no color set: draw the text with a vertical gradient
      Shader textShader = new LinearGradient(0, 0, 0, btn.label.getPaint().getTextSize(),
          0xffffd591, 0xffb9813d, Shader.TileMode.CLAMP);
      // The gradient runs vertically from y 0 over one text-size height and is clamped beyond it;
      // a shader on the label's paint takes precedence over its text color when the text is drawn.
      btn.label.getPaint().setShader(textShader);
    }
    else
    {
      btn.setTextColor(textColor);
    }
  }

  public QTImageButton addRightBarButton(String text, int backgroundResId, View.OnClickListener listener)
  {
    Context ctx = getContext();
    Resources res = getResources();

    QTImageButton btn = new QTImageButton(ctx);
    // Works like the text-only variant, except that the background resource is set on the whole
    // button.
    btn.setText(text, backgroundResId);
    btn.setMinimumHeight((int) res.getDimension(R.dimen.title_button_size));
    btn.setMinimumWidth((int) res.getDimension(R.dimen.title_button_min_width));
    btn.setOnClickListener(listener);
    applyTextColor(btn);
    LinearLayout container = (LinearLayout) findViewById(R.id.right_buttons);
    container.addView(btn);
    return btn;
  }

  /**
   * Create right bar button with image
   *
   * @param resId    image resource
   * @param listener button listener
   */
  public QTImageButton addRightBarButton(int resId, View.OnClickListener listener)
  {
    Context ctx = getContext();
    Resources res = getResources();

    QTImageButton btn = new QTImageButton(ctx);
    btn.setImage(resId);
    // center adds CENTER_IN_PARENT to the icon, so the image sits in the middle of a touch area at
    // least title_button_size in each direction, padded by title_button_padding on every side.
    btn.setMode(QTImageButton.Mode.center);
    int padding = (int) res.getDimension(R.dimen.title_button_padding);
    btn.setPadding(padding, padding, padding, padding);
    btn.setMinimumHeight((int) res.getDimension(R.dimen.title_button_size));
    btn.setMinimumWidth((int) res.getDimension(R.dimen.title_button_size));
    btn.setOnClickListener(listener);
    // The color is applied directly, without the gradient check; setImage has hidden the label, so
    // the color shows only if text is set later.
    btn.setTextColor(textColor);
    LinearLayout container = (LinearLayout) findViewById(R.id.right_buttons);
    container.addView(btn);
    return btn;
  }

  /**
   * Add custom view as right bar button
   */
  public void addCustomViewInRight(View view)
  {
    LinearLayout container = (LinearLayout) findViewById(R.id.right_buttons);
    container.addView(view);
  }

  public void setContainerBackgroundResource(int drawableId)
  {
    // Any Throwable from setting the resource is printed and swallowed, so the caller goes on.
    try
    {
      getContainer().setBackgroundResource(drawableId);
    }
    catch (Throwable tr)
    {
      tr.printStackTrace();
    }
  }

  public void adjustTitleHeight()
  {
    View statusBarV = getStatusBarView();
    if (statusBarV != null)
    {
      statusBarV.getLayoutParams().height = Math.round(TitleView
          .getStatusBarHeight(getContext()));
      statusBarV.requestLayout();
    }
  }

}
