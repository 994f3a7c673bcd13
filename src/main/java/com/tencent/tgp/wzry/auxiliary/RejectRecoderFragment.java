/*
 * Shows the blocked calls or blocked messages stored for the current account, with a summary line
 * of today's and total counts. The type arrives through fragment arguments set by setRejectType
 * and is read in initContent before the base list setup. Each setRefreshing call loads records
 * through RejectRecordManager on a background thread and turns them into RejectItem rows of name,
 * formatted time and content. It then posts to the main thread to update the summary and replace
 * the list contents. The notify type loads nothing, so it shows the empty view with both counts at
 * 0.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class RejectRecoderFragment extends BaseListFragment<RejectRecoderFragment.RejectItem> {


    private RejectAdapter rejectAdapter;
    private RejectType rejectType;

    public enum RejectType {
        phone, message, notify
    }

    private TextView totalText;

    /**
     * A null type is stored as phone, so readRejectType only gets null if arguments were set some
     * other way.
     */
    public static void setRejectType(RejectRecoderFragment rejectRecoderFragment, RejectType rejectType) {
        Bundle args = new Bundle();
        args.putSerializable("rejectType", rejectType == null ? RejectType.phone : rejectType);
        rejectRecoderFragment.setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reject_notify;
    }

    @Override
    protected void initContent(View contentView) {
        // The type is read before the base class sets up content, so the field is set when later
        // loading and binding code reads it.
        readRejectType();
        super.initContent(contentView);
    }

    @Override
    public void onInitViews(View v) {
        super.onInitViews(v);
        totalText = (TextView) v.findViewById(R.id.tv_reject_total);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        emptyView.setContent("当前没有拦截内容");
    }

    private void readRejectType() {
        rejectType = (RejectType) getArguments().getSerializable("rejectType");
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // This load runs on every setRefreshing call, whether refreshing is true or false. All
        // database work stays off the main thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<RejectItem> items = new ArrayList<RejectItem>();
                int tempToday = 0;
                int tempTotal = 0;
                // The session's creation time, as a string, is the account key that
                // RejectRecordManager uses to pick the per-account database.
                String myAccount = String.valueOf(TApplication.getSession(getContext()).getCreateTime());
                switch (rejectType) {
                    case phone:
                        List<RejectPhoneRecoderEntity> rejectPhones = RejectRecordManager.getInstance(getContext()).getRejectPhones(myAccount);
                        if (rejectPhones != null) {
                            for (RejectPhoneRecoderEntity rejectPhoneRecoderEntity : rejectPhones) {
                                RejectItem item = new RejectItem();
                                // Calls show the contact name when there is one and otherwise the
                                // number; the number is always shown again as the row content.
                                item.name = TextUtils.isEmpty(rejectPhoneRecoderEntity.userName) ? rejectPhoneRecoderEntity.phoneNumber : rejectPhoneRecoderEntity.userName;
                                item.time = RejectRecordManager.formatTime(rejectPhoneRecoderEntity.phoneTime);
                                item.content = rejectPhoneRecoderEntity.phoneNumber;
                                items.add(item);
                            }

                        }
                        tempToday = RejectRecordManager.getInstance(getContext()).countTodayRejectPhone(myAccount);
                        tempTotal = RejectRecordManager.getInstance(getContext()).countRejectPhone(myAccount);
                        break;
                    case message:
                        List<RejectMessageRecoderEntity> rejectMessages = RejectRecordManager.getInstance(getContext()).getRejectMessages(myAccount);
                        if (rejectMessages != null) {
                            for (RejectMessageRecoderEntity rejectPhoneRecoderEntity : rejectMessages) {
                                RejectItem item = new RejectItem();
                                if (TextUtils.isEmpty(rejectPhoneRecoderEntity.userName)) {
                                    item.name = rejectPhoneRecoderEntity.phoneNumber;
                                } else {
                                    // A message row with a contact name shows name and number
                                    // together, e.g. userName "A" and number "123" give "A(123)".
                                    item.name = rejectPhoneRecoderEntity.userName + "(" + rejectPhoneRecoderEntity.phoneNumber + ")";
                                }
                                item.time = RejectRecordManager.formatTime(rejectPhoneRecoderEntity.msgTime);
                                item.content = rejectPhoneRecoderEntity.msgStr;
                                items.add(item);
                            }

                        }
                        tempToday = RejectRecordManager.getInstance(getContext()).countTodayRejectMessage(myAccount);
                        tempTotal = RejectRecordManager.getInstance(getContext()).countRejectMessage(myAccount);
                        break;
                    // No store exists for notifications here, so items stays empty and both counts
                    // stay 0.
                    case notify:
                        break;
                }
                // The counts are copied into finals so the posted Runnable can capture them.
                final int todayRejects = tempToday;
                final int totalRejects = tempTotal;
                // The UI changes run on the main thread. pages is cleared before appendData so
                // each load replaces the list instead of adding duplicates.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The summary text puts today's count and the running total in blue
                        // through inline HTML.
                        totalText.setText(Html.fromHtml("今日为您拦截" +
                                "" + "<font color='#4e7ecc'>" + todayRejects + "</font>" + "，共累计<font color='#4e7ecc'>" + totalRejects + "</font>" + ""));
                        pages.clear();
                        appendData(items);
                        setForceBothMode(false);
                    }
                });
            }
        }, 0);
    }

    @Override
    public ListDataAdapter createAdapter() {
        // The adapter is built once and reused, so later calls to createAdapter return the same
        // instance.
        if (rejectAdapter == null) {
            rejectAdapter = new RejectAdapter(getActivity());
        }
        return rejectAdapter;
    }

    public class RejectAdapter extends ViewHolderAdapter<RejectItemHolder, RejectItem> implements ListDataAdapter<RejectItem> {

        public RejectAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public void bindView(RejectItemHolder viewHolder, RejectItem item, int position) {
            if (getCount() >= position) {
                updateIconVisibility(item, viewHolder.icon);
                viewHolder.nameView.setText(item.name);
                viewHolder.timeView.setText(item.time);
                viewHolder.memoView.setText(item.content);
            }
        }

        private void updateIconVisibility(RejectItem inviteMoreItem, ImageView iconView) {
            // The icon column is shown only for the notify type and hidden for calls and messages.
            if (rejectType == RejectType.notify) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }


        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }


    /**
     * Fields are bound to the row layout views by their ViewId annotations when the holder is
     * built.
     */
    @ViewLayout(layout = R.layout.layout_reject_item)
    public static class RejectItemHolder extends LayoutViewHolder {
        @ViewId(id = R.id.app_icon)
        ImageView icon;
        @ViewId(id = R.id.tv_name)
        TextView nameView;
        @ViewId(id = R.id.tv_time)
        TextView timeView;
        @ViewId(id = R.id.tv_memo)
        TextView memoView;

        public RejectItemHolder(ViewGroup rootView) {
            super(rootView);
        }

    }

    /**
     * A plain display row that is already formatted, so bindView only copies strings into views.
     */
    public static class RejectItem {
        public String name;
        public String time;
        public String content;

    }
}
