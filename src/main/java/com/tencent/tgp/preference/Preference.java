/*
 * A model for one row in a preference list. The constructor reads the row's text, icon, key,
 * layout and flags from styled attributes. onCreateView inflates the row layout, puts an optional
 * widget in its widget_frame, and then bindView fills the title, subtitle, summary and icon views
 * and copies the enabled state. Clicks reach the OnPreferenceClickListener through performClick,
 * and setTitle and setSummary report edits to the PreferenceChangeListener. Subclasses change a
 * row by swapping the layout resource or by overriding inflateLayout and bindView.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.StyleAttrs;

public class Preference {
	
	/**
	 * Stays Integer.MAX_VALUE unless the styled attributes supply an order.
	 */
	private int order = Integer.MAX_VALUE;
	/**
	 * PreferenceAdapter.getView reads this to pick the row background; it starts at 0.
	 */
	public int itemPosition;
	
	private OnPreferenceClickListener clickListener;
	private PreferenceChangeListener changeListener;
	private boolean enabled = true;
	private boolean selectable = true; 
	/**
	 * When true, bindView pushes isEnabled() into every view of the row.
	 */
	private boolean shouldDisableView = true;
	/**
	 * Subclasses replace this through setLayoutResource after the base constructor runs, so their
	 * layout wins over any layout taken from attributes.
	 */
	private int layoutResource = R.layout.x_preference;
	/**
	 * A value of 0 means no widget, and the widget_frame is then hidden.
	 */
	private int widgetLayoutResId;
	private Drawable icon;
	private CharSequence title;
	private int titleResId;
	/**
	 * Loaded into icon on the first bind that needs it.
	 */
	private int iconResId;
	private String key;
	
	private CharSequence summary;
	
	private CharSequence subTitle;
	
	protected Context context; 
	
	/**
	 * Passes null attributes and the platform preferenceStyle as the default style.
	 */
	public Preference(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public Preference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceStyle);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public Preference(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		// Only attributes that are actually present are visited; each index is a position in
		// StyleAttrs.Styleable.PREFERENCE, and indices not listed below are ignored.
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.PREFERENCE, defStyle, 0);
		for (int i = a.getIndexCount() - 1; i >= 0; i--) {
			int index = a.getIndex(i);
			switch (index) {
			case 0:
				iconResId = a.getResourceId(index, 0);
				break;
			case 1:
				// This index fills both the resource id and the resolved title text.
				titleResId = a.getResourceId(index, 0);
				title = a.getString(index);
				break;
			case 2:
				key = a.getString(index);
				break;
			case 3:
				summary = a.getString(index);
				break;
			case 4:
				// The current field value is the fallback, so a missing value keeps the default.
				widgetLayoutResId = a.getResourceId(index, widgetLayoutResId);
				break;
			case 6:
				order = a.getInt(index, this.order);
				break;
			case 7:
				selectable = a.getBoolean(index, true);
				break;
			case 8:
				layoutResource = a.getResourceId(index, layoutResource);
				break;
			case 9:
				enabled = a.getBoolean(index, true);
				break;
			case 12:
				shouldDisableView = a.getBoolean(index, shouldDisableView);
				break;
			default:
				break;
			}
		}
		// The TypedArray must not be read after recycle, so every value is copied into fields
		// first.
		a.recycle();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public void setLayoutResource(int layoutResId) {
		this.layoutResource = layoutResId;
	}
	
	public void setWidgetLayoutResource(int resId) {
		widgetLayoutResId = resId;
	}
	
	/**
	 * Inflation must finish before binding, because subclasses such as SplitPreference hook into
	 * both steps.
	 */
	public View onCreateView(ViewGroup parent) {
		final View layout = inflateLayout(parent);
		bindView(layout);
		return layout;
	}
	
	protected View inflateLayout(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to false, the parent only supplies layout params and the caller
		// adds the returned view.
		final View layout = inflater.inflate(layoutResource, parent, false);
		final ViewGroup widgetFrame = (ViewGroup)layout.findViewById(android.R.id.widget_frame);
		if (widgetFrame != null) {
			if (widgetLayoutResId != 0) {
				// Inflating with a root attaches the widget to the frame directly.
				inflater.inflate(widgetLayoutResId, widgetFrame);
			} else {
				widgetFrame.setVisibility(View.GONE);
			}
		}
		return layout;
	}
	
	protected void bindView(View view) {
		final TextView titleView = (TextView)view.findViewById(android.R.id.title);
		if (titleView != null) {
			final CharSequence title = getTitle();
			// Only a null title hides the view; an empty title is still set as empty text.
			if (title == null) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}
		}
		
		// 子标题
		final TextView subTitleView = (TextView)view.findViewById(R.id.sub_title);
		if(subTitleView != null) {
			final CharSequence subTitle = getSubTitle();
			// An empty or null subtitle hides the view.
			if(!TextUtils.isEmpty(subTitle)){
				subTitleView.setVisibility(View.VISIBLE);
				subTitleView.setText(subTitle);
			}else {
				subTitleView.setVisibility(View.GONE);
			}
		}
		
		final TextView summaryView = (TextView)view.findViewById(android.R.id.summary);
		if (summaryView != null) {
			final CharSequence summary = getSummary();
			if (!TextUtils.isEmpty(summary)) {
				//summary超过多少部分做省略号处理
				CharSequence summaryOmit = TextUtils.ellipsize(summary, summaryView.getPaint(), DeviceUtil.dip2px(context, 200.0F), TextUtils.TruncateAt.END);
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setText(summaryOmit);
			} else {
				summaryView.setVisibility(View.GONE);
			}
		}
		final ImageView imageView = (ImageView)view.findViewById(android.R.id.icon);
		if (imageView != null) {
        	// An explicitly held icon wins over iconResId; once loaded, the drawable is cached in
        	// icon and reused by later binds.
        	if (iconResId != 0 || icon != null) {
        		if (icon == null) {
        			icon = getContext2().getResources().getDrawable(iconResId);
        		}
        		if (icon != null) {
        			imageView.setImageDrawable(icon);
        		}
        	}
        	// With neither an icon nor iconResId set, the icon view is hidden.
        	imageView.setVisibility(icon != null? View.VISIBLE : View.GONE);
        }
		if (shouldDisableView) {
			setEnabledRecursive(view, isEnabled());
		}
	}
	
	/**
	 * Walks depth-first, so every descendant gets the same enabled flag as the row root.
	 */
	private void setEnabledRecursive(View v, boolean enabled) {
		v.setEnabled(enabled);
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)v;
			final int count = vg.getChildCount();
			for (int i = count - 1; i >= 0; i--) {
				setEnabledRecursive(vg.getChildAt(i), enabled);
			}
		}
	}
	public void setTitle(CharSequence s) {
		// Acts only on a real change, so null to null or an equal text does nothing; clearing
		// titleResId lets the new text stand alone before listeners are told.
		if ((s == null && title != null) || (s != null && !s.equals(title))) {
			titleResId = 0;
			title = s;
			notifyChanged();
		}
	}
	public CharSequence getTitle() {
		return title;
	}
	
	public CharSequence getSubTitle() {
		return subTitle;
	}

	public CharSequence getSummary() {
		return summary;
	}
	
	public void setSummary(CharSequence s) {
		// Unlike setTitle, this notifies even when the summary is unchanged.
		summary = s;
		notifyChanged();
	}
	public boolean isEnabled() {
		return enabled;
	}
	public boolean isSelectable() {
		return selectable;
	}
	public void performClick() {
		if (clickListener != null) {
			// The boolean the listener returns is ignored.
			clickListener.onPreferenceClick(this);
		}
	}

	public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
		this.clickListener = listener;
	}
	
	public OnPreferenceClickListener getOnPreferenceClickListener() {
		return clickListener;
	}
	
	/**
	 * Returns the context captured by the constructor.
	 */
	public Context getContext2() {
		return context;
	}
	
	protected void notifyChanged() {
		// Does nothing while no change listener is set.
		if (changeListener != null) {
			changeListener.onPreferenceChanged(this);
		}
	}
	
	/**
	 * Joins title and summary with one space and trims the trailing space; title "Sound" with
	 * summary "On" gives "Sound On", and two empty parts give "".
	 */
	StringBuilder describe() {
		StringBuilder sb = new StringBuilder();
		final CharSequence title = getTitle();
		if (!TextUtils.isEmpty(title)) {
			sb.append(title).append(' ');
		}
		final CharSequence summary = getSummary();
		if (!TextUtils.isEmpty(summary)) {
			sb.append(summary).append(' ');
		}
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb;
	}
	
	@Override
	public String toString() {
		return describe().toString();
	}
	public interface OnPreferenceClickListener {
		boolean onPreferenceClick(Preference preference);
	}
	interface PreferenceChangeListener {
		void onPreferenceChanged(Preference preference);
	}
}
