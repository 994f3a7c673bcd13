/*
 * Winning-side bar of a replay comparison, with the win drawable passed as the third id and its
 * progress value flipped.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tgp.wzry.R;

public class ReplayCompareProgressBarWin extends SimpleProgressBar {
    public ReplayCompareProgressBarWin(Context context, AttributeSet atts) {
        super(context, atts);
        setBackgrounds(R.drawable.replay_compare_progress_bg, 0, R.drawable.replay_compare_progress_win);
    }

    // progress is shown inverted
    @Override
    public void setProgress(int progress) {
        // Example: setProgress(30) stores 70.
        super.setProgress(100-progress);
    }
}
