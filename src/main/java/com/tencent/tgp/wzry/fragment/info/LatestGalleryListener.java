/*
 * Gallery item listener that forwards each tapped GalleryData to the owning FragmentLatest's
 * onBannerClicked.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.gallery.GalleryData;
import com.tencent.tgp.gallery.NewsGalleryView;

final class LatestGalleryListener implements NewsGalleryView.OnItemClickListener {
    private final FragmentLatest latestFragment;

    private LatestGalleryListener(FragmentLatest latestFragment) {
        this.latestFragment = latestFragment;
    }

    /**
     * Returns a new listener bound to the given fragment.
     */
    public static NewsGalleryView.OnItemClickListener create(FragmentLatest latestFragment) {
        return new LatestGalleryListener(latestFragment);
    }

    @Override
    public void onItemClick(GalleryData galleryData) {
        latestFragment.onBannerClicked(galleryData);
    }
}
