/*
 * Shows one page of an auxiliary ranking list with pull-to-refresh and a pinned "my rank" row.
 * setRefreshing builds a request from the parent fragment's Type, this page's subType, an offset
 * and a page size of 10. The response arrives in requestCallback, which shows the user's own rank
 * on the first page, appends the items and decides whether loading more is still possible. Paging
 * stops when the server reports finished or once 1000 rows are loaded.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.util.NetworkUtil;
import com.tencent.protocol.mpvprank.AssistRank;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryRankProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;

public class AuxiliaryRankPageFragment extends BaseListFragment {
	private GetAuxiliaryRankProto.SubType subType;
	private View myRankItemView;
	private ListDataAdapter rankAdapter;

	protected CachedRequest.Callback<GetAuxiliaryRankProto.AuxiliaryRankRsp> requestCallback = new CachedRequest.Callback<GetAuxiliaryRankProto.AuxiliaryRankRsp>() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onError(int errCode, String msg) {
			// When the network is unavailable, error code -5 is shown in place of the server's
			// code.
			if (isDestroyed())
				return;
			if(!NetworkUtil.isNetworkAvailable(getActivity())) {
				showError(-5);
			} else {
				showError(errCode);
			}
		}

		@Override
		public void onResult(boolean fromCache,
				GetAuxiliaryRankProto.AuxiliaryRankRsp rsp) {
			// Both checks refer to the base class's adapter field, not rankAdapter.
			if (isDestroyed())
				return;
			// cached data is only shown while the list is still empty
			boolean noDataCache = adapter == null || adapter.getItems().size() <= 0;
			if(fromCache && !noDataCache) return;

			ArrayList<GetAuxiliaryRankProto.AuxiliaryRankItem> rankList = rsp.items;
			// The user's own rank is only taken from the page at offset 0. A cached response for a
			// later page is dropped.
			if(rsp.offset == 0) {
				showMyRank(rsp.myRank);
			}else if(fromCache) return;

			appendData(rankList);

			boolean finished  = rsp.finished;
			// For example, once 1000 rows are loaded, loading from the footer is turned off even
			// if the server has not reported finished.
			finished |= (rankAdapter.getCount() >= 1000);
			setForceBothMode(finished ? false : true);
		}
	};

	public AuxiliaryRankPageFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_battle_rank_refresh;
	}
	
	public void setSubType(GetAuxiliaryRankProto.SubType subType) {
		this.subType = subType;
	}

	@Override
	public ListDataAdapter createAdapter() {
		// Created only once, so later calls return the same adapter and the rows it already holds.
		if (rankAdapter == null)
			rankAdapter = new AuxiliaryRankAdapter2(getActivity());
		return rankAdapter;
	}

	@Override
	protected void updateRefreshMode(boolean isFooterShow) {
		PullToRefreshBase.Mode mode;
		if(!isFooterShow){
			mode = PullToRefreshBase.Mode.PULL_FROM_START;
		}
		else {
			mode = PullToRefreshBase.Mode.BOTH;
		}
		refreshView.setMode(mode);
	}

	@Override
	public void onInitViews(View rootView) {
		super.onInitViews(rootView);
		listView.setDivider(null);
		myRankItemView = rootView.findViewById(R.id.layout_my_rank_item);
		myRankItemView.setVisibility(View.GONE);
	}

	@Override
	protected void setRefreshing(boolean isScroll) {
		super.setRefreshing(isScroll);
		if(isDestroyed()) return;
		emptyView.setViewMode(0);
		int offset = 0;
		// When isScroll is false and the adapter exists, the request starts after the rows already
		// loaded; for example, with 20 rows the offset is 20. Otherwise it starts at 0.
		if(!isScroll && rankAdapter != null) offset = rankAdapter.getCount();

		Fragment parentFragment = getParentFragment();
		// The ranking Type comes from the parent, so without an AuxiliaryRankFragment parent no
		// request is sent.
		if(!(parentFragment instanceof AuxiliaryRankFragment)) {
			Logger.warn(logTag , "must attach AuxiliaryRankActivity!!!");
			return;
		}

		GetAuxiliaryRankProto.Type type = ((AuxiliaryRankFragment)parentFragment).getType();
		GetAuxiliaryRankProto proto = new GetAuxiliaryRankProto();
		// Asks for 10 rows starting at the offset.
		GetAuxiliaryRankProto.AuxiliaryRankReq req = new GetAuxiliaryRankProto.AuxiliaryRankReq(type, subType, offset, 10);
		proto.request(req, requestCallback);
	}

	public void showMyRank(GetAuxiliaryRankProto.AuxiliaryRankItem item) {
		if(myRankItemView == null) return;
		// A null item, a missing rank or a rank below 1 hides the row.
		if(item == null|| item.rank == null || item.rank.rank == null || item.rank.rank < 1) {
			myRankItemView.setVisibility(View.GONE);
			return;
		} else {
			myRankItemView.setVisibility(View.VISIBLE);
		}
		AssistRank rank = item.rank;
		TextView tv_rank = (TextView) myRankItemView.findViewById(R.id.tv_battle_rank);
		AsyncRoundedImageView iv_head = (AsyncRoundedImageView) myRankItemView.findViewById(R.id.iv_battle_head);
		TextView name = (TextView) myRankItemView.findViewById(R.id.tv_item_name);
		TextView tv_desc = (TextView) myRankItemView.findViewById(R.id.tv_item_desc);
		TextView tv_value = (TextView) myRankItemView.findViewById(R.id.tv_item_value);
		View iv_rank = myRankItemView.findViewById(R.id.img_battle_rank);

		String desc = BattleProxyUtil.buildPlatformKey(null, rank.prefix_name, rank.area_name);
		// A missing rank value is shown as 0.
		String value = "" + Wire.get(rank.rank_value, 0);
		// The default head is shown first and is replaced only when a non-empty logo URL is given.
		iv_head.setImageResource(R.drawable.sns_default);
		String logo = rank.logo;
		if(!TextUtils.isEmpty(logo)){
			iv_head.loadImage(logo);
		}
		int position = rank.rank;
		// Ranks 1 to 3 show a medal image instead of the number.
		if(position == 1) {
			iv_rank.setVisibility(View.VISIBLE);
			tv_rank.setVisibility(View.GONE);
			iv_rank.setBackgroundResource(R.drawable.icon_battle_rank_1);
		} else if(position == 2) {
			iv_rank.setVisibility(View.VISIBLE);
			tv_rank.setVisibility(View.GONE);
			iv_rank.setBackgroundResource(R.drawable.icon_battle_rank_2);
		} else if(position == 3) {
			iv_rank.setVisibility(View.VISIBLE);
			tv_rank.setVisibility(View.GONE);
			iv_rank.setBackgroundResource(R.drawable.icon_battle_rank_3);
		} else {
			tv_rank.setVisibility(View.VISIBLE);
			iv_rank.setVisibility(View.GONE);
			if(position == 0) {
				tv_rank.setText("");
			} else {
				tv_rank.setText("" + position);
			}
		}
		name.setText(Wire.get(rank.nick, ""));
		tv_desc.setText(desc);
		tv_value.setText(value);
	}

	@Override
	protected String getEmptyText() {
		return "添加游戏好友，一起比拼排名。";
	}
	
	@Override
	public void showError(int errCode) {
		super.showError(errCode);
		// On error code 0, the empty view's listener is removed.
		if(errCode == 0 && emptyView != null) {
			emptyView.setListener(null);
		}
	}
}
