/*
 * A ListView with pull-to-refresh that also hosts a floating header through a
 * FloatingHeaderHelper. Each constructor creates the helper. It then replaces the list's scroll
 * listener with one that calls helper.onScroll() on every scroll event. setupFloatHeader registers
 * this view on the floating header and adds the helper's header view as a list header. Each
 * overridden single-letter hook runs its superclass version first and then the matching helper
 * method, so the helper follows the refresh states, the header background and the saved state.
 */
package com.handmark.pulltorefresh.floating_header;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class FloatingHeaderPullRefreshListView extends PullToRefreshListView implements
		FloatingHeader.FloatingHeaderListener, FloatingHeaderView {
	/**
	 * Assigned by initFloatingHeader right after the superclass constructor returns, so it is null
	 * only while that constructor is still running; the hook overrides check it for that window.
	 */
	private FloatingHeaderHelper helper;
	private List<AbsListView.OnScrollListener> scrollListeners;

	public FloatingHeaderPullRefreshListView(Context context) {
		super(context);
		initFloatingHeader(null);
	}

	public FloatingHeaderPullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFloatingHeader(attrs);
	}

	private void initFloatingHeader(AttributeSet attrs) {
		helper = new FloatingHeaderHelper(this, attrs);

		//override PullToRefreshListView's OnScrollListener
		((ListView) getRefreshableView()).setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The helper handles each event before any extra scroll listener sees it.
				updateFloatingHeader();

				//forward all OnScrollListener events to scrollListeners
				if (FloatingHeaderPullRefreshListView.this.scrollListeners != null) {
					for (AbsListView.OnScrollListener l : FloatingHeaderPullRefreshListView.this.scrollListeners) {
						l.onScrollStateChanged(view, scrollState);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateFloatingHeader();

				//forward all OnScrollListener events to scrollListeners
				if (FloatingHeaderPullRefreshListView.this.scrollListeners != null) {
					for (AbsListView.OnScrollListener l : FloatingHeaderPullRefreshListView.this.scrollListeners) {
						l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
					}
				}
			}

			private void updateFloatingHeader() {
				if (FloatingHeaderPullRefreshListView.this.helper != null) {
					FloatingHeaderPullRefreshListView.this.helper.onScroll();
				}
			}
		});
	}

	@Override
	public void setupFloatHeader(FloatingHeader floatingHeader) {
		// A null floating header still reaches createHeaderView; only the listener registration is
		// skipped.
		if (floatingHeader != null) {
			floatingHeader.addListener(this);
		}

		// Each call can add one more list header, so calling this twice can give two headers.
		View header = helper.createHeaderView(floatingHeader, getHeaderLayout());
		if (header != null) {
			((ListView) getRefreshableView()).addHeaderView(header);
		}
	}

	public void setEnableFloatingHeaderScroll(boolean enable) {
		helper.setEnableFloatingHeaderScroll(enable);
	}

	public int getScroll() {
		return helper.getScroll();
	}

	@Override
	protected void c() {
		// Superclass work runs first and the helper is told after it; the null check skips the
		// helper for calls made before it is assigned.
		super.c();
		if (helper != null) {
			helper.onPullToRefresh();
		}
	}

	@Override
	protected void a(boolean refreshing) {
		super.a(refreshing);
		if (helper != null) {
			helper.onRefreshing();
		}
	}

	@Override
	protected void d() {
		super.d();
		if (helper != null) {
			helper.onReleaseToRefresh();
		}
	}

	@Override
	protected void e() {
		super.e();
		if (helper != null) {
			helper.onReset();
		}
	}

	@Override
	public void setHeaderBackground(int color) {
		super.setHeaderBackground(color);
		if (helper != null) {
			// The argument is used as a color resource id: the superclass gets it unchanged, while
			// the helper gets the color value resolved from resources.
			helper.setHeaderBackgroundColor(getResources().getColor(color));
		}
	}

	@Override
	protected void a(Bundle bundle) {
		super.a(bundle);
		// There is no null check here, so the helper must already exist when this runs.
		helper.onRestoreInstanceState(bundle);
	}

	@Override
	protected void b(Bundle bundle) {
		super.b(bundle);
		helper.onSaveInstanceState(bundle);
	}
}
