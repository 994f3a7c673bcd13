/*
 * A ScrollView that reports every scroll offset change to one listener. When a touch ends with an
 * up event after scrolling has happened, it calls onScrollEnd once. The scrolled flag links
 * onScrollChanged to onTouchEvent. Fading edges are zeroed on old API levels.
 */
package com.tencent.uicomponent.quick_return_header;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView
{
  private OnScrollChangedListener scrollListener;
  /**
   * Set by any scroll change, and cleared only when an up event arrives while a listener is set.
   */
  private boolean scrolled;
  /**
   * Starts true and is never reassigned here, so the API check alone decides.
   */
  private boolean fadingEdgeEnabled = true;

  public NotifyingScrollView(Context context) {
    super(context);
  }

  public NotifyingScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);

    scrolled = true;

    if (scrollListener != null)
      scrollListener.onScrolled(this, l, t, oldl, oldt);
  }

  public void setOnScrollChangedListener(OnScrollChangedListener listener)
  {
    scrollListener = listener;
  }

  // Fading edges are suppressed on API levels below 11
  protected float getTopFadingEdgeStrength()
  {
    if ((fadingEdgeEnabled) && (Build.VERSION.SDK_INT < 11)) {
      return 0.0F;
    }
    return super.getTopFadingEdgeStrength();
  }

  protected float getBottomFadingEdgeStrength()
  {
    if ((fadingEdgeEnabled) && (Build.VERSION.SDK_INT < 11)) {
      return 0.0F;
    }
    return super.getBottomFadingEdgeStrength();
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    boolean result = super.onTouchEvent(event);
    // Action 1 is MotionEvent.ACTION_UP. A fling that keeps scrolling after the finger lifts sets
    // scrolled again, and that is reported only on the next up event.
    if ((event.getAction() == 1) && (scrolled) && (scrollListener != null))
    {
      scrolled = false;
      scrollListener.onScrollEnd();
    }
    return result;
  }

  public static abstract interface OnScrollChangedListener
  {
    public abstract void onScrolled(ScrollView scrollView, int l, int t, int oldl, int oldt);

    public abstract void onScrollEnd();
  }
}
