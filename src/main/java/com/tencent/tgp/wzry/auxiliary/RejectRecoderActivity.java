/*
 * Hosts the blocked-items list for one RejectType. The three launch methods put the type into the
 * Intent as a serializable "rejectType" extra. createContentFragment hands that type to a new
 * RejectRecoderFragment through its arguments, and onCreate reads the same extra to choose the
 * screen title.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

public class RejectRecoderActivity extends SingleFragmentActivity {

    private RejectRecoderFragment.RejectType rejectType;

    @Override
    protected Fragment createContentFragment() {
        RejectRecoderFragment fragment = new RejectRecoderFragment();
        // This needs the Intent to have extras, which startRejectActivity always adds; a null type
        // is replaced with phone by setRejectType.
        RejectRecoderFragment.setRejectType(fragment, (RejectRecoderFragment.RejectType) getIntent().getExtras().getSerializable("rejectType"));
        return fragment;
    }

    public static void launchRejectPhone(Context context) {
        startRejectActivity(context, RejectRecoderFragment.RejectType.phone);
    }

    public static void launchRejectMessage(Context context) {
        startRejectActivity(context, RejectRecoderFragment.RejectType.message);
    }

    public static void launchRejectNotify(Context context) {
        startRejectActivity(context, RejectRecoderFragment.RejectType.notify);
    }


    private static void startRejectActivity(Context context, RejectRecoderFragment.RejectType rejectType) {
        Intent intent = new Intent(context, RejectRecoderActivity.class);
        // A context that is not an Activity has no task to start into, and Android rejects
        // startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("rejectType", rejectType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // This copy of the type only picks the title; the fragment reads its own copy from its
            // arguments.
            rejectType = (RejectRecoderFragment.RejectType) getIntent().getExtras().getSerializable("rejectType");
            // The titles read incoming-call blocking, SMS blocking and app notification blocking.
            switch (rejectType) {
                case phone:
                    getTitleView().setTitle("手机来电屏蔽");
                    break;
                case message:
                    getTitleView().setTitle("手机短信屏蔽");
                    break;
                case notify:
                    getTitleView().setTitle("软件通知屏蔽");
                    break;
                default:
                    break;
            }
        }
        this.enableBackBarButton();
    }
}
