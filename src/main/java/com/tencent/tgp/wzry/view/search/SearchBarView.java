/*
 * Builds a composite search bar by inflating a layout into this LinearLayout, then looking up an
 * ImageView with id search_flag and an EditText with id search_input. getSearchContentLayout()
 * picks the layout: common_searchbar by default, replaced by the first attribute of the
 * SearchBarView styleable, or by a subclass override. Text changes in the input are forwarded to
 * one optional OnTextChangeListener, and setOnClickListener can turn the input into a tap target
 * that raises no keyboard.
 */
package com.tencent.tgp.wzry.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.uicomponent.KeyboardUtil;
import com.tencent.tgp.wzry.R;

public class SearchBarView extends LinearLayout {
    /**
     * Default layout; the two-argument constructor may replace it before inflation.
     */
    protected int layoutId = R.layout.common_searchbar;
    private EditText searchInput;
    /**
     * Holds at most one observer; setting another replaces it, and null stops forwarding.
     */
    private OnTextChangeListener textChangeObserver;

    public interface OnTextChangeListener {
        void onTextChanged2(CharSequence s);
    }

    public void setTextChangeObserver(OnTextChangeListener textChangeObserver) {
        this.textChangeObserver = textChangeObserver;
    }

    public EditText getETInput() {
        return searchInput;
    }

    public SearchBarView(Context context) {
        super(context);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView);
        // Index 0 is the first attribute of the SearchBarView styleable; when it is absent, the
        // default already in layoutId stays.
        layoutId = a.getResourceId(0, layoutId);
        a.recycle();
        // Runs after the attribute is read, because initView inflates whatever
        // getSearchContentLayout returns.
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setHint(String hint) {
        searchInput.setHint(hint);
    }

    private ImageView searchFlag;

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The input stops taking focus and typed text, so a tap raises no keyboard and goes
        // straight to the listener; the LinearLayout itself gets no listener.
        searchInput.setFocusable(false);
        searchInput.setClickable(true);
        searchInput.setInputType(InputType.TYPE_NULL);
        searchInput.setOnClickListener(onClickListener);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root, the layout's views become children of the bar. A subclass override of
        // getSearchContentLayout runs here, before that subclass's own fields are initialized.
        inflater.inflate(getSearchContentLayout(), this);
        searchFlag = (ImageView) findViewById(R.id.search_flag);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards on every change, including setText from code; the other two watcher
                // callbacks do nothing.
                if(textChangeObserver != null) {
                    textChangeObserver.onTextChanged2(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public ImageView getSearchFlag() {
        return searchFlag;
    }

    protected int getSearchContentLayout() {
        return layoutId;
    }

    public void hideKeyboard() {
        // Focus is cleared before the keyboard is hidden, so the input no longer holds the cursor.
        searchInput.clearFocus();
        KeyboardUtil.hideKeyboard(this.getContext(), searchInput.getWindowToken());
    }

    public String getKeyword() {
        // Returns the text exactly as typed, with no trimming; an empty field gives an empty
        // string.
        return searchInput.getText().toString();
    }

}
