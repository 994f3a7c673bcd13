package com.handmark.pulltorefresh.floating_header;

import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Shared work of the views that carry a floating header. The header floats over the top of the
 * host; the host's content starts with a placeholder as tall as the header's scroll range
 * (FloatingHeader.getScrollOffset()). As the placeholder scrolls out of sight the header gets the
 * distance through setHeaderOffset, so it can collapse in step. While a pull-to-refresh is under
 * way the loading layout is moved down below the header so it stays visible.
 */
public class FloatingHeaderHelper {
	private static final String STATE_SCROLL = "floating_header_scroll";

	private final View host;
	private FloatingHeader floatingHeader;
	private View placeholder;
	private LoadingLayout loadingLayout;
	private boolean scrollEnabled = true;
	private int scroll;

	public FloatingHeaderHelper(View host, AttributeSet attrs) {
		this.host = host;
	}

	/**
	 * Returns the placeholder to put first in the host's content, or null without a header.
	 */
	public View createHeaderView(FloatingHeader floatingHeader, LoadingLayout loadingLayout) {
		this.floatingHeader = floatingHeader;
		this.loadingLayout = loadingLayout;
		if (floatingHeader == null) {
			placeholder = null;
			return null;
		}
		placeholder = new View(host.getContext());
		placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				Math.max(0, floatingHeader.getScrollOffset())));
		return placeholder;
	}

	/** How far the header's room has scrolled out of sight, from 0 to its scroll range. */
	public int getScroll() {
		return scroll;
	}

	public void setEnableFloatingHeaderScroll(boolean enable) {
		scrollEnabled = enable;
		if (!enable) {
			applyScroll(0);
		} else {
			onScroll();
		}
	}

	public void setHeaderBackgroundColor(int color) {
		if (placeholder != null) {
			placeholder.setBackgroundColor(color);
		}
	}

	/** The host's content has scrolled. */
	public void onScroll() {
		if (floatingHeader == null || placeholder == null || !scrollEnabled) {
			return;
		}
		int range = Math.max(0, floatingHeader.getScrollOffset());
		int newScroll;
		if (placeholder.getParent() == null) {
			// a list detaches a header row once it has scrolled past it
			newScroll = range;
		} else {
			int[] hostLocation = new int[2];
			int[] placeholderLocation = new int[2];
			host.getLocationInWindow(hostLocation);
			placeholder.getLocationInWindow(placeholderLocation);
			newScroll = hostLocation[1] - placeholderLocation[1];
		}
		applyScroll(Math.max(0, Math.min(range, newScroll)));
	}

	private void applyScroll(int newScroll) {
		if (newScroll != scroll) {
			scroll = newScroll;
			if (floatingHeader != null) {
				floatingHeader.setHeaderOffset(scroll);
			}
		}
	}

	public void onPullToRefresh() {
		moveLoadingLayoutBelowHeader();
	}

	public void onReleaseToRefresh() {
		moveLoadingLayoutBelowHeader();
	}

	public void onRefreshing() {
		moveLoadingLayoutBelowHeader();
	}

	public void onReset() {
		if (loadingLayout != null) {
			loadingLayout.setTranslationY(0);
		}
	}

	private void moveLoadingLayoutBelowHeader() {
		if (loadingLayout != null && floatingHeader != null) {
			loadingLayout.setTranslationY(Math.max(0, floatingHeader.getScrollOffset() - scroll));
		}
	}

	public void onSaveInstanceState(Bundle bundle) {
		bundle.putInt(STATE_SCROLL, scroll);
	}

	public void onRestoreInstanceState(Bundle bundle) {
		applyScroll(bundle.getInt(STATE_SCROLL, 0));
	}
}
