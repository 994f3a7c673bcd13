/*
 * The fragment counterpart of PreferenceActivity. onCreateView inflates the same
 * activity_preferences layout and installs a PreferenceAdapter as both the list adapter and its
 * item click listener.
 */
package com.tencent.tgp.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.FragmentEx;
import com.tencent.tgp.wzry.R;

public abstract class PreferenceFragement extends FragmentEx {

	private PreferenceAdapter adapter;

	public PreferenceFragement() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_preferences, container, false);
		final ListView listView = (ListView)view.findViewById(android.R.id.list);
		// A new, empty adapter is made each time the view is created, so rows added to an earlier
		// adapter are not kept.
		adapter = new PreferenceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		return view;
	}
}
