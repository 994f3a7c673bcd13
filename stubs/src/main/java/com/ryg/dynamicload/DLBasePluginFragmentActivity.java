// Stand-in for the dynamic-load-apk plugin base activity (com.ryg.dynamicload), which has no
// Maven artifact. The app always runs its activities directly (never through a proxy host), so
// this is a plain FragmentActivity: b_3 (the "that" context) is the activity itself and mFrom
// stays 0, the internal-launch value QTActivity checks.
package com.ryg.dynamicload;

import android.support.v4.app.FragmentActivity;

public class DLBasePluginFragmentActivity extends FragmentActivity {

    /** Launched directly, not from a plugin host. */
    public static final int FROM_INTERNAL = 0;

    /** The activity that owns the window: this activity when launched directly. */
    protected FragmentActivity b_3 = this;

    /** How the activity was launched; QTActivity reads it (0 = directly). */
    protected int mFrom = FROM_INTERNAL;
}
