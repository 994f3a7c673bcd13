package com.tencent.tgp.base;

import android.view.View;
import android.widget.TextView;

import com.tencent.common.base.title.BaseNavigationBarActivity;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.base.title.TitleViewHelper;
import com.tencent.tgp.resource.ResourceIds;

/**
 * Base for screens with the shared title bar. Back and close buttons finish the activity unless a
 * custom listener is passed.
 */
public abstract class CommonNavigationBarActivity extends BaseNavigationBarActivity {

	@Override
	protected int getNavigationBarBackgroundColor() {
		return getResources().getColor(ResourceIds.ColorIds.navBarBackground);
	}

	public void setNavigationBarBackgroundBlackGradient() {
		TitleViewHelper.setBackground(titleView.getTitleBar(), ResourceIds.DrawableIds.navBarBlackGradient);
	}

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
        if (shouldApplyTitleGradient()) {
            TextView titleTextView = (TextView) titleView.findViewById(ResourceIds.ViewIds.navBarTitle);
            if (titleTextView != null) {
                TitleGradientHelper.applyTitleGradient(titleTextView);
            }
        }
    }

    /**
     * Subclasses return false to keep a plain title colour.
     */
    protected boolean shouldApplyTitleGradient() {
        return true;
    }
	
	@Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (shouldApplyTitleGradient()) {
            TextView titleTextView = (TextView) titleView.findViewById(ResourceIds.ViewIds.navBarTitle);
            if (titleTextView != null) {
                TitleGradientHelper.applyTitleGradient(titleTextView);
            }
        }
    }
	
	/**
	 * The listener replaces the default finish(), so callers must close the screen themselves if
	 * needed.
	 */
	public void enableBackBarButton(View.OnClickListener listener) {
		TitleViewHelper.addLeftButton(titleView.getTitleBar(), ResourceIds.DrawableIds.navBarBack, listener);
	}
	
	public void enableCloseBarButton() {
		TitleViewHelper.addLeftButton(titleView.getTitleBar(), ResourceIds.DrawableIds.navBarClose, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            CommonNavigationBarActivity.this.finish();
                    }
            });
	}
	
	public QTImageButton enableShareBarButton(View.OnClickListener listener) {
		return addRightBarButton(ResourceIds.DrawableIds.navBarShare, listener);
	}
}
