/*
 * Draws a horizontal bar from two drawables: the background fills the measured size and the
 * foreground is cut to a width proportional to progress out of 100. onMeasure records the size
 * that onDraw uses, and each setter stores its value and calls invalidate to redraw.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class BattleWinrateProgressBar extends View {

    protected Drawable backgroundDrawable;
    protected Drawable foregroundDrawable;

    /**
     * Read as a percentage: at 40 with a 300px measured width the foreground is 120px wide, and
     * 100 fills the bar.
     */
    protected int progress = 0;

    /**
     * Both stay 0 until the first onMeasure, so nothing is visible before measurement.
     */
    protected int maxWidth = 0;
    protected int maxHeight = 0;

    public BattleWinrateProgressBar(Context context) {
        super(context);
        initView();
    }

    public BattleWinrateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setForegroudDrawable(int id) {
        foregroundDrawable = this.getResources().getDrawable(id);
        invalidate();
    }

    /**
     * Takes a resource id and keeps the drawable in this class's own field, drawn in onDraw rather
     * than as the View background.
     */
    public void setBackgroundDrawable(int id) {
        backgroundDrawable = this.getResources().getDrawable(id);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, maxWidth, maxHeight);
            backgroundDrawable.draw(canvas);
        }

        if (foregroundDrawable != null) {
            int currentWidth = (int) ((progress / 100.0) * maxWidth);
            foregroundDrawable.setBounds(0, 0, currentWidth, maxHeight);
            foregroundDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        maxHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }
}
