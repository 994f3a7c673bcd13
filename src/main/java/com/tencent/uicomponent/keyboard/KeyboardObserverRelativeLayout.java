/*
 * A RelativeLayout that guesses keyboard visibility from changes in its size and can dismiss the
 * keyboard on touch down. onSizeChanged compares the new and old heights: a change larger than 180
 * px counts as keyboard shown when the layout shrinks and hidden when it grows, and is reported to
 * keyboardObserver. When dismissOnTouchDown is on, each ACTION_DOWN that reaches
 * onInterceptTouchEvent runs the touch-down listener first. The layout then takes the gesture
 * while it believes the keyboard is visible.
 */
package com.tencent.uicomponent.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;
import com.tencent.uicomponent.KeyboardUtil;
import com.tencent.tgp.wzry.R;

@Deprecated
public class KeyboardObserverRelativeLayout extends RelativeLayout implements KeyboardObserver {

    protected KeyboardStateListener keyboardObserver;

    private OnTouchDownListener touchDownListener;
    private boolean dismissOnTouchDown;
    private boolean keyboardVisible;

    public KeyboardObserverRelativeLayout(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    public void initFromAttributes(AttributeSet attrs) {
        // The Context-only constructor passes null, so no XML value is read and dismissOnTouchDown
        // falls back to false.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardObserverRelativeLayout);
        boolean dismissOnTouch = typedArray.getBoolean(R.styleable.KeyboardObserverRelativeLayout_dismissOnTouchDown, false);
        typedArray.recycle();

        enableDismissOnTouchDown(dismissOnTouch);
    }

    public void enableDismissOnTouchDown(boolean enable) {
        dismissOnTouchDown = enable;
        // A keyboard-hiding listener is installed whatever enable is, but it runs only when
        // dismissOnTouchDown is true. A later setOnTouchDownListener call replaces it.
        setOnTouchDownListener(new OnTouchDownListener() {

            @Override
            public void onTouchDown(View v) {
                KeyboardUtil.hideKeyboard(getContext(), getWindowToken());
            }
        });
    }

    public void setKeyboardObserver(KeyboardStateListener listener) {
        this.keyboardObserver = listener;
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The value is -1 when there is no previous height or the height is unchanged. Example:
        // oldh 1800 and h 1100 give 700, which counts as shown; a change of 100 px is ignored.
        int keyboardHeight = (oldh != 0) && (h != oldh) ? Math.abs(h - oldh) : -1;
        Logger.debug("KeyboardObserverRelativeLayout", "keyboardHeight " + keyboardHeight);
        if (keyboardHeight > 180) {
            // A shrinking or equal height means shown, with the difference as its height; growth
            // means hidden.
            if (h <= oldh) {
                Logger.debug("KeyboardObserverRelativeLayout", "onKeyboardShow ");
                onKeyboardShown(keyboardHeight);
            } else {
                Logger.debug("KeyboardObserverRelativeLayout", "onKeyboardHide");
                onKeyboardHidden();
            }
        }
    }

    private void onKeyboardHidden() {
        keyboardVisible = false;
        if (keyboardObserver != null) {
            keyboardObserver.onKeyboardHidden();
        }
    }

    private void onKeyboardShown(int keyboardHeight) {
        keyboardVisible = true;
        if (keyboardObserver != null) {
            keyboardObserver.onKeyboardShown(keyboardHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dismissOnTouchDown && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownListener != null) {
                touchDownListener.onTouchDown(this);
            }
            // Returning true while the keyboard is visible takes the down event from the children,
            // so the rest of the gesture comes to this layout's onTouchEvent. When the keyboard is
            // hidden, this returns false and the children get the touch.
            return keyboardVisible;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 消费所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface OnTouchDownListener {
        public void onTouchDown(View v);
    }
}
