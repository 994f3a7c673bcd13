/*
 * List variant of the pull-to-refresh view: its header and footer come from RefreshLayoutFactory,
 * so the typed getters can cast them to TGPLoadingLayout. It also guards its child drawing against
 * index errors.
 */
package com.tencent.tgp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class TGPPullToRefreshListView extends PullToRefreshListView {

	public TGPPullToRefreshListView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public TGPPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * The mode decides the class: PULL_FROM_START gives the refreshing layout, every other mode
	 * the loading layout.
	 */
	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return RefreshLayoutFactory.createLayout(context, mode, attrs);
	}
	
	/**
	 * Valid only while the header was built by createLoadingLayout above; any other LoadingLayout
	 * would make the cast throw.
	 */
	public TGPLoadingLayout getHeaderLoadingLayout() {
		return (TGPLoadingLayout) getHeaderLayout();
	}
	
	public TGPLoadingLayout getFooterLoadingLayout() {
		return (TGPLoadingLayout) getFooterLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only IndexOutOfBoundsException is caught; any other exception still propagates, and
		// children not yet drawn when it is thrown are skipped for that pass.
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			// index errors while drawing the children are ignored
		}
	}
}
