/*
 * Shows a scrolling list of ActivityInfo rows, each with a cover, tag icon, title, summary, a
 * horizontal strip of goods icons, dates, a state label and an action button whose look depends on
 * state and attention. Tapping the row or the goods strip opens a detail page, and so does the
 * button when the activity is ongoing. Otherwise the button sends a subscribe or unsubscribe
 * request for that row. A progress dialog covers the request, and on success the row's
 * info.attention is flipped in place and the button is rebound. The session is read in onCreate
 * and the dialog is built in onInitViews, and both are used by button clicks, so those two calls
 * must run before any row is tapped.
 */
package com.tencent.tgp.wzry.fragment.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.protocol.subscribe.mtgp_subscribe_subcmd_types;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.web.InfoDetailActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.bean.ActivityInfo;
import com.tencent.tgp.wzry.bean.GoodsInfo;
import com.tencent.tgp.wzry.proto.activity.SubUnSubActivityProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.HorizontalListView;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.util.List;

public class FragmentBaseActivityList extends BaseListFragment<ActivityInfo> {
    /**
     * Taken from the application in onCreate; its session id is sent as the user id in
     * subscription requests.
     */
    protected LoginSession session;
    /**
     * One dialog shared by every row: shown before a subscription request is sent, dismissed by
     * the result handlers.
     */
    StyledDialog progressHelper;

    public FragmentBaseActivityList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the application's session is not a LoginSession.
        session = (LoginSession) TApplication.getInstance().getSession();
    }

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        rootView.findViewById(R.id.list_container).setBackgroundColor(getResources().getColor(R.color.common_color_c23));
        // With no divider, row spacing comes only from the padding set in bindView.
        listView.setDivider(null);
        progressHelper = new StyledDialog(getActivity());
    }

    @Override
    public ListDataAdapter<ActivityInfo> createAdapter() {
        return new ActivityListAdapter(getActivity());
    }

    private String buildActivityUrl(String url, ActivityInfo info){
        try {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("actId", info.actId).
                    appendQueryParameter("pageId", info.pageId).
                    appendQueryParameter("optId", info.optId);
            return uriBuilder.build().toString();
        } catch (Throwable e) {
            Logger.error(logTag, "", e);
        }
        return url;
    }

    /**
     * Only attention 1 counts as subscribed; every other value is treated as not subscribed.
     */
    private boolean isSubscribed(ActivityInfo info){
        return info.attention == 1;
    }

    /**
     * Maps state to the button's text, background and colour. In state 1 the button shows
     * subscribed or subscribe, following attention. State 2 and any unknown state show the join
     * text on the selector background. State 3 shows the ended text. The text colour starts as
     * c504 and becomes c0 on the highlighted backgrounds. For example, state 1 with attention 0
     * gives "订阅" on wx_login_btn_bg with colour c0.
     */
    private void bindActionButton(TextView actionButton, ActivityInfo info){
        String text = "立即参与";
        int backgroundId;
        int textColor = R.color.common_color_c504;
        switch (info.state){
            case 1:
                if (info.attention == 1) {
                    text = "已订阅";
                    backgroundId = R.drawable.btn_subscribled;
                } else {
                    text = "订阅";
                    backgroundId = R.drawable.wx_login_btn_bg;
                    textColor = R.color.common_color_c0;
                }
                break;
            case 2:
                backgroundId = R.drawable.qq_login_btn_selector;
                textColor = R.color.common_color_c0;
                break;
            case 3:
                text = "已结束";
                backgroundId = R.drawable.btn_subscribled;
                break;
            default:
                backgroundId = R.drawable.qq_login_btn_selector;
                textColor = R.color.common_color_c0;
                break;
        }
        actionButton.setBackgroundResource(backgroundId);
        actionButton.setTextColor(getResources().getColor(textColor));
        actionButton.setText(text);
        // INVISIBLE rather than GONE keeps the button's space, so ended rows keep the same layout
        // and the hidden button cannot be tapped.
        actionButton.setVisibility(info.state == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * State 2 makes the action button open the detail page instead of sending a subscription
     * request.
     */
    private boolean isOngoing(ActivityInfo info){
        return 2 == info.state;
    }

    /**
     * Rows are recycled, so this reuses whatever adapter the strip already holds and creates a
     * GoodsAdapter only the first time. With a null or empty list it empties the existing
     * adapter's items, so a recycled row shows none of the previous row's goods. If no adapter
     * exists yet, an adapter is still created, holding the empty list.
     */
    private void bindGoods(HorizontalListView goodsList, List<GoodsInfo> list) {
        ViewHolderAdapter<GoodsItemHolder, GoodsInfo> adapter =
                (ViewHolderAdapter<GoodsItemHolder, GoodsInfo>) goodsList.getAdapter();
        if (ListUtils.isEmpty(list) && adapter != null) {
            List<GoodsInfo> items = adapter.getItems();
            if (items != null) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (adapter == null) {
            adapter = new GoodsAdapter();
            goodsList.setAdapter(adapter);
        }
        goodsList.setFocusableInTouchMode(false);

        // The list is handed to the adapter as is; whether it is copied depends on
        // ViewHolderAdapter.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each field is filled from the view whose id is in its annotation, inside the
     * listitem_activtylist layout.
     */
    @ViewLayout(value = R.layout.listitem_activtylist)
    public static class ActivityItemHolder extends LayoutViewHolder {
        @ViewId(value = R.id.act_container)
        public RelativeLayout container;

        @ViewId(value = R.id.activity_cover)
        public ImageView cover;

        @ViewId(value = R.id.tag_type)
        public ImageView tagIcon;

        @ViewId(value = R.id.act_title)
        public TextView title;

        @ViewId(value = R.id.act_content)
        public TextView summary;

        @ViewId(value = R.id.goods_container)
        public HorizontalListView goodsList;

        @ViewId(value = R.id.date_txt)
        public TextView dateText;

        @ViewId(value = R.id.state_txt)
        public TextView stateText;

        @ViewId(value = R.id.action_btn)
        public Button actionButton;

        public ActivityItemHolder(ViewGroup parent) {
            super(parent);
        }
    }

    @ViewLayout(value = R.layout.listitem_goods)
    public static class GoodsItemHolder extends LayoutViewHolder {
        @ViewId(value = R.id.goods_icon)
        public ImageView icon;

        public GoodsItemHolder(ViewGroup parent) {
            super(parent);
        }
    }

    /**
     * Loads each goods image URL into the icon, falling back to the default hero icon, and stores
     * the goods id as the icon's tag.
     */
    private static class GoodsAdapter extends ViewHolderAdapter<GoodsItemHolder, GoodsInfo> {
        @Override
        public void bindView(GoodsItemHolder viewHolder, GoodsInfo itemData, int position) {
            ImageLoaderHelper.displayImage(itemData.url, viewHolder.icon, R.drawable.battle_hero_default_icon);
            viewHolder.icon.setTag(itemData.id);
        }

        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }

    /**
     * An inner class, not static, because its bindings call fragment methods and use session and
     * progressHelper.
     */
    private class ActivityListAdapter extends ViewHolderAdapter<ActivityItemHolder, ActivityInfo>
            implements ListDataAdapter<ActivityInfo> {
        public ActivityListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public void bindView(final ActivityItemHolder viewHolder, final ActivityInfo info, final int position) {
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null) {
                        // The comment info is reported before the detail page is launched.
                        BaseFeedItem.reportUrl(info.commentInfo);
                        InfoDetailActivity.launch(getActivity(), buildActivityUrl(info.url, info), info.title, null, info.commentInfo);
                    }
                }
            });
            // Padding is read back from the view on every bind. Only the top side is ever changed,
            // so left, right and bottom keep their layout values across rebinds of a recycled row.
            // With a bottom padding of 12, the first row gets top 0 and every other row gets top
            // 12, leaving 24 between rows.
            int rightPadding = viewHolder.container.getPaddingRight();
            int leftPadding = viewHolder.container.getPaddingLeft();
            int bottomPadding = viewHolder.container.getPaddingBottom();

            // the first item has no top padding, the others reuse the bottom padding on top
            if (position == 0) {
                viewHolder.container.setPadding(leftPadding, 0, rightPadding, bottomPadding);
            } else {
                viewHolder.container.setPadding(leftPadding, bottomPadding, rightPadding, bottomPadding);
            }
            ImageLoaderHelper.displayImage(info.coverUrl, viewHolder.cover, R.drawable.wzry_flat_bg);
            // Tag types 1 to 3 pick the exclusive, official or cooperative icon; any other value
            // sets no image.
            switch (info.tagType){
                case 1:
                    viewHolder.tagIcon.setImageResource(R.drawable.ic_act_exclusive);
                    break;
                case 2:
                    viewHolder.tagIcon.setImageResource(R.drawable.ic_act_official);
                    break;
                case 3:
                    viewHolder.tagIcon.setImageResource(R.drawable.ic_act_corperate);
                    break;
                default:
                    break;
            }
            viewHolder.title.setText(info.title);
            // The summary gets one line when the row has goods to show and two lines when it has
            // none.
            if (ListUtils.isEmpty(info.goodsInfo)){
                viewHolder.summary.setMaxLines(2);
            } else {
                viewHolder.summary.setMaxLines(1);
            }
            viewHolder.summary.setText(info.summary);
            viewHolder.goodsList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoDetailActivity.launch(getActivity(), buildActivityUrl(info.url, info), info.title, null, info.commentInfo);
                }
            });
            bindGoods(viewHolder.goodsList, info.goodsInfo);
            // For example, a start date of "3.1" and an end date of "3.7" show as "3.1~3.7".
            viewHolder.dateText.setText(info.startDate + "~" + info.endDate);
            viewHolder.stateText.setText(info.stateStr);
            bindActionButton(viewHolder.actionButton, info);
            // A new listener is built on each bind and captures this row's info and holder. The
            // result callback therefore changes the same info object the adapter holds.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSubscription();
                }

                // Any state other than 2 takes the request path. Attention 1 sends an unsubscribe;
                // any other value sends a subscribe, each with its own progress message.
                private void toggleSubscription(){
                    if (isOngoing(info)){
                        InfoDetailActivity.launch(getActivity(), buildActivityUrl(info.url, info), info.title, null, info.commentInfo);
                    } else {
                        SubUnSubActivityProto.SubUnSubActivityReq req = new SubUnSubActivityProto.SubUnSubActivityReq();
                        req.elementId = info.id;
                        req.userId = session.getSessionId();

                        final mtgp_subscribe_subcmd_types subCmd;
                        final String message;
                        if (info.attention == 1) {
                            subCmd = mtgp_subscribe_subcmd_types.SUBCMD_COMMON_UNSUBSCRIBE_LIST;
                            message = "正在取消订阅...";
                        } else {
                            subCmd = mtgp_subscribe_subcmd_types.SUBCMD_COMMON_SUBSCRIBE;
                            message = "正在订阅...";
                        }
                        progressHelper.show(message);
                        new SubUnSubActivityProto(subCmd).send(req, subscribeCallback);
                    }
                }

                // The subscribed flag names the action that was attempted. Success shows the ok
                // icon with "成功", failure shows the notice icon with "失败". For example, subscribed
                // false with success false gives "取消订阅失败".
                void showSubscribeResult(boolean subscribed, StyledDialog mProgressHelper, boolean success) {
                    mProgressHelper.dismiss();
                    String action = "";
                    if (subscribed) {
                        action = "订阅";
                    } else {
                        action = "取消订阅";
                    }
                    String text = action + (success?"成功":"失败");
                    ToastUtil.showWithIcon(success ? R.drawable.msg_ok : R.drawable.notice,
                            getActivity(), text, false);
                }

                // One callback per listener, so each row's response updates only that row's info
                // and button.
                private ResultCallback<SubUnSubActivityProto.SubUnSubActivityRsp> subscribeCallback = new ResultCallback<SubUnSubActivityProto.SubUnSubActivityRsp>() {
                    @Override
                    public void onSuccess(SubUnSubActivityProto.SubUnSubActivityRsp data) {
                        // Responses that arrive after the fragment is destroyed are dropped.
                        if (isDestroyed()) return;
                        // Result 0 means success; any other result leaves attention unchanged and
                        // is reported as a failure.
                        if (data.result == 0) {
                            progressHelper.dismiss();
                            // flip the local subscription state
                            info.attention = (info.attention == 1) ? 0 : 1;
                            // Rebinding shows the new state, for example attention 0 becoming 1
                            // turns the button into "已订阅" on btn_subscribled.
                            bindActionButton(viewHolder.actionButton, info);
                            // After a subscribe, a confirmation dialog appears and the success
                            // toast waits for its button. After an unsubscribe, the toast shows at
                            // once.
                            if (isSubscribed(info)) {
                                ConfirmDialogHelper.show(getActivity(), null, "订阅成功\n你将在活动开始时收到通知",
                                        "确定", null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                onConfirmed(info, dialog, which);
                                            }
                                        });
                            } else {
                                showSubscribeResult(isSubscribed(info), progressHelper, true);
                            }
                        } else {
                            // Attention was not flipped, so the attempted action is the opposite
                            // of the current state. With attention 0 the request was a subscribe,
                            // and the toast reads "订阅失败".
                            showSubscribeResult(!isSubscribed(info), progressHelper, false);
                        }
                    }

                    // Closes the confirmation dialog, then shows the success toast for the
                    // now-subscribed state.
                    void onConfirmed(ActivityInfo info, DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showSubscribeResult(isSubscribed(info), progressHelper, true);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // A transport error gets the same failure toast as a non-zero result.
                        if (isDestroyed()) return;
                        showSubscribeResult(!isSubscribed(info), progressHelper, false);
                    }
                };
            });
        }

        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }
}
