/*
 * Builds a gallery header: it inflates the layout, sizes the pager to half the screen width, wires
 * an AutoScroller to the page dots, and turns single taps into item clicks. The header stays
 * hidden until setData supplies a non-empty list. Scroller calls only take effect after
 * createView, directly or through attachToListView; destroy requires that it has run. Auto-scroll
 * is enabled only for two or more items.
 */
package com.tencent.tgp.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.qt.alg.io.ListUtils;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

import java.util.List;

public class NewsGalleryView {

	private View headerView;
	private NewsGalleryAdapter adapter;
	private ViewPager viewPager;
	private OnItemClickListener listener;
	/**
	 * Size of the last list given to setData; gates auto-scrolling.
	 */
	private int count;
	private AutoScroller autoScroller;
	private Context context;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public NewsGalleryView(Context context){
		this.context = context;
		adapter = new NewsGalleryAdapter(this.context);
	}

	public View createView(ViewGroup parent){
		View rootView = LayoutInflater.from(context).inflate(R.layout.layout_info_gallery, parent, false);
		headerView = rootView.findViewById(R.id.first_level);
		headerView.setVisibility(View.GONE);
		viewPager = (ViewPager) headerView.findViewById(R.id.news_gallery);
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// E.g. a 1080-pixel-wide screen gives a 540-pixel pager.
		params.height = Math.round(DeviceUtil.getScreenWidth(context) * 0.5f);
		viewPager.setLayoutParams(params);
		PageControlView pageControl = (PageControlView) headerView.findViewById(R.id.pageControl);
		autoScroller = new AutoScroller(viewPager, pageControl);
		// This already starts the countdown; with no data, run finds zero pages and does nothing.
		autoScroller.setAdapter(adapter);
		((BaseViewPager)viewPager).setOnSingleTouchListener(new BaseViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTap() {
                // The cast above requires the layout's pager to be a BaseViewPager; the current
                // item is mapped into the list by modulo, e.g. item 5 of 3 gives entry 2.
                int size = adapter.getRealCount();
                int offset = viewPager.getCurrentItem() % size;
                GalleryData data = adapter.getData(offset);
                if (data != null && listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
		return rootView;
	}

	public final void attachToListView(ListView listView){
		View v = createView(listView);
		listView.addHeaderView(v);
	}

	public final void setData(List<GalleryData> newsEntries) {
		if (newsEntries != null) {
			this.count = newsEntries.size();
		} else {
			this.count = 0;
		}
		if (autoScroller != null) {
			// With one item or none there is nothing to cycle, so scrolling is paused before the
			// new data arrives.
			if (count <= 1) {
				autoScroller.pause();
			} else {
				autoScroller.resume();
			}
		}
		if (adapter != null) {
			adapter.update(newsEntries);
			// Notifying rebuilds every page and reaches the AutoScroller's observer, which
			// restarts the countdown and refreshes the dots.
			adapter.notifyDataSetChanged();
		}
		if(headerView != null){
			boolean hasData = ListUtils.isNotEmpty(newsEntries);
			// An empty or null list hides the whole header.
			headerView.setVisibility(hasData ?  View.VISIBLE : View.GONE);
		}
	}

	public final void startAutoScroll() {
		// Guarded by count, so resuming never restarts scrolling for a single item.
		if (count <= 1) {
			return;
		}

		if (autoScroller != null) {
			autoScroller.resume();
		}
	}

	public final void stopAutoScroll() {
		if (autoScroller != null) {
			autoScroller.pause();
		}
	}

	public void destroy() {
		autoScroller.destroy();
	}

	public void setAutoScroll(boolean b) {
		if(b) {
			startAutoScroll();
		} else {
			stopAutoScroll();
		}
	}

	public interface OnItemClickListener {
		void onItemClick(GalleryData item);
	}
}
