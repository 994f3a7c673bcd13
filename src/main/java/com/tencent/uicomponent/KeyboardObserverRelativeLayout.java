/*
 * RelativeLayout that infers soft-keyboard show and hide from its own height changes in
 * onSizeChanged and reports them to a KeyboardActionListener. A shrink of more than 180 pixels
 * counts as shown and a grow of the same size as hidden, and the last state is kept in
 * keyboardShown. When the interceptTouch attribute or setTouchDownIntercept enables it, each
 * ACTION_DOWN hides the keyboard through the touch-down listener and is intercepted if the
 * keyboard was shown. onTouchEvent consumes every touch that reaches this view.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;

/**
 * 键盘显示监听的relativelayout
 *
 */
@Deprecated
public class KeyboardObserverRelativeLayout extends RelativeLayout {

    /**
     * Protected so subclasses can reach it; when null, keyboard changes are only logged.
     */
    protected KeyboardActionListener keyboardListener;
    private OnTouchDownListener touchDownListener;

    /**
     * Comes from the interceptTouch XML attribute, default false, or from setTouchDownIntercept;
     * gates all special ACTION_DOWN handling.
     */
    private boolean interceptTouch;

    /**
     * Last reported keyboard state; decides whether an ACTION_DOWN is swallowed.
     */
    private boolean keyboardShown;

    public KeyboardObserverRelativeLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void initAttributes(AttributeSet attributes){
        TypedArray array = getContext().obtainStyledAttributes(attributes, R.styleable.KeyboardObserverRelativeLayout);
        boolean interceptTouch = array.getBoolean(R.styleable.KeyboardObserverRelativeLayout_interceptTouch, false);
        // The boolean is already copied out, so the pooled TypedArray can be returned here and
        // must not be read afterwards.
        array.recycle();
        setTouchDownIntercept(interceptTouch);
    }

    public void setTouchDownIntercept(boolean interceptTouch){
        this.interceptTouch = interceptTouch;
        // Replaces any earlier listener with one that hides the keyboard whatever the flag is, so
        // a custom listener must be set after this call, including after the constructor.
        setOnTouchDownListener(new OnTouchDownListener() {
            @Override
            public void onTouchDown(View view) {
                KeyboardUtil.hideKeyboard(getContext(), KeyboardObserverRelativeLayout.this.getWindowToken());
            }
        });
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.keyboardListener = listener;
    }

    public void setOnTouchDownListener(OnTouchDownListener listener){
        touchDownListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // 监听软键盘是否显示出来还是隐藏起来
        int keyboardHeight = 0;
        // oldh 0 is the first sizing and equal heights mean no change; -1 stays below the
        // threshold, so neither case fires a callback.
        if (oldh == 0 || h == oldh)
        {
            keyboardHeight = -1;
        }
        else
        {
            keyboardHeight = Math.abs(h - oldh);
        }
        Logger.debug("KeyboardObserverRelativeLayout", "keyboardHeight " + keyboardHeight);
        // Example: oldh 1800 and h 1000 give 800, which is above 180, and the smaller h reports
        // shown with 800; going back to 1800 reports hidden. Changes of 180 or less are ignored.
        if (keyboardHeight > 180)
        {
            if (h <= oldh)
            {
                Logger.debug("KeyboardObserverRelativeLayout", "onKeyboardShow ");
                notifyKeyboardShown(keyboardHeight);

            }
            else
            {
                Logger.debug("KeyboardObserverRelativeLayout", "onKeyboardHide");
                notifyKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardHidden()
    {
        keyboardShown = false;
        if (keyboardListener != null)
            keyboardListener.onKeyboardHide();
    }

    private void notifyKeyboardShown(int keyboardHeight)
    {
        keyboardShown = true;
        if (keyboardListener != null)
            keyboardListener.onKeyboardShow(keyboardHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        if (interceptTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Hides the keyboard on every down but intercepts the gesture only when it was shown,
            // so the tap that closes the keyboard does not reach the children.
            if (touchDownListener != null) touchDownListener.onTouchDown(this);
            intercepted = keyboardShown;
        } else {
            intercepted = super.onInterceptTouchEvent(ev);
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every touch that gets here, intercepted downs included, so the event is
        // not passed back up to parents.
        return true;
    }

    public interface KeyboardActionListener
    {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    public interface OnTouchDownListener{
        void onTouchDown(View view);
    }

}
