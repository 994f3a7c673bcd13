/*
 * Activity that shows the talker list of one contest: launch stores the content id in the intent
 * through ContentIdHelper, and createContentFragment reads it back and configures a
 * ContentMembersFragment with the talker type.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

public class ContentTalkerActivity extends SingleFragmentActivity {
    public static void launch(Context context, String contentId) {
        Intent intent = new Intent(context, ContentTalkerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed only when the caller is not an Activity, such as an
        // application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ContentIdHelper.setContentId(intent, contentId);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment() {
        ContentMembersFragment fragment =  new ContentMembersFragment();
        String contentId = ContentIdHelper.getContentId(getIntent());
        ContentMembersFragment.attachArguments(fragment, ContentMembersFragment.ContentMemberType.talker, contentId);
        return fragment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        getTitleView().setTitle("比赛解说");
        enableBackBarButton();
    }
}
