/*
 * Detects the keyboard the same way as the placeholder-based layouts, but from this layout's own
 * height after each layout pass. The first nonzero height becomes the maximum and the first
 * smaller height the minimum. A layout at the minimum reports the keyboard shown, and a layout at
 * the maximum reports it hidden once it has been shown. fitsSystemWindows is turned on for API 14
 * and above.
 */
package com.tencent.uicomponent.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.common.log.Logger;

public class KeyboardObserverLinearLayout  extends LinearLayout implements KeyboardObserver {

	private KeyboardStateListener keyboardObserver;
	
	private int maxHeight;
	private int minHeight;
	private boolean wasKeyboardShown;
	private boolean keyboardVisible;
	
	
	public KeyboardObserverLinearLayout(Context context) {
		super(context);
		setupFitsSystemWindows();
	}

	public KeyboardObserverLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFitsSystemWindows();
	}

	public KeyboardObserverLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupFitsSystemWindows();
	}

	private void setupFitsSystemWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            applyFitsSystemWindows();
        }
    }

	public void setKeyboardObserver(KeyboardStateListener listener) {
		this.keyboardObserver = listener;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void applyFitsSystemWindows() {
        setFitsSystemWindows(true);
    }
    
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {		
		super.onLayout(changed, left, top, right, bottom);
		// The height comes from the bounds the parent assigned. Example: a maximum of 1920 and a
		// minimum of 1200 report a keyboard 720 px tall.
		int height = bottom - top;
		if(maxHeight==0){
			maxHeight = height;
		}
		if (minHeight == 0) {
			if (height < maxHeight) {
				minHeight = height;
			}
		}
		
		// This is reported on every layout at the minimum height, and other heights give no
		// callback. wasKeyboardShown stays true once it has been set.
		if (height == minHeight){
			int keyboardHeight = maxHeight - minHeight;
			onKeyboardShown(keyboardHeight);
		}else if (height == maxHeight) {
			if (wasKeyboardShown) {
				onKeyboardHidden();
			}
		}
	}
	
	protected void onKeyboardShown(int height) {
        Logger.info("KeyboardObserverRelativeLayoutV2", "onKeyboardShown " + height);
		wasKeyboardShown = true;
		keyboardVisible = true;
		if (keyboardObserver != null) {
			keyboardObserver.onKeyboardShown(height);
		}
	}

	protected void onKeyboardHidden() {
        Logger.info("KeyboardObserverRelativeLayoutV2", "onKeyboardHidden");
		keyboardVisible = false;
		if (keyboardObserver != null) {
			keyboardObserver.onKeyboardHidden();
		}
	}
}
