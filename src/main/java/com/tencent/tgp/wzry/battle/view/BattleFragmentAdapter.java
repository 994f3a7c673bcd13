/*
 * Serves a caller-supplied list of fragments as ViewPager pages: position n returns the list's nth
 * fragment and the page count is the list's size. The list is held by reference, so its order
 * decides the page order.
 */
package com.tencent.tgp.wzry.battle.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BattleFragmentAdapter<T extends Fragment>
  extends FragmentStatePagerAdapter
{
  private List<T> fragments;
  
  public BattleFragmentAdapter(FragmentManager manager, List<T> fragments)
  {
    super(manager);
    this.fragments = fragments;
  }
  
  @Override
  public T getItem(int position)
  {
    return this.fragments.get(position);
  }
  
  @Override
  public int getCount()
  {
    return this.fragments.size();
  }
}
