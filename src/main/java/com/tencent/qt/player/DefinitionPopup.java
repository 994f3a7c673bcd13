/*
 * A right-edge panel that lists a video's streams, marks the current definition and switches
 * playback to the stream the user taps. The constructor stores the anchor, the player and the
 * stream info, then builds an inner PopupWindow that holds the inflated list. show and dismiss act
 * only on that inner window. DefinitionAdapter reads the same VideoInfo, so list row i is stream
 * i. Tapping a row sets the definition, loads and starts that stream's URL, retitles the anchor
 * button and closes the panel.
 */
package com.tencent.qt.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.media.utils.VideoInfo;
import com.tencent.qt.media.widget.VideoView;

public class DefinitionPopup extends PopupWindow {
	/**
	 * This inner window is the one actually shown and dismissed; the superclass window built from
	 * the anchor is not used to display the list.
	 */
	private PopupWindow popupWindow; 
	private VideoInfo videoInfo; 
	private VideoView videoView; 
	private ListView listView;
	private LayoutInflater inflater;
	private View contentView;
	protected View anchorView;
	private Context context;

	public DefinitionPopup(View anchorView, VideoView videoView,
			VideoInfo videoInfo) {
		super(anchorView);
		this.anchorView = anchorView;
		this.videoInfo = videoInfo;
		this.videoView = videoView;
		initPopup();
	}

	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	private void initPopup() {
		context = anchorView.getContext();
		inflater = LayoutInflater.from(context);
		// Inflated with a null root, so the PopupWindow size given next sets the panel's
		// dimensions.
		contentView = inflater.inflate(AppResources.LayoutIds.popupLayout, null);
		// The panel is 250dp wide, converted to pixels for the device, and fills the screen
		// height.
		popupWindow = new PopupWindow(contentView,
				DeviceUtil.dip2px(context, 250.0F), ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable draw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(draw);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(AppResources.StyleIds.popupAnimationStyle);
		// Outside touches reach this listener as ACTION_OUTSIDE because outside-touchable is set
		// above. Returning false for every other touch lets rows inside the list still receive
		// taps.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View view, MotionEvent event) {
				boolean consumed = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					DefinitionPopup.this.dismiss();
					consumed = true;
				}
				return consumed;
			}
		});
		listView = ((ListView) contentView
				.findViewById(AppResources.ViewIds.listViewId));
		// With no VideoInfo, no adapter is set and the list stays empty.
		if (videoInfo != null) {
			DefinitionAdapter definitionAdapter = new DefinitionAdapter();
			listView.setAdapter(definitionAdapter);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long id) {
				if (videoInfo != null) {
					// position indexes the same stream list the adapter counts, so the tapped row
					// picks its stream's definition and URL.
					videoInfo
							.setDefinition(videoInfo
									.getStreamDefinition(position));
					// The new path is set before startPlayback so playback starts on the chosen
					// stream.
					videoView
					.setVideoPath(videoInfo
							.getStreamUrl(position));
					videoView.startPlayback();
					((Button) anchorView).setText(videoInfo
							.getTitle());
				}
				DefinitionPopup.this.dismiss();
			}
		});		
	}
	
	/**
	 * Closes only the inner window built in initPopup.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * The anchor view is used only to place the window on screen; the panel is not drawn next to
	 * it.
	 */
	public void show() {
		// The panel opens at the right edge of the screen.
		popupWindow.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
	}
	
	/**
	 * Inner class, so it reads the enclosing popup's videoInfo and context directly.
	 */
	public class DefinitionAdapter extends BaseAdapter {
		public DefinitionAdapter() {
		}	

		@Override
		public int getCount() {
			// Stays 0 when VideoInfo is null, so the list shows no rows.
			int count = 0;
			if (videoInfo != null) {
				count = videoInfo.getStreamCount();
			}
			return count;
		}

		@Override
		public Object getItem(int pos) {
			// Both the item and its id are just the row position, since rows are looked up by
			// index in VideoInfo.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// A new row view is built on every call; the recycled view passed in is ignored.
			TextView definitionView = new TextView(context);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);						
			definitionView.setLayoutParams(layoutParams);
			definitionView.setPadding(0, DeviceUtil.dip2px(context, 15.0F), 0,
					DeviceUtil.dip2px(context, 15.0F));
			definitionView.setTextColor(context.getResources().getColor(AppResources.ColorIds.textColor));
			definitionView.setTextSize(14f);
			definitionView.setSelected(false);
			if (videoInfo != null) {
				int definition = videoInfo.getStreamDefinition(pos);
				// The row whose stream definition equals the current definition gets the highlight
				// colour; every other row keeps the plain text colour.
				if (definition == videoInfo.getDefinition()) {
					definitionView.setTextColor(context.getResources().getColor(AppResources.ColorIds.highlightColor));
				}				
				// Definition codes 0 to 3 each map to a label; any other code leaves the row with
				// no text.
				switch (definition) {
				case 0:
					definitionView.setText("标清 320P");
					break;
				case 1:
					definitionView.setText("高清  360P");					
					break;
				case 2:
					definitionView.setText("超清  720P");					
					break;
				case 3:
					definitionView.setText("蓝光  1080P");
					break;
				}				
			}			
			return definitionView;
		}
	}
}
