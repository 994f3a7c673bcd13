/*
 * Shows the user's collected items in a paged list. onCreate finds the CommonListView, builds a
 * CollectListAdapter over it and binds both to an inline PageController. The list view then asks
 * that controller for pages, and the controller calls CollectPageDataHolder.refresh or loadMore
 * with a ResponseListener that hands each result straight back to the list view. The adapter is
 * also the list's scroll listener, so it can close an open row when the list scrolls. launch is
 * the entry point and records a stats event before starting the activity.
 */
package com.tencent.tgp.wzry.collect;

import android.content.Context;
import android.content.Intent;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pagedata.CommonListView;
import com.tencent.tgp.wzry.pagedata.PageController;
import com.tencent.tgp.wzry.pagedata.ResponseListener;

import java.util.List;

/**
 * 收藏
 */
public class CollectActivity extends NavigationBarActivity {
    public static final String TAG = "CollectActivity";
    CollectPageDataHolder collectManager = new CollectPageDataHolder();
    private CommonListView commonListView;
    private CollectListAdapter listAdapter;
    private PageController dataSource = new PageController() {
        @Override
        public void requestPage(boolean loginInvoking, boolean isFetchNextPage) {
            Logger.d(TAG, "onDataRequest refresh:" + loginInvoking + " more:" + isFetchNextPage);
            // isFetchNextPage picks loadMore for the next page; otherwise the holder reloads from
            // the start. loginInvoking is only logged.
            if (isFetchNextPage) {
                collectManager.loadMore(listCallback);
            } else {
                collectManager.refresh(listCallback);
            }
        }

        @Override
        public boolean hasMore() {
            Logger.d(TAG, "hasMore");
            return collectManager.hasMore();
        }

        @Override
        public String getErrorMessage(int errorCode) {
            Logger.d(TAG, "getErrMsg err:" + errorCode);
            // Code -1 gets a retry prompt and code 2 gets the nothing-collected-yet hint; any
            // other code returns null.
            String message = null;
            switch (errorCode) {
                case -1:
                    message = "数据获取错误，请重试";
                    break;
                case 2:
                    message = "您还没有收藏哦，赶紧去收藏一个吧";
                    break;
                default:
                    break;
            }
            return message;
        }
    };
    private ResponseListener listCallback = new ResponseListener() {
        @Override
        public void onDataResponse(boolean refresh, int errorCode, List responseList, Object params) {
            commonListView.onDataResponse(refresh, errorCode, responseList, params);
        }
    };

    public static void launch(Context context) {
        if (context != null) {
            Logger.d(TAG, "launch");
            MtaHelper.trackEvent("COLLECT_LAUNCH");
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
            // start the activity.
            context.startActivity(new Intent(context, CollectActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Logger.e(TAG, "launch context = null");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate() {
        Logger.d(TAG, "onCreate");
        super.onCreate();
        // commonListView stays null until initListView runs, so this call must come before the
        // adapter is built and bound.
        initListView();
        listAdapter = new CollectListAdapter(this, commonListView);
        commonListView.bind(dataSource, listAdapter);
        commonListView.getListView().setOnScrollListener(listAdapter);
        commonListView.getListView().setDividerHeight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListView() {
        commonListView = (CommonListView) findViewById(R.id.common_list_view);
    }

    @Override
    protected void adjustTitleHeight() {
        Logger.d(TAG, "initTitle");
        setTitle("个人收藏");
        enableBackBarButton();
    }

}
