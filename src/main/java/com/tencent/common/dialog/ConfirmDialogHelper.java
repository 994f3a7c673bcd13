package com.tencent.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

/**
 * Shows the app's standard dialogs: a message with up to two buttons, a list of choices, a custom
 * view with buttons, and the {@link ConfirmDialog} with a callback. Each is shown at once and
 * returned. A button or list click is passed on and then closes the dialog; closing with back
 * reports nothing.
 */
public class ConfirmDialogHelper {

	private static final String DEFAULT_CANCEL = "取消";
	private static final String DEFAULT_OK = "确定";

	/**
	 * A message dialog. The listener gets BUTTON_POSITIVE for ok and BUTTON_NEGATIVE for cancel. A
	 * null title, message or button text leaves that part out.
	 */
	public static AppDialog show(Context context, String title, String message, String okText,
			String cancelText, DialogInterface.OnClickListener listener) {
		AppDialog dialog = create(context, title);
		TextView messageView = (TextView) dialog.findViewById(R.id.dialog_message);
		setTextOrHide(messageView, message);
		bindButtons(dialog, okText, cancelText, listener);
		dialog.show();
		return dialog;
	}

	/**
	 * A list of choices under a title, without buttons.
	 */
	public static AppDialog show(Context context, String title, String[] items,
			final AdapterView.OnItemClickListener listener) {
		final AppDialog dialog = create(context, title);
		dialog.findViewById(R.id.dialog_buttons).setVisibility(View.GONE);
		ListView list = (ListView) dialog.findViewById(R.id.dialog_list);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(new ArrayAdapter<String>(context, R.layout.layout_helper_dialog_item, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * A custom view under a title, with cancel and ok buttons (BUTTON_NEGATIVE, BUTTON_POSITIVE).
	 */
	public static AppDialog showCustomViewDialog(Context context, View content, String title,
			String cancelText, String okText, DialogInterface.OnClickListener listener) {
		AppDialog dialog = create(context, title);
		FrameLayout container = (FrameLayout) dialog.findViewById(R.id.dialog_custom_container);
		container.setVisibility(View.VISIBLE);
		container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		bindButtons(dialog, okText, cancelText, listener);
		dialog.show();
		return dialog;
	}

	/**
	 * The {@link ConfirmDialog} with default button texts.
	 */
	public static ConfirmDialog show(Context context, String title, ConfirmDialog.ClickCallback callback) {
		return show(context, title, DEFAULT_CANCEL, DEFAULT_OK, callback);
	}

	/**
	 * The {@link ConfirmDialog}; a null cancel text gives a one-button dialog. The callback may be
	 * null.
	 */
	public static ConfirmDialog show(Context context, String title, String cancelText, String okText,
			final ConfirmDialog.ClickCallback callback) {
		final ConfirmDialog[] holder = new ConfirmDialog[1];
		ConfirmDialog dialog = new ConfirmDialog(context, title, cancelText, okText, null);
		holder[0] = dialog;
		dialog.setCallback(new ConfirmDialog.ClickCallback() {
			@Override
			public void onCancel() {
				holder[0].dismiss();
				if (callback != null) {
					callback.onCancel();
				}
			}

			@Override
			public void onConfirm() {
				holder[0].dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});
		dialog.show();
		return dialog;
	}

	private static AppDialog create(Context context, String title) {
		AppDialog dialog = new AppDialog(context);
		dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.layout_helper_dialog, null));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		setTextOrHide((TextView) dialog.findViewById(android.R.id.title), title);
		dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
		dialog.findViewById(R.id.dialog_custom_container).setVisibility(View.GONE);
		dialog.findViewById(R.id.dialog_list).setVisibility(View.GONE);
		return dialog;
	}

	private static void bindButtons(final AppDialog dialog, String okText, String cancelText,
			final DialogInterface.OnClickListener listener) {
		bindButton(dialog, (TextView) dialog.findViewById(R.id.dialog_ok_button), okText,
				DialogInterface.BUTTON_POSITIVE, listener);
		bindButton(dialog, (TextView) dialog.findViewById(R.id.dialog_cancel_button), cancelText,
				DialogInterface.BUTTON_NEGATIVE, listener);
	}

	private static void bindButton(final AppDialog dialog, TextView button, String text,
			final int which, final DialogInterface.OnClickListener listener) {
		setTextOrHide(button, text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(dialog, which);
				}
				dialog.dismiss();
			}
		});
	}

	private static void setTextOrHide(TextView view, String text) {
		if (text == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(text);
		}
	}
}
