/*
 * Abstract PagerAdapter base with no members of its own.
 */
package com.tencent.tgp.gallery;

import android.support.v4.view.PagerAdapter;

public abstract class AutoScrollPagerAdapter extends PagerAdapter {

}
