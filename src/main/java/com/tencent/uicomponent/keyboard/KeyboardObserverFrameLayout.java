/*
 * Works out when the soft keyboard shows and hides from where a zero-height, invisible view pinned
 * to the bottom lands after each layout, and reports this to an optional KeyboardStateListener.
 * With fitsSystemWindows set, the first nonzero top is remembered as the original position and the
 * first smaller top as the shrunk one. Later layouts at those positions are reported as keyboard
 * shown or hidden.
 */
package com.tencent.uicomponent.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.common.log.Logger;

public class KeyboardObserverFrameLayout extends FrameLayout implements KeyboardObserver {

	private KeyboardStateListener keyboardObserver;
	
	private View placeholderView;
	private int originalTop;
	private int shrunkTop;
	private boolean wasKeyboardShown;
	private boolean keyboardVisible;
	
	
	public KeyboardObserverFrameLayout(Context context) {
		super(context);
		setupPlaceholder();
	}

	public KeyboardObserverFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupPlaceholder();
	}

	public KeyboardObserverFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupPlaceholder();
	}

	private void setupPlaceholder(){
		// The API check keeps setFitsSystemWindows off older platforms, and @TargetApi tells lint
		// that the call is guarded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    applyFitsSystemWindows();
		}
		
		placeholderView = new View(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
		params.gravity = Gravity.BOTTOM;
		placeholderView.setVisibility(View.INVISIBLE);
		addView(placeholderView, params);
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
		int y = placeholderView.getTop();
		// Zero means not yet recorded. Once recorded, originalTop and shrunkTop are never learned
		// again.
		if(originalTop==0){
			originalTop=y;
		}
		if (shrunkTop == 0) {
			if (y < originalTop) {
				shrunkTop = y;
			}
		}
		
		// Example: an original top of 1800 and a shrunk top of 1100 report a keyboard 700 px tall.
		// This fires on every layout at the shrunk position, not only on changes, and positions
		// that match neither value give no callback.
		if (y == shrunkTop){
			int keyboardHeight = originalTop - shrunkTop;
			onKeyboardShown(keyboardHeight);
		}else if (y == originalTop) {
			// Hidden is reported only after a shown. wasKeyboardShown is never cleared, so every
			// later layout back at the original position reports hidden again.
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
