/*
 * A pull-to-refresh style header that inflates a layout holding a hint text, a time text and a
 * loading image, then lets the caller grow or shrink its visible height with setVisiableHeight.
 * The hint follows an int state: 0 shows the pull text, 1 the release text, and 2 the loading text
 * with the image animation running. setHint swaps in new texts and re-applies the one for the
 * current state through updateHint. The container is added at height 0, so nothing shows until a
 * caller raises it.
 */
package com.tencent.uicomponent.listview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QTListViewHeader extends LinearLayout
{
  private TextView hintText;
  private CharSequence pullHint;
  private CharSequence releaseHint;
  private CharSequence loadingHint;
  private ViewGroup container;
  private TextView timeText;
  private AnimationDrawable loadingAnimation;
  /**
   * Starts at 0, so calling setState(0) on a fresh header returns early and the hint keeps
   * whatever text the layout itself holds.
   */
  private int state = 0;

  public QTListViewHeader(Context context)
  {
    super(context);
    initView(context);
  }

  public QTListViewHeader(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context)
  {
    // Inflated without a parent, so the container gets its layout params from the addView call
    // below.
    container = ((ViewGroup)LayoutInflater.from(context).inflate(R.layout.listview_header, null));
    if (isInEditMode())
      return;
    // -1 is MATCH_PARENT for the width; the height of 0 keeps the header collapsed at first.
    addView(container, -1, 0);
    // Keeps the container pinned to the bottom edge of this layout.
    setGravity(Gravity.BOTTOM);
    ImageView refreshIcon = (ImageView)findViewById(R.id.header_loading_image);
    // The cast requires the image's drawable in the layout to be an AnimationDrawable.
    loadingAnimation = ((AnimationDrawable)refreshIcon.getDrawable());

    hintText = ((TextView)findViewById(R.id.header_hint_text));
    timeText = ((TextView)findViewById(R.id.header_time_text));

    pullHint = getResources().getText(R.string.header_hint_pull);
    releaseHint = getResources().getText(R.string.header_hint_release);
    loadingHint = getResources().getText(R.string.header_hint_loading);
  }

  public void setShowColor(int color) {
    hintText.setTextColor(color);
    timeText.setTextColor(color);
  }

  public void setTime(long time) {
    // SimpleDateFormat copies the non-Latin characters before the date fields literally, so the
    // text is a fixed prefix followed by the date and time; the time is taken as epoch
    // milliseconds, as Date(long) expects.
    SimpleDateFormat sdf = new SimpleDateFormat("上次更新：yyyy-MM-dd  HH:mm:ss", Locale.getDefault());

    Date date = new Date(time);
    String text = sdf.format(date);
    timeText.setText(text);
  }

  public void setContainerBackgroundColor(int color) {
    container.setBackgroundColor(color);
  }

  public void setTimeContainerVisible(boolean visible) {
    timeText.setVisibility(visible ? VISIBLE : GONE);
  }

  /**
   * A null argument keeps the current text, so one hint can be changed on its own.
   */
  public void setHint(CharSequence pullHint, CharSequence releaseHint, CharSequence loadingHint) {
    if (pullHint != null) {
      this.pullHint = pullHint;
    }
    if (releaseHint != null) {
      this.releaseHint = releaseHint;
    }
    if (loadingHint != null) {
      this.loadingHint = loadingHint;
    }
    updateHint();
  }

  /**
   * States other than 0, 1 and 2 leave the text as it is.
   */
  void updateHint() {
    if (state == 0) {
      hintText.setText(pullHint);
    } else if (state == 1) {
      hintText.setText(releaseHint);
    } else if (state == 2)
      hintText.setText(loadingHint);
  }

  public void setState(int state)
  {
    // Repeating the current state neither restarts nor stops the animation.
    if (state == this.state) return;

    if (state == 2)
    {
      hintText.setText(loadingHint);

      loadingAnimation.start();
    }
    else if (state == 1)
    {
      hintText.setText(releaseHint);

      loadingAnimation.stop();
    }
    else {
      // Any state other than 1 or 2 lands here and is stored as given.
      hintText.setText(pullHint);

      loadingAnimation.stop();
    }

    this.state = state;
  }

  public void setVisiableHeight(int height) {
    // A negative height is clamped, so -15 collapses the header to 0.
    if (height < 0)
      height = 0;
    // The cast works because the addView call in initView gave the container LinearLayout params.
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)container.getLayoutParams();
    lp.height = height;
    container.setLayoutParams(lp);
  }

  public int getVisiableHeight() {
    // This is the laid-out height, so it lags behind setVisiableHeight until the next layout pass.
    return container.getHeight();
  }
}
