/*
 * Fragment base that keeps the page index assigned by the tab pager's adapter.
 */
package com.tencent.tgp.base.tab;

import com.tencent.common.base.FragmentEx;

public class TabFragment extends FragmentEx {

	protected int position;

	public void setPosition(int position) {
		this.position = position;
	}
}
