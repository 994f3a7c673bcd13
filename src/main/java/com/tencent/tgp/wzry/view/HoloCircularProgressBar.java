/*
 * Draws a circular progress ring. The progress arc sweeps clockwise from 12 o'clock by progress
 * times 360 degrees, and while unfinished a background arc fills the rest of the circle
 * counterclockwise. The constructor fixes the colours, a 1 dp stroke and an inset of twice that.
 * onMeasure makes the width square, sizes the ring and centres it vertically, and onDraw draws
 * around that translated centre. Once progress reaches 1 the view is finished and shows a full
 * progress circle only.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

public class HoloCircularProgressBar extends View
{
  /**
   * 17 is Gravity.CENTER, so computeGravityOffsets always takes its centring branches.
   */
  private final int gravity;
  private int backgroundColor;
  private Paint backgroundPaint = new Paint();
  private final RectF bounds = new RectF();
  private boolean constructing = true;
  private boolean finished = false;
  private float offsetX;
  private float offsetY;
  /**
   * The constructor's setProgress(1.0F) replaces this 0.3, leaving progress 0 and finished true.
   */
  private float progress = 0.3F;
  private int progressColor;
  private final Paint progressPaint;
  private float radius;
  /**
   * Inset of the ring from half the view size; the constructor resets it to twice wheelSize.
   */
  private int wheelOffset = 20;
  private int wheelSize = 10;
  /**
   * Alpha from 0 to 255, applied to both paints on every draw; the int setAlpha overload stores it
   * without invalidating.
   */
  int alpha = 255;
  private int paddingLeft = 0;
  private int paddingTop = 0;

  public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // These setters run before the paints exist, so they only store fields that the paints copy
    // below; onDraw refreshes progressPaint's colour but never backgroundPaint's.
    setProgressColor(context.getResources().getColor(R.color.red));
    setProgressBackgroundColor(context.getResources().getColor(R.color.white));
    // constructing is still true here, so this updates state without calling invalidate.
    setProgress(1.0F);
    setWheelSize(DeviceUtil.dip2px(getContext(), 1.0F));
    gravity = 17;
    this.wheelOffset = (this.wheelSize * 2);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.backgroundPaint = new Paint(1);
    this.backgroundPaint.setColor(this.backgroundColor);
    this.backgroundPaint.setStyle(Paint.Style.STROKE);
    this.backgroundPaint.setStrokeWidth(this.wheelSize);

    this.progressPaint = new Paint(1);
    this.progressPaint.setColor(this.progressColor);
    this.progressPaint.setStyle(Paint.Style.STROKE);
    this.progressPaint.setStrokeWidth(this.wheelSize);

    this.constructing = false;
    if (Boolean.FALSE)
    {
      System.out.println(Hack.class);
    }
  }

  public HoloCircularProgressBar(Context context)
  {
    this(context, null);
    if (Boolean.FALSE)
    {
      System.out.println(Hack.class);
    }
  }

  public HoloCircularProgressBar(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
    if (Boolean.FALSE)
    {
      System.out.println(Hack.class);
    }
  }

  // 按 gravity 计算圆环在剩余空间中的偏移
  private void computeGravityOffsets(int horizontalSpace, int verticalSpace)
  {
    // 0x7 and 0x70 are the horizontal and vertical gravity masks; 3, 5, 48 and 80 are LEFT, RIGHT,
    // TOP and BOTTOM.
    switch (0x7 & this.gravity)
    {
    case 3:
      this.paddingLeft = 0;
      break;
    case 5:
      this.paddingLeft = horizontalSpace;
      break;
    default:
      this.paddingLeft = (horizontalSpace / 2);
      break;
    }
    switch (0x70 & this.gravity)
    {
    case 48:
      this.paddingTop = 0;
      break;
    case 80:
      this.paddingTop = verticalSpace;
      break;
    default:
      this.paddingTop = (verticalSpace / 2);
      break;
    }
  }

  private float getCurrentRotation()
  {
    return 360.0F * this.progress;
  }

  public float getProgress()
  {
    return this.progress;
  }

  public int getProgressColor()
  {
    return this.progressColor;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.save();
    canvas.translate(this.offsetX, this.offsetY);
    float currentRotation = getCurrentRotation();
    if (!this.finished)
    {
      this.backgroundPaint.setAlpha(alpha);
      // Start angle 270 is 12 o'clock; at progress 0.25 this sweeps -270 degrees, counterclockwise
      // round to 3 o'clock, covering exactly what the 90-degree progress arc leaves.
      canvas.drawArc(this.bounds, 270.0F, -(360.0F - currentRotation), false, this.backgroundPaint);
    }

    this.progressPaint.setColor(this.progressColor);
    this.progressPaint.setAlpha(alpha);
    canvas.drawArc(this.bounds, 270.0F, this.finished ? 360.0F : currentRotation, false, this.progressPaint);
    canvas.restore();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    // Only the width is squared: for a 200 x 300 slot, size is 200 and the view measures 200 x
    // 300.
    int size = Math.min(width, height);
    setMeasuredDimension(size, height);

    float half = 0.5F * size;
    // With size 200 and a 3 px wheel, wheelOffset is 6 and the radius is 94.
    this.radius = (half - this.wheelOffset);
    this.bounds.set(-this.radius, -this.radius, this.radius, this.radius);
    // Horizontal slack is 0 because the width equals size; for 200 x 300 the vertical slack of 100
    // gives paddingTop 50, so offsetY is 150 and offsetX is 100.
    computeGravityOffsets(0, height - size);
    this.offsetX = (this.paddingLeft + half);
    this.offsetY = (this.paddingTop + half);
  }

  public void setAlpha(int alpha)
  {
    this.alpha = alpha;
  }

  private void setProgressBackgroundColor(int color)
  {
    this.backgroundColor = color;
  }

  public void setProgress(float progress)
  {
    // Skips work when the value lies within 1e-5 of the stored one and the finished state would
    // stay the same.
    if (Math.abs(progress - this.progress) < 1.0E-005F && this.finished == (progress >= 1.0F))
      return;
    // Only the fraction is kept, so 1.5 stores 0.5 with finished true, and a finished ring draws a
    // full circle anyway.
    this.progress = (progress % 1.0F);
    this.finished = progress >= 1.0F;

    if (!this.constructing)
      invalidate();
  }

  public void setProgressColor(int color)
  {
    progressColor = color;
  }

  private void setWheelSize(int size)
  {
    this.wheelSize = size;
  }
}
