/*
 * Presents a list of GalleryData as pages with an image and a title, reusing removed page views
 * from a stack. update replaces the list but does not notify; callers call notifyDataSetChanged
 * afterwards. Because getItemPosition always answers POSITION_NONE, each notify makes the pager
 * rebuild every page. getCount equals getRealCount, and positions are reduced modulo the list
 * size.
 */
package com.tencent.tgp.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.model.NonProguard;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NewsGalleryAdapter extends PagerAdapter implements NonProguard {

	Context mContext;
	private List<GalleryData> newsEntries = new ArrayList<>();

	/**
	 * Views removed by destroyItem, popped by instantiateItem before inflating a new one.
	 */
	private LinkedList<View> mViewCache = new LinkedList<>();

	/** 根据上下文创建适配器 */
	public NewsGalleryAdapter(Context context) {
		this.mContext = context;
	}

	public void update(List<GalleryData> entries) {
		// The entries are copied, so later edits to the caller's list do not reach the adapter;
		// null leaves it empty.
		newsEntries.clear();
		if (entries != null) {
			newsEntries.addAll(entries);
		}
	}

	@Override
	public int getCount() {
		return getRealCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own view.
		return object != null && object.equals(view);
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces every existing page to be destroyed and recreated on notify, so new data is
		// always bound.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {

		int size = getRealCount();

		// E.g. size 3 and position 4 give entry 1.
		int offset = size == 0 ? 0 : position % size;

		GalleryData entry = newsEntries.get(offset);
		View layout = null;

		if (mViewCache.isEmpty()) {
			layout = getView(position, container);
		} else {
			// A recycled view keeps its old image and title until rebound below.
			layout = mViewCache.pop();
		}
		container.addView(layout);
		ImageView img = (ImageView) layout.findViewById(R.id.img);
		TextView txt = (TextView) layout.findViewById(R.id.title);

		if (entry != null) {
			txt.setText(entry.name);
			ImageLoaderHelper.displayImage(entry.imgUrl, img, R.drawable.wzry_gallery_bg);
		}
		// Overwrites the tag set by getView with the current position.
		layout.setTag(position);
		return layout;
	}

	private View getView(int position, ViewGroup parent){
		View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_info_top_gallery, parent,false);
		layout.setTag(position);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object != null) {
			container.removeView((View) object);
		}
		// The removed view becomes available to the next instantiateItem.
		mViewCache.push((View) object);
	}

	public int getRealCount() {
		return newsEntries.size();
	}

	public GalleryData getData(int position) {
		// Positions at or past the end return null.
		if (newsEntries.size() > position) {
			return newsEntries.get(position);
		}
		return null;
	}
}
