/*
 * Supplies ReplayDescView pages to a ViewPager, one for each HeroTypeItem in a copy of the list
 * given at construction. Each page is created on its first instantiateItem, cached in views by
 * position, and reused after that. loadIfNeeded runs every time a page is attached. destroyItem
 * only detaches a view and leaves it cached, while clearViews empties the cache so pages are
 * rebuilt on their next display. Reads and writes of the cache array are synchronized on the
 * array.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页视图数据适配器
 */
public class ReplayPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Copied, so later changes to the caller's list do not alter the page count. The views array
     * is sized to match.
     */
    private List<HeroTypeItem> replayDescs = new ArrayList<HeroTypeItem>();
    private ReplayDescView views[];

    ReplayPagerAdapter(Context context, List<HeroTypeItem> replay) {
        this.context = context;
        replayDescs.addAll(replay);
        views = new ReplayDescView[replay.size()];
    }

    @Override
    public int getCount() {
        return replayDescs.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, as instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.d("ReplayPagerAdapter", "destroyItem position:"+position);
        View v = (View) object;
        if(null != v){
            container.removeView(v);
        }

    }

    public void clearViews(){
        Logger.d("ReplayPagerAdapter","onLowMemory");
        synchronized (views){
            for (int i = 0;i<views.length;i++){
                views[i] = null;
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.d("ReplayPagerAdapter", "instantiateItem position:"+position);
        ReplayDescView view = getCachedView(position);

        if (null == view) {
            view = createView(position);
        }

        // Called on cached views too, so a reused page still gets a chance to load.
        view.loadIfNeeded();
        container.addView(view, 0);

        return view;
    }

    private ReplayDescView getCachedView(int position){
        Logger.d("ReplayPagerAdapter", "getView position:"+position);
        ReplayDescView rv = null;

        synchronized (views) {
            // Guards against positions outside the cache, returning null so the page is created
            // instead.
            if (position < views.length) {
                rv = views[position];
                Logger.d("ReplayPagerAdapter", "getView view null?"+(rv==null));
            }
        }

        return rv;
    }

    private ReplayDescView createView(int position){
        Logger.d("ReplayPagerAdapter", "addView position:"+position);
        ReplayDescView rv = null;
        synchronized (views) {
            rv = new ReplayDescView(context, replayDescs.get(position));
            views[position] = rv;
        }

        return rv;
    }


}
