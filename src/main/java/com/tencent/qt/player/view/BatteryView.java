/*
 * Draws a horizontal white battery icon: a stroked body outline, a filled cap on its left and,
 * when the level is above zero, a filled bar inside the body. initDrawing lays out all three
 * rectangles once in local coordinates. setPower rebuilds only the bar. onDraw translates the
 * canvas so the cap and body together sit centred in the size recorded by onMeasure.
 */
package com.tencent.qt.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.common.util.DeviceUtil;

/**
 * 描述：带有剩余电量百分比 的电池view
 */
public class BatteryView extends View {

    /**
     * Fraction from 0 to 1 derived from setPower's percentage; while it is 0, onDraw skips the
     * bar, and powerRect stays null until setPower receives a non-zero level.
     */
    private float powerLevel = 0;   //当前电量,范围0~1

    private int viewWidth;
    private int viewHeight;

    private Rect outlineRect;  // 轮廓
    private RectF powerRect;   // 当前电量矩形
    private Rect capRect;      // 电池头

    private Paint outlinePaint;
    private Paint fillPaint;

    private int bodyLeft = 0;    // 轮廓起始位置
    private int bodyTop = 0;
    /**
     * Field initializers run after the View constructor has stored the context, so getContext()
     * already works here; every size below is in device pixels converted from dp.
     */
    private int bodyWidth = DeviceUtil.dip2px(getContext(), 25.0F);
    private int bodyHeight = DeviceUtil.dip2px(getContext(), 12.0F);
    private int capWidth = DeviceUtil.dip2px(getContext(), 2.0F);
    private int capHeight = DeviceUtil.dip2px(getContext(), 5.0F);
    private int inset = DeviceUtil.dip2px(getContext(), 1.0F);
    private float strokeWidth = (float)DeviceUtil.dip2px(getContext(), 1.0F);

    public BatteryView(Context context) {
        super(context);
        initDrawing();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    /**
     * 初始化画笔
     */
    private void initDrawing(){
        // 轮廓画笔
        outlinePaint = new Paint();
        outlinePaint.setColor(0xFFFFFFFF);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);

        // 填充画笔
        fillPaint = new Paint(outlinePaint);
        // The fill paint copies the outline paint's colour, antialiasing and stroke width, and
        // changes only the style to fill.
        fillPaint.setStyle(Paint.Style.FILL);

        /**
         * 画电池头
         */
        int left = bodyLeft;
        // Centres the cap vertically on the body using integer halves, e.g. a 24px body and a 10px
        // cap give top = 12 - 5 = 7.
        int top = bodyTop + (bodyHeight / 2) - (capHeight / 2);
        int right = bodyLeft + capWidth;
        int bottom = top + capHeight;

        capRect = new Rect(left, top, right, bottom);

        /**
         * 画剩余电量之前，画轮廓
         */
        bodyLeft = capRect.right;
        // bodyLeft has just been moved to the cap's right edge, so the body starts where the cap
        // ends; setPower reuses this updated value, so initDrawing has to run first.
        left = bodyLeft;
        top = bodyTop;
        right = bodyLeft + bodyWidth;
        bottom = bodyTop + bodyHeight;

        outlineRect = new Rect(left, top, right, bottom);

        if (powerLevel == 0) {
            powerRect = null;   // 电量为0时，隐藏电量图形
        } else {
            // The bar keeps its right edge fixed and its left edge moves right as the level drops;
            // with 1dp = 2px (body 50, inset 2, bodyLeft 4) and level 0.4, left = 4 + 2 + 46 * 0.6
            // = 33.6 and right = 52, giving a width of 18.4, which is 40% of 46.
            float powerLeft = bodyLeft + inset + (bodyWidth - 2 * inset) * (1 - powerLevel); // 根据剩余值进行偏移
            top = bodyTop + inset;
            right = bodyLeft + bodyWidth - inset;
            bottom = top + bodyHeight -  2 * inset;
            powerRect = new RectF(powerLeft, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Shifts by half the free space on each axis, e.g. a 100px-wide view with a 50px body and
        // a 4px cap shifts by 23px.
        canvas.translate((viewWidth - bodyWidth - capWidth) / 2.0f, (viewHeight - bodyHeight) / 2.0f);

        // 先画轮廓
        canvas.drawRect(outlineRect, outlinePaint);
        // 再画剩余电量
        if (powerLevel != 0) {
            canvas.drawRect(powerRect, fillPaint);
        }

        //再画电池头
        canvas.drawRect(capRect, fillPaint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes in any measure mode, so the view takes whatever size the parent
        // offers, and onDraw centres against these values.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设置百分比
     * @param level 0~100
     */
    public void setPower(int level) {
        level = level < 0 ? 0 : level;
        // Negative input has been clamped to 0 just above, and the percentage is turned into a
        // fraction, e.g. 75 becomes 0.75.
        powerLevel = level / 100f;
        // Only a non-zero level rebuilds the bar and requests a redraw; a level of 0 leaves
        // powerRect and the current drawing as they are.
        if (powerLevel != 0) {
            float left = bodyLeft + inset + (bodyWidth - 2 * inset) * (1 - powerLevel); // 根据剩余值进行偏移
            int top = bodyTop + inset;
            float right = bodyLeft + bodyWidth - inset;
            int bottom = top + bodyHeight -  2 * inset;
            powerRect = new RectF(left, top, right, bottom);
            invalidate();
        }

    }


}
