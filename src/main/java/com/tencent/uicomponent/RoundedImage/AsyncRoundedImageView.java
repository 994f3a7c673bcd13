package com.tencent.uicomponent.RoundedImage;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imageloader.core.ImageLoader;

/**
 * RoundedImageView whose picture comes from a URL through the shared image loader. The image set
 * before (from the layout or setImageResource) stays until the picture arrives. Each call replaces
 * the load still running for this view, so a recycled list row shows its own picture.
 */
public class AsyncRoundedImageView extends RoundedImageView {

	public AsyncRoundedImageView(Context context) {
		super(context);
	}

	public AsyncRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadImage(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}
}
