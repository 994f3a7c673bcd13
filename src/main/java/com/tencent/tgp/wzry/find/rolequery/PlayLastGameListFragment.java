/*
 * Shows the players from the current user's recent games in a list that loads once per refresh.
 * setRefreshing sends a LastGameService request for the logged-in user, appends the returned
 * players and keeps paging off. Failures are logged and their code is passed to showError.
 * LastGameAdapter binds each row like the player list does, and adds a title line only when a
 * player's two titles differ.
 */
package com.tencent.tgp.wzry.find.rolequery;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.ProtoCallback;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

public class PlayLastGameListFragment extends BaseListFragment<RoleQueryInfo> {
    private LastGameAdapter adapter;

    @Override
    protected void initContent(View view) {
        // Only delegates to the base class and reads no arguments, because the request uses only
        // the logged-in user.
        super.initContent(view);
    }


    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        // Adds 9dp of bottom padding and removes the dividers and cache color hint.
        // Pull-to-refresh is also disabled, so data loads only through setRefreshing.
        listView.setPadding(0, 0, 0, DeviceUtil.dip2px(getContext(), 9));
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    @Override
    protected void setRefreshing(final boolean refresh) {
        super.setRefreshing(refresh);
        // No request for further pages is ever made, so hasMoreData is false before and after each
        // response.
        hasMoreData = false;
        LastGameService.LastGameRequest request = new LastGameService.LastGameRequest();
        request.userId = BattleProxyUtil.buildSelfUserId();
        LastGameService recommService = new LastGameService();
        recommService.send(request, new ProtoCallback<LastGameService.LastGameResponse>() {

            @Override
            public void onSuccess(LastGameService.LastGameResponse response) {
                appendData(response.list);
                hasMoreData = false;
                // Success passes 0 to showError, and failure passes the returned error code.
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

    @Override
    protected String getEmptyText() {
        return "您最近还没有游戏";
    }

    @Override
    public ListDataAdapter createAdapter() {
        // Created once, so every createAdapter call returns the same instance.
        if (adapter== null) {
            adapter = new LastGameAdapter(getActivity());
        }
        return adapter;
    }

  public static class LastGameAdapter extends ViewHolderAdapter<LastGameViewHolder, RoleQueryInfo> implements ListDataAdapter<RoleQueryInfo> {


        public LastGameAdapter(Activity context) {
            super(context);
        }

        @Override
        public void bindView(LastGameViewHolder viewHolder, final RoleQueryInfo info, int position) {
            // Rows with a null item, or with a position greater than the count, are left as they
            // are.
            if (getCount() < position || info == null) {
                return;
            }
            ImageLoaderHelper.displayImage(info.headUrl, viewHolder.header, R.drawable.sns_default);
            viewHolder.nameView.setText(info.name);
            viewHolder.memoView.setText(info.memo);
            // The title is only shown when it differs from the base title.
            if (info.dsTitle != null && !info.dsTitle.equals(info.baseTitle)) {
                // For example, dsTitle "A" with baseTitle "B" shows "A". Equal titles or a null
                // dsTitle hide the view, so a reused row does not keep an earlier player's title.
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(info.dsTitle);
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
            ImageLoaderHelper.displayImage(UrlBuilder.getHonorLevelIconUrl(info.level), viewHolder.levelIcon);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
        }


        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }

    /**
     * Uses the same item layout as the player list, plus the ds_title view.
     */
    @ViewLayout(value = R.layout.layout_player_item)
    public static class LastGameViewHolder extends LayoutViewHolder {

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

        @ViewId(id = R.id.ds_title)
        TextView titleView;

    }
}
