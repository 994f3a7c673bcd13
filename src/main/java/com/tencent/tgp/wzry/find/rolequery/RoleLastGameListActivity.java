/*
 * Opens a screen that lists the players from the user's recent games. It reuses the role query
 * layout, hides its top area and adds a PlayLastGameListFragment into the list container.
 */
package com.tencent.tgp.wzry.find.rolequery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public class RoleLastGameListActivity  extends NavigationBarActivity {


    public static void launch(Context context) {
        Intent intent = new Intent(context, RoleLastGameListActivity.class);
        // A context that is not an Activity has no task to start the activity into, so NEW_TASK is
        // needed in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @ViewId(id = R.id.rl_top)
    private RelativeLayout topLayout;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_role_query;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        com.tencent.common.util.inject.ViewInjector.inject(this, this);
        topLayout.setVisibility(View.GONE);
        PlayLastGameListFragment fragment = new PlayLastGameListFragment();
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        mFragTransaction.add(R.id.fl_role_list, fragment);
        mFragTransaction.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        // The title and back button are set here, after the base class adjusts the title bar
        // height.
        setTitle("最近游戏的人");
        enableBackBarButton();

    }
}
