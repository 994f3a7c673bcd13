/*
 * Clips the ImageView's usual drawing to a shape computed in each onDraw from the padded bounds,
 * then strokes a border along the same shape. The shape is a rounded rectangle with cornerRadius,
 * or an oval once oval is set; both setters invalidate so the next draw uses them.
 */
package com.tencent.uicomponent.RoundedImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside rounded corners, or inside an oval once setOval(true) is called, with an
 * optional border of the same shape.
 */
public class RoundedImageView extends ImageView {
	/** Corner radius in dp used until changed. */
	private static final float DEFAULT_CORNER_RADIUS_DP = 4f;
	private static final int DEFAULT_BORDER_COLOR = 0xFFFFFFFF;

	private float cornerRadius;
	private float borderWidth;
	private boolean oval;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundedImageView(Context context) {
		super(context);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 4 dp times the screen density: at density 3.0 the radius is 12 px.
		cornerRadius = DEFAULT_CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(DEFAULT_BORDER_COLOR);
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	public void setOval(boolean oval) {
		this.oval = oval;
		invalidate();
	}

	/** Border width in pixels; 0 draws no border. */
	public void setBorderWidth(float width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Recomputed on every draw, since the view's size or padding may have changed.
		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		clipPath.reset();
		if (oval) {
			clipPath.addOval(bounds, Path.Direction.CW);
		} else {
			clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
		}
		// Save and restore limit the clip to the picture, so the border drawn after it is not cut
		// off.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so the bounds shrink by half the width to keep the
			// whole border inside: a 4 px border insets 2 px on each side.
			float inset = borderWidth / 2;
			bounds.inset(inset, inset);
			if (oval) {
				canvas.drawOval(bounds, borderPaint);
			} else {
				canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
			}
		}
	}
}
