/*
 * Shows a one-shot list of players, either those recommended for the current user or those found
 * by a name search. The caller stores the list type and search key as fragment arguments through
 * putArguments. initContent reads them back before the base list setup runs. Each setRefreshing
 * sends a single request for the chosen type and appends the returned players, with paging turned
 * off. PlayerAdapter binds each player row and opens that player's battle page on tap.
 */
package com.tencent.tgp.wzry.find.rolequery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.ProtoCallback;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

public class PlayGameListFragment extends BaseListFragment<RoleQueryInfo> {
    /**
     * These defaults apply when no arguments were set: the recommended list and an empty search
     * key.
     */
    private ListType listType = ListType.Recomm;
    private String searchKey = "";

    private PlayerAdapter adapter;

    /**
     * Call this before the fragment is added to a manager. The new Bundle replaces any arguments
     * set earlier.
     */
    public void putArguments(ListType listType, String searchKey) {
        Bundle args = new Bundle();
        args.putSerializable("type", listType);
        // The key is stored as a Serializable String, which getString in readArguments reads back
        // as the same String.
        args.putSerializable("searchKey", searchKey);
        this.setArguments(args);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Each value is taken only when present, so a missing key keeps the field's default.
            if (getArguments().getSerializable("type")  != null) {
                listType = (ListType) getArguments().getSerializable("type");
            }
            if (getArguments().getSerializable("searchKey") != null) {
                searchKey = getArguments().getString("searchKey");
            }
        }
    }

    @Override
    protected void initContent(View view) {
        // Arguments are read first, so any setRefreshing or getEmptyText call made during the base
        // setup already sees listType and searchKey.
        readArguments();
        super.initContent(view);
    }


    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        listView.setPadding(0, 0, 0, DeviceUtil.dip2px(getContext(), 9));
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Pull-to-refresh is off, so data changes only through setRefreshing.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    @Override
    protected void setRefreshing(final boolean refresh) {
        super.setRefreshing(refresh);
        // Set false before the request and again in both callbacks, because each type loads its
        // whole list in one request and no further pages are fetched.
        hasMoreData = false;
        if (listType == ListType.Recomm) {
            RecommService.RecommRequest request = new RecommService.RecommRequest();
            // Recommendations are requested for the logged-in user's own id, built by
            // BattleProxyUtil.
            request.userId = BattleProxyUtil.buildSelfUserId();
            RecommService recommService = new RecommService();
            recommService.send(request, new ProtoCallback<RecommService.RecommResponse>() {

                @Override
                public void onSuccess(RecommService.RecommResponse response) {
                    appendData(response.list);
                    hasMoreData = false;
                    showError(0);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.e("PlayGameListFragment", String.format("errorCode=%d,errMsg=%s", errCode, errMsg));
                    hasMoreData = false;
                    // The error code goes to showError; success always passes 0.
                    showError(errCode);
                }
            });
        } else {
            SearchService.SearchRequest request = new SearchService.SearchRequest();
            // The search runs on the key from the arguments, which is the empty string when none
            // was given.
            request.searchKey = searchKey;
            SearchService searchService = new SearchService();
            searchService.send(request, new ProtoCallback<SearchService.SearchResponse>() {

                @Override
                public void onSuccess(SearchService.SearchResponse response) {
                    appendData(response.list);
                    hasMoreData = false;
                    showError(0);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.e("PlayGameListFragment", String.format("errorCode=%d,errMsg=%s", errCode, errMsg));
                    hasMoreData = false;
                    showError(errCode);
                }
            });
        }
    }


    @Override
    public ListDataAdapter createAdapter() {
        // Created on the first call and reused, so every later call returns the same instance and
        // its data.
        if (adapter == null) {
            adapter = new PlayerAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected String getEmptyText() {
        // The empty message follows the list type: one text when there are no recommendations,
        // another when the search finds no match.
        if (listType == ListType.Recomm) {
            return "没有推荐的大神";
        } else {
            return "没有搜索到同名玩家";
        }
    }

    public static class PlayerAdapter extends ViewHolderAdapter<PlayerViewHolder, RoleQueryInfo> implements ListDataAdapter<RoleQueryInfo> {


        public PlayerAdapter(Activity context) {
            super(context);
        }

        @Override
        public void bindView(PlayerViewHolder viewHolder, final RoleQueryInfo info, int position) {
            // Rows whose item is null, or whose position is greater than the item count, are left
            // unbound.
            if (getCount() < position || info == null) {
                return;
            }
            // sns_default is the placeholder for the head image. UrlBuilder derives the level icon
            // URL from the player's level.
            ImageLoaderHelper.displayImage(info.headUrl, viewHolder.header, R.drawable.sns_default);
            viewHolder.nameView.setText(info.name);
            viewHolder.memoView.setText(info.memo);
            ImageLoaderHelper.displayImage(UrlBuilder.getHonorLevelIconUrl(info.level), viewHolder.levelIcon);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player's area id and user key are combined into the UserId for the
                    // battle page, and the head URL is passed along with it.
                    UserId uid = BattleProxyUtil.buildUserIdWithArea(info.areaId, info.userKey);
                    BattleUserActivity.launch(context, uid, info.headUrl);

                }
            });
        }


        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }

    /**
     * Recomm selects the recommendation request and its empty text; Search selects the name
     * search.
     */
    public static enum ListType {
        Recomm,
        Search
    }

    @ViewLayout(value = R.layout.layout_player_item)
    public static class PlayerViewHolder extends LayoutViewHolder {

        @ViewId(id = R.id.list_item)
        View itemView;

        @ViewId(id = R.id.player_header)
        ImageView header;

        @ViewId(id = R.id.tv_name)
        TextView nameView;

        @ViewId(id = R.id.tv_memo)
        TextView memoView;

        @ViewId(id = R.id.tv_level)
        ImageView levelIcon;

        public PlayerViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
