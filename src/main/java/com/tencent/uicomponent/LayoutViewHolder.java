/*
 * Base for view holders that inflate their own layout when constructed: the layout id is looked up
 * for the concrete subclass, inflated, and then the holder's fields are injected from the
 * resulting view. The caller claims the root view once through takeView.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.BaseApp;
import com.tencent.common.util.inject.ViewInjector;

/**
 * viewHolder基类, 用于实现布局与数据分离
 *
 */
public abstract class LayoutViewHolder {

	private View view;

	public LayoutViewHolder() {
		this(null, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public LayoutViewHolder(ViewGroup parent) {
		this(null, parent);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public LayoutViewHolder(Context context, ViewGroup parent) {
		int layoutResId = ViewInjector.getLayoutId(this);
		if(layoutResId != 0) {
			LayoutInflater inflater;
			// Without a context, the application-wide instance supplies the inflater.
			if (context == null) {
				inflater = (LayoutInflater) BaseApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			} else {
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			// Passing false uses the parent only for layout params and does not attach the view,
			// so the caller must add it.
			view = inflater.inflate(layoutResId,parent,false);
		}
		ViewInjector.inject(this, view);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 返回view给调用者，用于让该ViewHolder的调用者设置Tag； <br>
	 * 注意： 重复使用本方法滞空view；
	 */
	public View takeView() {
		// The view is handed out once; a second call returns null.
		View temp = view;
		view = null;
		return temp;
	}
}
