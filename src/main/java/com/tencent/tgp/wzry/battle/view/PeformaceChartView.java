/*
 * Draws a fixed ten-slot line chart of integer values with five horizontal grid lines, an optional
 * average line, a gradient fill under the line, a dot on each point and a tooltip over the highest
 * point, and it reports taps on points. setChartData turns the supplied items into values and a
 * rounded five-step y scale, stores that scale in minValue and maxValue, and then invalidates.
 * onDraw maps the values onto the view and caches the pixel position of each drawn point in pointX
 * and pointY. handleItemClick later tests taps against those cached positions. Nothing is drawn
 * and no tap is reported until setChartData has run and a draw has followed it.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表现趋势折线图View
 * */
public class PeformaceChartView extends View {

    private Context context;
    // 折线图中定点圆圈的半径
    private int pointRadius = 5;
    // 折线
    private Path linePath = new Path();
    /**
     * Outline of the area under the most recent unbroken run of points; onDraw fills it with a
     * vertical gradient.
     */
    private Path fillPath = new Path();
    // 画笔
    private Paint linePaint = new Paint();
    private Paint averageLinePaint = new Paint();
    private Path averagePath = new Path();

    // 折线图上定点圆圈的画笔
    private Paint pointBorderPaint = new Paint();

    /**
     * Number of x slots; setChartData always sets it to 10, and onDraw draws nothing while it is
     * still 0.
     */
    private int pointCount;

    /**
     * Number of y grid lines; setChartData always sets it to 5, so the scale has four equal steps.
     */
    private int yLabelCount;
    /**
     * Grid values from bottom to top, evenly spaced, computed by setChartData.
     */
    private int[] yAxisValues = null;
    /** * value为null则折线不经过改点 */
    private Integer[] values = null;
    /**
     * Item behind each slot, kept parallel to values and handed to the click listener; it is null
     * for slots the data did not fill.
     */
    private ChartItem[] items = null;

    private String[] xLabels;// X轴坐标的值
    /**
     * Pixel centres of the drawn points, rebuilt on every onDraw; a null entry marks an empty
     * slot, and hit-testing skips it.
     */
    private Float[] pointX = null;
    private Float[] pointY = null;
    /**
     * During the loop in setChartData these hold the data's extremes; afterwards they are replaced
     * by the bottom and top grid values, which onDraw uses as the y scale.
     */
    private Integer minValue = null, maxValue = null;

    /**
     * Value of the horizontal average line, which is drawn only when it is above zero.
     */
    private int averageValue = 0;
    /**
     * Distance below the bottom grid line at which the baselines of the x labels sit.
     */
    private float labelBaselineOffset;
    private OnChartItemClickListener itemClickListener;

    /**
     * When true, the y labels and the tooltip show the stored integer divided by 100 with one
     * decimal, e.g. 2350 shows as 23.5.
     */
    private boolean percentMode = false;

    public PeformaceChartView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public PeformaceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public PeformaceChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * Only handleItemClick reads the listener; while it is null, taps are not reported.
     */
    public void setOnChartItemClick(OnChartItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 初始化画笔
    private void initPaints() {
        // init line paint
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);

        averageLinePaint.setStyle(Paint.Style.STROKE);
        averageLinePaint.setColor(0xFF75B201);
        averageLinePaint.setStrokeWidth(DeviceUtil.dip2px(context, 2));

        // init point paints
        pointRadius = DeviceUtil.dip2px(getContext(), 2.5f);
        // Point borders are stroked with this paint over a white disc drawn with linePaint, which
        // gives a ringed dot.
        pointBorderPaint.setStyle(Paint.Style.STROKE);
        pointBorderPaint.setAntiAlias(true);
        pointBorderPaint.setStrokeWidth(4);
        pointBorderPaint.setColor(0xFF4E7ECC);

        labelBaselineOffset = DeviceUtil.dip2px(context, 15);
    }

    /**
     * 设置数据(10个数据)
     */
    public void setChartData(ChartData data) {
        // Each call replaces the previous chart: the counts are fixed, the extremes are cleared
        // and new arrays are allocated, and the old pointX and pointY stay stale until the next
        // draw.
        this.yLabelCount = 5;
        this.pointCount = 10;
        this.minValue = null;
        this.maxValue = null;

        // Without data the average defaults to 25, which also sets the default scale of 0 to 50.
        int averageValue = 25;
        List<ChartItem> chartItemList = null;
        if (data != null) {
            averageValue = data.averageValue;
            chartItemList = data.items;
        }
        percentMode = data != null && data.percentMode;
        this.averageValue = averageValue;
        this.xLabels = new String[pointCount];
        this.values = new Integer[pointCount];
        this.items = new ChartItem[pointCount];

        for (int i = 0; i < this.pointCount; i++) {
            Integer value = null;
            ChartItem item = null;
            // Only the first ten list items are used; missing positions stay null, and the line
            // breaks there.
            if (chartItemList != null && chartItemList.size() > i) {
                value = chartItemList.get(i).value;
                item = chartItemList.get(i);
            }

            // 将值为0的也列入最大值和最小值的范围中计算
            if (value != null) {
                // A zero value counts toward the extremes like any other value.
                if (this.minValue == null || this.minValue > value) {
                    this.minValue = value;
                }
                if (this.maxValue == null || this.maxValue < value) {
                    this.maxValue = value;
                }
            }
            this.values[i] = value;
            this.items[i] = item;
            // Slot labels are 1-based positions, "1" to "10".
            this.xLabels[i] = (i + 1) + "";
        }

        // 计算显示的刻度
        this.yAxisValues = new int[yLabelCount];
        // Scale used when there are no values: 0 to twice the average.
        int minDisplayValue = 0, maxDisplayValue = averageValue * 2;
        // With values, the range is widened to include the average and then padded by a quarter of
        // its span below and a fifth above, with the bottom clamped at 0; e.g. values 10..50 with
        // average 25 give 0..58.
        if (minValue != null || (maxValue != null && minValue.equals(maxValue))) {
            int min = minValue.intValue() < averageValue ? minValue.intValue() : averageValue;
            int max = maxValue.intValue() > averageValue ? maxValue.intValue() : averageValue;
            int interval = max - min;
            minDisplayValue = (int) (min - interval / 4f);
            maxDisplayValue = (int) (max + interval / 5f);

            if (minDisplayValue < 0) {
                minDisplayValue = 0;
            }
        }

        int yAxisRange = maxDisplayValue - minDisplayValue;// Y轴刻度总范围
        // The step is the padded span plus its remainder modulo 5, divided by 4 and at least 1.
        // For 0..58 this is (58+3)/4 = 15, giving grid values 0, 15, 30, 45 and 60; with no data
        // and average 25 it is 50/4 = 12, giving 0 to 48.
        int interval = Math.max(1, (yAxisRange + yAxisRange % (yLabelCount)) / (yLabelCount - 1));
        for (int i = 0; i < this.yLabelCount; i++) {
            yAxisValues[i] = minDisplayValue + i * interval;
        }
        // Because the step is at least 1, maxValue minus minValue is at least 4, so the divisions
        // by yRange in onDraw never divide by zero.
        minValue = yAxisValues[0];
        maxValue = yAxisValues[this.yAxisValues.length - 1];

        invalidate();
    }

    /**
     * Time of the last ACTION_DOWN, used to tell a short tap from a long press.
     */
    private long touchDownTime = 0;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d("GrowthChartView", "preforClick : down");
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                Logger.d("GrowthChartView", "preforClick : up");
                long passTime = System.currentTimeMillis() - touchDownTime;
                // Only a release within 500 ms of the press counts as a tap; the release
                // coordinates are captured and the hit test runs later on the UI thread through
                // post.
                if (passTime < 500) {
                    final float x = event.getX();
                    final float y = event.getY();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handleItemClick(x, y);
                        }
                    });
                }
                break;
        }
        // Consuming every event is what makes this view receive the ACTION_UP that follows a down.
        return true;
    }

    private void handleItemClick(float x, float y) {
        Logger.i("GrowthChartView", "preforClick : x=" + x + ", y=" + y);
        // Hit-testing needs positions from a completed draw and items from setChartData, and taps
        // are ignored until both exist.
        if (itemClickListener != null && pointX != null && pointY != null && items != null) {
            float dx = x;
            float dy = y;
            int dist = -1;
            RectF trueHit = new RectF();
            // Each point accepts taps within a 24dp square centred on it, 12dp to each side.
            int touchArea = DeviceUtil.dip2px(getContext(), 12);
            for (int i = 0; i < pointCount; i++) {
                Float pxi = pointX[i];
                Float pyi = pointY[i];
                if (pxi == null || pyi == null) {
                    continue;
                }
                trueHit.set(pxi - touchArea, pyi - touchArea, pxi + touchArea, pyi + touchArea);
                // The first point in index order whose square contains the tap wins, so
                // overlapping squares resolve to the lower index.
                if (trueHit.contains(x, y)) {
                    dx = pxi;
                    dy = pyi;
                    dist = i;
                    break;
                }
            }

            if (dist != -1) {
                Logger.i("GrowthChartView", "preforClick : select index = " + dist);
                ChartItem item = items[dist];
                // The listener gets the point's centre rather than the raw tap position, together
                // with its slot index and its item, which may be null.
                itemClickListener.onChartItemClick(this, dx, dy, dist, item);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setChartData has supplied the scale and the values.
        if (pointCount == 0 || yLabelCount == 0 || yAxisValues == null || values == null) {
            return;
        }
        Logger.i("GrowthChartView", "call onDraw");

        // font
        int fontHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                .getDisplayMetrics());

        // Left column reserved for the y labels; together with offset it pushes the plot area to
        // the right of them.
        int rightOffset = DeviceUtil.dip2px(context, 35);
        int yOffset = DeviceUtil.dip2px(context, 20);
        int baseLineTopPadding = DeviceUtil.dip2px(context, 20);

        float x = getPaddingLeft();
        float y = baseLineTopPadding + getPaddingTop();
        float w = (getWidth() - x - getPaddingRight());
        float h = (getHeight() - y - getPaddingBottom());

        // 实际显示图线的区域
        int offset = DeviceUtil.dip2px(getContext(), 10);
        // The plot area is inset a further 10dp from the label column and 10dp from the right
        // edge, and the grid lines extend into that 10dp on both sides.
        float lineX = x + rightOffset + offset;
        float lineW = w - rightOffset - offset * 2;
        float lineH = h - yOffset;

        // Ten slots give nine gaps, so the first and last points sit on the left and right edges
        // of the plot.
        float xSpacer = lineW / (pointCount - 1);
        float ySpacer = lineH / (yLabelCount - 1);

        // Bottom grid line; the grid values are laid out upward from here in ySpacer steps.
        float baseY = y + lineH;

        linePath.reset();

        // 画基线
        linePaint.setColor(0xFFBEBEBE);
        linePaint.setTextSize(fontHeight);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        for (int i = 0; i < yLabelCount; i++) {
            String labelStr = percentMode ? String.format("%.1f", (float) yAxisValues[i] / 100f) : yAxisValues[i] + "";
            float by = baseY - i * ySpacer;
            canvas.drawText(labelStr, x, by, linePaint);
            linePath.moveTo(lineX - offset, by);
            linePath.lineTo(lineX + lineW + offset, by);
            canvas.drawPath(linePath, linePaint);
        }

        // Cleared so the grid segments are not stroked again as part of the data line.
        linePath.reset();
        /** 线条下面空白部分 */
        fillPath.reset();

        // 画折线
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        // Every value is mapped to a pixel row as py = y + lineH - (v - minValue) * lineH /
        // yRange; e.g. with scale 0..60 and lineH 200, value 30 lands 100px below the top of the
        // plot.
        int yRange = maxValue - minValue;

        // 平均值线
        averagePath.reset();
        if (averageValue > 0) {
            float yy = lineH - ((averageValue - minValue) * lineH / yRange) + y;
            averagePath.moveTo(lineX, yy);
            averagePath.lineTo(lineX + lineW, yy);
            canvas.drawPath(averagePath, averageLinePaint);
        }

        // New arrays are made on each draw, so the tap targets match the latest layout.
        pointX = new Float[pointCount];
        pointY = new Float[pointCount];

        Float px = null, py = null;
        Integer prevValue = null;
        int minPointValue = -1;
        float fillStartX = lineX, fillStartY = y, tipX = lineX, tipY = baseY;
        for (int i = 0; i < pointCount; i++) {
            Integer v = values[i];

            if (v != null) {
                py = lineH - ((v - minValue) * lineH / yRange) + y;
                px = lineX + i * xSpacer;

                // The first value, or a value after a gap, starts a new subpath with moveTo and
                // resets the fill start and the highest-point tracking, so after the loop these
                // describe only the last unbroken run.
                if (prevValue == null) {
                    // 前一个点为空时开始新的一段
                    linePath.moveTo(px, py);// 起点
                    fillPath.moveTo(px, py);

                    fillStartX = px;
                    fillStartY = py;
                    tipX = px;
                    tipY = py;
                    minPointValue = v;
                } else {
                    linePath.lineTo(px, py);
                    fillPath.lineTo(px, py);

                    // A smaller y is higher on screen; the strict comparison keeps the earliest of
                    // several equally high points.
                    if (tipY > py) {
                        tipX = px;
                        tipY = py;
                        minPointValue = v;
                    }
                }

                pointX[i] = px;
                pointY[i] = py;
            } else {
                pointX[i] = null;
                pointY[i] = null;
            }
            prevValue = v;
        }

        // px is non-null only if some slot had a value. The fill is closed down to the baseline
        // under the last point, back along the baseline to the start of the last run, and up to
        // its first point.
        if (px != null) {
            fillPath.lineTo(px, baseY);
            fillPath.lineTo(fillStartX, baseY);
            fillPath.lineTo(fillStartX, fillStartY);
            linePaint.setStyle(Paint.Style.FILL);
            // The gradient runs from the highest point down to the baseline and fades from more
            // opaque to less opaque blue.
            LinearGradient shader = new LinearGradient(tipX, tipY, tipX, baseY, 0xAA4E7ECC, 0x224E7ECC,
                    Shader.TileMode.MIRROR);
            linePaint.setShader(shader);
            canvas.drawPath(fillPath, linePaint);
        }

        // The shader is removed before stroking, otherwise the gradient would also paint the line,
        // the dots and the labels.
        linePaint.setShader(null);
        linePaint.setStyle(Paint.Style.STROKE);

        linePaint.setColor(0xFF4E7ECC); // 画折线的颜色
        canvas.drawPath(linePath, linePaint);
        linePath.close();
        fillPath.close();

        // 画数值点和底部的X轴标签
        linePaint.setStrokeWidth(2);
        // Positions are recomputed with the same formula as the path, so the dots sit on the
        // line's vertices.
        for (int i = 0; i < pointCount; i++) {
            Integer v = values[i];
            if (v != null) {
                py = lineH - (((v - minValue) * lineH) / yRange) + y;
                px = lineX + i * xSpacer;
                // 绘制一个白色圆（做为背景）
                linePaint.setColor(0xFFffffff);
                linePaint.setStyle(Paint.Style.FILL);
                // The white disc goes first and the blue ring from pointBorderPaint goes on top,
                // hiding the line under each point.
                canvas.drawCircle(px, py, pointRadius, linePaint);

                // 绘制在白色背景上的圆圈
                canvas.drawCircle(px, py, pointRadius, pointBorderPaint);
            }

            // X labels are drawn for every slot, including empty ones.
            linePaint.setColor(0xFFBEBEBE); // 画X坐标点的字体
            canvas.drawText(xLabels[i], lineX + i * xSpacer, baseY + labelBaselineOffset, linePaint);
        }

        // 画最高点的数值
        if (minPointValue > 0) {
            // The tooltip is skipped when the highest value of the last run is 0, or when there
            // were no values and minPointValue stayed -1.
            drawTooltip(canvas, tipX, tipY, minPointValue);
        }
    }

    /**
     * Renders a value bubble by building a new TextView on each call, sizing and laying it out at
     * the origin, and drawing it into the chart's canvas.
     */
    private void drawTooltip(Canvas canvas, float tipX, float tipY, int minPointValue) {
        // draw tooltip
        TextView tooltip = new TextView(getContext());
        tooltip.setBackgroundResource(R.drawable.battle_performance_chart_text_bg);
        tooltip.setGravity(Gravity.CENTER);
        tooltip.setTextColor(0xFFFFFFFF);
        tooltip.requestLayout();
        String strValue = percentMode ? String.format("%.1f", (float) minPointValue / 100f) : minPointValue + "";
        tooltip.setText(strValue);
        // Measuring with 0 specs (unspecified) lets the text size the bubble; the layout call then
        // gives it bounds so that draw works.
        tooltip.measure(0, 0);
        int tipOffset = DeviceUtil.dip2px(getContext(), 5);
        int drawX = (int) (tipX - (tooltip.getMeasuredWidth() / 2f)); // 绘制图标的X位置（数据在中间位置）
        // The bubble is centred horizontally on the point, with its bottom edge 5dp above it.
        int drawY = (int) (tipY - (tipOffset + tooltip.getMeasuredHeight())); // 绘制图标底部的Y位置
        tooltip.layout(0, 0, tooltip.getMeasuredWidth(), tooltip.getMeasuredHeight());
        // save and restore confine the translation to the bubble.
        canvas.save();
        canvas.translate(drawX, drawY);
        tooltip.draw(canvas);
        canvas.restore();
    }

    /**
     * Callback for taps on points; index is the slot from 0 to 9.
     */
    public interface OnChartItemClickListener {
        void onChartItemClick(View chartView, float x, float y, int index, ChartItem item);
    }

    /**
     * One data point; tag is carried through unchanged to the click listener.
     */
    public static class ChartItem {
        public int value;
        public Object tag;

        public ChartItem(int value, Object tag) {
            this.value = value;
            this.tag = tag;
        }
    }

    /**
     * Input for setChartData; a null item list becomes an empty one, which gives a chart with no
     * points.
     */
    public static class ChartData {
        /**
         * Private, but the enclosing view can read it, and the view is its only reader here.
         */
        private boolean percentMode = false;
        public final List<ChartItem> items;
        public final int averageValue;

        public ChartData(List<ChartItem> items, int averageValue, boolean percentMode) {
            this.items = (items == null ? new ArrayList<ChartItem>() : items);
            this.averageValue = averageValue;
            this.percentMode = percentMode;
        }
    }
}
