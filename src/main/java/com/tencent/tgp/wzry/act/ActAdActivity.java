/*
 * Shows an activity ad as an overlay. launch starts it only when the main tab screen is on top,
 * and it passes the image key, the target URI string and the ad id as extras. onCreate reads those
 * extras and sizes the image from a bitmap that is already in the image loader's memory cache. It
 * then wires three buttons: the click area opens the target URI, the toggle button stores a
 * visibility setting through ActAdManager, and the close button dismisses. Each button then leaves
 * through onBackPressed, which finishes without a transition animation.
 */
package com.tencent.tgp.wzry.act;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;

import java.util.List;

public class ActAdActivity extends Activity {
    // The ad is only shown while MainTabActivity is the top activity.
    public static void launch(Context context, String adBg, String intentStr, String adsid) {
        // A null context starts nothing. Only the first running task is queried, and an empty
        // result also starts nothing.
        if (context != null) {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
            if (!ListUtils.isEmpty(rti)) {
                String topActivityName = rti.get(0).topActivity.getClassName();
                if (topActivityName.equals(MainTabActivity.class.getName())) {
                    // These extra keys must match the ones read back in onCreate.
                    Intent intent = new Intent(context, ActAdActivity.class);
                    intent.putExtra("ad_bg", adBg);
                    intent.putExtra("intent_str", intentStr);
                    intent.putExtra("ads_id", adsid);
                    context.startActivity(intent);
                }
            }

        }
    }

    @ViewId(id = R.id.iv_ad_image)
    private ImageView adImage;

    @ViewId(id = R.id.v_click_arear)
    private View clickArea;

    @ViewId(id = R.id.no_show)
    private Button noShowButton;

    @ViewId(id = R.id.ll_ad)
    private ViewGroup adLayout;
    @ViewId(id = R.id.close)
    private Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_ad_show);
        // Injection fills the @ViewId fields, so it must run before adLayout or any button is used
        // below.
        ViewInjector.inject(this, this);
        ((RelativeLayout.LayoutParams)adLayout.getLayoutParams()).setMargins(0, Math.round(com.tencent.common.base.title.TitleView.getStatusBarHeight(this)), 0, 0);
        final Intent intent = getIntent();
        if (intent != null) {
            try {
                String adBg = intent.getStringExtra("ad_bg");
                // The bitmap is only looked up in the memory cache under the ad_bg key. If it is
                // not cached, the image view keeps its layout defaults, and nothing is loaded
                // here.
                Bitmap adBgBitmap = ImageLoader.getInstance().getMemoryCache().get(adBg);
                if (adBgBitmap != null) {
                    // Scales the image to the screen width minus 13dp on each side and keeps the
                    // bitmap's aspect ratio. For example, a 1080px screen at density 3 gives 1080
                    // - 78 = 1002px wide, and a 600x400 bitmap then gives 1002 / 600 * 400 = 668px
                    // high.
                    int layoutWidth = DeviceUtil.getScreenWidth(this) - 2 * DeviceUtil.dip2px(this, 13.0f);
                    int h = Double.valueOf(layoutWidth * 1.0 / adBgBitmap.getWidth() * adBgBitmap.getHeight()).intValue();
                    adImage.getLayoutParams().height = h;
                    BitmapDrawable bd = new BitmapDrawable(adBgBitmap);
                    adImage.setImageDrawable(bd);
                }
                clickArea.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        String intentStr = intent.getStringExtra("intent_str");
                        // The stored string is parsed as a URI and sent as an implicit intent with
                        // only its data set, so whichever app handles that URI opens it.
                        Uri uri = Uri.parse(intentStr);
                        Intent i = new Intent();
                        i.setData(uri);
                        ActAdActivity.this.startActivity(i);
                        ActAdActivity.this.onBackPressed();
                    }
                });
            } catch (Exception ex) {
                // Any exception while reading extras or setting up the image is logged, and the
                // activity still shows, without the click-area handler if the failure came before
                // it was set.
                Logger.printStackTrace(ex);
            }
        }
        noShowButton.setOnClickListener(new DebouncedClickListener() {
            // Starts true, so the first click flips it to false, shows the hide background and
            // saves the ad as hidden for this ads_id before closing.
            boolean showSetting = true;
            @Override
            protected void onSafeClick(View v) {
                showSetting = !showSetting;
                noShowButton.setBackgroundResource(showSetting ? R.drawable.act_ad_setting_show : R.drawable.act_ad_setting_hide);
                String adsid = intent.getStringExtra("ads_id");
                ActAdManager.setAdVisibility(ActAdActivity.this, adsid, showSetting);
                ActAdActivity.this.onBackPressed();
            }
        });
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ActAdActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing finish runs with no window animation.
        this.overridePendingTransition(0, 0);
    }
}
