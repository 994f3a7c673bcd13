/*
 * Base entry activity for WeChat SDK callbacks. onCreate and onNewIntent pass the Intent to the
 * shared API object from WXApiHolder, with this activity as the callback object; onReq and onResp
 * then handle what comes back. A request of type 3 opens the subclass's main activity. A request
 * of type 4 is copied into a ShareMessage and opened in the subclass's message activity. Responses
 * show a share toast, except those of type c.b, which go to onLoginResponse without a toast.
 * Subclasses supply the two target classes and may override onLoginResponse or handleGetMessage.
 */
package com.tencent.oneshare.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.common.log.Logger;
import com.tencent.mm.sdk.g.b;
import com.tencent.mm.sdk.modelmsg.c;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.share.platform.WXApiHolder;

abstract public class WXEntryActivityBase extends Activity implements b {

    public static final String WX_LOGIN_EVENT = "wx_login_event";

    /**
     * Set in onCreate; onNewIntent uses it without a null check, so it relies on onCreate having
     * run.
     */
    private com.tencent.mm.sdk.g.a_2 wxApi;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle("OneShare");
        // Passing 0, 0 turns off the transition animation for this entry screen.
        overridePendingTransition(0, 0);

        wxApi = WXApiHolder.getInstance(getApplicationContext()).getWxApi();
        // If the SDK throws here, the exception is logged. Since only onReq and onResp finish this
        // activity, it then stays open.
        try {
            wxApi.a(getIntent(), this);
        } catch (Exception e) {
            Logger.error("OneShare", "", e);
        }
        android.util.Log.d("OneShare", "WXEntryActivityBase:onCreate");
        Logger.debug("OneShare", "WXEntryActivityBase:onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, which launchMainActivity relies on when it copies the
        // extras.
        setIntent(intent);
        wxApi.a(intent, this);
        android.util.Log.d("OneShare", "WXEntryActivityBase:onNewIntent");
        Logger.debug("OneShare", "WXEntryActivityBase:onNewIntent");
    }

    @Override
    public void onReq(com.tencent.mm.sdk.d.a_2 req) {
        android.util.Log.d("OneShare", "WXEntryActivityBase:onReq" + req.a());
        Logger.debug("OneShare", "WXEntryActivityBase:onReq" + req.a());
        switch (req.a()) {
            case 3:
                launchMainActivity();
                break;
            case 4:
                // The cast assumes every type 4 request is a ShowMessageFromWX.Req; any other
                // class throws ClassCastException here.
                handleGetMessageRequest((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        overridePendingTransition(0, 0);
        // Each request finishes the activity after dispatch, even for types that are ignored.
        finish();
    }

    @Override
    public void onResp(com.tencent.mm.sdk.d.b resp) {
        // Responses of type c.b are passed to onLoginResponse and never show a toast.
        boolean isLoginReq = resp instanceof c.b;
        if (isLoginReq) {
            c.b rsp = (c.b) resp;
            Logger.info("OneShare", "rsp:" + rsp);
            onLoginResponse(rsp);
        }

        Logger.info("OneShare", "WXEntryActivityBase:onResp" + resp.a + ", isLoginReq:" +
                isLoginReq);
        String result = null;
        // resp.a selects the toast: 0 gives success, -2 leaves the result null so
        // TextUtils.isEmpty hides the toast, and -4 or any other value gives failure.
        switch (resp.a) {
            case 0:
                result = "分享成功";
                break;
            case -2:
                result = null;
                break;
            case -4:
                result = "分享失败";
                break;
            default:
                result = "分享失败";
        }

        if (!TextUtils.isEmpty(result) && !isLoginReq) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }

        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Does nothing by default; subclasses override it to handle the c.b response before the
     * activity finishes.
     */
    protected void onLoginResponse(c.b resp) {
    }

    protected void launchMainActivity() {
        Intent mainIntent = null;
        Class<?> mainClass = getMainActivityClass();
        if (mainClass != null) {
            mainIntent = new Intent(this, mainClass);
            // Copies the launching Intent's extras, so the main activity gets the WeChat request
            // data. If getMainActivityClass returns null, nothing starts.
            mainIntent.putExtras(getIntent());
            startActivity(mainIntent);
        }
    }

    private void handleGetMessageRequest(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.c;
        // The cast assumes the media object is a WXAppExtendObject; a different type throws here,
        // inside onReq.
        WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
        ShareMessage message = new ShareMessage();
        message.title = msg.title;
        message.description = msg.description;
        message.thumbData = msg.thumbData;
        message.extInfo = obj.extInfo;
        message.filePath = obj.filePath;
        handleGetMessage(message);
    }

    /**
     * Puts each ShareMessage field under a showmsg_ key and adds WXLauncher=true. If the subclass
     * returns no class, the message is dropped.
     */
    protected void handleGetMessage(ShareMessage message) {
        Class<?> showMsgClass = getShowMessageActivityClass();
        if (showMsgClass != null) {
            Intent msg = new Intent(this, showMsgClass);
            msg.putExtra("showmsg_title", message.title);
            msg.putExtra("showmsg_description", message.description);
            msg.putExtra("showmsg_thumb_data", message.thumbData);
            msg.putExtra("showmsg_extInfo", message.extInfo);
            msg.putExtra("showmsg_filePath", message.filePath);
            msg.putExtra("WXLauncher", true);
            startActivity(msg);
        }
    }

    protected abstract Class<?> getMainActivityClass();

    protected abstract Class<?> getShowMessageActivityClass();

    /**
     * Plain holder filled by handleGetMessageRequest from the WeChat message and its extend
     * object, then passed to handleGetMessage.
     */
    public static class ShareMessage {
        public String title;
        public String description;
        public byte[] thumbData;
        public String extInfo;
        public String filePath;
    }
}
