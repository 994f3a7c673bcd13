/*
 * Opens a single-fragment screen for one contest. launch packs the id and title into the Intent,
 * and onCreate reads them back into fields before calling super.onCreate. The content fragment is
 * then built from the stored id, and adjustTitleHeight shows the stored title.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

/**
 * 赛事中心
 */
public class ContestCenterActivity extends SingleFragmentActivity {

    public static final String CONTEST_ID = "CONTEST_ID";
    public static final String CONTEST_TITLE = "CONTEST_TITLE";
    private String contestTitle;
    private String contestId;

    /**
     * 启动赛事中心
     *
     * @param from 来源
     */
    public static void launch(Context from, String contestTitle, String contestId) {
        // A null id logs an error and starts nothing; a null title is still allowed.
        if (contestId == null) {
            Logger.e("ContestCenterActivity", "launch failed");
            return;
        }

        Intent intent = new Intent(from, ContestCenterActivity.class);

        // Wire.get replaces a null title with "", so the extra is always a non-null string.
        contestTitle = Wire.get(contestTitle, "");
        intent.putExtra(CONTEST_ID, contestId);
        intent.putExtra(CONTEST_TITLE, contestTitle);

        from.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment() {
        return createMainFragment();
    }

    protected FragmentMainContest createMainFragment() {
        // Without an id extra there is no fragment to show, so null is returned.
        if (contestId == null) {
            return null;
        }

        FragmentMainContest fragment = new FragmentMainContest();
        fragment.setContestId(contestId);
        return fragment;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        titleView.setTitle(contestTitle);
    }

    @Override
    protected void onCreate() {
        // Both fields are filled before super.onCreate, so they are set before any setup it
        // triggers.
        contestId = getIntent().getStringExtra(CONTEST_ID);
        contestTitle = getIntent().getStringExtra(CONTEST_TITLE);
        super.onCreate();
    }
}
