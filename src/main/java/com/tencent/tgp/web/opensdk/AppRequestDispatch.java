/*
 * Handles URLs with the mwzryApp scheme that a web page sends to the app, and picks an action by
 * the URL host: showing an image gallery, refreshing login credentials, confirming and launching
 * the game, or opening a battle replay. DispatchManager tries this dispatcher before
 * OtherSchemeDispatch, so a false result lets that dispatcher try the same URL. The pendingTitle
 * field is shared between calls and is reset at the end of every handleUrl call.
 */
package com.tencent.tgp.web.opensdk;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Base64;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.image_gallery.ImgGalleryActivity;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.web.WebViewHelper;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.godviewer.ReplayDetailActivity;
import com.tencent.tgp.wzry.launch.GameTransfer;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.misc.WxAccessToken;

public class AppRequestDispatch implements SchemeDispatch {
    private Context context;
    /**
     * Title handed to the image gallery; the finally block of every handleUrl call clears it, so
     * it applies to at most one dispatched URL.
     */
    private String pendingTitle;

    public AppRequestDispatch(Context context) {
        this.context = context;
    }

    @Override
    public boolean matchesScheme(String scheme) {
        return scheme != null && scheme.equalsIgnoreCase("mwzryApp");
    }

    @Override
    public boolean handleUrl(WebView webView, Uri uri) {
        Logger.debug("DefaultRequestAppDispatch", "uri:" + uri);
        try {
            LoginSession loginSession = (LoginSession) (TApplication.getInstance().getSession());

            if (uri.getHost().equals("images")) {
                try{
                    String param = uri.getQueryParameter("param");
                    // The param query value is Base64 text of a UTF-8 string that
                    // WebViewHelper.parseImageGallery turns into gallery data; if any step throws,
                    // the exception is logged and control falls through to the final return true.
                    String p = new String(Base64.decode(param.getBytes(), Base64.DEFAULT), "UTF-8");
                    ImgGalleryData data = WebViewHelper.parseImageGallery(p);
                    if(data != null) {
                        ImgGalleryActivity.launch(context, data, pendingTitle);
                    }
                    // Returns true even when parsing yields null and no gallery opens.
                    return true;
                }catch (Exception e) {
                    Logger.logException(e);
                }
            } else if ("refresh_authinfo".equals(uri.getHost())) {
                // QQ accounts renew through ConnectorService, passing the session creation time as
                // a string; other accounts request a new WeChat token.
                if (loginSession.isQQAccount()) {
                    ConnectorService.getInstance().sendSsoCode(loginSession.getCreateTime() + "");
                } else {
                    WxAccessToken.getInstance().requestToken();
                }
                // Returns false after starting the refresh, so DispatchManager passes the same URL
                // on to the next dispatcher whose scheme matches.
                return false;
            } else if ("launchGameAct".equals(uri.getHost())) {
                final String actId = uri.getQueryParameter("actId");
                final String pageId = uri.getQueryParameter("pageId");
                final String optId = uri.getQueryParameter("optId");

                // The game opens only if the user presses the positive button; the three ids are
                // captured as finals for the listener.
                ConfirmDialogHelper.show(context, null,
                        "\"掌上王者荣耀\" 将打开 \"王者荣耀\"", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which == DialogInterface.BUTTON_POSITIVE){
                                    GameTransfer.toEntrance(context, actId, pageId, optId);
                                }
                                dialog.dismiss();
                            }
                        });
                return true;
            } else if ("replay_battle".equals(uri.getHost())) {
                String replayId = uri.getQueryParameter("replayId");
                // There is no return here: this branch ends at the return true after the finally
                // block.
                ReplayDetailActivity.startActivity(context, replayId);
                Logger.debug("DefaultRequestAppDispatch", "replay_id:" + replayId);
            } else {
                return false;
            }
        } finally {
            pendingTitle = null;
        }

        return true;
    }
 
}
