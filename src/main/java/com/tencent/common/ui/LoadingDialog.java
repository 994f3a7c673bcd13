package com.tencent.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

/**
 * A small dialog showing either a spinning drawable with a text (loading) or the text alone (a
 * tip such as an error). The drawable is set with {@link #setDrawable}; an animation-list runs
 * while the dialog shows.
 */
public class LoadingDialog extends Dialog {

	/** How long {@link #dismissDelayed()} keeps the dialog up, in ms. */
	private static final long DEFAULT_DISMISS_DELAY = 1500;

	private final ImageView iconView;
	private final TextView textView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			if (isShowing()) {
				dismiss();
			}
		}
	};

	public LoadingDialog(Context context) {
		super(context, R.style.CfDialogTheme);
		View content = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
		setContentView(content);
		iconView = (ImageView) content.findViewById(R.id.loading_dialog_icon);
		textView = (TextView) content.findViewById(R.id.loading_dialog_text);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Builds and shows a loading dialog with the given text.
	 */
	public static LoadingDialog show(Context context, String text, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show(text);
		return dialog;
	}

	public void setDrawable(int drawableRes) {
		iconView.setImageResource(drawableRes);
	}

	public void setMessage(String text) {
		textView.setText(text);
		textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the spinner with this text.
	 */
	public void show(String text) {
		setMessage(text);
		iconView.setVisibility(View.VISIBLE);
		showNow();
	}

	/**
	 * Shows the current text alone, without the spinner.
	 */
	public void showTip() {
		iconView.setVisibility(View.GONE);
		showNow();
	}

	public void dismissDelayed() {
		dismissDelayed(DEFAULT_DISMISS_DELAY);
	}

	public void dismissDelayed(long delayMillis) {
		handler.removeCallbacks(dismissTask);
		handler.postDelayed(dismissTask, delayMillis);
	}

	@Override
	public void dismiss() {
		handler.removeCallbacks(dismissTask);
		Drawable drawable = iconView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
		super.dismiss();
	}

	private void showNow() {
		// A pending delayed dismiss would close the newly shown content.
		handler.removeCallbacks(dismissTask);
		Drawable drawable = iconView.getDrawable();
		if (iconView.getVisibility() == View.VISIBLE && drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
		if (!isShowing()) {
			show();
		}
	}
}
