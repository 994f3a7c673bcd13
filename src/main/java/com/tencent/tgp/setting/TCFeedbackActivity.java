/*
 * Shows a feedback web page in a WebView and lets that page upload images. onCreate builds the
 * page URL from the login session and the cached profile, then loads it; with no session id it
 * closes the activity instead. The inner chrome client answers the page's file requests by storing
 * the page's callback in a field and starting a chooser under request code 2 (single Uri) or
 * INPUT_FILE_REQUEST_CODE (Uri array). onActivityResult then hands the chosen or photographed
 * image to that callback and clears the field. The back key walks the WebView history before
 * leaving the activity.
 */
package com.tencent.tgp.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;

import cn.dalderel.nuwa.Hack;
import cn.dalderel.nuwa.ex.PatchManager;

import com.tencent.common.feedback.SupportUrlBuilder;
import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

public class TCFeedbackActivity extends NavigationBarActivity {

    private WebView webView;

    /**
     * Pending single-file callback from openFileChooser; answered and cleared in onActivityResult
     * under request code 2.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * Pending multi-file callback from onShowFileChooser; answered and cleared under
     * INPUT_FILE_REQUEST_CODE, or answered with null when a newer request replaces it.
     */
    private ValueCallback<Uri[]> fileCallbackArray;

    /**
     * file: URI of the file the camera was told to write; sent to the page when the chooser
     * returns RESULT_OK with no intent.
     */
    private String cameraImagePath;

    /**
     * Request code of the array-callback chooser; openFileChooser uses 2, which is how
     * onActivityResult tells the two flows apart.
     */
    public final static int INPUT_FILE_REQUEST_CODE = 1;

    /**
     * Sent together with fid as the first two arguments of SupportUrlBuilder.buildSupportUrl.
     */
    public static final String key = "YOUR_FEEDBACK_KEY";

    public static final String fid = "YOUR_FEEDBACK_PRODUCT_ID";

    public TCFeedbackActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTitle("云吐槽");
        enableBackBarButton();

        webView = (WebView) findViewById(R.id.tucao_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // This chrome client is what routes the page's file inputs to the image choosers defined
        // below.
        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only logs the URL; returning the superclass result leaves the navigation
                // decision to the default handling.
                Logger.debug(logTag, "url:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        // Without a session id no profile lookup or URL can be built, so the user is told and the
        // activity closes; finish() does not stop the method, hence the return.
        if(TextUtils.isEmpty(loginSession.getSessionId())){
            ToastUtil.show(this, "获取用户信息失败，稍后再试", false);
            finish();
            return;
        }
        // Fallback avatar and nickname; each is replaced only by a non-empty value from the cached
        // profile, so a missing profile or blank field keeps the fallback.
        String wxLogo = "http://cdn.example/logo/logo72.png";
        String wxNickname = "游客";

        TGPUserProfile profile = UserProfileManager.getInstance().getCachedProfile(loginSession.getSessionId());
        if(profile != null) {
            if(!TextUtils.isEmpty(profile.getHeadUrl())){
                wxLogo = profile.getHeadUrl();
            }
            if(!TextUtils.isEmpty(profile.getNickName())){
                wxNickname = profile.getNickName();
            }
        }

        String wxOpenId = loginSession.getPlatOpenId();
        boolean qqLogin = loginSession.isQQAccount();
        // For a QQ account the session's create time, as a string, fills the qq slot; otherwise
        // the platform open id fills both the open id and the qq slots.
        String qq = qqLogin ? loginSession.getCreateTime() + "" : loginSession.getPlatOpenId();
        // Built as areaId;token, with ;patch:version appended when a patch is installed: area 1,
        // token abc and patch 3 give 1;abc;patch:3.
        String extraInfo = loginSession.getAreaId() + ";" + loginSession.getGameToken().utf8();
        if(PatchManager.getInstance().isPatchInstalled()){
            extraInfo = extraInfo +";patch:"+ PatchManager.getInstance().getInstallPatchVersion(this);
        }
        String url = SupportUrlBuilder.buildSupportUrl(fid, key, wxLogo, wxNickname, wxOpenId, qq, qqLogin, extraInfo);
        // clearQuery drops every parameter, so only scheme, host and path reach the log, not the
        // nickname, open ids or token.
        Logger.debug(logTag, "req url:" + Uri.parse(url).buildUpon().clearQuery().build());

        webView.loadUrl(url);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_tucao;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 is the one openFileChooser starts its chooser with.
        if(requestCode == 2){
            if (fileCallback == null) {
                return;
            }
            Uri result = null;
            // 0xffffffff is -1, Activity.RESULT_OK; a cancel or a missing intent sends null to the
            // page.
            if (intent != null && resultCode == 0xffffffff) {
                result = intent.getData();
            }
            // Once a callback is pending it is answered, with null on cancel, and then dropped so
            // a later result cannot reach it a second time.
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }else if (requestCode == INPUT_FILE_REQUEST_CODE) {
            if (fileCallbackArray == null) return;
            Uri[] results = null;
            // -1 is RESULT_OK; any other result code leaves results null.
            if (resultCode == -1) {
                // A null intent is taken as the camera case, so the path stored by
                // onShowFileChooser is sent; otherwise the picked item's data string is used.
                if (intent == null) {
                    if (cameraImagePath != null) {
                        Log.d("camera_photo_path", cameraImagePath);
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String camera_dataString = intent.getDataString();
                    if (camera_dataString != null) {
                        Log.d("camera_dataString", camera_dataString);
                        results = new Uri[]{Uri.parse(camera_dataString)};
                    }
                }
            }
            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Back first walks the page's history and consumes the key; only when no history is left,
        // or for other keys, does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    public class FileChooserChromeClient extends WebChromeClient {

        public FileChooserChromeClient() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            fileCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            TCFeedbackActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Answers an earlier pending request with null before replacing it, so that request's
            // page callback is not left waiting.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }
            fileCallbackArray = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to handle image capture, the camera option is dropped and the
            // chooser offers only content picking.
            if (takePictureIntent.resolveActivity(TCFeedbackActivity.this.getPackageManager()) == null) {
                takePictureIntent = null;
            } else {
                // The photo goes to a file; onActivityResult hands cameraImagePath to the page.
                File photoFile = new File(StoragePaths.getImageDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
                // The file: prefix makes Uri.parse in onActivityResult yield a file URI; for
                // example /img/feedback_123.jpg is stored as file:/img/feedback_123.jpg.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent[] intentArray;
            if(takePictureIntent != null){
                intentArray = new Intent[]{takePictureIntent};
            }else{
                // An empty array keeps EXTRA_INITIAL_INTENTS valid when there is no camera intent
                // to offer.
                intentArray = new Intent[0];
            }
            // The chooser shows the content picker as its main intent and the camera capture, if
            // any, as an extra initial choice.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            // Returning true tells the WebView the request was taken and its callback will be
            // answered later from onActivityResult.
            return true;
        }
    }

    /**
     * Starts the feedback page from the settings screen.
     */
    public static void launch(SettingActivity activity){
        Intent intent = new Intent(activity, TCFeedbackActivity.class);
        activity.startActivity(intent);
    }
}
