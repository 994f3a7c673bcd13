/*
 * Shows a row of honor icons for one battle, one ImageView for each flag in a HonorDetail. The
 * constructors inflate the layout and inject the icon fields. setData then shows each icon whose
 * flag is set and hides the rest. The friend icon also needs showFriend, which setData reads, so
 * setShowFriend has to be called before setData to affect it.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.HonorDetail;

public class BattleHonorView
  extends LinearLayout
{
  @ViewId(R.id.kill_max)
  private ImageView killMaxIcon;
  @ViewId(R.id.gold_max)
  private ImageView goldMaxIcon;
  @ViewId(R.id.bear_max)
  private ImageView bearMaxIcon;
  @ViewId(R.id.assist_max)
  private ImageView assistMaxIcon;
  @ViewId(R.id.triple_kill)
  private ImageView tripleKillIcon;
  @ViewId(R.id.quatary_kill)
  private ImageView quataryKillIcon;
  @ViewId(R.id.penta_kill)
  private ImageView pentaKillIcon;
  @ViewId(R.id.tuita)
  private ImageView tuitaIcon;
  @ViewId(R.id.super_god)
  private ImageView superGodIcon;
  @ViewId(R.id.kill_most)
  private ImageView killMostIcon;
  @ViewId(R.id.fiend_tag)
  private ImageView fiendTagIcon;
  @ViewId(R.id.run_away)
  private ImageView runAwayIcon;
  
  public BattleHonorView(Context context)
  {
    super(context);
    initView();
  }
  
  public BattleHonorView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }
  
  public BattleHonorView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }
  
  public BattleHonorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }
  
  /**
   * Off by default, so the friend icon stays hidden unless a caller turns this on before setData.
   */
  private boolean showFriend = false;
  public void setShowFriend(boolean showFriend)
  {
      this.showFriend = showFriend;
  }
  
  public void setData(HonorDetail detail)
  {
    // A null detail hides every icon, so a reused view clears old honors. Each icon is VISIBLE
    // only when its own flag is true; GONE removes hidden icons from the row so the visible ones
    // close up.
    this.fiendTagIcon.setVisibility(((detail != null) && (detail.isFriend) && (this.showFriend)) ? View.VISIBLE : View.GONE);
    this.tripleKillIcon.setVisibility((detail != null) && (detail.three_kill) ? View.VISIBLE : View.GONE);
    this.killMaxIcon.setVisibility((detail != null) && (detail.kill_most) ? View.VISIBLE : View.GONE);
    this.goldMaxIcon.setVisibility((detail != null) && (detail.golden) ? View.VISIBLE : View.GONE);
    this.bearMaxIcon.setVisibility((detail != null) && (detail.afford) ? View.VISIBLE : View.GONE);
    this.assistMaxIcon.setVisibility((detail != null) && (detail.aid) ? View.VISIBLE : View.GONE);
    this.quataryKillIcon.setVisibility((detail != null) && (detail.four_kill) ? View.VISIBLE : View.GONE);
    this.pentaKillIcon.setVisibility((detail != null) && (detail.five_kill) ? View.VISIBLE : View.GONE);
    this.tuitaIcon.setVisibility((detail != null) && (detail.tuita) ? View.VISIBLE : View.GONE);
    this.superGodIcon.setVisibility((detail != null) && (detail.super_god) ? View.VISIBLE : View.GONE);
    this.killMostIcon.setVisibility((detail != null) && (detail.kill_soldier_most) ? View.VISIBLE : View.GONE);
    this.runAwayIcon.setVisibility((detail != null) && (detail.isRunWay) ? View.VISIBLE : View.GONE);
  }
  
  private void initView()
  {
    // The @ViewId fields stay null until injection runs on the inflated layout; every constructor
    // does this before setData can be called.
    inflate(getContext(), R.layout.view_battle_honor, this);
    injectViews();
  }
  
  private void injectViews()
  {
    ViewInjector.inject(this, this);
  }
}
