/*
 * Shows a single layout and finishes at the first unhandled touch, or when Back or Home reaches
 * it.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.tgp.wzry.R;

public class PopGuid extends Activity {

	public static void launch(Context context) {
		Intent intent = new Intent(context, PopGuid.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notification_access_guid);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both keys are consumed after finish(), so the default Back handling never runs for them.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch no view consumed finishes the page; the superclass result is still returned.
		finish();
		return super.onTouchEvent(event);
	}
}
