/*
 * Shows the latest-info feed with an image banner attached above the list. The banner gets its
 * data from the first page of results, reports clicks to MTA analytics, and opens either an intent
 * URL or the in-app detail screen. Resume and visibility callbacks start and stop its auto-scroll,
 * the scroll listener toggles it as the list leaves or returns to its top, and onDestroy releases
 * it.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.gallery.GalleryData;
import com.tencent.tgp.gallery.NewsGalleryView;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.web.InfoDetailActivity;

import java.util.Properties;

public class FragmentLatest extends LOL666TabFragment {

    private NewsGalleryView galleryBanner;

    @Override
    protected void onListCreated(View root, PullToRefreshListView listView) {
        // Without a context no banner is made, and every later banner call is skipped by its null
        // check.
        if (getContext() != null) {
            galleryBanner = new NewsGalleryView(getContext());
            galleryBanner.attachToListView(listView.getRefreshableView());
            galleryBanner.setOnItemClickListener(data -> onBannerClicked(data));
        }
    }

    private void onBannerClicked(final GalleryData item) {

        // Only fields that are present are tracked; for example, an item with a jump URL and an
        // empty intent sends just the url property.
        Properties prop = new Properties();
        if (item.jumpUrl != null) {
            prop.put("url", item.jumpUrl);
        }
        if (!TextUtils.isEmpty(item.intent)) {
            prop.put("intent", item.intent);
        }

        MtaHelper.trackEvent("LATEST_INFO_BANNER_CLICK", prop);

        if (!TextUtils.isEmpty(item.intent)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The intent URL is normalized and the item's id is appended as the infoId query
                // parameter.
                intent.setData(Uri.parse(BaseFeedItem.normalizeUrl(item.intent)).buildUpon()
                        .appendQueryParameter("infoId", item.id).build());
                // The activity starts only if some app resolves the intent; a parse or launch
                // exception is logged and the user stays on this screen.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                Logger.error(className, "", e);
            }

        } else {
            // Items without an intent open the in-app detail screen with the jump URL and comment
            // id.
            InfoDetailActivity.launch(getContext(), item.jumpUrl, null, null, item.commentId);
        }
    }

    @Override
    protected void onDataParsed(final FeedRequest.Result result, final boolean firstPage, final boolean noMoreData) {
        // Banner data is taken only when firstPage is set and a gallery is present; otherwise the
        // banner keeps what it shows.
        if (firstPage && (galleryBanner != null) && (result.gallery != null)) {
            galleryBanner.setData(result.gallery);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        listView.addOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean lastAtTop;

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            // The banner only auto-scrolls while the list is near its top
            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                final boolean atTop;
                // Positions 0 and 1 count as the top. For example, firstVisibleItem 2 stops
                // auto-scroll and a return to 1 restarts it. Because only changes trigger a call,
                // setAutoScroll is not called on every scroll event.
                atTop = firstVisibleItem <= 1;
                if (null != galleryBanner && lastAtTop != atTop) {
                    lastAtTop = atTop;
                    galleryBanner.setAutoScroll(atTop);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (galleryBanner != null) {
            galleryBanner.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(className, "onResume, visibleHint" + getUserVisibleHint());

        // Starts the banner's auto-scroll whenever the fragment resumes.
        setLoadFailed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(className, "onPause, visibleHint" + getUserVisibleHint());
        // Stops the banner's auto-scroll while the fragment is paused.
        updateRefreshMode();
    }

    /**
     * Starts banner auto-scroll if a banner exists.
     */
    private void setLoadFailed() {
        if (null != galleryBanner) {
            galleryBanner.startAutoScroll();
        }
    }

    /**
     * Stops banner auto-scroll if a banner exists.
     */
    private void updateRefreshMode() {
        if (null != galleryBanner) {
            galleryBanner.stopAutoScroll();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug(className, "isVisibleToUser:" + isVisibleToUser);
        // The pager reports visibility separately from resume, so a page that is off screen stops
        // its banner even while it is resumed.
        if (isVisibleToUser) {
            setLoadFailed();
        } else {
            updateRefreshMode();
        }
    }
}
