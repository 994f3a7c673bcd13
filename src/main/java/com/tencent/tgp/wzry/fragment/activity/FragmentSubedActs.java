/*
 * Lists the current user's subscribed activities in pages of 10 through a single reusable request.
 * A refresh sends no offset, and a load-more sends the cursor kept from the last successful
 * response. Each response's items are appended and its offset becomes the next cursor. Pulling
 * both ways stays enabled only while the server returns an offset.
 */
package com.tencent.tgp.wzry.fragment.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.proto.activity.GetActivityListProto;
import com.tencent.tgp.wzry.proto.activity.GetSubscribedActivitiesProto;

import okio.ByteString;

public class FragmentSubedActs extends FragmentBaseActivityList{
    /**
     * Created in onCreate and reused for every page request.
     */
    private GetSubscribedActivitiesProto request;

    /**
     * Offset from the last successful response; null before the first page and once the server
     * returns no further offset.
     */
    private ByteString cursor;

    public FragmentSubedActs() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new GetSubscribedActivitiesProto();
        setMtaMode(FragmentEx.MtaMode.PI);
    }

    @Override
    protected void setRefreshing(boolean auto) {
        super.setRefreshing(auto);
        // Without a session id nothing is requested.
        if (TextUtils.isEmpty(session.getSessionId())) {
            Logger.warn(logTag,"null uuid");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            // With no network, the empty view switches to mode 1 with a retry message and the
            // pull-to-refresh indicator is stopped.
            emptyView.setContent("无网络,检查网络后重试");
            emptyView.setViewMode(1);
            refreshView.onRefreshComplete();
            return;
        }

        GetSubscribedActivitiesProto.SubscribedActivitiesReq req = new GetSubscribedActivitiesProto.SubscribedActivitiesReq();
        req.offset = auto ? null : cursor;
        // Pages of 10: a refresh starts from the first page, a load-more from the current cursor.
        req.count = 10;
        req.userId = session.getSessionId();
        request.send(req, listCallback);
    }

    private ResultCallback<GetActivityListProto.ActivityListData> listCallback = new ResultCallback<GetActivityListProto.ActivityListData>() {
        @Override
        public void onSuccess(GetActivityListProto.ActivityListData data) {
            appendData(data.activities);
            // A null offset means no more pages, so both pull directions are enabled only when an
            // offset came back.
            setForceBothMode(data.offset != null);
            cursor = data.offset;
        }

        @Override
        public void onError(int error, String msg) {
            // The cursor is left as it was, so the next load-more starts from the same offset.
            setForceBothMode(false);
            showError(error);
        }
    };

}
