/*
 * Shows the current session user's head image in an ImageView. loadUserIcon keeps the view in a
 * static soft reference and asks UserProfileManager for the profile keyed by the session id. Its
 * callback passes the head URL and the view, if still reachable, to setImage, which delegates to
 * ImageLoader.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.common.log.Logger;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.wzry.app.TApplication;

import java.lang.ref.SoftReference;

public class FriendIconHelper {
	
	private static SoftReference<ImageView> cachedIcon = null;
	
	public static void loadUserIcon(Context context, ImageView icon) {
		
		if(context == null || icon == null){
			return;
		}
		// The callback reads this static field when it runs, not when it was posted, so
		// overlapping calls all draw into whichever view was passed last.
		cachedIcon = new SoftReference<ImageView>(icon);
		
        String uuid = TApplication.getSession(context).getSessionId();

        UserProfileManager.getInstance().getUserProfile(uuid, false, new UserCallback<TGPUserProfile>() {
            @Override
            public void onResult(TGPUserProfile userProfile, boolean fromCache) {
                if (userProfile == null) {
                    return;
                }
                String headUrl = userProfile.getHeadUrl();
                if(headUrl == null || cachedIcon == null){
                	return;
                }
                // The soft reference may have been cleared by the time the profile arrives; a
                // cleared view is skipped.
                ImageView img = cachedIcon.get();
                if(img != null){
                	FriendIconHelper.setImage(headUrl, img);
                }
            }
        });
	}
	
	public static void setImage(String headUrl, ImageView imageView){
		Logger.info("FriendIconHelper", "setImage url:" + headUrl);
        ImageLoader.getInstance().displayImage(headUrl, imageView);
    }
	
}
