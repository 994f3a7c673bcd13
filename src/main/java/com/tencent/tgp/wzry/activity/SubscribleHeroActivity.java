/*
 * Hero subscription screen whose back bar button returns a result: onSaveClick puts
 * mSubscribleStatusChanged into the launching intent under "subscribled_status_changed", sets
 * RESULT_OK and finishes. Only callers that use launchForResult receive that result; launch starts
 * the screen without one.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

/**
 * 英雄订阅界面
 */
public class SubscribleHeroActivity extends NavigationBarActivity {
    /**
     * Starts false; the value it holds when back is tapped is what the caller receives.
     */
    public boolean mSubscribleStatusChanged = false;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_subscrible;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("英雄攻略订阅");
        enableBackBarButton(this::onSaveClick);
    }

    final void onSaveClick(View view) {
        Intent intent = getIntent();
        intent.putExtra("subscribled_status_changed", mSubscribleStatusChanged);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SubscribleHeroActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SubscribleHeroActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
}
