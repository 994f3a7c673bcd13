/*
 * Shows a titled list of rank rows, switching between a placeholder layout and a list of
 * RankUserItemView rows. After the layout is inflated and the views are injected, the placeholder
 * is visible. setData either fills the list, reusing existing row views and trimming extra ones,
 * or keeps the placeholder. hasError and emptyText together decide the placeholder text.
 * contentView, set through setContentView, supplies the host fragment whose activity opens
 * BattleRankDetailActivity when a row with a user is clicked.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleRankManager;
import com.tencent.tgp.wzry.battle.activity.BattleRankDetailActivity;

import java.util.List;

public class RankUserView extends LinearLayout {
    @ViewId(R.id.tv_title)
    private TextView titleView;

    @ViewId(R.id.battle_emtpy_layout)
    private View emptyLayout;
    @ViewId(R.id.layout_battle_rank)
    private ViewGroup listLayout;
    /**
     * Placeholder text shown while hasError is false; kept even during an error so it is available
     * for the placeholder.
     */
    private String emptyText = "";

    /**
     * Set to true by setData when a request fails and no rows come back. While it is true,
     * setEmptyText only stores the new text and the placeholder keeps showing the error message.
     */
    private boolean hasError = false;

    public RankUserView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public RankUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RankUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankUserView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_rank_view, this);
        // Injection must follow inflate, because the ViewId fields are looked up among the
        // children just inflated. Without it, emptyLayout and listLayout would be null in
        // showEmptyState.
        ViewInjector.inject(this, this);
        showEmptyState();
    }

    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
    }

    /**
     * Last non-empty list passed to setData. An empty later result leaves these rows on screen
     * instead of switching to the placeholder.
     */
    private List<BattleRankManager.RankItem> rankList = null;
    
    public void setContentView(BattleContentView contentView) {
    	this.contentView = contentView;
    }
    
    private BattleContentView contentView;
    
    public void setTitle(String title, int titleColor) {
        titleView.setText(title);
        titleView.setTextColor(titleColor);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (!hasError) {
            updateEmptyText();
        }
    }

    /**
     * Looks up tv_empty_text inside emptyLayout on every call, and picks the error text over
     * emptyText whenever hasError is set.
     */
    private void updateEmptyText() {
        TextView emptyTextView = (TextView) emptyLayout.findViewById(R.id.tv_empty_text);
        if (hasError) {
            emptyTextView.setText(getErrorText());
        } else {
            emptyTextView.setText(emptyText);
        }
    }

    private String getErrorText() {
        return "榜单拉取失败，请重新刷新~";
    }

    /**
     * With no users and no earlier rows, clears the list and shows the placeholder. With no users
     * but earlier rows, the rows stay visible; a request error still sets hasError and updates the
     * hidden placeholder text. With users, row i reuses child i when it exists and appends a new
     * row otherwise, then trims surplus children. For example, 5 existing children and 3 users
     * reuse children 0 to 2 and call removeViews(3, 2).
     */
    public void setData(boolean isRequestError,
                        List<BattleRankManager.RankItem> userList, boolean isTop) {
        int userCount = userList == null ? 0 : userList.size();
        if (userCount == 0) {
        	if (rankList == null || rankList.size() == 0) {
                listLayout.removeAllViews();
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
        	}
            if (isRequestError) {
                hasError = true;
                updateEmptyText();
            }
        } else {
        	this.rankList = userList;
        	
            // Row height of 80dp is converted to pixels once per call and used only for newly
            // created rows.
            int height = DeviceUtil.dip2px(TApplication.getInstance(), 80.0F);
            for (int i = 0; i < userCount; ++i) {
                BattleRankManager.RankItem rankItem = userList.get(i);
                RankUserItemView userItemView;
                // reuse existing item views, create only the missing ones
                if (i < listLayout.getChildCount()) {
                    userItemView = (RankUserItemView) listLayout.getChildAt(i);
                } else {
                    userItemView = new RankUserItemView(listLayout.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    listLayout.addView(userItemView, params);
                }
                userItemView.setData(rankItem.rankValue, rankItem.rankType, rankItem.user, isTop, rankItem.placeholder);
                // The shared click handler reads this tag back from the clicked view and casts it
                // to Integer, passing it as the rank type to the detail screen.
                userItemView.setTag(rankItem.rankValue);
                if (rankItem.user != null) {
                	// A new listener is attached on each setData call. The contentView chain is
                	// checked at click time, so clicks before setContentView, or without an
                	// attached activity or request user id, do nothing.
                	userItemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (contentView != null && contentView.getBattleBaseFragment() != null 
								&& contentView.getBattleBaseFragment().getActivity() != null
								&& contentView.getBattleBaseFragment().getRequestUserId2() != null) {
								int rankType = (Integer) v.getTag();
								BattleRankDetailActivity.launch(contentView.getBattleBaseFragment().getActivity(), contentView.getBattleBaseFragment().getRequestUserId2(), 
										rankType);
							}
						}
					});
                } else {
                	// Clears any listener left on a reused row that previously showed a user.
                	userItemView.setOnClickListener(null);
                }
            }
            // Drops rows beyond the new count so that stale entries from a longer earlier list
            // disappear.
            if (listLayout.getChildCount() > userCount) {
                listLayout.removeViews(userCount, listLayout.getChildCount() - userCount);
            }
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

}
