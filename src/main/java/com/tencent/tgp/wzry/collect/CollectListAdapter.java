/*
 * Binds collected items into swipe-to-delete rows and handles their taps, deletions and open-row
 * tracking. bindView fills in the text, image, video badge and labels, and wires the row's delete
 * and content clicks. Slide changes come back through AdapterSlideListener into
 * onSlideStatusChanged, which keeps currentSlideItem pointing at the open row. Deleting asks for
 * confirmation and sends a delete request; on success it pushes a copy of the items without that
 * entry to the CommonListView. Content taps either close an open row or open the item through
 * onItemClick, and a list scroll closes the open row.
 */
package com.tencent.tgp.wzry.collect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.dialog.ConfirmDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.web.InfoDetailActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.info.FragmentVideo;
import com.tencent.tgp.wzry.pagedata.CommonListView;
import com.tencent.tgp.wzry.pagedata.PageDataAdapter;
import com.tencent.tgp.wzry.proto.collect.CollectOptRequestProto;
import com.tencent.tgp.wzry.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CollectListAdapter extends PageDataAdapter implements AbsListView.OnScrollListener {
    /**
     * The row currently slid open, or null. Opening another row, tapping another row or scrolling
     * the list shrinks it.
     */
    private CollectItemView currentSlideItem = null;
    private CollectItemView.OnSlideListener slideListener = AdapterSlideListener.create(this);
    private CommonListView listView;
    /**
     * At most three ordinary tags are shown, one per view listed here.
     */
    private int[] labelViewIds = new int[]{R.id.tag_1_view, R.id.tag_2_view, R.id.tag_3_view};

    public CollectListAdapter(Context context, CommonListView listView){
        super(context);
        this.listView = listView;
    }


    @Override
    public void bindView(ViewHolder holder, final Object data, final int position) {
        Logger.d("CollectListAdapter", "convert position:" + position);
        final CollectInfo info = (CollectInfo) data;
        final CollectItemView view = (CollectItemView) holder.getItemView();
        // Shrinking first makes a row view bound to new data start closed, because the slide state
        // lives in the view.
        view.shrink();
        view.setOnSlideListener(slideListener);

        ((TextView) holder.findView(R.id.title_view)).setText(info.title);
        ((TextView)holder.findView(R.id.timestamp_view)).setText(info.getPublicationDate());
        ((TextView)holder.findView(R.id.count_view)).setText(NumberFormatUtil.formatCount(info.click_num));
        ImageView imageView = (ImageView) holder.findView(R.id.info_image);
        // The placeholder is set first, so the view shows it until the new image loads.
        imageView.setImageResource(R.drawable.wzry_flat_bg);
        Logger.d("CollectListAdapter", "convert " + info.toString());
        ImageLoader.getInstance().displayImage(info.image_url, imageView);

        ImageView typeView = (ImageView) holder.findView(R.id.info_image_video);
        typeView.setVisibility(info.isVideo() ? View.VISIBLE : View.INVISIBLE);

        holder.findView(R.id.view_delete).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The network is checked before the confirm dialog, so offline users get a toast
                // and no dialog.
                if (!LoginUtil.isNetworkAvailable(context)) {//判断网络
                    ToastUtil.show(context, "网络错误，请检查你的网络", false);
                } else {
                    ConfirmDialogHelper.show(context,
                            "取消收藏?",
                            new ConfirmDialog.ClickCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    deleteItem(info, position);
                                }
                            }).setCancelable(true);
                }
            }
        });


        holder.findView(R.id.view_content).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // When another row is open, the tap only closes that row. Otherwise a tap on a
                // closed, unscrolled row opens the item, and a tap on this open row closes it.
                if (currentSlideItem != null && currentSlideItem != view) {
                    currentSlideItem.shrink();
                    currentSlideItem = null;
                } else if (view.canClick()) {
                    // position doubles as the id argument, and the parent is null, which
                    // onItemClick does not use.
                    CollectListAdapter.this.onItemClick(null, v, position, position);
                } else if (view.canShrink()) {
                    Logger.d("CollectListAdapter","onClicked shrink");
                    view.shrink();//回缩
                }
            }
        });

        bindLabels(holder, info);
    }

    void onSlideStatusChanged(View view, int status) {
        Logger.d("CollectListAdapter", "onSlide status:" + status);
        if (status == CollectItemView.SCROLL_STATUS_OPEN) {
            // Opening a row closes the previously open one, so only one row is tracked as open.
            if (currentSlideItem != view && currentSlideItem != null) {
                currentSlideItem.shrink();
            }
            currentSlideItem = (CollectItemView) view;
            //滑动埋点
            MtaHelper.trackEvent("COLLECT_SCROLL");
        } else if (status == CollectItemView.SCROLL_STATUS_CLOSE) {
            // A close clears the tracker only if it is the tracked row; the touch-down status is
            // ignored here.
            if (currentSlideItem == view) {
                currentSlideItem = null;
            }
        }
    }

    private void bindLabels(ViewHolder holder, CollectInfo info){
        // A privilege label replaces the ordinary tags entirely: it is shown with colors chosen by
        // its label_id, and all three tag views are hidden.
        if(info.privilege_label_info != null){
            TextView priView = (TextView) holder.findView(R.id.priroty_label);
            priView.setVisibility(View.VISIBLE);
            priView.setText(info.privilege_label_info.label_name);
            priView.setBackgroundResource(BaseFeedItem.getLabelBackground(info.privilege_label_info.label_id));
            priView.setTextColor(priView.getResources().getColor(BaseFeedItem.getLabelTextColor(info.privilege_label_info.label_id)));

            for(int id : labelViewIds){
                holder.findView(id).setVisibility(View.INVISIBLE);
            }
        }else{
            holder.findView(R.id.priroty_label).setVisibility(View.INVISIBLE);
            int labels = 0;
            if(info.label_info != null){
                labels = info.label_info.size();
            }
            // Example: five labels show the first three as '#name', and one label shows one tag
            // and hides the other two. INVISIBLE keeps their space in the layout.
            for(int i = 0; i < labelViewIds.length; i++){
                TextView view = (TextView) holder.findView(labelViewIds[i]);
                if(i < labels){
                    view.setVisibility(View.VISIBLE);
                    view.setText("#" + info.label_info.get(i).label_name);
                }else{
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /*
    删除一个条目
     */
    private void deleteItem(final CollectInfo info, final int position) {
        Logger.d("CollectListAdapter","delItem position:" + position);
        // position is only logged. The entry is later removed by object match, which is identity
        // here because CollectInfo does not override equals.
        if (info == null)
            return;

        Properties prop = new Properties();
        prop.put("req", "del");
        MtaHelper.trackEvent("COLLECT_CANCEL");

        // The request carries the session id, the numeric type from getType (1 news, 2 video), and
        // the item's id and src.
        new CollectOptRequestProto().request(false,
                new CollectOptRequestProto.DeleteOptParam(TApplication.getInstance().getSession().getSessionId(),
                        info.getType(), info.id, info.src),
                new ResultCallback<CollectOptRequestProto.OptResult>() {
                    @Override
                    public void onSuccess(CollectOptRequestProto.OptResult result) {
                        if (result != null) {
                            if (result.errno == 0) {
                                // A copy is edited rather than the adapter's own list, and the
                                // shortened list is handed to the list view as a response with
                                // error code 0.
                                List newItems = new ArrayList<>(getItems());
                                newItems.remove(info);
                                if(listView != null){
                                    listView.onDataResponse(false, 0, newItems, null);
                                }
                                ToastUtil.show(context, "取消收藏成功", false);
                                Properties prop = new Properties();
                                prop.put("resp_succ", "0");
                                MtaHelper.trackEvent("COLLECT_CANCEL");
                                return;
                            } else {
                                onError(result.errno, result.msg);
                                return;
                            }
                        } else {
                            // A null result is reported as error -1, and a nonzero errno goes to
                            // onError with the server's message.
                            onError(-1, null);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Error -5 gets the network message; every other code gets the generic
                        // failure toast.
                        if (i == -5) {
                            ToastUtil.show(context, "网络错误，请重试", false);
                        } else {
                            ToastUtil.show(context, "取消收藏失败，请重试", false);
                        }
                        Properties prop = new Properties();
                        prop.put("resp_fail", "err:" + i);
                        MtaHelper.trackEvent("COLLECT_CANCEL");
                    }
                });

    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_item_collect;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("CollectListAdapter", "onItemClick position:" + position);
        CollectInfo info = (CollectInfo) getItem(position);
        // Items without a url do nothing, videos included. Non-video items open the url in the
        // detail page. Video items open their intent URI with user parameters when it exists, and
        // otherwise open the video detail page with a search URL built from the item id.
        if (info != null && !TextUtils.isEmpty(info.url)) {
            if(!info.isVideo()){
                InfoDetailActivity.launch(context, info.url);
            }else if(TextUtils.equals(info.type, CollectInfo.TYPE_VIDEO)){
                if(!TextUtils.isEmpty(info.intent)){
                    Intent intent = new Intent(Intent.ACTION_VIEW, appendUserParams(Uri.parse(info.intent), info));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    String urlTemplate = FragmentVideo.getSearchUrlTemplate();
                    VideoDetailActivity.launch(context, VideoDetailHeader.fromCollectInfo(info), String.format(urlTemplate, info.id));
                }
            }
            MtaHelper.trackEvent("COLLECT_CLICK");
        }
    }

    private Uri appendUserParams(Uri uri, CollectInfo info) {
        // Any failure, such as the session not being a LoginSession, is swallowed, and the uri is
        // returned unchanged without the parameters.
        try {
            LoginSession session = (LoginSession) TApplication.getInstance().getSession();
            String openid = session.getPlatOpenId();
            uri = uri.buildUpon()
                    .appendQueryParameter("openId", openid)
                    .appendQueryParameter("infoId", info.id)
                    .appendQueryParameter("src", info.src).build();
        } catch (Throwable ignored) {

        }
        return uri;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any scroll callback closes the open row, so the swipe menu does not stay open on a row
        // that scrolls away.
        if (currentSlideItem != null) {
            currentSlideItem.shrink();
            currentSlideItem = null;
        }

    }

}
