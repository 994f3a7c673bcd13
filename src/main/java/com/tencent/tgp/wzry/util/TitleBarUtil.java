/*
 * Sizes the title bar of a layout depending on whether the status bar sits over content (KitKat
 * and above) and gives it a background image. initTitleBar sets the height and the status bar
 * placeholder at once, then decodes the matching background bitmap on a background thread. It
 * posts the result back to the main thread, where applyTitleBackground applies the height,
 * visibility and drawable.
 */
package com.tencent.tgp.wzry.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.title.statusbar.StatusBarHelper;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.tgp.wzry.R;

public class TitleBarUtil {
    /**
     * Touches views, so it must run on the main thread; it repeats the sizing so the height and
     * drawable come from the same version check.
     */
    private static void applyTitleBackground(ViewGroup titleBar, View statusBarHolder, BitmapDrawable bd)
    {
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (StatusBarHelper.isKitKatOrAbove())
        {
            lp.height = titleBar.getResources().getDimensionPixelOffset(R.dimen.title_height_with_statusbar);
            titleBar.setBackgroundDrawable(bd);
            statusBarHolder.setVisibility(View.VISIBLE);
        }
        else
        {
            lp.height = titleBar.getResources().getDimensionPixelOffset(R.dimen.title_height);
            titleBar.setBackgroundDrawable(bd);
            statusBarHolder.setVisibility(View.GONE);
        }
    }
    public static void initTitleBar(View rootView)
    {
        // rootView must contain title_bar as a LinearLayout and a status_bar_holder view;
        // otherwise the cast or the calls below throw.
        final LinearLayout titleBar = (LinearLayout) rootView.findViewById(R.id.title_bar);
        final View statusBarHolder = rootView.findViewById(R.id.status_bar_holder);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (StatusBarHelper.isKitKatOrAbove())
        {
            lp.height = titleBar.getResources().getDimensionPixelOffset(R.dimen.title_height_with_statusbar);
            statusBarHolder.setVisibility(View.VISIBLE);
        }
        else
        {
            lp.height = titleBar.getResources().getDimensionPixelOffset(R.dimen.title_height);
            statusBarHolder.setVisibility(View.GONE);
        }
        // 在后台线程解码标题栏背景图，再切回主线程设置
        BackgroundExecutor.getInstance().execute(new Runnable()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run()
            {
                final Bitmap bitmap;
                // Picks the bitmap variant drawn for the taller bar so the image matches the
                // height set above.
                if (StatusBarHelper.isKitKatOrAbove())
                    bitmap = BitmapFactory.decodeResource(titleBar.getResources(), R.drawable.nav_bkg_with_statusbar);
                else
                    bitmap = BitmapFactory.decodeResource(titleBar.getResources(), R.drawable.nav_bkg);
                // Decoding stays off the main thread; only the view update is posted back to it.
                MainHandler.getInstance().post(new Runnable()
                {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run()
                    {
                        applyTitleBackground(titleBar, statusBarHolder, new BitmapDrawable(bitmap));
                    }
                });
            }
        }, 1);
    }
}
