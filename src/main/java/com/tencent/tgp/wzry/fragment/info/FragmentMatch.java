/*
 * Adds a live-broadcast banner as a header above the inherited feed list and updates it each time
 * a first page of feed data is parsed. onListCreated must run first, because it inflates the
 * header and stores the views that onDataParsed later fills or collapses. When the result carries
 * at least one live entry, the first entry's image is shown at a ratio read from a dimension
 * resource. Otherwise the banner is hidden. A tap builds a chat-room deep link for that entry,
 * starts it if some activity can handle it, and records a tracking event.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.SquareRelativeLayout;

import java.util.List;
import java.util.Properties;

public class FragmentMatch extends LOL666TabFragment {

    private View headerView;
    private ImageView liveImage;
    private SquareRelativeLayout liveContainer;

    @Override
    protected void onListCreated(View contentView, final PullToRefreshListView pullToRefreshListView) {
        // The header is inflated against the list so it gets list layout params, but with
        // attachToRoot false, because addHeaderView below is what places it in the list.
        headerView = inflater.inflate(R.layout.layout_match_header_live, pullToRefreshListView.getRefreshableView(), false);
        liveImage = (ImageView) headerView.findViewById(R.id.live_img);
        liveContainer = (SquareRelativeLayout)headerView.findViewById(R.id.live_container_view);
        // It starts at ratio 0 and only gets a real ratio from a resource once live data arrives
        // in onDataParsed.
        liveContainer.setHeightWidthRatio(0);
        liveContainer.setVisibility(View.VISIBLE);
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.addHeaderView(headerView);
    }

    @Override
    protected void onDataParsed(FeedRequest.Result result, boolean isHead, boolean isFromCache) {
        // Only the first page (head) updates the banner, so loading more pages never replaces or
        // hides it; cached and network results are handled the same way.
        if (isHead == false) {
            return;
        }

        List<FeedRequest.LivingInfo> livingList = result.livingList;
        if (livingList != null && livingList.size() > 0) {
            // Only the first live entry is shown, however many the list holds.
            final FeedRequest.LivingInfo livingInfo = livingList.get(0);

            TypedValue outValue = new TypedValue(); // value will be filled in
            // The third argument (true) resolves resource references, so outValue holds the final
            // float used as the container's height-to-width ratio.
            BaseApp.getInstance().getResources().getValue(R.dimen.f666_v2_video_detail_player_hw_ratio, outValue, true);
            liveContainer.setHeightWidthRatio(outValue.getFloat());
            liveContainer.setVisibility(View.VISIBLE);
            // The listener captures this particular entry, so each head refresh rebinds the click
            // to the current first live item.
            liveImage.setOnClickListener(v -> onBannerClick(livingInfo, v));
            ImageLoaderHelper.displayImage(livingInfo.imageUrl, liveImage);
        } else if (result.livingList == null || result.livingList.isEmpty()) {
            // With no live entry the banner is both hidden and set back to ratio 0, the same state
            // onListCreated leaves it in.
            liveContainer.setVisibility(View.GONE);
            liveContainer.setHeightWidthRatio(0);
        }
    }

    private void onBannerClick(FeedRequest.LivingInfo livingInfo, View v) {
        try {
            String uri = "mwzry://chat_room?vid=%s&qtvid=%s&match_name=%s&match_pk=%s&icon_url=%s";
            // Only vid (from videoInfo) and match_name (from title) get values; qtvid, match_pk
            // and icon_url are filled with empty strings.
            uri = String.format(uri, livingInfo.videoInfo, "", livingInfo.title, "", "", "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // The intent is started only if some installed activity resolves it; otherwise the tap
            // does nothing visible.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null){
                getActivity().startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.logException(className, "", e);
        }
        Properties properties = new Properties();
        properties.setProperty("title", livingInfo.title == null ? "" : livingInfo.title);
        MtaHelper.trackEvent("MATCH_INFO_BANNER_CLICK");
    }
}
