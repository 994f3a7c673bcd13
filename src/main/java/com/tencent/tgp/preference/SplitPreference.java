/*
 * A Preference drawn with layout_split_preference, whose divider view is exposed as splitView.
 * bindView runs the base binding and then calls ViewInjector.inject for the @ViewId-annotated
 * field. inflateLayout can restyle the divider with a custom background and height.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

public class SplitPreference extends Preference {

	/**
	 * A value of -1 means unset; only positive values are applied.
	 */
	private int backgroundResId = -1;
	
	private int splitHeight = -1;

	@ViewId(value = R.id.v_split)
	public View splitView;
	
	public SplitPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.layout_split_preference);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public SplitPreference(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public SplitPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * onCreateView calls this before bindView, so splitView here holds whatever the previous
	 * injection set.
	 */
	@Override
	protected View inflateLayout(ViewGroup parent) {
		View layout = super.inflateLayout(parent);
		if (backgroundResId > 0) {
			splitView.setBackgroundResource(backgroundResId);
		}
		if(splitHeight > 0) {
			ViewGroup.LayoutParams params = splitView.getLayoutParams();
			params.height =splitHeight;
			splitView.setLayoutParams(params);
		}
		return layout;
	}

	@Override
	public final void bindView(View view) {
		super.bindView(view);
		ViewInjector.inject(this, view);
	}
}
