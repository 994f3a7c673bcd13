/*
 * A subclass that also detects the keyboard by where a zero-height, invisible view aligned to the
 * parent's bottom lands after each layout, using the same original and shrunk top rules as
 * KeyboardObserverFrameLayout. The parent's onKeyboardShown and onKeyboardHidden are private, so
 * the methods here do not override them. The inherited onSizeChanged still runs its size-based
 * check and reports to the same keyboardObserver. The inherited touch-down interception reads the
 * parent's own visibility flag, not keyboardVisible2.
 */
package com.tencent.uicomponent.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;

public class KeyboardObserverRelativeLayoutV2 extends KeyboardObserverRelativeLayout {

	private View placeholderView;
	private int originalTop;
	private int shrunkTop;
	private boolean wasKeyboardShown;
	private boolean keyboardVisible2;
	
	
	public KeyboardObserverRelativeLayoutV2(Context context) {
		super(context);
		setupPlaceholder();
	}

	public KeyboardObserverRelativeLayoutV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupPlaceholder();
	}

	public KeyboardObserverRelativeLayoutV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupPlaceholder();
	}

	private void setupPlaceholder(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    applyFitsSystemWindows();
		}
		
		placeholderView = new View(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		// Aligned to the bottom, this view's top follows the bottom edge of the area this layout
		// gives its children.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		placeholderView.setVisibility(View.INVISIBLE);
		addView(placeholderView, params);
	}


	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void applyFitsSystemWindows() {
        setFitsSystemWindows(true);
    }
    
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {		
		super.onLayout(changed, left, top, right, bottom);
		int y = placeholderView.getTop();
		if(originalTop==0){
			originalTop=y;
		}
		if (shrunkTop == 0) {
			if (y < originalTop) {
				shrunkTop = y;
			}
		}
		
		// Example: an original top of 1800 and a shrunk top of 1100 report a keyboard 700 px tall.
		// This is reported on every layout at the shrunk position, and hidden is reported only
		// after shown has happened once.
		if (y == shrunkTop){
			int keyboardHeight = originalTop - shrunkTop;
			onKeyboardShown(keyboardHeight);
		}else if (y == originalTop) {
			if (wasKeyboardShown) {
				onKeyboardHidden();
			}
		}
	}
	
	protected void onKeyboardShown(int height) {
        Logger.info("KeyboardObserverRelativeLayoutV2", "onKeyboardShown " + height);
		wasKeyboardShown = true;
		keyboardVisible2 = true;
		if (keyboardObserver != null) {
			keyboardObserver.onKeyboardShown(height);
		}
	}

	protected void onKeyboardHidden() {
        Logger.info("KeyboardObserverRelativeLayoutV2", "onKeyboardHidden");
		keyboardVisible2 = false;
		if (keyboardObserver != null) {
			keyboardObserver.onKeyboardHidden();
		}
	}
}
