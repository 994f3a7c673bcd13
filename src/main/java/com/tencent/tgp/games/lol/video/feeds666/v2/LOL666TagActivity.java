/*
 * Opens a standalone 666 feed screen filtered by one FeedItemTag. The four static launchers put
 * the tag into the intent under the "specialTag" key. onCreate reads it back with parseIntent,
 * shows its label name as the title when present, and hosts a LOL666TabFragment built with
 * createArguments(0, specialTag).
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tencent.common.log.Logger;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.FeedItemTag;
import com.tencent.tgp.wzry.R;

public class LOL666TagActivity extends NavigationBarActivity {

    private LOL666TabFragment tabFragment;
    private FeedItemTag specialTag;

    /**
     * Any exception while building or starting the intent is printed and swallowed, so the caller
     * gets no sign of failure.
     */
    public static void launchForResult(Activity activity, int requestCode, FeedItemTag specialTag) {
        try {
            Intent intent = new Intent(activity, LOL666TagActivity.class);
            putTagExtra(intent, specialTag);

            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchForResult(Fragment fragment, int requestCode, FeedItemTag specialTag) {
        try {
            Intent intent = new Intent(fragment.getContext(), LOL666TagActivity.class);
            putTagExtra(intent, specialTag);

            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Context context, FeedItemTag specialTag) {
        try {
            Intent intent = new Intent(context, LOL666TagActivity.class);
            putTagExtra(intent, specialTag);

            // Starting an activity from a non-activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Fragment fragment, FeedItemTag specialTag) {
        try {
            Intent intent = new Intent(fragment.getContext(), LOL666TagActivity.class);
            putTagExtra(intent, specialTag);

            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writing and reading must use the same key; FeedItemTag is Parcelable, so the receiving side
     * rebuilds it through its CREATOR.
     */
    private static void putTagExtra(Intent intent, FeedItemTag specialTag) {
        intent.putExtra("specialTag", specialTag);
    }

    /**
     * Returns false only when reading the intent throws; a missing extra still returns true, with
     * specialTag left null.
     */
    private boolean parseIntent() {
        boolean result = false;
        try {
            Intent intent = getIntent();
            specialTag = intent.getParcelableExtra("specialTag");
            Logger.d(TAG, String.format("[parseIntent] specialTag = %s", specialTag));

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void setupNavigationBar() {
        setTitle("666");
        enableBackBarButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lol_666_tag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Finishes at once if the intent could not be read.
        if (!parseIntent()) {
            finish();
            return;
        }
        // Without a tag the title is left unchanged.
        if (specialTag != null) {
            setTitle(specialTag.getLabelName());
        }

        showTabFragment();
    }

    /**
     * Creates a new fragment on each call and replaces whatever is in fragment_container;
     * commitAllowingStateLoss avoids failing after state has been saved.
     */
    private void showTabFragment() {
        try {
            tabFragment = new LOL666TabFragment();
            tabFragment.setArguments(
                    LOL666TabFragment.createArguments(0, specialTag));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, tabFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
