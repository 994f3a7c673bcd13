/*
 * Losing-side bar of a replay comparison, using the comparison background and the lose drawable as
 * the second of setBackgrounds' three ids.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tgp.wzry.R;

public class ReplayCompareProgressBarLose extends SimpleProgressBar {
    public ReplayCompareProgressBarLose(Context context, AttributeSet atts) {
        super(context, atts);
        setBackgrounds(R.drawable.replay_compare_progress_bg, R.drawable.replay_compare_progress_lose, 0);
    }
}
