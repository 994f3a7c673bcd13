/*
 * Base for the app's loading layouts: it keeps the inner b_3 view's background the same as the
 * layout's own and can show a hint text inside b_3.
 */
package com.tencent.tgp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.tencent.tgp.wzry.R;

public abstract class TGPLoadingLayout extends LoadingLayout {
    public TGPLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Guarded so that a call made before b_3 is set only colours the outer layout.
        if (b_3 != null)
            b_3.setBackgroundColor(color);
    }

    public void setLoadingHint(String tips) {
        // b_3 must be non-null here; if it has no hint_text view, the call has no effect.
        TextView hint = (TextView) b_3.findViewById(R.id.hint_text);
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(tips);
        }
    }
}
