/*
 * Base for screens that show a single fragment: onCreate asks the subclass for it through
 * createContentFragment and adds it to R.id.main_content, or finishes the activity when null is
 * returned.
 */
package com.tencent.tgp.wzry.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

abstract public class SingleFragmentActivity extends NavigationBarActivity {

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Fragment fragment = createContentFragment();
        if (fragment == null) {
            finish();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.main_content, fragment);
            ft.commit();
        }
    }

    /**
     * Called on each onCreate; returning null closes the screen.
     */
    abstract protected Fragment createContentFragment();
}
