/*
 * Shows a paged ranking of RankUser entries for one user, rank type and sort type, with the first
 * entry drawn in a header view above the list and the viewer's own rank in a separate row.
 * setRefreshing builds each BattleRankProto request from the stored userId, rankType and sortType,
 * so setRankParams has to run before loading starts. Every page comes back through rankCallback.
 * On the first page (offset 0) it fills the own-rank row and the header; on later pages it drops
 * users already near the list tail and then appends. After each page the shown count, with the
 * header counted, is compared with the server total to decide whether pulling up may load more.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NetworkUtil;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.battle.view.RankUserItemTopView;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRankProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;

public class BattleRankPowerFragment extends BaseListFragment<RankUser> {
    /**
     * Defaults used if setRankParams is never called. Both values go unchanged into every request,
     * and rankType also goes to the adapter and the header.
     */
    private int rankType = 4;
    private int sortType = 0;
    private UserId userId;
    private RankUserItemTopView topItemView;
    private View myRankView;
    private ListDataAdapter adapter;
    /**
     * One BattleRankProto instance is reused for every page request.
     */
    private BattleRankProto rankRequest = new BattleRankProto();

    @Override
    protected void updateRefreshMode(boolean hasNext) {
        // BOTH lets a pull-up load the next page, while PULL_FROM_START allows only a pull-down
        // refresh.
        PullToRefreshBase.Mode mode = hasNext ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START;
        refreshView.setMode(mode);
    }

    /**
     * The values are read again on every setRefreshing call. The adapter captures rankType only
     * when createAdapter first builds it, so a later call changes requests but not the adapter.
     */
    public void setRankParams(UserId userId, int rankType, int sortType) {
        this.userId = userId;
        this.rankType = rankType;
        this.sortType = sortType;
    }


    @Override
    public ListDataAdapter createAdapter() {
        // Built lazily once, so every later call, including the count check in rankCallback, gets
        // the same instance.
        if (adapter == null) {
            adapter = new RankListAdapter(getActivity(), rankType);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battle_rank_refresh;
    }

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        listView.setDivider(null);
        // The header is added to the list view and not to the adapter, which is why the offset and
        // the total-count check each add one when it is present.
        topItemView = new RankUserItemTopView(getActivity());
        myRankView = rootView.findViewById(R.id.layout_my_rank_item);
        // Kept hidden until a first-page result supplies myRank.
        myRankView.setVisibility(View.GONE);
        listView.addHeaderView(topItemView);
    }

    @Override
    protected void setRefreshing(boolean doRequest) {
        super.setRefreshing(doRequest);
        emptyView.setViewMode(0);
        // A refresh (doRequest true) starts at 0. Otherwise paging continues after what is shown:
        // with 9 adapter rows and a user in the header, the offset is 9 + 1 = 10.
        int offset = 0;
        if (!doRequest && adapter != null) {
            offset = adapter.getCount();
            // the top item shown in the header also counts towards the offset
            if (topItemView != null && topItemView.getRankUser() != null) {
                offset++;
            }
        }
        rankRequest.request(
                new BattleRankProto.RankRequest(userId, rankType, 1, sortType, offset, 10),
                rankCallback);
    }

    /**
     * Shared by every page request. Both methods check isDestroyed because a reply can arrive
     * after the fragment is gone.
     */
    protected CachedRequest.Callback<BattleRankProto.RankResult> rankCallback = new CachedRequest.Callback<BattleRankProto.RankResult>() {
        @Override
        public void onError(int errCode, String msg) {
            if (!isDestroyed()) {
                // With no network the server code is replaced by -5, so the error view shows the
                // network case.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    showError(-5);
                } else {
                    showError(errCode);
                }
            }
        }

        @Override
        public void onResult(final boolean fromCache, final BattleRankProto.RankResult result) {
            if (isDestroyed()) return;

            // The result is handled 50 ms later on the main handler. isDestroyed is checked again
            // inside because the fragment can be destroyed during the delay.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) return;
                    // Copying into a new list keeps duplicate removal below from touching
                    // result.rankUsers. A null rankUsers becomes an empty list.
                    ArrayList<RankUser> listData = new ArrayList<>();
                    if (result.rankUsers != null) {
                        listData.addAll(result.rankUsers);
                    }

                    // Only a result for offset 0 refreshes the own-rank row and the header. A null
                    // myRank hides the row.
                    boolean first = result.offset == 0;
                    if (first) {
                        showMyRank(result.myRank);
                        if (listData != null && listData.size() > 0) {
                            final RankUser user = listData.get(0);

                            MainHandler.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (topItemView != null) {
                                        topItemView.setData(rankType, user);
                                    }
                                }
                            });
                        }
                    } else {
                        // For later pages a cached reply is dropped entirely: nothing is appended
                        // and the refresh mode is left as it was.
                        if (fromCache) return;
                        // drop users that are already among the last items of the list
                        if (adapter != null) {
                            // Only the last up to 4 rows are checked, from max(0, count - 4). Each
                            // row removes at most the first new user with the same openid. For
                            // example, with 20 rows, rows 16 to 19 are compared, and a new user
                            // matching row 19 is dropped. Rows with a null openid never match.
                            for (int i = Math.max(0, adapter.getCount() - 4); i < adapter.getCount(); i++) {
                                RankUser listUser = (RankUser) adapter.getItem(i);

                                int index = -1;
                                for (int j = 0; j < listData.size(); j++) {
                                    RankUser one = listData.get(j);
                                    if (listUser.openid != null && listUser.openid.equals(one.openid)) {
                                        index = j;
                                        break;
                                    }
                                }

                                if (index != -1) {
                                    listData.remove(index);
                                }
                            }
                        }

                    }

                    appendData(listData);


                    // The +1 counts the header user. With 19 rows the count is 20; against a
                    // totalCount of 25 pull-up stays enabled, and at 25 it is switched off.
                    int currentCount = createAdapter().getCount() + 1;
                    boolean hasMoreData = currentCount < result.totalCount;
                    setForceBothMode(hasMoreData);
                }
            }, 50);

        }
    };

    /**
     * Fills the own-rank row from one RankUser, or hides the row when given null. It does nothing
     * before onInitViews has found the row.
     */
    public void showMyRank(final RankUser rankUser) {
        if (myRankView == null) {
            return;
        }
        if (rankUser == null) {
            myRankView.setVisibility(View.GONE);
        } else {
            myRankView.setVisibility(View.VISIBLE);

            TextView tv_battle_rank = (TextView) myRankView.findViewById(R.id.tv_battle_rank);
            AsyncRoundedImageView iv_battle_head = (AsyncRoundedImageView) myRankView.findViewById(R.id.iv_battle_head);
            TextView tv_item_name = (TextView) myRankView.findViewById(R.id.tv_item_name);
            TextView tv_item_desc = (TextView) myRankView.findViewById(R.id.tv_item_desc);
            TextView tv_item_value = (TextView) myRankView.findViewById(R.id.tv_item_value);
            TextView tv_item_value_name = (TextView) myRankView.findViewById(R.id.tv_item_value_name);
            View img_battle_rank = myRankView.findViewById(R.id.img_battle_rank);

            // The description text joins the platform, prefix and area names through
            // BattleProxyUtil.
            String platRegionHero = BattleProxyUtil.buildPlatformKey(rankUser.area_os_type, rankUser.prefix_name, rankUser.area_name);
            String valueStr = BattleRankProto.formatRankValue(rankType, rankUser.rank_value);
            String valueName = BattleRankProto.getRankLabel(rankType, rankUser.rank_value);

            // The default avatar is set first, so it stays when no logo URL is available.
            iv_battle_head.setImageResource(R.drawable.sns_default);
            String url = BattleProxyUtil.getLogo(rankUser);
            if (!TextUtils.isEmpty(url)) {
                iv_battle_head.loadImage(url);
            } else {
                if (!TextUtils.isEmpty(BattleProxyUtil.getLogo(rankUser))) {
                    iv_battle_head.loadImage(BattleProxyUtil.getLogo(rankUser));
                }
            }

            // The listener is replaced on each call, so a tap opens BattleUserActivity for the
            // latest rankUser. Nothing opens when rankUserToUserId yields null.
            myRankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserId uid = BattleProxyUtil.rankUserToUserId(rankUser);
                    if (null != uid) {
                        BattleUserActivity.launch(getActivity(), uid, BattleProxyUtil.getLogo(rankUser));
                    }
                }
            });

            // Ranks 1 to 3 are shown as icons with the text hidden. Any other rank is shown as
            // text, and 0 leaves that text blank.
            int rankIndex = rankUser.rank.intValue();
            if (rankIndex == 1) {
                img_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                img_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (rankIndex == 2) {
                img_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                img_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (rankIndex == 3) {
                img_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                img_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                img_battle_rank.setVisibility(View.GONE);
                tv_battle_rank.setVisibility(View.VISIBLE);
                if (rankIndex != 0) {
                    tv_battle_rank.setText(rankIndex + "");
                } else {
                    tv_battle_rank.setText("");//没上榜
                }
            }
            // Wire.get substitutes an empty string for a null nick.
            tv_item_name.setText(Wire.get(rankUser.nick, ""));
            tv_item_desc.setText(platRegionHero);
            tv_item_value.setText(valueStr);
            tv_item_value_name.setText(valueName);
        }

    }

}
