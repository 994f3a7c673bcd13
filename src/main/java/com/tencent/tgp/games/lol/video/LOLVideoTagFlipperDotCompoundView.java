/*
 * A row of page-indicator dots in which the selected dot shows the checked drawable and the others
 * show the unchecked one.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tgp.wzry.R;

class LOLVideoTagFlipperDotCompoundView extends LinearLayout {
    public LOLVideoTagFlipperDotCompoundView(Context context) {
        super(context);
    }

    public LOLVideoTagFlipperDotCompoundView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public void setDotCount(int count) {
        // A count of zero or less changes nothing and keeps any dots already present; otherwise
        // the dots are rebuilt and the first one is checked.
        if (count > 0) {
            this.removeAllViews();

            for (int index = 0; index < count; ++index) {
                this.addView((ImageView) View.inflate(this.getContext(), R.layout.lol_video_tag_dot_image, null));
            }

            this.selectDot(0);
        }

    }

    private void setDotChecked(int index, boolean checked) {
        if (index >= 0 && index < this.getChildCount()) {
            ((ImageView) this.getChildAt(index)).setImageResource(checked ? R.drawable.lol_video_tag_checked : R.drawable.lol_video_tag_uncheck);
        }

    }

    public void selectDot(int selected) {
        // An out-of-range page is ignored and leaves the current selection as is; otherwise every
        // dot is redrawn, so the previously checked one is cleared.
        if (selected >= 0 && selected < this.getChildCount()) {
            for (int index = 0; index < this.getChildCount(); ++index) {
                this.setDotChecked(index, selected == index);
            }
        }

    }
}
