/*
 * Lists captured status-bar notifications from the map kept by NotificationMonitorService, in the
 * reverse of the map's iteration order, and lets the user open, swipe away or clear them. Each
 * refreshList call rebuilds the adapter's items from that shared map and shows or hides the
 * clear-all button. When the map is empty, it also cancels notification 10002 through
 * NotificationUtil. Tapping a row fires its content intent, removes the entry from the service and
 * refreshes. Swiping edits only the adapter's list. Rows take title and text from the notification
 * extras and fall back to strings read out of its RemoteViews by reflection.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pluginmanager.widget.SwipeDismissTouchListener;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationMonitorService;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NotificationListFragment extends BaseListFragment<StatusBarNotification> {

	private Button clearAllButton;
	/**
	 * refreshList and the listeners use this field and clearAllButton directly, so createAdapter
	 * and onInitViews must both have run before any of them.
	 */
	private NotificationAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_notification;
	}

	@Override
	public ListDataAdapter createAdapter() {
		// Built once and reused, so the base class, the swipe callback and refreshList all work on
		// the same item list.
		if (adapter == null) {
			adapter = new NotificationAdapter();
		}

		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the list on every resume, so notifications captured while the fragment was
		// hidden show up without a pull.
		updateEmptyState();
	}

	@Override
	public void onInitViews(View view) {
		super.onInitViews(view);
		View container = view.findViewById(R.id.list_container);
		clearAllButton = (Button) view.findViewById(R.id.clear_all_notification);

		if (container != null) {
			container.setBackgroundColor(getResources().getColor(R.color.common_color_c55));
		}
		
		// Zero height and a null divider make rows sit flush against each other.
		listView.setDividerHeight(0);
		listView.setDivider(null);
		SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(listView, new SwipeDismissTouchListener.DismissCallback() {
			@Override
			public void onDismiss(ListView listView, int[] reverseSortedPositions) {
				// Positions are removed in the order given, and later indexes stay valid only if
				// they arrive descending: with [5, 2], index 5 goes first, so 2 still points at
				// the same item. The count check skips positions past the end. The service map is
				// not touched here.
				for (int position : reverseSortedPositions) {
					if (position < adapter.getCount()) {
						adapter.getItems().remove(position);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		listView.setOnTouchListener(touchListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				StatusBarNotification n = (StatusBarNotification) parent.getAdapter().getItem(position);
				if (n != null) {
					// A row without a content intent does nothing on tap and stays in the list.
					PendingIntent intent = n.getNotification().contentIntent;
					if (intent != null) {
						try {
							intent.send();
						} catch (PendingIntent.CanceledException e) {
							e.printStackTrace();
						} finally {
							// The finally block runs even when send throws because the intent was
							// cancelled, so that entry still leaves the service map and the list.
							boolean removed = NotificationMonitorService.removeNotification(n);
							Logger.info(logTag, "removed:" + removed);
							refreshList();
						}
					}
				}
			}
		});
		// Scroll events feed the swipe listener through the scroll listener it makes; a ListView
		// holds only one scroll listener, so setting another later replaces this one.
		listView.setOnScrollListener(touchListener.makeScrollListener());

		emptyView.setViewMode(1);
		clearAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This clears the shared service map itself, so every reader of that map sees it
				// empty, not just this screen.
				NotificationMonitorService.getNotificationMap().clear();
				refreshList();
			}
		});
	}

	private void updateEmptyState() {
		refreshList();
		showError(0);
		emptyView.setContent("太棒啦,消息已全部阅读完");
		// The mode change is queued on the main handler, so it runs after the current main-thread
		// task rather than inside onResume.
		MainHandler.getInstance().post(new Runnable() {
			@Override
			public void run() {
				refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		});
	}

	private void refreshList() {
		Collection<StatusBarNotification> notificationMap = getNotifications();
		if (notificationMap.isEmpty()) {
			Logger.debug(logTag, "cancel notification");
			NotificationUtil.cancelNotification(10002);
			clearAllButton.setVisibility(View.GONE);
		} else {
			clearAllButton.setVisibility(View.VISIBLE);
		}
		// The values are copied before reversing, so the service's collection view is never
		// reordered; map values A, B, C are shown as C, B, A.
		List<StatusBarNotification> list = new ArrayList<>(notificationMap);
		Collections.reverse(list);
		adapter.setItems(list);
	}

	private Collection<StatusBarNotification> getNotifications() {
        return NotificationMonitorService.getNotificationMap().values();
	}

	/**
	 * Returns null when the notification has neither a big nor a normal content view. When
	 * reflection fails partway, the catch returns whatever strings were gathered, possibly none.
	 */
	public static List<String> extractTexts(Notification n) {
		final RemoteViews views;
		// bigContentView is read only from Jelly Bean on; below that, or when it is null,
		// contentView is used.
		if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
			views = n.bigContentView;
		} else {
			views = null;
		}

		final RemoteViews showingView = views == null ? n.contentView : views;
		if (showingView != null) {
			final List<String> strings = new ArrayList<>();
			// Use reflection to examine the mActions member of the given RemoteViews object.
			try {
				// Reads the private mActions list of RemoteViews; a missing field or any read
				// failure lands in the catch below.
				final Field actionsField = showingView.getClass().getDeclaredField("mActions");
				actionsField.setAccessible(true);

				@SuppressWarnings("unchecked") final ArrayList<Parcelable> actions = (ArrayList<Parcelable>) actionsField.get(showingView);

				for (Parcelable p : actions) {
					// Each action is written to a fresh parcel and read back from position 0, so
					// the reads follow that action's write order: tag int, view id int, method
					// name, then an int before the value.
					final Parcel parcel = Parcel.obtain();
					p.writeToParcel(parcel, 0);
					parcel.setDataPosition(0);

					// The tag tells which type of action it is
					final int tag = parcel.readInt();
					// Actions whose leading int is not 2 are skipped without reading further.
					if (tag != 2) continue;

					// Skip the value that precedes the method name
					final int viewId = parcel.readInt();

					final String methodName = parcel.readString();
					if (methodName == null) continue;

					// Save strings
					else if (methodName.equals("setText")) {
						// Skip the value that precedes the text
						final int i = parcel.readInt();

						// Store the actual string
						final String t = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel).toString().trim();
						// Strings keep the order of the actions, so bindView's fallback takes the
						// first as title and the second as text.
						strings.add(t);
					} else if (methodName.equals("setTime")) {
						// Skip the value that precedes the time
						final int i = parcel.readInt();

						// Store the actual string
						final String t = new SimpleDateFormat("h:mm a").format(new Date(parcel.readLong()));
						// The long is a millisecond timestamp rendered as hour, minute and AM/PM
						// marker; a 14:05 time gives "2:05 PM" in an English locale.
						strings.add(t);
					}

					// Recycle the parcel
					parcel.recycle();
				}
			} catch (Exception e) {
				Log.e("NotificationClassifier", e.toString());
			}

			return strings;
		}
		return null;
	}

	public class NotificationAdapter extends ViewHolderAdapter<NotificationHolder, StatusBarNotification> implements ListDataAdapter<StatusBarNotification> {

		/**
		 * Marked for API 18 because StatusBarNotification and its getters require that level.
		 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
		@Override
		public void bindView(NotificationHolder viewholder, StatusBarNotification statusBarNotification, int position) {
			viewholder.icon.setImageBitmap(NotificationUtil.getAppIcon(getActivity(), statusBarNotification));
			CharSequence title = NotificationUtil.getExtraText(statusBarNotification, Notification.EXTRA_TITLE);
			CharSequence text = NotificationUtil.getExtraText(statusBarNotification, Notification.EXTRA_TEXT);

			Notification n = statusBarNotification.getNotification();
			// Extras win; only when both are empty does the reflection fallback run. One string
			// sets the title and clears the text, two or more set both, and a null or empty result
			// leaves both unchanged.
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
				List<String> strings = extractTexts(n);
				if (strings != null && 0 < strings.size()) {
					title = strings.get(0);
					if (1 < strings.size()) {
						text = strings.get(1);
					} else {
						text = null;
					}
				}
			}
			Logger.debug(logTag, statusBarNotification.getPackageName() + ", title:" + title + ", text:" + text);
			viewholder.title.setText(title);
			viewholder.content.setText(text);
			String timeDesc;
			// Posts from today show hour and minute; older posts show month and day through
			// DateUtil.
			if (DateUtils.isToday(statusBarNotification.getPostTime())) {
				timeDesc = DateUtil.formatHourMinute(statusBarNotification.getPostTime());
			} else {
				timeDesc = DateUtil.formatChineseMonthDay(statusBarNotification.getPostTime());
			}
			viewholder.time.setText(timeDesc);
		}

		@Override
		protected boolean shouldCreateWithParent() {
			return true;
		}
	}

	/**
	 * Each public view field is tied by annotation to an id in listitem_notification; bindView
	 * fills icon, title, content and time.
	 */
	@ViewLayout(value = R.layout.listitem_notification)
	public static class NotificationHolder extends LayoutViewHolder {

		@ViewId(value = R.id.icon)
		public ImageView icon;
		@ViewId(value = R.id.title)
		public TextView title;
		@ViewId(value = R.id.content)
		public TextView content;
		@ViewId(value = R.id.when)
		public TextView time;

		public NotificationHolder(ViewGroup parent) {
			super(parent);
		}
	}

}
