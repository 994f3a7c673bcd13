/*
 * Shows one status filter of the activity list as a paged, refreshable list. onCreate reads the
 * type and name arguments set by the category pager. Each setRefreshing call checks the session
 * and the network, then requests the page given by getPageNumber. resultCallback appends the reply
 * and toggles paging, and on the all tab it also pushes the reply's counts up to the parent
 * FragmentActivityCategory.
 */
package com.tencent.tgp.wzry.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.proto.activity.GetActivityListProto;

public class FragmentActivityList extends FragmentBaseActivityList {

    /**
     * Stays -1, the all tab, when no arguments are given.
     */
    private int type = -1;
    private String name;

    private GetActivityListProto heroRankService;

    public FragmentActivityList() {
        // never runs; keeps a reference to Nuwa's Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        heroRankService = new GetActivityListProto();
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            name = args.getString("name");
        }

        setMtaMode(FragmentEx.MtaMode.EI);
    }

    @Override
    protected void setRefreshing(boolean flag) {
        super.setRefreshing(flag);
        // Without a session id, no request is sent.
        if (TextUtils.isEmpty(session.getSessionId())) {
            Logger.error(logTag, "empty uuid");
            return;
        }

        // When offline, an error toast and an empty-view message are shown, and the refresh is
        // completed so the list leaves its refreshing state.
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            ToastUtil.showNetworkError(getActivity());
            emptyView.setContent("无网络,检查网络后重试");
            emptyView.setViewMode(1);
            refreshView.onRefreshComplete();
            return;
        }
        GetActivityListProto.ActivityListReq req = new GetActivityListProto.ActivityListReq();
        req.offset = getPageNumber();
        req.userId = session.getSessionId();
        // The tab's type value is sent in the count field, and the page number is sent as offset.
        req.count = type;
        // The third argument is true only for the first page.
        heroRankService.request(true, req, getPageNumber() == 0,  resultCallback);
    }

    private ResultCallback<GetActivityListProto.ActivityListRsp> resultCallback = new ResultCallback<GetActivityListProto.ActivityListRsp>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onSuccess(GetActivityListProto.ActivityListRsp result) {
            // Paging stops once the server reports isEnd; pages are numbered by getPageNumber.
            appendData(result.activities);
            setForceBothMode(!result.isEnd);

            // only the "all" tab reports the per-status counts to the parent
            if (type == -1) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof FragmentActivityCategory) {
                    ((FragmentActivityCategory) fragment).updateCounts(result);
                }
            }

        }

        @Override
        public void onError(int errCode, String errMsg) {
            // On failure, paging is turned off and the error code is shown.
            setForceBothMode(false);
            showError(errCode);
        }
    };

    @Override
    public String getPageName() {
        // Prefixes the tab name, e.g. ongoing_ followed by the base page name, so each tab reports
        // under its own page name.
        return name + "_" + super.getPageName();
    }
}
