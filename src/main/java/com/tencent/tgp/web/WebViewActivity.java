/*
 * Hosts one WebViewFragment for a URL passed as an intent extra, with an optional title and
 * optional share button. Back, from the title bar button or the hardware key, first lets the
 * fragment clear its child fragments. The screen finishes, or passes the key on, only when the
 * fragment reports it cleared nothing.
 */
package com.tencent.tgp.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.util.IntentUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public class WebViewActivity extends NavigationBarActivity {
    public static final String tag = "WebViewActivity";

    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    public static void launch(Context context, String url, String title) {
    	launch(context, url, title, true);
    }

    /**
     * An empty url starts nothing. FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
     * instance in the task, and an empty title is left out of the extras.
     */
    public static void launch(Context context, String url, String title, boolean hasShareButton) {
    	if(!TextUtils.isEmpty(url)) {
    		Intent intent = new Intent(context, WebViewActivity.class);
    		intent.putExtra("url", url);
    		if (!TextUtils.isEmpty(title)) {
    			intent.putExtra("title", title);
    		}
    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		intent.putExtra("hasShareButton", hasShareButton);
    		context.startActivity(intent);
    	}
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_webview;
    }

    private String url;
    private String title;
    private WebViewFragment webViewFragment;
    
    @Override
    protected void onCreate() {
    	// Defaults to true when the intent or the extra is missing, matching the launch overloads
    	// without the flag.
    	boolean hasShareButton = true;
    	super.onCreate();
    	if (getIntent() != null) {
    		hasShareButton = getIntent().getBooleanExtra("hasShareButton", true);
    	}
        url = IntentUtil.getStringExtraSafe(getIntent(), "url");
        title = IntentUtil.getStringExtraSafe(getIntent(), "title");
        if (!TextUtils.isEmpty(title)) {
        	setTitle(title);
        }
        try {
            webViewFragment = new WebViewFragment();
            // The button is created invisible and handed to the fragment; without the flag the bar
            // gets no share button.
            if(hasShareButton) {
            	QTImageButton shareButton = enableShareBarButton(null);
            	shareButton.setVisibility(View.INVISIBLE);
            	webViewFragment.setShareButton(shareButton);
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            webViewFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.webview_container, webViewFragment);
            // Allows the commit even after the activity's state has been saved, where a plain
            // commit would throw.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    protected void adjustTitleHeight() {
    	enableBackBarButton(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			// clearChildFragmentManager returning true means the fragment used the back press,
    			// so the screen stays open.
    			if(!(webViewFragment != null && webViewFragment.clearChildFragmentManager())){
    				finish();
    			}
    		}
    	});
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning true consumes the back key while the fragment still has child fragments to
    	// clear.
    	if(keyCode == KeyEvent.KEYCODE_BACK && webViewFragment.clearChildFragmentManager()){
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
