/*
 * Grid variant of the pull-to-refresh view that sends loading-layout creation through
 * RefreshLayoutFactory, so its header and footer are TGPLoadingLayout objects that the two typed
 * getters can return.
 */
package com.tencent.tgp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class TGPPullToRefreshGridView extends PullToRefreshGridView {

	public TGPPullToRefreshGridView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshGridView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Delegates to the factory, which picks the layout class from mode alone; attrs are passed on
	 * unchanged.
	 */
	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return RefreshLayoutFactory.createLayout(context, mode, attrs);
	}
	
	/**
	 * The cast relies on the header coming from createLoadingLayout above, which only returns
	 * factory-built TGPLoadingLayout objects.
	 */
	public TGPLoadingLayout getHeaderLoadingLayout() {
		return (TGPLoadingLayout) getHeaderLayout();
	}
	
	public TGPLoadingLayout getFooterLoadingLayout() {
		return (TGPLoadingLayout) getFooterLayout();
	}
	
	
}
