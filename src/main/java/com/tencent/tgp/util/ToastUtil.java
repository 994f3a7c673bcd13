/*
 * Shows short messages through a single shared Toast with a custom layout that has text and an
 * optional icon. The first call inflates the layout on the application context; later calls reuse
 * that toast and only update its text, icon and duration. A call is silently dropped when toasts
 * are disabled, the context is null, a QTActivity context is not visible, or the caller is off the
 * main thread.
 */
package com.tencent.tgp.util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

public class ToastUtil {

    /**
     * A global switch; while false, every show call returns without doing anything.
     */
    public static boolean enabled = true;
    /**
     * Reused across calls so a new message replaces the one on screen instead of stacking behind
     * it.
     */
    private static Toast currentToast;

    public static void showNetworkError(Context context) {
        // Sends a fixed network-error message with the short duration.
        show(context, "网络异常\n请检查网络设置", false);
    }

    public static void show(Context context, CharSequence text, boolean longDuration) {
        // Passes icon resource 0, which hides the icon view.
        showWithIcon(0, context, text, longDuration);
    }   
    
    public static void showWithIcon(int iconRes, Context context, CharSequence text, boolean longDuration) {
        if (!enabled) {
            return;
        }
        if (context == null) {
            return;
        }
        boolean canFromActivity = true;
        // Only QTActivity contexts are checked for visibility; any other context is treated as
        // visible.
        if ((context instanceof QTActivity)) {
            canFromActivity = ((QTActivity) context).isVisible();
        }
        if (!canFromActivity) {
            Log.w("TToast", "Toast ignored when activity not visible ! " + context);
            return;
        }
        // Compares thread ids against the main looper's thread, so calls from background threads
        // are dropped rather than posted.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            return;
        }
        if (currentToast != null && currentToast.getView() != null) {
            TextView textView = (TextView) currentToast.getView().findViewById(R.id.toast_text);
            // Stops if the reused view lacks the text id, rather than showing a toast with stale
            // text.
            if (textView == null) {
                Logger.error("TToast", "textview is null !!!!");
                return;
            }
            textView.setText(text);
            
            // 设置图标
            ImageView iconView = (ImageView)currentToast.getView().findViewById(R.id.toast_icon);
            if (iconView != null) {
            	// Resource 0 means no icon, so the view is hidden, which removes an icon left from
            	// an earlier call.
            	if (iconRes != 0) {
            		iconView.setVisibility(View.VISIBLE);
            		iconView.setImageResource(iconRes);
            	} else {
            		iconView.setVisibility(View.GONE);
            	}
            }
            
            // 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
            currentToast.setDuration(longDuration == true ? 1 : 0);
            // 17 is Gravity.CENTER, so the toast appears in the middle of the screen.
            currentToast.setGravity(17, 0, 0);
            currentToast.show();
        } else {
            currentToast = null;
            // Built on the application context so the cached toast does not hold a reference to
            // the calling activity.
            currentToast = new Toast(context.getApplicationContext());

            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.toast_layout, null);
            TextView textView = (TextView) v.findViewById(R.id.toast_text);
            textView.setText(text);
            
            // 设置图标
            ImageView iconView = (ImageView)v.findViewById(R.id.toast_icon);
            if (iconView != null) {
            	if (iconRes != 0) {
            		iconView.setVisibility(View.VISIBLE);
            		iconView.setImageResource(iconRes);
            	} else {
            		iconView.setVisibility(View.GONE);
            	}
            }
            
            currentToast.setView(v);
            currentToast.setGravity(17, 0, 0);
            currentToast.setDuration(longDuration == true ? 1 : 0);
            currentToast.show();
        }
    }
}
