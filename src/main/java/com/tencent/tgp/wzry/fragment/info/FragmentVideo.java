/*
 * Shows one paged grid of videos for a tab. onCreate reads the list endpoint from the "api"
 * argument and wraps it in a VideoJsonProto. setRefreshing sends a request for the next page, and
 * dataCallback appends each page's VideoInfo rows to the VideoAdapter and records whether more
 * pages remain. VideoAdapter and VideoViewHolder draw each row as an image, a title, a play count
 * and a shortened relative publish time. A tapped cell opens the video detail screen with a URL
 * built from the video id, then reports a click event tagged with getPageName, which takes the
 * current tab title from a FragmentVideoTab parent.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.stats.MtaHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.component.pageable.BaseGridFragment;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.video.VideoJsonProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.util.Properties;

public class FragmentVideo extends BaseGridFragment<VideoJsonBean.VideoInfo> {
    private FrameLayout container;
    private VideoAdapter videoAdapter;
    private VideoJsonProto videoRequest;

    private String apiUrl;

    /**
     * Format string with a single %s slot; onItemClicked fills it with a row's iVideoId to form
     * the detail URL.
     */
    public static String getSearchUrlTemplate(){
        return "http://video-api.example/wmp/v3.1/public/search.php"
                + "?p0=18&p1=1&source=tgp_detail"
                + "&id=%s";
    }

    @Override
    public ListDataAdapter createAdapter() {
        // The adapter is created once, so repeated createAdapter calls return the same adapter and
        // the rows already loaded into it.
        if(videoAdapter == null){
            videoAdapter = new VideoAdapter();
        }
        return videoAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Without a non-empty "api" argument there is nothing to load, so the host activity is
        // finished and videoRequest stays null. The assignment inside the condition stores the URL
        // for the normal path.
        if(bundle==null || TextUtils.isEmpty(apiUrl = bundle.getString("api"))){

            getActivity().finish();
            return;
        }

        // Appends a page parameter with a %d slot to the list URL before it is handed to
        // VideoJsonProto.
        apiUrl +="&page=%d";
        videoRequest = new VideoJsonProto(apiUrl);
    }

    @Override
    public void onInitViews(View v) {
        super.onInitViews(v);
        emptyView = (EmptyView) v.findViewById(R.id.error_layout);
        container = (FrameLayout) v.findViewById(R.id.container);
        container.setBackgroundResource(R.color.video_fragment_background);

        // One 4dp value, converted to device pixels, is used for the grid's outer padding and for
        // both item spacings.
        int globalSpace = 4;

        int padding = DeviceUtil.dip2px(getContext(),globalSpace);
        int linesPadding = DeviceUtil.dip2px(getContext(),globalSpace);
        int columnsPadding = DeviceUtil.dip2px(getContext(), globalSpace);

        gridView.setPadding(padding,padding,padding,padding);
        gridView.setHorizontalSpacing(linesPadding);
        gridView.setVerticalSpacing(columnsPadding);
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        gridView.setClipToPadding(true);


        // Item clicks come back into onItemClicked below.
        gridView.setOnItemClickListener(VideoItemClickListener.create(this));
    }
    
    final void onItemClicked(AdapterView<?> parent, final View v, int position, long id) {
        // Positions at or past the adapter count are ignored, so only an existing row opens the
        // detail screen.
        if (position < parent.getCount()) {
            final VideoJsonBean.VideoInfo info = (VideoJsonBean.VideoInfo) parent.getItemAtPosition(position);
            String detailUrl = String.format(getSearchUrlTemplate(), info.iVideoId);
            VideoDetailActivity.launch(this.getContext(), this.buildDetailHeader(info), detailUrl);
                    Properties properties = new Properties();
                    // Properties rejects null values, so a missing sUrl is reported as an empty
                    // string.
                    properties.setProperty("url", info.sUrl == null ? "" : info.sUrl);
                    properties.setProperty("channel", FragmentVideo.this.getPageName());
                    MtaHelper.trackEvent("VIDEO_CLICK", properties);
        }
    }

    /**
     * Copies the row's id, title, comment count and author into a VideoDetailHeader; the remaining
     * slots are passed as null or 0L.
     */
    public VideoDetailHeader buildDetailHeader(VideoJsonBean.VideoInfo videoInfo){
        return new VideoDetailHeader(videoInfo.iVideoId, videoInfo.sTitle,
                videoInfo.iComment,
                null, videoInfo.sAuthor,
                null, 0L, null);
    }

    @Override
    protected void setRefreshing(boolean value){
        // Each refresh builds a new request whose videoId field carries the page number plus one,
        // so page 0 sends 1. The third request argument is true only for the first page.
        super.setRefreshing(value);
        final VideoJsonProto.VideoJsonRequest param = new VideoJsonProto.VideoJsonRequest();
        // The offline toast appears only when rows are already shown. With an empty grid the
        // request still goes out, and a failure reaches onError.
        if (!isDestroyed() && !NetworkUtil.isNetworkAvailable(getActivity()) && adapter.getCount() != 0) {
            ToastUtil.show(getActivity(), getResources().getString(R.string.network_invalid_msg), false);
        }
        emptyView.setViewMode(0);
        param.videoId = getPageNumber() + 1;
        videoRequest.request(true,param,getPageNumber()==0,dataCallback);
    }

    /**
     * One callback is shared by every page request. Both branches set the force-both-mode flag, so
     * it follows the latest response.
     */
    private ResultCallback<VideoJsonBean> dataCallback = new ResultCallback<VideoJsonBean>() {
        @Override
        public void onSuccess(VideoJsonBean data) {
            final VideoJsonBean.MatchVideosInfo msg = data.msg;
            // A reply without msg or result is treated as an error and shown through showError
            // with code -4.
            if(msg == null || msg.result == null){
                setForceBothMode(false);
                showError(-4);
                return;
            }
            appendData(data.msg.result);
            // The flag is true only while pages remain: page 2 of 5 gives true, and page 5 of 5
            // gives false.
            setForceBothMode(msg.page<msg.totalpage);
        }

        @Override
        public void onError(int resultCode, String resultMsg) {
            setForceBothMode(false);
            showError(resultCode);
        }
    };

    @Override
    public String getPageName() {
        // The suffix is the selected tab title from a FragmentVideoTab parent. Under any other
        // parent, name stays null and string concatenation ends the result in "_null".
        Fragment p = getParentFragment();
        CharSequence name = null;
        if(p instanceof FragmentVideoTab){
            FragmentVideoTab videoTab = (FragmentVideoTab) p;
            name = videoTab.clearChildFragmentManager();
        }

        return super.getPageName() + "_" + name;
    }

    /**
     * Binds VideoInfo rows into VideoViewHolder cells and serves as the grid's ListDataAdapter.
     */
    public static class VideoAdapter extends ViewHolderAdapter<VideoViewHolder, VideoJsonBean.VideoInfo> implements ListDataAdapter<VideoJsonBean.VideoInfo>{

        private String tag = "VideoAdapter";

        @Override
        public void bindView(VideoViewHolder holder, VideoJsonBean.VideoInfo info, int position) {
            ImageLoaderHelper.displayImage(info.sIMG, holder.videoImage, R.drawable.wzry_flat_bg);
            holder.videoName.setText(info.sTitle);
            // An empty play count hides the label with INVISIBLE, which keeps the label's layout
            // space.
            if(TextUtils.isEmpty(info.iTotalPlay)){
                holder.videoPv.setVisibility(View.INVISIBLE);
            }else{
                holder.videoPv.setVisibility(View.VISIBLE);
                holder.videoPv.setText(info.iTotalPlay);
            }
            // Keeps only the first space-separated word of the relative time, so "a b" becomes
            // "a". A null dateInfo makes split throw; the exception is logged and the label is
            // then set to null.
            String dateInfo = DateUtil.formatRelativeTimeString(info.sCreated);
            try {
                String[] arr = dateInfo.split(" ");
                if (arr != null && arr.length > 1) {
                    dateInfo = arr[0];
                }
            } catch (Exception e) {
                Logger.logException(tag, "", e);
            }
            holder.publishTime.setText(dateInfo);
        }

        @Override
        protected boolean shouldCreateWithParent() {
            // Returning true matches VideoViewHolder, whose constructor takes the parent
            // ViewGroup.
            return true;
        }
    }

    /**
     * Each annotated field is paired with a view id inside the layout named on the class.
     */
    @ViewLayout(R.layout.layout_video_grid_item)
    public static class VideoViewHolder extends LayoutViewHolder{
        @ViewId(R.id.video_img)
        ImageView videoImage;
        @ViewId(R.id.video_name)
        TextView videoName;
        @ViewId(R.id.video_pv)
        TextView videoPv;
        @ViewId(R.id.publish_time)
        TextView publishTime;

        public VideoViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
