/*
 * Draws a six-axis radar chart: four nested hexagon rings, six spokes from the center, a filled
 * polygon of the values passed to setData, and at each spoke tip a label with the value's integer
 * part above it. onDraw derives sizes from display density, computes one radius that leaves room
 * for a text line above and below, then calls drawGrid, drawLabels and, when enough data is
 * present, drawData. Every geometry helper builds a Matrix the same way (30° first, then one 60°
 * step per vertex before mapping). Rings, spokes, data points and labels therefore share the same
 * six directions, with index 0 pointing right and the rest following clockwise.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.app.TApplication;

public class AbilityDetailView extends View{

    /**
     * Index order fixes each label's direction (0 right, then clockwise in 60° steps); the length,
     * 6, sizes every point array and sets the angular step.
     */
    private static final String[] labels = {"生存","多面","经济","辅助","KDA","输出"};
    /**
     * Static, so shared by all instances; onDraw rewrites it from the current density on every
     * draw before any helper reads it.
     */
    private static float padding;

    private float strokeWidth;

    /**
     * Values in label order; onDraw plots them only when the array holds at least six entries, and
     * a value of 100 or more reaches the outer ring.
     */
    private float[] data;

    private static final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    static {
        strokePaint.setColor(0xffee6049);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Static and shared; its text size is reset in onDraw before labels are measured or drawn.
     */
    private static final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    static {
        textPaint.setColor(0xff828282);
    }

    public AbilityDetailView(Context context) {
        super(context);
    }

    public AbilityDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbilityDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the array reference as given and schedules a redraw; null hides the data polygon, but
     * the grid and labels, showing 0, still draw.
     */
    public void setData(float[] data){
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Gives a 1.5dp outline for the data polygon and a 10dp label offset, converted to pixels;
        // e.g. density 2 gives 3px and 20px.
        strokeWidth = dm.density * 1.5f;
        padding = dm.density * 10f;

        Rect rect = new Rect();
        textPaint.setTextSize(13f * dm.scaledDensity);
        textPaint.getTextBounds(labels[0], 0, labels[0].length(), rect);//统一以第一个文字作为绘制高度的参考

        // Subtracts one text height and one padding for each of top and bottom, then halves; e.g.
        // height 300px, text 26px and padding 20px give (300 - 52 - 40) / 2 = 104px.
        float radius = (getHeight() - rect.height() * 2 - padding * 2) / 2f;
        drawGrid(radius, canvas);
        drawLabels(radius, canvas);

        // fillDataPoints reads indices 0 to 5 directly, so shorter arrays are skipped here.
        if (data != null && data.length >= labels.length){
            drawData(radius,canvas);
        }
    }


    /**
     * 绘制网格
     */
    private void drawGrid(float radius, Canvas canvas){
        // Ring spacing: rings sit at 1/4, 2/4, 3/4 and 4/4 of the radius.
        float divider = radius/4;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Draws from the outermost ring inwards; the switch has only a default branch, so all four
        // rings get the same 1dp light-gray stroke.
        for (int i = 3; i >= 0; i--) {
            Path path = buildRingPath(divider * (i + 1));
            switch (i) {
                default:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(DeviceUtil.dip2px(getContext(), 1));
                    paint.setColor(0xffdddddd);
                    canvas.drawPath(path,paint);
                    break;
            }
        }

        // Six center-to-tip segments are drawn in one drawLines call.
        float[] lines = computeAxisLines(radius);
        Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStrokeWidth(DeviceUtil.dip2px(getContext(),1.5f));
        axisPaint.setColor(0xffdddddd);
        axisPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLines(lines, axisPaint);
    }

    /**
     * 计算坐标轴
     */
    private float[] computeAxisLines(float radius){
        // Four floats per segment (startX, startY, endX, endY), 24 in total.
        float[] result = new float[2*2*labels.length];
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        
        Matrix matrix = new Matrix();
        final float unit = 360f / labels.length;
        // The initial 30° plus the first 60° step puts spoke 0 at 90° clockwise from straight up,
        // so it points right; each later spoke adds another 60°.
        matrix.postRotate(30,centerX,centerY);
        
        for (int i = 0; i < labels.length; i++) {
            float[] topPoint = {centerX,  centerY - radius};
            // postRotate accumulates, so the matrix for spoke i rotates by 30 + 60·(i + 1)
            // degrees; the unrotated start point is always straight above the center.
            matrix.postRotate(unit, centerX, centerY);
            matrix.mapPoints(topPoint);

            result[i*4] = centerX;
            result[i*4+1] = centerY;
            result[i*4+2] = topPoint[0];
            result[i*4+3] = topPoint[1];
        }
        return result;

    }

    private void drawData(float radius, Canvas canvas){
        // One x,y pair per axis, filled by fillDataPoints.
        final float[][] point = new float[labels.length][2];
        fillDataPoints(radius,point);
        Path path = new Path();

            for (int i = 0; i < labels.length; i++) {
                if (i == 0){
                    path.moveTo(point[i][0],point[i][1]);
                }else {
                    path.lineTo(point[i][0], point[i][1]);
                }
            }
        // close joins point 5 back to point 0.
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff43659d);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path,paint);

        // Fills the same path with the same blue at alpha 0x55, over the opaque outline.
        paint.setColor(0x5543659d);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
    }

    private void drawLabels(float radius, Canvas canvas){
        float[] points = computeVertices(radius);
        Rect gap = new Rect();
        // Measures the first label and shifts its bounds to the origin so only width and height
        // remain; every label box uses this size, not its own.
        textPaint.getTextBounds(labels[0], 0, labels[0].length(), gap);
        gap.right = gap.right - gap.left;
        gap.bottom = gap.bottom - gap.top;
        gap.top = 0;
        gap.left = 0;

        int textMargin = DeviceUtil.dip2px(TApplication.getInstance(),5);
        // This is 60° in radians; sin ≈ 0.866 and cos = 0.5 scale the padding on the slanted tips.
        double angle = Math.toRadians(360f / labels.length);
        for (int i = 0; i < labels.length; i++) {
            float labelX = points[i*2];
            float labelY = points[i*2+1];
            double sin = Math.sin(angle);
            double cos = Math.cos(angle);

            // Moves each anchor outward from its tip. The right tip (0) moves right, and the lower
            // tips (1, 2) drop by half a padding plus a text height. The left tip (3) and the
            // upper-left tip (4) shift left by the label width. The upper tips (4, 5) rise by a
            // padding while moving sideways by about 0.87 padding.
            switch (i){
                case 0:
                    labelX += padding;
                    break;
                case 1:
                    labelY += padding * cos;
                    labelY += gap.height();
                    break;
                case 2:
                    labelX -= gap.width();
                    labelY += padding * cos;
                    labelY += gap.height();
                    break;
                case 4:
                    labelX -= gap.width();
                    labelX = (float) (labelX - padding * sin);
                    labelY -= padding;
                    break;
                case 3:
                    labelX = labelX - gap.width() - padding;
                    break;
                case 5:
                    labelX = (float) (labelX + padding * sin);
                    labelY -= padding;
                    break;
                default:
                    break;
            }

            // The number shown is the value truncated toward zero, e.g. 73.9 shows 73; missing
            // data shows 0.
            int day = 0;
            if (data != null && data.length > i){
                day = (int) data[i];
            }
            String numberLabel = "" +  day ;
            Rect rect2 = new Rect();
            textPaint.getTextBounds(numberLabel,0,numberLabel.length(), rect2);
            // Centers the number horizontally over the label-width box. The number's baseline sits
            // half of (number height + 5dp) above the anchor, and the label's baseline the same
            // distance below it.
            int x = (gap.width() - rect2.width())/2;
            int y = (rect2.height() + textMargin)/2;
            canvas.drawText(numberLabel, x+labelX, labelY - y, textPaint);
            canvas.drawText(labels[i], labelX, labelY + y , textPaint);
        }
    }

    /**
     * 获取数据点的坐标
     * @param radius 轴线半径
     * @param points 二维数组，用于保存所有点旋转后的最终坐标
     */
    private void fillDataPoints(double radius,float[][] points){
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Matrix matrix = new Matrix();
        final float unit = 360f / labels.length;
        matrix.postRotate(30,centerX,centerY);
        float[] data = this.data;
        int count = 0 ;
        for (int i = 0 ; i < labels.length ; i ++){
            // Counts values at or below 2.
            if (this.data[i] <= 2){
                count ++;
            }
        }
        // When two or more values are that low, a copy with 5 added to each is plotted instead,
        // leaving this.data unchanged; e.g. {1, 2, 80, 40, 30, 60} plots as {6, 7, 85, 45, 35,
        // 65}.
        if (count > 1) {
            data = new float[labels.length];
            for (int i = 0; i < labels.length; i++) {
                data[i] = this.data[i] + 5f;
            }
        }
        for (int i = 0 ; i < labels.length ; i++) {
            // Scales by 100 and caps at the outer ring, so 50 lands halfway and 150 lands on the
            // rim.
            float pro = data[i] / 100f;
            if (pro > 1)
                pro = 1;
            float[] point = {centerX, (float) (centerY - pro * radius)};
            // Uses the same rotation sequence as the rings and spokes, so point i lies on spoke i.
            matrix.postRotate(unit, centerX, centerY);
            float[] out = new float[2];
            matrix.mapPoints(out,point);
            points[i][0] = out[0];
            points[i][1] = out[1];
        }
    }
    /**
     * 构建指定半径的多边形路径
     */
    private Path buildRingPath(float radius){
        Path path = new Path();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Matrix matrix = new Matrix();
        final float unit = 360f / labels.length;
        // Uses the same 30° start and 60° steps as computeAxisLines, so ring corners sit on the
        // spoke lines.
        matrix.postRotate(30,centerX,centerY);
        for (int i = 0 ; i < labels.length ; i++){
            float[] topPoint = {centerX,  centerY - radius};

            matrix.postRotate(unit,centerX,centerY);
            matrix.mapPoints(topPoint);
            if (i == 0) {
                path.moveTo(topPoint[0], topPoint[1]);
            } else {
                path.lineTo(topPoint[0], topPoint[1]);
            }
        }
        path.close();
        return path;
    }

    /**
     * Returns the six spoke tips at the given radius as flat x,y pairs in label order; drawLabels
     * anchors each label on these.
     */
    private float[] computeVertices(float radius){
        float[] result = new float[2*labels.length];
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Matrix matrix = new Matrix();
        final float unit = 360f / labels.length;
        matrix.postRotate(30, centerX, centerY);
        for (int i = 0; i < labels.length; i++) {
            float[] topPoint = {centerX, centerY - radius};
            matrix.postRotate(unit,centerX,centerY);
            matrix.mapPoints(topPoint);
            result[2 * i] = topPoint[0];
            result[2 * i + 1] = topPoint[1];
        }
        return result;
    }
}
