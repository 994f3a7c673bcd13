/*
 * Test activity that hosts a FragmentMainContest under a fixed title; launch starts it with the
 * given context and adds no FLAG_ACTIVITY_NEW_TASK, and onCreate enables no back button.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

public class ContentTestActivity extends SingleFragmentActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, ContentTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getTitleView().setTitle("赛事中心测试");
    }

    @Override
    protected Fragment createContentFragment() {
        return new FragmentMainContest();
    }
}
