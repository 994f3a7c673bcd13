/*
 * Draws a ring progress gauge with a text block inside it, on top of CycleHotView. Each
 * constructor calls initView to set a thin ring, a start angle of 160, no gradient and a solid
 * amber progress colour. setData stores the three texts and then passes the percentage to the base
 * class. drawForeground lays out the text from the horizontal centre of arcRect and fixed dp
 * offsets below its top: a large number with a small unit after it, a grey subtitle, and a blue
 * detail line followed by an icon.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.CycleHotView;

public class AuxiliaryCycleHotView extends CycleHotView {

    private static String TAG = "AuxiliaryCycleHotView";

    public AuxiliaryCycleHotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public AuxiliaryCycleHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuxiliaryCycleHotView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.ringWidth = 5;
        this.startAngle = 160;
        this.gradientColors = null;
        progressPaint.setColor(0xffe9a61c);
    }

    private String valueText = "0";
    private CharSequence detailText = "";
    private Paint paint = new Paint();

    private CharSequence subtitle = "";


    /**
     * The texts are stored before setPercentValue, so any redraw that call starts already uses the
     * new strings.
     */
    public void setData(int percentValue, String value, CharSequence subtitle, CharSequence detail) {
        Logger.debug(TAG, "setData percentValue = " + percentValue);
        valueText = value;
        this.subtitle = subtitle;
        this.detailText = detail;
        setPercentValue(percentValue);
    }

    @Override
    protected void drawForeground(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);

        int valueTextSize = dpToPx(getContext(), 50f);
        paint.setTextSize(valueTextSize);
        float valueTextWidth = paint.measureText(valueText);
        int unitTextSize = dpToPx(getContext(), 10f);
        paint.setTextSize(unitTextSize);
        float unitTextWidth = paint.measureText("次");
        // centerX is the midpoint of arcRect; each line below is centred on it, while the vertical
        // positions are fixed dp offsets from arcRect.top (90, 105 and 129 dp).
        int centerX = (int) (arcRect.left + (arcRect.right - arcRect.left) / 2.0f);
        int centerY = (int) (arcRect.top + (dpToPx(getContext(), 90)));
        paint.setTextSize(valueTextSize);
        // The number and unit are centred as one group. With centerX 200, number width 100 and
        // unit width 10, the number starts at 145 and ends at 245, and the unit starts at 200 + 45
        // = 245, right after it.
        canvas.drawText(valueText, (int) (centerX - (valueTextWidth + unitTextWidth) / 2.0f), centerY, paint);
        paint.setTextSize(unitTextSize);
        canvas.drawText("次", (int) (centerX + (valueTextWidth - unitTextWidth) / 2.0f), centerY, paint);
        // The paint is still at the 10 dp unit size here, so the subtitle is measured and drawn at
        // that size.
        int subtitleX = (int) (centerX - paint.measureText(String.valueOf(subtitle)) / 2.0f);
        int subtitleY = (int) (arcRect.top + (dpToPx(getContext(), 105)));
        paint.setColor(0xff808080);
        canvas.drawText(subtitle.toString(), subtitleX, subtitleY, paint);

        int detailTextSize = dpToPx(getContext(), 12f);
        paint.setTextSize(detailTextSize);
        float detailTextWidth = paint.measureText(String.valueOf(detailText));
        int detailX = (int) (centerX - detailTextWidth / 2.0f);
        int detailY = (int) (arcRect.top + (dpToPx(getContext(), 129)));
        paint.setColor(0xff68d5ed);
        canvas.drawText(detailText.toString(), detailX, detailY, paint);
        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.auxiliary_more_info)).getBitmap();
        // The icon sits 2 dp right of the detail text. Its y simplifies to detailY - iconHeight -
        // 1dp, so its bottom edge rests 1 dp above the detail text's baseline.
        canvas.drawBitmap(icon, (int) (detailTextWidth + detailX + dpToPx(getContext(), 2f)), detailTextSize - icon.getHeight() + (detailY - detailTextSize) - dpToPx(getContext(), 1f), new Paint());
    }


}
