/*
 * Base screen that lists preferences. onCreate fills the activity_preferences list with a
 * PreferenceAdapter, which also handles item clicks, and getPreferenceManager hands that adapter
 * to subclasses so they can add rows.
 */
package com.tencent.tgp.preference;

import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public abstract class PreferenceActivity extends NavigationBarActivity {
	
	private PreferenceAdapter adapter;

	public PreferenceActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected int getContentLayoutId2() {
		return R.layout.activity_preferences;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ListView listView = (ListView)findViewById(android.R.id.list);
		adapter = new PreferenceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public PreferenceManager2 getPreferenceManager() {
		return adapter;
	}
}
