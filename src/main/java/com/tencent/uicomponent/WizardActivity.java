/*
 * Full-screen guide activity that highlights a point on the screen with a drawable and places a
 * caller-supplied layout below it. Callers build the launch intent with intent(), which packs the
 * position, the drawable, an optional size and the layout id as extras. onCreate reads these back,
 * and showHighLight positions the highlight and the custom layout. A touch more than half a second
 * after the first start sets RESULT_OK and closes the activity.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;

public class WizardActivity extends QTActivity {
    private long startTime;

    public WizardActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Intent intent(Context context, float x, float y, int highLightDrawable, int customLayout) {
        // Passing width and height of 0 means the drawable's intrinsic size is used.
        return intent(context, x, y, highLightDrawable, 0, 0, customLayout);
    }

    public static Intent intent(Context context, float x, float y, int highLightDrawable, int highLightWidth, int highLightHeight, int customLayout) {
        Intent intent = new Intent(context, WizardActivity.class);

        intent.putExtra("x", x);
        intent.putExtra("y", y);
        intent.putExtra("highLightDrawable", highLightDrawable);
        intent.putExtra("highLightWidth", highLightWidth);
        intent.putExtra("highLightHeight", highLightHeight);
        intent.putExtra("custom_layout", customLayout);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wizard;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Intent intent = getIntent();
        // Any missing extra falls back to 0.
        float x = intent.getFloatExtra("x", 0), y = intent.getFloatExtra("y", 0);
        int customLayout, highLightDrawable, highLightWidth, highLightHeight;
        highLightDrawable = intent.getIntExtra("highLightDrawable", 0);
        highLightWidth = intent.getIntExtra("highLightWidth", 0);
        highLightHeight = intent.getIntExtra("highLightHeight", 0);
        customLayout = intent.getIntExtra("custom_layout", 0);

        showHighLight(highLightDrawable, highLightWidth, highLightHeight, x, y, customLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first start records the time, so returning to the activity does not restart the
        // delay.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 至少0.5秒后才能使用此引导页捕获点击事件
        if (startTime > 0 && System.currentTimeMillis() - startTime > 500) {
            setResult(RESULT_OK);
            finish();
        } else {
            Logger.d(logTag, "Too fast to finish !");
        }
        return super.onTouchEvent(event);
    }

    private void showHighLight(int highLightDrawable, int width, int height, float x, float y, int customLayout) {
        Drawable d = getResources().getDrawable(highLightDrawable);
        // A null drawable is replaced by a fully transparent one.
        if (d == null) {
            d = new ColorDrawable(0x00000000);
        }
        // Example: width 0 and height 0 use the intrinsic size, while width 100 and height 0 set
        // the bounds to 100 by 0.
        if (width == 0 && height == 0) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        } else {
            d.setBounds(0, 0, width, height);
        }
        RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
        LayoutInflater.from(this).inflate(customLayout, container);
        int childCount = container.getChildCount();
        // Inflating with a root attaches the custom layout to the container, so the last child is
        // the newly added view.
        View v = container.getChildAt(childCount - 1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // The top margin places the view half the highlight's height below y. Example: y 300 with
        // a highlight 80 tall gives a top margin of 340.
        lp.setMargins(lp.leftMargin, (int) (y + d.getBounds().height() / 2f), lp.rightMargin, lp.bottomMargin);

        HighLightView highLightView = (HighLightView) findViewById(R.id.high_light);
        if (highLightView != null) {
            highLightView.setHighLightPosition(x, y);
            highLightView.setHighLightDrawable(d);
        }
    }
}
