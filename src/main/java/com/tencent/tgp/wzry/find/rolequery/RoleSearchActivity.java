/*
 * Shows the results of one player search: it reuses the query screen's layout, hides the top
 * search area and fills the list slot with PlayGameListFragment in search mode, fed by the keyword
 * RoleQueryActivity passes in.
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

public class RoleSearchActivity extends NavigationBarActivity {
	@ViewId(id = R.id.rl_top)
	private RelativeLayout topLayout;

	public static void launch(Context context, final String key) {
		Intent intent = new Intent(context, RoleSearchActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// The keyword travels under the searchKey extra, which onCreate reads back.
		intent.putExtra("searchKey", key);
		context.startActivity(intent);
	}

	@Override
	protected int getContentLayoutId2() {
		return R.layout.activity_role_query;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		com.tencent.common.util.inject.ViewInjector.inject(this, this);

		// Hides the search area that comes with the shared layout.
		topLayout.setVisibility(View.GONE);
		// Without an intent the keyword is empty; an intent lacking the extra yields null.
		String searchKey = getIntent() != null ? getIntent().getStringExtra("searchKey") : "";

		PlayGameListFragment fragment = new PlayGameListFragment();
		fragment.putArguments(PlayGameListFragment.ListType.Search, searchKey);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_role_list, fragment);
        fragmentTransaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void adjustTitleHeight() {
		super.adjustTitleHeight();
		setTitle("玩家查询");

		enableBackBarButton();
	}

}
