/*
 * Shows one pageable leaderboard: a header view for the first-placed user, a list of ranked users,
 * and a separate row for the viewer's own rank. setParams supplies the user, rank type and source
 * type. setRefreshing then picks a proto by rank type and requests a page whose offset is the
 * number of users already shown. requestCallback posts each result back to the main thread after a
 * short delay. A result at offset 0 rebinds the own-rank row and the header; later pages have
 * overlaps with the tail of the list removed before appending, and the total count decides whether
 * pull-up loading stays enabled.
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
import com.tencent.tgp.wzry.proto.battle.BattleFriendRankProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRankProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BattleRankFragment extends BaseListFragment<RankUser> {

    /**
     * Created lazily by createAdapter and reused after that; also read for paging offsets and
     * duplicate checks.
     */
    private ListDataAdapter rankListAdapter;
    /**
     * Header added above the list; once it holds a user, that user counts as one extra loaded item
     * when the next page offset is computed.
     */
    private RankUserItemTopView topView;
    /**
     * Row for the viewer's own rank, kept outside the list; hidden until bindMyRank receives a
     * non-null user.
     */
    private View myRankItem;
    private UserId userId;
    /**
     * Chooses the proto class in setRefreshing, is handed to the adapter, and drives value
     * formatting and labels in bindMyRank.
     */
    private int rankType;
    private int sourceType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battle_rank_refresh;
    }

    /**
     * Must run before createAdapter and setRefreshing, which read these fields; the adapter
     * captures rankType only when it is first created, so a later call does not change an existing
     * adapter.
     */
    public void setParams(UserId userId, int rankType, int sourceType) {
        this.userId = userId;
        this.rankType = rankType;
        this.sourceType = sourceType;
    }

    @Override
    public ListDataAdapter createAdapter() {
        if(rankListAdapter == null) {
            rankListAdapter = new RankListAdapter(getActivity(), rankType);
        }
        return rankListAdapter;
    }

    @Override
    protected void updateRefreshMode(boolean enablePullUp) {
        // Pull-from-start refresh is always allowed; pull-up paging is allowed only while more
        // pages are expected.
        PullToRefreshBase.Mode mode  = !enablePullUp ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
        refreshView.setMode(mode);
    }

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        listView.setDivider(null);
        topView = new RankUserItemTopView(getActivity());
        // The header is added before any data arrives, so it stays the first list row and is
        // filled later by the first-page result.
        listView.addHeaderView(topView);
        myRankItem = rootView.findViewById(R.id.layout_my_rank_item);
        myRankItem.setVisibility(View.GONE);
    }

    @Override
    protected void setRefreshing(boolean cache) {
        super.setRefreshing(cache);
        emptyView.setViewMode(0);
        // A cached load always starts from zero; a network load continues after what is already
        // shown.
        int offset = 0;
        if (cache == false && rankListAdapter != null) {
            int count = rankListAdapter.getCount();
            if(topView != null && topView.getRankUser() != null) {
                // The header's user is not in the adapter, so it is added back in; for example 19
                // adapter items plus a filled header gives offset 20.
                count += 1;
            }
            offset = count;
        }

        BattleRankProto proto;
        // Rank types 5, 6 and 7 go through BattleFriendRankProto; every other type uses the base
        // BattleRankProto.
        if (rankType != 6 && rankType != 7 && rankType != 5) {
            proto = new BattleRankProto();
        } else {
            proto = new BattleFriendRankProto();
        }

        BattleRankProto.RankRequest request = new BattleRankProto.RankRequest(userId, rankType, sourceType, 3, offset, 10);
        proto.request(request, requestCallback);
    }

    /**
     * Receives both cached and network results; every branch checks isDestroyed first because the
     * fragment may be gone by the time a response arrives.
     */
    protected CachedRequest.Callback<BattleRankProto.RankResult> requestCallback = new CachedRequest.Callback<BattleRankProto.RankResult>() {
        @Override
        public void onError(int errCode, String msg) {
            if (isDestroyed())
                return;

            // With no network the fixed code -5 is shown instead of the server's code, so the
            // error view can report connectivity rather than a request failure.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                showError(-5);
            } else {
                showError(errCode);
            }
        }

        @Override
        public void onResult(final boolean fromCache, final BattleRankProto.RankResult result) {
            if (isDestroyed())
                return;
            // The offset echoed back in the result decides between a first page and a later page;
            // it is not the offset this fragment sent.
            final boolean initRequest = result.offset == 0;

            // Posted with a 50 ms delay on the main handler, so the destroyed check is repeated
            // inside, since the fragment can be torn down between posting and running.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    List<RankUser> data = new ArrayList<>();
                    // Copied into a new list so the duplicate removal below can change it without
                    // touching the result object.
                    if (result.rankUsers != null) {
                        data.addAll(result.rankUsers);
                    }


                    if (initRequest) {
                        // Only the first page carries the viewer's own rank; a null myRank hides
                        // the row.
                        bindMyRank(result.myRank);

                        if (data != null && data.size() > 0) {
                            final RankUser tempData = data.get(0);
                            // The first user of the first page goes into the header view.
                            MainHandler.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (topView != null) {
                                        topView.setData(rankType, tempData);
                                    }
                                }
                            });
                        }
                    } else {
                        if (fromCache) {
                            // Later pages that come from cache are dropped entirely, so only fresh
                            // network pages are appended after the first.
                            return;
                        }

                        // Drop users that are already among the last four loaded items
                        if (rankListAdapter != null) {
                            // Compares only the last up to four loaded items against the new page
                            // by openid, removing at most one match per item. Example: with 23
                            // loaded items, items 19 to 22 are checked, and a new page that
                            // repeats item 22's user loses that entry.
                            int start = Math.max(0, rankListAdapter.getCount()-4);
                            for (int i = start; i < rankListAdapter.getCount(); i++) {
                                RankUser userInfo = (RankUser)rankListAdapter.getItem(i);
                                int sameIndex = -1;
                                for (int j = 0; j < data.size(); j++) {
                                    RankUser other = data.get(j);
                                    if(userInfo.openid != null && userInfo.openid.equals(other.openid)) {
                                        sameIndex = j;
                                        break;
                                    }
                                }
                                if(sameIndex != -1) {
                                    data.remove(sameIndex);
                                }
                            }
                        }
                    }

                    appendData(data);
                    // The +1 accounts for the header row. Example: 9 adapter items and totalCount
                    // 10 gives 10 < 10, so paging stops; with totalCount 11 pull-up stays enabled.
                    boolean hasMore = createAdapter().getCount()+1 < result.totalCount;
                    setForceBothMode(hasMore);
                }
            };
            MainHandler.getInstance().postDelayed(runnable, 50L);
        }
    };


    /**
     * Fills the own-rank row from one RankUser; a null user or a missing row view leaves nothing
     * bound.
     */
    public void bindMyRank(final RankUser rankUser) {
        if (myRankItem != null) {

            if(rankUser == null) {
                myRankItem.setVisibility(View.GONE);
                return;
            }
            myRankItem.setVisibility(View.VISIBLE);
            TextView battleRank = (TextView)myRankItem.findViewById(R.id.tv_battle_rank);
            AsyncRoundedImageView battleHead = (AsyncRoundedImageView)myRankItem.findViewById(R.id.iv_battle_head);
            TextView name = (TextView)myRankItem.findViewById(R.id.tv_item_name);
            TextView desc = (TextView)myRankItem.findViewById(R.id.tv_item_desc);
            TextView value = (TextView)myRankItem.findViewById(R.id.tv_item_value);
            TextView des = (TextView)myRankItem.findViewById(R.id.tv_item_value_name);
            View rankStar = myRankItem.findViewById(R.id.img_battle_rank);

            final String platName = BattleProxyUtil.buildPlatformKey(rankUser.area_os_type, rankUser.prefix_name, rankUser.area_name);
            String rankValue = BattleRankProto.formatRankValue(rankType, rankUser.rank_value);
            String rankAnany = BattleRankProto.getRankLabel(rankType, rankUser.rank_value);
            // The default avatar is set first, so the row never keeps an image from an earlier
            // bind when the user has no logo URL.
            battleHead.setImageResource(R.drawable.sns_default);
            String headUrl = BattleProxyUtil.getLogo(rankUser);
            if (!TextUtils.isEmpty(headUrl)) {
                battleHead.loadImage(headUrl);
            }else if (!TextUtils.isEmpty(BattleProxyUtil.getLogo(rankUser))) {
                battleHead.loadImage(BattleProxyUtil.getLogo(rankUser));
            }
            myRankItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserId userId = BattleProxyUtil.rankUserToUserId(rankUser);
                    // The click does nothing if the rank user cannot be converted to a UserId.
                    if (userId != null) {
                        BattleUserActivity.launch(getActivity(), userId, BattleProxyUtil.getLogo(rankUser));
                    }
                }
            });

            int rank = rankUser.rank;
            // Ranks 1 to 3 show a medal image in place of the number text; any other rank shows
            // the number.
            if (rank == 1) {
                rankStar.setVisibility(View.VISIBLE);
                battleRank.setVisibility(View.GONE);
                rankStar.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (rank == 2) {
                rankStar.setVisibility(View.VISIBLE);
                battleRank.setVisibility(View.GONE);
                rankStar.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (rank == 3) {
                rankStar.setVisibility(View.VISIBLE);
                battleRank.setVisibility(View.GONE);
                rankStar.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                rankStar.setVisibility(View.GONE);
                battleRank.setVisibility(View.VISIBLE);
                // A rank of 0 shows blank text rather than "0".
                if(rank == 0) {
                    battleRank.setText("");
                } else {
                    battleRank.setText(rank+"");
                }
            }

            // Wire.get falls back to an empty string when the nickname is null.
            name.setText(Wire.get(rankUser.nick, ""));
            desc.setText(platName);
            value.setText(rankValue);
            des.setText(rankAnany);
        }

    }
}
