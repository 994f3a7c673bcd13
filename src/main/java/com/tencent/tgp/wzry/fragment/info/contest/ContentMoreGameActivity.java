/*
 * Activity that hosts a ContentMoreGameFragment under a fixed title with a back button; launch
 * stores the content id in the intent through ContentIdHelper before starting it.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

public class ContentMoreGameActivity extends SingleFragmentActivity {
    public static void launch(Context context, String contentId) {
        Intent intent = new Intent(context, ContentMoreGameActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is set only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContentIdHelper.setContentId(intent, contentId);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment() {
        return new ContentMoreGameFragment();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        getTitleView().setTitle("更多比赛");
        enableBackBarButton();
    }
}
