/*
 * Serves a list of title and fragment pairs to a ViewPager through the FragmentStatePagerAdapterEx
 * base. getItem hands out the fragment already built for a position, and getPageTitle its title. A
 * null list counts as zero pages. instantiateItem only logs the position before delegating.
 */
package com.tencent.uicomponent.vpindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;

import java.util.List;

public class ViewTabAdapter
  extends FragmentStatePagerAdapterEx
{
  static final String tag = ViewTabAdapter.class.getSimpleName();
  private static final Logger.TagLogger logger = new Logger.TagLogger(tag);
  /**
   * Stored as given, so any later change to the list needs the usual notifyDataSetChanged before
   * the pager sees it.
   */
  private List<TabItem> tabs;

  public ViewTabAdapter(FragmentManager fm, List<TabItem> tabs) {
    super(fm);
    this.tabs = tabs;
  }

  public Fragment getItem(int position)
  {
    // Returns the same fragment instance on every call rather than a new one; a position outside
    // the list throws from List.get.
    return tabs == null ? null : ((TabItem)tabs.get(position)).getFragment();
  }

  public Object instantiateItem(ViewGroup container, int position) {
    logger.log("instantiateItem:" + position);
    return super.instantiateItem(container, position);
  }

  public CharSequence getPageTitle(int position)
  {
    return tabs == null ? null : ((TabItem)tabs.get(position)).getTitle();
  }

  public int getCount()
  {
    return tabs != null ? tabs.size() : 0;
  }

  public int getItemPosition(Object object)
  {
    // Pages already created keep their place on notifyDataSetChanged.
    return POSITION_UNCHANGED;
  }

  public static class TabItem
  {
    private Fragment fragment;
    private CharSequence title;

    /**
     * Leaves both fields null, so getItem and getPageTitle return null for such an item.
     */
    public TabItem() {
    }

    public TabItem(CharSequence title, Fragment fragment) {
      this.title = title;
      this.fragment = fragment;
    }

    public CharSequence getTitle() {
      return title;
    }

    public Fragment getFragment() {
      return fragment;
    }
  }
}
