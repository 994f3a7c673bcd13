/*
 * The list adapter and click handler behind the preference screens. It keeps an ordered list of
 * Preference objects. Each getView asks the preference for a freshly inflated and bound row, then
 * sets the background from its itemPosition. Clicks go to performClick only for rows that are
 * enabled and selectable.
 */
package com.tencent.tgp.preference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, PreferenceManager2 {
	
	private final List<Preference> items = new ArrayList<Preference>();

	public PreferenceAdapter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object getItem(int position) {
		return getPreference(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Preference getPreference(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Preference preference = getPreference(position);
		// Builds a new row on every call and does not use convertView.
		final View view = preference.onCreateView(parent);
		//设置每个item的背景
		switch (preference.itemPosition) {
			case 4:
				view.setBackgroundResource(R.drawable.preference_one_item);
				break;
			case 0:
				view.setBackgroundResource(R.drawable.preference_top_item);
				break;
			case 1:
				view.setBackgroundResource(R.drawable.preference_first_item);
				break;
			case 2:
				view.setBackgroundResource(R.drawable.preference_item);
				break;
			case 3:
				view.setBackgroundResource(R.drawable.preference_last_item);
				break;
			case 5:
				view.setBackgroundResource(R.drawable.preference_single_item);
				break;
			case 6:
				view.setBackgroundDrawable(null);
				break;
			case 7:
				break;
			case 8:
				view.setBackgroundResource(R.drawable.preference_noline_item);
				break;
			default:
				view.setBackgroundDrawable(null);
				break;
		}
		return view;
	}

	@Override
	public void addPreference(Preference preference) {
		insertPreference(preference, -1);
	}

	/**
	 * An insertPos of -1 appends; any other value is passed to ArrayList.add, which throws for
	 * positions outside 0..size. Nothing here refreshes the list, so callers follow with
	 * notifyDataSetChanged.
	 */
	public void insertPreference(Preference preference, int insertPos) {
		int pos = insertPos == -1 ? items.size() : insertPos;
		items.add(pos, preference);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Preference preference = getPreference(position);
		// Disabled or non-selectable rows swallow the click.
		if (preference.isEnabled() && preference.isSelectable()) {
			preference.performClick();
		}
	}
}
