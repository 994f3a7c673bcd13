/*
 * Shows a player's game counts and win rates for five modes (total, ranked, 5V5, 3V3 and 1V1),
 * each in an item view holding a title, count, progress bar, percentage and win count. initView
 * inflates the layout and sets the titles and bar drawables once. setData then reads the counts
 * from a BattleSummaryProto.Result and fills all five items through bindItem, which derives the
 * displayed rate from computeWinRate. The 3V3 and 1V1 items are hidden but are still filled.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;

public class BattleCompareView
  extends RelativeLayout
{
  private View oneVsOneItem;
  private View rankedItem;
  private View threeVsThreeItem;
  private View totalItem;
  private View fiveVsFiveItem;
  
  public BattleCompareView(Context context)
  {
    super(context);
    initView();
  }
  
  public BattleCompareView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }
  
  public BattleCompareView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }
  
  public BattleCompareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }
  
  private void initView()
  {
    // Inflation must come before bindItems, which looks up the five item views inside the inflated
    // layout by id.
    inflate(getContext(), R.layout.view_battle_compre, this);
    bindItems();
  }
  
  private void bindItems()
  {
    // Every item gets its own title but the same grey background and blue foreground drawables.
    this.totalItem = findViewById(R.id.total_battle_compare_item1);
    ((TextView)this.totalItem.findViewById(R.id.tv_item_title)).setText("总场数");
    BattleWinrateProgressBar progressBar = (BattleWinrateProgressBar)this.totalItem.findViewById(R.id.view_win_ratio);
    progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
    progressBar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
    this.rankedItem = findViewById(R.id.total_battle_compare_item2);
    ((TextView)this.rankedItem.findViewById(R.id.tv_item_title)).setText("排位赛");
    progressBar = (BattleWinrateProgressBar)this.rankedItem.findViewById(R.id.view_win_ratio);
    progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
    progressBar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
    this.fiveVsFiveItem = findViewById(R.id.total_battle_compare_item3);
    ((TextView)this.fiveVsFiveItem.findViewById(R.id.tv_item_title)).setText("5V5");
    progressBar = (BattleWinrateProgressBar)this.fiveVsFiveItem.findViewById(R.id.view_win_ratio);
    progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
    progressBar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
    this.threeVsThreeItem = findViewById(R.id.total_battle_compare_item4);
    // GONE makes the item take no space in the layout, yet setData still writes its numbers.
    this.threeVsThreeItem.setVisibility(View.GONE);
    ((TextView)this.threeVsThreeItem.findViewById(R.id.tv_item_title)).setText("3V3");
    progressBar = (BattleWinrateProgressBar)this.threeVsThreeItem.findViewById(R.id.view_win_ratio);
    progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
    progressBar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
    this.oneVsOneItem = findViewById(R.id.total_battle_compare_item5);
    this.oneVsOneItem.setVisibility(View.GONE);
    ((TextView)this.oneVsOneItem.findViewById(R.id.tv_item_title)).setText("1V1");
    progressBar = (BattleWinrateProgressBar)this.oneVsOneItem.findViewById(R.id.view_win_ratio);
    progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
    progressBar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
  }
  
  public void setData(BattleSummaryProto.Result result)
  {
    int totalNum;
    int rankedNum;
    int rankedWinNum;
    int fiveNum;
    int fiveWinNum;
    int threeNum;
    int threeWinNum;
    int oneNum;
    int oneWinNum;
    int winNum;
    // A null result shows every item as zero games with a 0.0% rate instead of leaving old values
    // in place.
    if (result != null)
    {
      totalNum = result.total_game_num;
      int win = result.win_game_num;
      rankedNum = result.ranked_solo_num;
      rankedWinNum = result.ranked_solo_win_num;
      fiveNum = result.five_vs_five_num;
      fiveWinNum = result.five_vs_five_win_num;
      threeNum = result.three_vs_three_num;
      threeWinNum = result.three_vs_three_win_num;
      oneNum = result.one_vs_one_num;
      oneWinNum = result.one_vs_one_win_num;
      winNum = win;
    }
    else
    {
      totalNum = 0;
      winNum = 0;
      rankedNum = 0;
      rankedWinNum = 0;
      fiveNum = 0;
      fiveWinNum = 0;
      threeNum = 0;
      threeWinNum = 0;
      oneNum = 0;
      oneWinNum = 0;
    }
    // Each item takes (wins, games) in that order; swapping them would give computeWinRate an
    // inverted ratio.
    bindItem(this.totalItem, winNum, totalNum);
    bindItem(this.rankedItem, rankedWinNum, rankedNum);
    bindItem(this.fiveVsFiveItem, fiveWinNum, fiveNum);
    bindItem(this.threeVsThreeItem, threeWinNum, threeNum);
    bindItem(this.oneVsOneItem, oneWinNum, oneNum);
  }
  
  private void bindItem(View itemView, int winCount, int totalCount)
  {
    // The progress bar gets the rate truncated to an int, while the text keeps one decimal. For
    // example, 2 wins of 3 games gives 66.666…, shown as "66.7%" with progress 66.
    float rate = computeWinRate(winCount, totalCount);
    ((TextView)itemView.findViewById(R.id.tv_battle_num)).setText(totalCount + "场");
    ((BattleWinrateProgressBar)itemView.findViewById(R.id.view_win_ratio)).setProgress((int)rate);
    ((TextView)itemView.findViewById(R.id.tv_winrate_value)).setText(String.format("%.1f%%", new Object[]{Float.valueOf(rate)}));
    ((TextView)itemView.findViewById(R.id.tv_win_num)).setText("胜" + winCount);
  }
  
  // Win rate in percent, capped at 100
  private float computeWinRate(int winCount, int totalCount)
  {
    // Zero games would divide by zero, so such items show 0.0%.
    if (totalCount == 0) {
      return 0.0F;
    }
    // The cast makes this float division: 3 wins of 4 gives 0.75 × 100 = 75.0, where integer
    // division would give 0.
    float rate = (float) winCount / totalCount * 100.0F;
    // Data with more wins than games, for example 5 of 4 giving 125, is held at 100 so the bar and
    // text stay in range.
    if (rate > 100.0F) {
      return 100.0F;
    }
    return rate;
  }
}
