/*
 * Adds shared navigation-bar behaviour on top of BaseNavigationBarActivity: a resource background
 * colour, left back or close buttons that finish the activity, a right share button, and a
 * gradient shader on the title text. Both setTitle overloads first let the base class set the
 * text. Then, when shouldApplyTitleGradient returns true, they look up the title TextView inside
 * titleView and hand it to TitleGradientHelper. Subclasses switch the gradient off by overriding
 * that hook.
 */
package com.tencent.tgp.base;

import android.view.View;
import android.widget.TextView;

import com.tencent.common.base.title.BaseNavigationBarActivity;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.base.title.TitleViewHelper;
import com.tencent.tgp.wzry.R;

public abstract class CommonNavigationBarActivity extends BaseNavigationBarActivity {

	@Override
	protected int getNavigationBarBackgroundColor() {
		return getResources().getColor(R.color.nav_bar_background);
	}

	public void setNavigationBarBackgroundBlackGradient() {
		TitleViewHelper.setNavigationBarBackgroundResource(titleView.getContainer(), R.drawable.nav_bar_black_gradient);
	}

	/**
	 * The default back button only finishes the activity; the overload taking a listener lets
	 * callers run other logic instead.
	 */
	public void enableBackBarButton() {
		enableBackBarButton(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonNavigationBarActivity.this.finish();
			}
		});
	}
	
	@Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Runs after the base class has set the text; if the layout has no title_text view,
        // nothing is shaded.
        if (shouldApplyTitleGradient()) {
            TextView titleTextView = (TextView) titleView.findViewById(R.id.title_text);
            if (titleTextView != null) {
                TitleGradientHelper.applyTitleGradient(titleTextView);
            }
        }
    }

    protected boolean shouldApplyTitleGradient() {
        return true;
    }
	
	@Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (shouldApplyTitleGradient()) {
            TextView titleTextView = (TextView) titleView.findViewById(R.id.title_text);
            if (titleTextView != null) {
                TitleGradientHelper.applyTitleGradient(titleTextView);
            }
        }
    }
	
	public void enableBackBarButton(View.OnClickListener listener) {
		TitleViewHelper.setLeftButton(titleView.getContainer(), R.drawable.nav_bar_back, listener);
	}
	
	public void enableCloseBarButton() {
		TitleViewHelper.setLeftButton(titleView.getContainer(), R.drawable.nav_bar_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            CommonNavigationBarActivity.this.finish();
                    }
            });
	}
	
	public QTImageButton enableShareBarButton(View.OnClickListener listener) {
		return addRightBarButton(R.drawable.nav_bar_share, listener);
	}
}
