/*
 * A Preference that always renders with the x_preference_catalog layout. Every constructor ends in
 * the three-argument one, which sets that layout after the base constructor, so it overrides any
 * layout read from attributes.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

public class PreferenceCategory extends Preference {

	public PreferenceCategory(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PreferenceCategory(Context context, AttributeSet attrs) {
		// Uses 0 as the default style instead of preferenceStyle.
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.x_preference_catalog);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
}
