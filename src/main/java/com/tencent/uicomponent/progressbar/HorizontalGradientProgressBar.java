/*
 * A plain View subclass with the three standard constructors, whose onDraw only delegates to View,
 * so it draws just what View itself draws, such as its background.
 */
package com.tencent.uicomponent.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalGradientProgressBar extends View
{
  public HorizontalGradientProgressBar(Context context)
  {
    super(context);
  }

  public HorizontalGradientProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public HorizontalGradientProgressBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }
}
