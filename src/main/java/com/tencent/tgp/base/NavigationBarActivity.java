/*
 * Navigation-bar activity variant without the base title bar and without the title gradient, using
 * drawable backgrounds and white title text. onCreate applies the background unless
 * shouldSetBackground is overridden to return false. On KitKat and above, when shouldTintStatusBar
 * is true, the status-bar background drawable is chosen and showStatusBar is called.
 */
package com.tencent.tgp.base;

import android.graphics.Color;

import com.tencent.common.base.title.statusbar.StatusBarHelper;
import com.tencent.tgp.wzry.R;

public abstract class NavigationBarActivity extends CommonNavigationBarActivity {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldApplyTitleGradient() {
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        if (shouldSetBackground())
            setBackground();
    }

    protected boolean shouldSetBackground() {
        return true;
    }

    @Override
    protected void adjustTitleHeight() {
        titleView.setTitleColor(-1);

        if (StatusBarHelper.isKitKatOrAbove() && shouldTintStatusBar()) {
            showStatusBar();
        }
    }

    @Override
    public void setNavigationBarBackgroundBlackGradient() {
        
    }

    public void setBackground() {
        if (StatusBarHelper.isKitKatOrAbove() && shouldTintStatusBar()) {
            titleView.setContainerBackgroundResource(R.drawable.nav_bkg_with_statusbar);
            showStatusBar();
        } else {
            titleView.setContainerBackgroundResource(R.drawable.nav_bkg);
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The white colour is set on the activity title and again on titleView from the
        // white_text_color resource.
        setTitleColor(Color.WHITE);

        if (StatusBarHelper.isKitKatOrAbove() && shouldTintStatusBar()) {
            showStatusBar();
        }

        titleView.setTitleColor(getResources().getColor(R.color.white_text_color));
    }

}
