/*
 * Adds a clear button to an EditText: a right-side compound drawable shows only while the field
 * has focus and holds text, and a tap on the right strip empties the text. Every constructor loads
 * the drawable and then runs init(). init() wires a touch listener, a text watcher and a focus
 * listener, and all three funnel into updateClearIcon(). The touch and focus listeners are kept in
 * fields so onAttachedToWindow can install them again after onDetachedFromWindow clears the view's
 * listener holder by reflection. A Back key release is reported to an optional OnKeyboardListener
 * before the input method handles it.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.ReflectUtil;
import com.tencent.tgp.wzry.R;

import java.lang.reflect.Field;

/**
 * 带清除按钮的输入框
 */
public class QTXClearEditText extends EditText {
    /**
     * Optional; while null, Back presses are not reported.
     */
    OnKeyboardListener keyboardListener;
    /**
     * Assigned in each constructor before init(), because init() sizes it and updateClearIcon()
     * may show it right away.
     */
    final Drawable clearDrawable;

    public QTXClearEditText(Context context) {
        super(context);
        clearDrawable = getResources().getDrawable(R.drawable.common_searchbar_clear);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QTXClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.common_searchbar_clear);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QTXClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearDrawable = getResources().getDrawable(R.drawable.common_searchbar_clear);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * setCompoundDrawables() draws a drawable within its own bounds, so the icon gets its
     * intrinsic size here before it can be shown.
     */
    private void init() {

        // 设置清除按钮图片
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // Applies the starting icon state, since no listener has fired yet.
        updateClearIcon();

        // 设置清除按钮监听，如果点击了清除按钮，就清空文字
        setOnTouchListener(touchListener = new OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onTouch(View vv, MotionEvent event) {
                // Index 2 is the right drawable; null there means the icon is hidden, so taps near
                // the edge do nothing.
                if (getCompoundDrawables()[2] != null)
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The hit area runs from the icon's left edge to the view's right edge,
                        // padding included: with width 600, paddingRight 20 and an icon 40 wide,
                        // any x above 540 clears.
                        if (event.getX() > getWidth() - getPaddingRight()
                                - clearDrawable.getIntrinsicWidth()) {
                            // Replacing non-empty text also fires the text watcher, which hides
                            // the icon as well.
                            setText("");
                            updateClearIcon();
                        }
                    }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor or taking focus.
                return false;
            }
        });

        // 设置输入框text改变侦听，改变清除按钮的显示与否
        addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateClearIcon();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置焦点改变侦听
        setOnFocusChangeListener(focusListener = new OnFocusChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon();
            }
        });
    }

    /**
     * 更新清除按钮的图标
     */
    private void updateClearIcon() {
        // Shows the icon only when the field has both text and focus; either an empty text or a
        // lost focus hides it.
        if (getText().toString().equals("") || !isFocused()) {
            // Left, top and bottom drawables are passed back unchanged, so only the right slot
            // changes.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null,
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    clearDrawable, getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back is reported, so one press gives one callback instead of one for
        // down and one for up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // hideViaButton is always false here, marking the Back key as the cause.
            if (keyboardListener != null)
                keyboardListener.onKeyboardHidden(this, false);
        }
        // The superclass result is returned, so this hook only observes the event and does not
        // consume it.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface OnKeyboardListener {
        void onKeyboardHidden(QTXClearEditText qtxClearEditText, boolean hideViaButton);
    }

    /**
     * Set to this on attach and used as the target of the reflective write on detach.
     */
    private QTXClearEditText attachedView;
    /**
     * Filled in init(), so onAttachedToWindow can install these listeners again after detach has
     * cleared them.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusListener;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedView = this;
        // Restores the listeners that onDetachedFromWindow removed, so a view that is detached and
        // attached again keeps a working clear button.
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clear the view's listener info via reflection so the listeners don't leak.
        Field leadkField= ReflectUtil.findDeclaredField(this.getClass(), "mListenerInfo");
        // When the field is not found, nothing is cleared and the listeners stay in place.
        if(null != leadkField) {
            try {
                leadkField.setAccessible(true);
                // This drops the touch and focus listeners set in init(). onAttachedToWindow sets
                // them again.
                leadkField.set(this.attachedView, null);
                Log.e("QTXClearEditText","fix leak ok");
            } catch (IllegalAccessException e) {
                // A failed write only prints the trace; the listeners then stay set.
                e.printStackTrace();
            }
        }
    }
}
