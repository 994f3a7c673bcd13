/*
 * Keyboard detector that adds an invisible, full-width, zero-height probe view aligned to the
 * bottom and reads the probe's top after each layout. The first nonzero top is stored as the full
 * position and the first smaller top as the keyboard-up position, and their difference is reported
 * as the keyboard height. It inherits the base listener and touch handling, but its protected
 * notify methods are separate from the base class's private ones, which the inherited
 * onSizeChanged still calls.
 */
package com.tencent.uicomponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;

/**
 * 软键盘监听Layout：通过贴底的探测视图在布局时的位置变化判断软键盘收起/弹出。
 */
public class KeyboardObserverRelativeLayoutV2 extends KeyboardObserverRelativeLayout {

    private int initialTop;
    private int fullTop;
    private boolean keyboardVisible;
    private boolean keyboardShowing;
    private View probeView;

    public KeyboardObserverRelativeLayoutV2(Context context) {
        super(context);
        setupProbeView();
    }

    public KeyboardObserverRelativeLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupProbeView();
    }

    public KeyboardObserverRelativeLayoutV2(Context context, AttributeSet attrs,
                                            int defStyle) {
        super(context, attrs, defStyle);
        setupProbeView();
    }

    private void setupProbeView() {
        // setFitsSystemWindows exists only from API 14, hence the version check and @TargetApi.
        if (Build.VERSION.SDK_INT >= 14) {
            enableFitsSystemWindows();
        }
        probeView = new View(getContext());
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        probeView.setVisibility(View.INVISIBLE);
        addView(probeView, lp);
    }

    @TargetApi(14)
    private void enableFitsSystemWindows() {
        setFitsSystemWindows(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int probeViewTop = probeView.getTop();
        // 0 means unset, so a layout with the probe at top 0 leaves the marker unset and it is
        // tried again on the next pass.
        if (fullTop == 0) {
            fullTop = probeViewTop;
        }
        if (initialTop == 0 && probeViewTop < fullTop) {
            initialTop = probeViewTop;
        }

        // Example: fullTop 1800 and the probe moves to 1000, so initialTop becomes 1000 and 800 is
        // reported; this repeats on every later layout at 1000, not only on change.
        if (probeViewTop == initialTop) {
            // keyboard shown
            notifyKeyboardShown(fullTop - initialTop);
        } else if (probeViewTop == fullTop && keyboardVisible) {
            // keyboard hidden
            notifyKeyboardHidden();
        }
    }

    protected void notifyKeyboardShown(int heightDiff) {
        Logger.info("KeyboardObserverRelativeLayoutV2","onKeyboardShown " + heightDiff);
        // Once set, keyboardVisible lets a later layout with the probe back at fullTop report
        // hidden.
        keyboardVisible = true;
        keyboardShowing = true;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardShow(heightDiff);
        }
    }

    protected void notifyKeyboardHidden() {
        Logger.info("KeyboardObserverRelativeLayoutV2","onKeyboardHidden");
        keyboardShowing = false;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardHide();
        }
    }

}
