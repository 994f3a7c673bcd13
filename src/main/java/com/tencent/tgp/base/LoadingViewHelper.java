/*
 * Static helpers that toggle a loading indicator and an empty-state view, found by fixed ids under
 * a given root. Each call is a no-op when the root is null or the id is absent, so screens without
 * these views can still call them. The loading pair also starts or stops the frame animation on
 * the loading icon.
 */
package com.tencent.tgp.base;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tgp.wzry.R;

public class LoadingViewHelper {

    /***
     * 显示loading视图
     * @param rootView
     */
    public static void showLoading(View rootView) {
        if (rootView != null) {
            View loadingView = rootView.findViewById(R.id.load_loading);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                // Visibility is set before the cast. If the icon is missing or its drawable is not
                // an AnimationDrawable, the exception is printed and the view still shows, just
                // without animation.
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.load_loading_icon);
                    AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                    drawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 隐藏loading视图
     * @param rootView
     */
    public static void hideLoading(View rootView) {
        if (rootView != null) {
            View loadingView = rootView.findViewById(R.id.load_loading);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                // The view is hidden before the stop is attempted, so a failing cast only prints a
                // trace and the view stays hidden.
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.load_loading_icon);
                    AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                    drawable.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 显示空视图
     * @param rootView
     */
    public static void showEmpty(View rootView) {
        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.layout_empty);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * 隐藏空视图
     * @param rootView
     */
    public static void hideEmpty(View rootView) {
        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.layout_empty);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
