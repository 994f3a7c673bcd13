/*
 * Builds a compound title-bar button as a RelativeLayout of four children: an icon image, a small
 * red dot, a badge text and a centered text label. The setText and setImage families switch which
 * of icon and label is visible, so after any of those calls the button shows either text or an
 * image, not both. The dot and badge start GONE and are pinned to the icon's top-right corner,
 * then pushed past its right edge by negative margins. Clicks go to the layout itself, because the
 * label is made non-clickable and non-focusable.
 */
package com.tencent.common.base.title;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.R;
import com.tencent.common.util.DeviceUtil;

public class QTImageButton extends RelativeLayout
{
  /**
   * Carries the id button_icon, which the dot and badge rules align to; setMode changes its layout
   * rules.
   */
  ImageView icon;
 
  ImageView redPoint;
  public TextView badgeText;

  public TextView label;

  public static enum Mode
  {
    left, right, center
  }

  public QTImageButton(Context context)
  {
    this(context, null);
  }

  public QTImageButton(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  /**
   * The shorter constructors delegate here with null attrs and a default style of 0.
   */
  public QTImageButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    LayoutParams layoutParams = null;
    layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    icon = new ImageView(context);
    icon.setLayoutParams(layoutParams);
    icon.setId(R.id.button_icon);
    addView(icon);
    
    redPoint = new ImageView(context);
    redPoint.setBackgroundResource(R.drawable.red_point_bg);
    
    // The dot is 8 dp square. Its right edge is aligned to the icon's right edge and then moved 10
    // dp further right by the negative margin.
    LayoutParams rLayoutParams = new LayoutParams(DeviceUtil.dip2px(context, 8.0f),
        DeviceUtil.dip2px(context, 8.0f));
    rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.button_icon);
    rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.button_icon);
    rLayoutParams.rightMargin = -DeviceUtil.dip2px(context, 10.0f);
    redPoint.setVisibility(GONE);
    addView(redPoint, rLayoutParams);
    
    badgeText = new TextView(context);
    badgeText.setBackgroundResource(R.drawable.red_point_bg);
    // The badge is 16 dp square with 8 dp white centered text, and its 12 dp negative right margin
    // places it slightly further out than the dot.
    LayoutParams tLayoutParams = new LayoutParams(DeviceUtil.dip2px(context, 16.0f),
        DeviceUtil.dip2px(context, 16.0f));
    tLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.button_icon);
    tLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.button_icon);
    tLayoutParams.rightMargin = -DeviceUtil.dip2px(context, 12.0f);
    badgeText.setVisibility(GONE);
    badgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
    badgeText.setPadding(0, 0, 0, DeviceUtil.dip2px(context, 1.0f));
    badgeText.setGravity(Gravity.CENTER);
    badgeText.setTextColor(0xffffffff);
    addView(badgeText, tLayoutParams);
    
    layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(CENTER_IN_PARENT);

    label = new TextView(context);
    label.setId(R.id.button_text);
    label.setPadding(DeviceUtil.dip2px(context, 8.0f), 0, DeviceUtil.dip2px(context, 8.0f), 0);
    // The one-argument setTextSize uses scaled pixels, so the label follows the user's font scale,
    // unlike the badge's fixed dip size.
    label.setTextSize(14);
    label.setLayoutParams(layoutParams);
    // Touches and focus stay with this RelativeLayout, which holds the click listener that
    // TitleView sets.
    label.setClickable(false);
    label.setFocusable(false);
    label.setFocusableInTouchMode(false);
    label.setTextColor(0xffffffff);
    addView(label, layoutParams);
  }

  // ///////////////////////////////////////////////////////////////////////////
  //
  // public api
  //
  // ///////////////////////////////////////////////////////////////////////////

  public final void setTextColorByResId(int colorRes)
  {
    if (label != null)
    {
      label.setTextColor(getResources().getColor(colorRes));
    }
  }
  public void setRedPointBackgroundRes(int drawableId)
  {
    redPoint.setBackgroundResource(drawableId);
  }
  public final void setTextColor(int color)
  {
    if (label != null)
    {
      label.setTextColor(color);
    }
  }

  public final void setTextColor(ColorStateList color)
  {
    if (label != null)
    {
      label.setTextColor(color);
    }
  }

  public final void setTextSize(float size)
  {
    if (label != null)
    {
      label.setTextSize(size);
    }
  }

  /**
   * Only center adds a rule, CENTER_IN_PARENT; left and right set the icon's current params back
   * unchanged, so a center rule added earlier remains.
   */
  public final void setMode(Mode mode)
  {
    if (mode == Mode.left)
    {
      LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
      icon.setLayoutParams(layoutParams);
    }
    else if (mode == Mode.center)
    {
      LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      icon.setLayoutParams(layoutParams);
    }
    else
    {
      LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
      icon.setLayoutParams(layoutParams);
    }
  }

  public final void setImage(int src)
  {
    icon.setImageResource(src);
    icon.setVisibility(VISIBLE);
    label.setVisibility(GONE);
  }

  public final void setImage(int src, int background)
  {
    icon.setImageResource(src);
    // The background resource goes on the whole button, not on the icon.
    setBackgroundResource(background);
    icon.setVisibility(VISIBLE);
    label.setVisibility(GONE);
  }

  public final void setImageDrawable(Drawable drawable)
  {
    icon.setImageDrawable(drawable);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    // The enabled state is passed down so the label and icon can draw their own enabled or
    // disabled look.
    super.setEnabled(enabled);
    label.setEnabled(enabled);
    icon.setEnabled(enabled);
  }

  /**
   * Showing the label hides the icon, so any image set earlier disappears.
   */
  public final void setText(int resId)
  {
    label.setText(resId);
    label.setVisibility(VISIBLE);
    icon.setVisibility(GONE);
  }

  public final void setText(String title)
  {
    label.setText(title);
    label.setVisibility(VISIBLE);
    icon.setVisibility(GONE);
  }

  public final void setText(String title, int backgroundResource)
  {
    label.setText(title);
    setBackgroundResource(backgroundResource);
    label.setVisibility(VISIBLE);
    icon.setVisibility(GONE);
  }

}
