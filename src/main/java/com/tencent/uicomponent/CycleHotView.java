/*
 * Draws a gauge on a partial ring: a thin background arc with end marks, radial ticks every 2
 * degrees inside it, the ticks up to the current percent redrawn in a progress color, and a
 * percent label beside the last filled tick. onMeasure must run first, since it derives the arc's
 * square bounds, radius and sweep, which all drawing uses. setPercentValue restarts a main-thread
 * Handler animation that raises progress in steps of 2 and redraws each step. Subclasses can draw
 * on top in drawForeground and replace the sweep gradient.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CycleHotView extends View {
   protected int viewWidth;
   protected int viewHeight;
   protected float arcRadius;
   protected float centerRadius;
   /**
    * ringWidth, textSize, ringGap, textOffset, textPadding and tickWidth are in dp and are
    * converted with dpToPx where they are used.
    */
   protected float ringWidth = 10f;
   protected float textSize = 10f;
   protected int ringGap = 5;
   /**
    * Degrees in Canvas convention, where 0 points right and angles grow clockwise: 150 is lower
    * left and 270 is straight up.
    */
   protected int startAngle = 150;
   protected int sweepAngle = 0; //同起始角度有关
   /**
    * Percent of the sweep that is filled, 0 to 100, written by the animation.
    */
   protected int progress = 0;
   protected int backColor = 0x26FFFFFF;
   protected int tickColor = 0x3F000000;
   protected int textOffset = 5;
   protected int textPadding = 10;
   protected int tickWidth = 1;
   protected int animDelay = 100;
   /**
    * One solid progress color for each 25 percent band, picked by progress / 25.
    */
   protected int[] gradientColors =
         {0xFFE9A61C, 0xFFF7E90E, 0xFF9BEA04, 0xFF12E0B2, 0xFF4CFDFE};
   protected RectF arcRect = new RectF();
   private Paint arcPaint = new Paint();
   private Paint tickPaint = new Paint();
   protected Paint progressPaint = new Paint();
   private Paint textPaint = new Paint();
   private int animProgress = 0;
   private int targetProgress = 0;
   /**
    * Message 1 is one animation step. It raises progress by 2, clamped to the target, and
    * schedules the next step after animDelay ms. A target of 5 gives 2, 4, 5; once the target is
    * reached no further step is queued, but the view still redraws once.
    */
   private Handler animHandler = new Handler(Looper.getMainLooper()) {
      @Override public void handleMessage(Message msg) {
         if (msg.what == 1) {
            if (animProgress < targetProgress) {
               animProgress += 2;
               if (animProgress > targetProgress) {
                  animProgress = targetProgress;
               }
               progress = animProgress;
               animHandler.sendEmptyMessageDelayed(1, animDelay);
            }
            invalidate();
         }
      }
   };

   public CycleHotView(Context context) {
      super(context);
   }

   public CycleHotView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CycleHotView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The filter turns on anti-aliasing and bitmap filtering for every paint used below. Drawing
      // background, then progress, then foreground keeps subclass drawing on top.
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

      // 绘制背景
      drawBackground(canvas);
      // 绘制进度刻度
      drawProgress(canvas);
      // 绘制前景
      drawForeground(canvas);
   }

   /**
    * 绘制前景
    */
   protected void drawForeground(Canvas canvas) {

   }

   /**
    * 绘制背景
    */
   private void drawBackground(Canvas canvas) {
      arcPaint.setColor(backColor);
      arcPaint.setStyle(Paint.Style.STROKE);
      // The background stroke is 2 raw pixels, not dp.
      arcPaint.setStrokeWidth(2);
      canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
      // End marks run inward from the arc by ringGap dp. The second mark sits at the arc's other
      // end, mirrored about the vertical: a start of 150 gives 30 and 200 gives 340, which matches
      // the sweep set in onMeasure.
      float rgap = centerRadius - dpToPx(getContext(), ringGap);
      drawTick(canvas, arcPaint, startAngle, centerRadius, rgap);
      if (startAngle > 90 && startAngle < 180) {
         drawTick(canvas, arcPaint, 180 - startAngle, centerRadius, rgap);
      } else if (startAngle > 180 && startAngle < 270) {
         drawTick(canvas, arcPaint, 360 + 180 - startAngle, centerRadius, rgap);
      }
   }

   /**
    * 绘制单个刻度
    */
   private void drawTick(Canvas canvas, Paint paint, int startAngle, float rmax,
         float rmin) {
      double factor = Math.PI / 180;

      // Each quadrant branch works out to x = cx + r·cos θ and y = cy + r·sin θ, with the centre
      // at arcRect's left and top plus centerRadius. The line runs from radius rmax to rmin.
      // Java's % keeps the sign, so a negative angle matches no branch and draws nothing.
      startAngle = startAngle % 360;
      if (startAngle >= 90 && startAngle < 180) {
         float cos = (float) Math.sin((startAngle - 90) * factor);
         float sin = (float) Math.cos((startAngle - 90) * factor);
         int startX = (int) (arcRect.left + (centerRadius - cos * rmax));
         int startY = (int) (arcRect.top + (centerRadius + sin * rmax));
         int endX = (int) (arcRect.left + (centerRadius - cos * rmin));
         int endY = (int) (arcRect.top + (centerRadius + sin * rmin));
         canvas.drawLine(startX, startY, endX, endY, paint);
      } else if (startAngle >= 0 && startAngle < 90) {
         float cos = (float) Math.sin(startAngle * factor);
         float sin = (float) Math.cos(startAngle * factor);
         int startX = (int) (arcRect.left + (centerRadius + sin * rmax));
         int startY = (int) (arcRect.top + (centerRadius + cos * rmax));
         int endX = (int) (arcRect.left + (centerRadius + sin * rmin));
         int endY = (int) (arcRect.top + (centerRadius + cos * rmin));
         canvas.drawLine(startX, startY, endX, endY, paint);
      } else if (startAngle >= 180 && startAngle < 270) {
         float cos = (float) Math.sin((startAngle - 180) * factor);
         float sin = (float) Math.cos((startAngle - 180) * factor);
         int startX = (int) (arcRect.left + (centerRadius - sin * rmax));
         int startY = (int) (arcRect.top + (centerRadius - cos * rmax));
         int endX = (int) (arcRect.left + (centerRadius - sin * rmin));
         int endY = (int) (arcRect.top + (centerRadius - cos * rmin));
         canvas.drawLine(startX, startY, endX, endY, paint);
      } else if (startAngle >= 270 && startAngle < 360) {
         float cos = (float) Math.sin((startAngle - 270) * factor);
         float sin = (float) Math.cos((startAngle - 270) * factor);
         int startX = (int) (arcRect.left + (centerRadius + cos * rmax));
         int startY = (int) (arcRect.top + (centerRadius - sin * rmax));
         int endX = (int) (arcRect.left + (centerRadius + cos * rmin));
         int endY = (int) (arcRect.top + (centerRadius - sin * rmin));
         canvas.drawLine(startX, startY, endX, endY, paint);
      }
   }

   private void drawProgress(Canvas canvas) {
      tickPaint.setColor(tickColor);
      tickPaint.setStyle(Paint.Style.STROKE);
      tickPaint.setStrokeWidth(dpToPx(getContext(), tickWidth));
      progressPaint.setStyle(Paint.Style.STROKE);
      progressPaint.setStrokeWidth(dpToPx(getContext(), tickWidth));
      // The tick row starts textOffset dp inside the arc and is textPadding dp deep.
      float rmax = centerRadius - dpToPx(getContext(), textOffset);
      float rmin = rmax - dpToPx(getContext(), textPadding);
      // Ticks are inset 5 degrees from the arc's start and 3 from its end, and pEnd is where
      // progress stops. startAngle 150, sweep 240 and progress 50 give start 155, end 387 and pEnd
      // 275.
      int start = startAngle + 5;
      int end = start + sweepAngle - 8;
      int pEnd = start + progress * sweepAngle / 100;
      boolean needDrawPercentText = false;

      // With progress above 0, a solid color comes from gradientColors[progress / 25], capped at
      // the last entry: 60 gives index 2 and 100 gives index 4. Otherwise the sweep gradient
      // shader is used.
      if (null != gradientColors && progress > 0) {
         int ci = progress / 25;
         if (ci >= gradientColors.length) {
            ci = gradientColors.length - 1;
         }
         int c = gradientColors[ci];
         progressPaint.setShader(null);
         progressPaint.setColor(c);
      } else {
         progressPaint.setShader(getSweepGradient());
      }

      int i = start;
      while (i < end) {
         drawTick(canvas, tickPaint, i, rmax, rmin);
         if (i < pEnd) {
            // p is measured from startAngle, not from the inset start. In the example above, i =
            // 270 gives 100 × 120 / 240 = 50, which equals progress, so the label is drawn there.
            int p = (int) (100 * (i - startAngle) * 1f / sweepAngle);
            if (p <= progress) {
               drawTick(canvas, progressPaint, i, rmax, rmin);
               if (p == progress) {
                  drawPercentText(canvas, i, p);
                  needDrawPercentText = true;
               }
            }
         }
         // Steps are 2 degrees, with a final step of 1 when only one degree is left, so i stops
         // exactly on end.
         if (i + 1 == end) {
            i += 1;
         } else {
            i += 2;
         }
      }
      // If no tick landed exactly on the progress percent, the label goes at the angle where the
      // loop stopped.
      if (!needDrawPercentText && progress > 0) {
         drawPercentText(canvas, i, progress);
      }
   }

   /**
    * Positions are fractions of a full turn that starts at 0 degrees, pointing right, centred on
    * arcRect. The first and last colors match, so the colors meet without a seam where the turn
    * closes.
    */
   protected SweepGradient getSweepGradient() {
      int[] colors = new int[] {
            0xFF4CFDFE, 0xFFE9A61C, 0xFFE9A61C, 0xFFF7E90E, 0xFF9BEA04,
            0xFF12E0B2, 0xFF4CFDFE };
      float[] pos =
            new float[] { 0f, 0.2f, 0.3f, 0.5f, 0.7f, 0.8f, 1.0f };
      return new SweepGradient(
            arcRect.left + (arcRect.right - arcRect.left) / 2f,
            arcRect.top + (arcRect.bottom - arcRect.top) / 2f, colors, pos);
   }

   private void drawPercentText(Canvas canvas, int startAngle, int percent) {
      double factor = Math.PI / 180;
      float tSize = dpToPx(getContext(), textSize);

      textPaint.setColor(Color.WHITE);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTextSize(tSize);
      String text = String.format("%d%%", percent);
      float textWidth = textPaint.measureText(text);

      // Uses drawTick's angle-to-point mapping at radius centerRadius, so the baseline sits on the
      // arc itself. For angles from 90 to 270, x is moved left by the text width so the text ends
      // at that point.
      startAngle = startAngle % 360;
      if (startAngle >= 90 && startAngle < 180) {
         float cos = (float) Math.sin((startAngle - 90) * factor);
         float sin = (float) Math.cos((startAngle - 90) * factor);
         int x = (int) (arcRect.left + (centerRadius - cos * centerRadius)
               - textWidth);
         int y = (int) (arcRect.top + (centerRadius + sin * centerRadius));
         canvas.drawText(text, x, y, textPaint);
      } else if (startAngle >= 0 && startAngle < 90) {
         float cos = (float) Math.sin(startAngle * factor);
         float sin = (float) Math.cos(startAngle * factor);
         int x = (int) (arcRect.left + (centerRadius + sin * centerRadius));
         int y = (int) (arcRect.top + (centerRadius + cos * centerRadius));
         canvas.drawText(text, x, y, textPaint);
      } else if (startAngle >= 180 && startAngle < 270) {
         float cos = (float) Math.sin((startAngle - 180) * factor);
         float sin = (float) Math.cos((startAngle - 180) * factor);
         int x = (int) (arcRect.left + (centerRadius - sin * centerRadius)
               - textWidth);
         int y = (int) (arcRect.top + (centerRadius - cos * centerRadius));
         canvas.drawText(text, x, y, textPaint);
      } else if (startAngle >= 270 && startAngle < 360) {
         float cos = (float) Math.sin((startAngle - 270) * factor);
         float sin = (float) Math.cos((startAngle - 270) * factor);
         int x = (int) (arcRect.left + (centerRadius + cos * centerRadius));
         int y = (int) (arcRect.top + (centerRadius - sin * centerRadius));
         canvas.drawText(text, x, y, textPaint);
      }
   }

   /**
    * Posting to the main-thread Handler makes this callable from any thread. Pending steps are
    * cancelled and progress is reset to 0, so each call replays the animation from empty up to
    * percent.
    */
   public void setPercentValue(final int percent) {
      animHandler.post(new Runnable() {
         @Override public void run() {
            animHandler.removeMessages(1);
            animProgress = 0;
            progress = animProgress;
            targetProgress = percent;
            animHandler.sendEmptyMessage(1);
         }
      });
   }

   @Override protected void onMeasure(int widthMeasureSpec,
         int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
      viewHeight =
            getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
      // 计算半径
      int gap = dpToPx(getContext(), ringWidth);
      // gap is the side margin and is at least textSize + 3 dp so the label fits. With the
      // defaults ringWidth 10 and textSize 10, 10 < 13, so gap is 13dp, while hgap stays at
      // ringWidth dp.
      if (ringWidth == 0 || ringWidth < textSize + 3) {
         gap = dpToPx(getContext(), textSize + 3);
      }
      int hgap = dpToPx(getContext(), ringWidth);
      // arcRadius holds the arc's diameter until centerRadius is derived. A wide view starts from
      // its height minus both margins, any other view from its width minus two side margins.
      if (viewWidth > viewHeight) {
         arcRadius = viewHeight - (hgap + gap);
      } else {
         arcRadius = viewWidth - 2 * gap;
      }

      float ra = arcRadius / 2f;
      // For a start in (90, 180] the arc's ends lie sin(180 - startAngle) × r below the centre, so
      // the arc is r(1 + sin) tall. A start of 150 gives sin 0.5, so 300px of space yields r =
      // 200, a diameter of 400. Between 180 and 270 the ends lie above the centre, so 1 - sin is
      // used.
      if (startAngle > 90 && startAngle <= 180) {
         double sin = Math.sin((180 - startAngle) * (Math.PI / 180));
         ra = (float) (arcRadius / (1 + sin));
      } else if (startAngle > 180 && startAngle < 270) {
         double sin = Math.sin((startAngle - 180) * (Math.PI / 180));
         ra = (float) (arcRadius / (1 - sin));
      }
      arcRadius = ra * 2;

      if (viewWidth > viewHeight) {
         if (arcRadius > viewWidth - 2 * gap) {
            arcRadius = viewWidth - 2 * gap;
         }
      } else if (arcRadius > viewHeight - 2 * gap) {
         arcRadius = viewHeight - (hgap + gap);
      }
      // When the diameter is larger than the usable height, the square is moved down by half the
      // difference, which puts its top edge (gap + hgap) / 2 below the view's top.
      int moff = (int) (arcRadius / 2f - (viewHeight - (gap + hgap)) / 2);
      if (moff < 0) {
         moff = 0;
      }
      arcRect.left = (viewWidth - arcRadius) / 2f;
      arcRect.top = (viewHeight - arcRadius) / 2f;
      arcRect.right = arcRect.left + arcRadius;
      arcRect.bottom = arcRect.top + arcRadius;
      arcRect.offset(0, moff);

      // Both partial cases come to 540 - 2 × startAngle, an arc symmetric about 270: a start of
      // 150 gives 240 and 200 gives 140. Any other start runs up to 360.
      if (startAngle > 90 && startAngle <= 180) {
         sweepAngle = 360 - startAngle + (180 - startAngle);
      } else if (startAngle > 180 && startAngle < 270) {
         sweepAngle = 360 - startAngle - (startAngle - 180);
      } else {
         sweepAngle = 360 - startAngle;
      }

      centerRadius = arcRadius / 2f;
   }

   public static int dpToPx(Context context, float value) {
      // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
      return (int) (getDensity(context) * value + 0.5F);
   }

   public static float getDensity(Context context) {
      return context.getResources().getDisplayMetrics().density;
   }

}
