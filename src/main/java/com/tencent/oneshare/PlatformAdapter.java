/*
 * Feeds a list of Platform entries to a grid: it inflates a view per entry or reuses one, fills in
 * the icon and label, and forwards a tap on the icon to the listener given at construction.
 * ShareActivity builds it with the enabled platforms and its own click listener.
 */
package com.tencent.oneshare;

import com.tencent.tgp.wzry.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PlatformAdapter extends BaseAdapter {
	private Context context;
	private List<Platform> platforms;
	private PlatformSelectListener listener;

	public PlatformAdapter(Context context, List<Platform> platforms, PlatformSelectListener listener) {
		this.context = context;
		this.platforms = platforms;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid instead of failing here.
		return platforms != null ? platforms.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getPlatform(position);
	}

	public Platform getPlatform(int position) {
		return platforms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views skip inflation, but the listener and contents below are bound again each
		// time, so a recycled view never keeps its earlier platform.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_share_platform, parent, false);
		}
		final Platform platform = getPlatform(position);
		View view = convertView.findViewById(R.id.platform_icon);
		ImageView imageView = (ImageView) view;
		view = convertView.findViewById(R.id.platform_name);
		TextView textView = (TextView) view;
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener, icon taps do nothing.
				if (listener != null) {
					listener.onPlatformSelected(platform);
				}
			}
		});
		imageView.setBackgroundResource(platform.iconResId);
		textView.setText(platform.label);
		return convertView;
	}

	public interface PlatformSelectListener {
		void onPlatformSelected(Platform platform);
	}
}
