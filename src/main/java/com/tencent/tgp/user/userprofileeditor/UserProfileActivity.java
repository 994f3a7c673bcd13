/*
 * Screen for editing the signed-in user's nickname, gender and avatar. onCreate shows a loading
 * dialog and fetches the profile through UserProfileManager; if no session id exists yet, it waits
 * for the EmptyHolder notification and retries. Pending edits live in tempNick, tempGender and
 * localHeadPicFileUrl and are compared with the loaded profile to enable Save. Saving validates
 * the nickname, uploads a changed avatar first through ImagePreprocessor and ChatPicUploader, then
 * sends a complete UserInfo, posts UserHeadChangedEvent and returns RESULT_OK. A global-layout
 * listener tracks the soft keyboard so a tap outside the nickname field closes it.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.base.BaseApp;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.imagechoose.ImageChooseActivity;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.picuploader.CdnResponse;
import com.tencent.common.picuploader.ImagePreprocessor;
import com.tencent.common.picuploader.ImageUploader;
import com.tencent.common.util.NetworkUtil;
import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.ImageScaleType;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.honorking_comm.mtgp_os_type;
import com.tencent.protocol.mtgp_common.mtgp_user_gender;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.picpicker.LocalPicPickerActivity;
import com.tencent.tgp.web.OperationCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.UserHeadChangedEvent;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.regex.Pattern;

import okio.ByteString;

/**
 * userProfile holds the server copy, which is null until loaded or after a failed fetch; the temp
 * fields hold pending edits. Every is*Modified check returns false while userProfile is null.
 */
public class UserProfileActivity extends NavigationBarActivity {

    private static final String TAG = "UserProfileActivity";

    private TGPUserProfile userProfile;
    /**
     * Kept so onDestroy can unregister the same receiver instance; it is only set while the screen
     * waits for a session id.
     */
    private Receiver<LoginDataTypes.EmptyHolder> proxySuccessListener;
    /**
     * Created in initViews and nulled in onDestroy; the asynchronous callbacks check
     * isDestroyed_() before they touch it.
     */
    private StyledDialog loadingHelper;

    private AsyncRoundedImageView headView;
    private View takePhotoView;
    private EditText nickEdit;
    private TextView genderView;
    /**
     * File URL of the picked or captured image, set in onActivityResult; a non-empty value is what
     * marks the avatar as changed.
     */
    private String localHeadPicFileUrl;

    /**
     * tempNick stays null until the first text change, so the nickname counts as modified only
     * after an edit whose text differs from the server nickname.
     */
    private boolean isNickModified() {
        return userProfile != null && tempNick != null && !tempNick.equals(userProfile.getNickName());
    }

    private boolean isGenderModified() {
        // -1 is the "not chosen" marker from the field initialiser; choosing the same gender the
        // server already has keeps this false.
        return userProfile != null && tempGender != -1 && tempGender != userProfile.profile.gender;
    }

    private boolean isHeadModified() {
        // An avatar change is judged only by the picked local file, not by tempHeadUrl, which is
        // filled in later from the upload result.
        return userProfile != null && !TextUtils.isEmpty(localHeadPicFileUrl);
    }

    private boolean isProfileModified() {
        return isNickModified() || isGenderModified() || isHeadModified();
    }

    private String tempNick;
    private int tempGender = -1;
    /**
     * Remote URL built from the upload result; sendUserProfile reads it only when isHeadModified()
     * is true.
     */
    private String tempHeadUrl;

    public static void launch(Context context) {
        try {
            Intent intent = new Intent(context, UserProfileActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; any exception from the launch is only printed.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchForResult(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            // The caller gets RESULT_OK through setResultOk only after a successful save.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setResultOk() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("个人资料");

        enableBackBarButton();

        // saveButton is assigned here, and setSaveEnabled dereferences it, so this must run before
        // any edit callback can enable Save.
        saveButton = addRightBarButton("保存", this::onClickSendView);
        saveButton.setTextColor(getResources().getColorStateList(R.color.white_text_color));
        setSaveEnabled(false);
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    private QTImageButton saveButton;

    final void onClickSendView(View v) {
        // If there is no loaded profile or nothing has changed, Save simply goes back; otherwise
        // the edits are logged, the nickname is validated and the upload-then-send chain starts.
        if (userProfile == null || !isProfileModified()) {
            onBackPressed();
        } else {
            Logger.info(TAG, String.format("[onClickSendView] isNickModified = %s. tempNick = %s",
                    isNickModified(), tempNick));
            Logger.info(TAG, String.format("[onClickSendView] isGenderModified = %s. tempGender = %s",
                    isGenderModified(), tempGender));
            Logger.info(TAG, String.format(
                    "[onClickSendView] isHeadModified = %s. localHeadPicFileUrl = %s, tempHeadUrl = %s",
                    isHeadModified(), localHeadPicFileUrl, tempHeadUrl));
            if (checkBeforeSend()) {
                uploadHeadAndSave();
            }
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_userprofile;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // STATE_HIDDEN keeps the keyboard closed on entry, and ADJUST_RESIZE shrinks the window
        // when it opens, which is the height change hookGlobalLayout measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setBackgroundDrawable(null);

        // initViews must come first, because the profile callback uses loadingHelper and the views
        // it creates.
        initViews();
        hookGlobalLayout();

        // The dialog stays up until the profile callback dismisses it, or until
        // onProxySuccessEvent finishes the activity.
        loadingHelper.show("正在加载...");
        requestUserProfile();
    }

    private void requestUserProfile() {
        String sessionId = TApplication.getSession(this).getSessionId();
        // With no session id the fetch is deferred, and onProxySuccessEvent calls back into this
        // method once the login notification arrives.
        if (TextUtils.isEmpty(sessionId)) {
            Logger.warn(TAG, "[requestUserProfile] uuid is empty, so delay request until proxy suc");
            proxySuccessListener = this::onProxySuccessEvent;
            NotificationCenter.getInstance().register(LoginDataTypes.EmptyHolder.class, proxySuccessListener);
        } else {
            Logger.info(TAG, String.format("[requestUserProfile] uuid=%s", sessionId));
            UserProfileManager.getInstance().getUserProfile(sessionId, true, new UserCallback<TGPUserProfile>() {
                @Override
                public void onResult(TGPUserProfile data, boolean fromCache) {
                    Logger.info(TAG, String.format("[requestUserProfile] [onData] fromCache=%s, userProfile=%s",
                            fromCache, data));

                    // The result is stored even if the activity is already gone; a null result
                    // keeps every edit check false, so Save then just goes back.
                    userProfile = data;
                    if (!isDestroyed_()) {
                        loadingHelper.dismiss();

                        if (userProfile == null) {
                            // A null profile gets a different toast depending on whether the
                            // network is reachable.
                            String tip = NetworkUtil.isNetworkAvailable(getApplicationContext()) ? "拉取用户数据异常,请稍后重试"
                                    : getString(R.string.network_invalid_msg);
                            ToastUtil.show(activity, tip, false);
                        } else {
                            refreshViews();
                        }
                    }
                }
            });
        }
    }

    private void onProxySuccessEvent(LoginDataTypes.EmptyHolder event) {
        Logger.debug(TAG, String.format("[onProxySuccessEvent] event=%s", event));
        if (!isDestroyed_()) {
            // If the session id is still empty after the notification, the profile cannot be
            // fetched, so the screen closes instead of waiting again.
            if (TextUtils.isEmpty(TApplication.getSession(this).getSessionId())) {
                Logger.error(TAG,
                        "[onProxySuccessEvent] uuid is still empty, so finish this activity immediately");
                finish();
            } else {
                requestUserProfile();
            }
        }
    }

    /**
     * Written by the global-layout listener; dispatchTouchEvent reads it to decide whether a tap
     * outside the field should be consumed.
     */
    private boolean keyboardShown;
    private View decorView;

    private void initViews() {
        loadingHelper = new StyledDialog(this);
        headView = (AsyncRoundedImageView) findViewById(R.id.head_view);
        headView.setOnClickListener(this::onClickHead);
        // Calling setClickable(false) after setting the listener leaves the avatar itself not
        // clickable, so the chooser opens from takePhotoView.
        headView.setClickable(false);
        takePhotoView = findViewById(R.id.take_photo_view);
        takePhotoView.setOnClickListener(this::onClickTakePhoto);
        nickEdit = (EditText) findViewById(R.id.nick_edit_view);
        nickEdit.setText("");

        nickEdit.setOnClickListener(this::onClickNick);
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for programmatic setText: refreshViews' call sets tempNick to the
                // server nickname, which compares equal and leaves Save disabled. Once an edit
                // enables Save, this code does not disable it again.
                tempNick = s.toString();
                if (isNickModified()) {
                    setSaveEnabled(true);
                }
            }
        });

        genderView = (TextView) findViewById(R.id.gender_view);
        genderView.setText("");
        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
    }

    final void onClickHead(View v) {
        showHeadPicChooser();
    }

    final void onClickTakePhoto(View v) {
        showHeadPicChooser();
    }

    private void onClickNick(View v) {
        showNickKeyboard();
    }

    private static final Pattern NICK_PATTERN = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fa5]+$");

    /**
     * Only the nickname is validated, and only when it has been modified. The checks run in this
     * order: empty, longer than 10 chars, then pattern. Only the first failure shows a toast, so
     * an 11-character name is rejected for length before the pattern is tried.
     */
    private boolean checkBeforeSend() {
        boolean ret = true;

        if (isNickModified()) {
            if (TextUtils.isEmpty(tempNick)) {
                Logger.error(TAG, String.format("[checkBeforeSend] nick INVALID: empty. nick = %s", tempNick));
                ToastUtil.show(this, "昵称不能为空", false);
                ret = false;
            } else if (tempNick.length() > 10) {
                Logger.error(TAG, String.format("[checkBeforeSend] nick INVALID: too long(>%s). nick = %s", 10, tempNick));
                ToastUtil.show(this, String.format("昵称不应超过%s个字", 10), false);
                ret = false;
            } else if (!NICK_PATTERN.matcher(tempNick).find()) {
                Logger.error(TAG, String.format("[checkBeforeSend] nick INVALID: pattern mismatch. nick = %s", tempNick));
                ToastUtil.show(this, "昵称中只能包含中英文字母、数字、下划线", false);
                ret = false;
            }
        }

        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver that is still waiting for login so that a later notification
        // cannot reach this destroyed activity.
        if (proxySuccessListener != null) {
            NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, proxySuccessListener);
            proxySuccessListener = null;
        }

        if (loadingHelper != null) {
            loadingHelper.dismiss();
            loadingHelper = null;
        }
    }

    /**
     * Sends the full profile, not a diff: each field takes the edited value if it was modified and
     * the server value otherwise. Needs userProfile to be non-null and loadingHelper to be
     * showing; both callers in uploadHeadAndSave meet these conditions.
     */
    private void sendUserProfile() {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();

        String resultNick = isNickModified() ? tempNick : userProfile.getNickName();
        // When isHeadModified() is true, this method is reached only after the upload has set
        // tempHeadUrl.
        String resultHeadUrl = isHeadModified() ? tempHeadUrl : userProfile.getHeadUrl();
        int resultGender = isGenderModified() ? tempGender : userProfile.getGender();
        Logger.info(TAG, String.format("[sendUserProfilePB] finalNick = %s, finalHeadUrl = %s, finalGender = %s",
                resultNick, resultHeadUrl, resultGender));

        UserInfo.Builder builder = new UserInfo.Builder();
        builder.account_type = session.getAccountType();
        builder.app_id = ClientTerminalType.MWZRY_Android.getValue();
        builder.gender = resultGender;

        // Empty head URL or nickname values are left unset on the builder.
        if (!TextUtils.isEmpty(resultHeadUrl)) {
            builder.head_url = ByteString.of(resultHeadUrl.getBytes());
        }

        if (!TextUtils.isEmpty(resultNick)) {
            builder.nick_name = ByteString.of(resultNick.getBytes());
        }

        // The upload needs both the platform open id and the session id; without them a message is
        // shown and the dialog is dismissed after a delay.
        if (!TextUtils.isEmpty(session.getPlatOpenId()) && !TextUtils.isEmpty(session.getSessionId())) {
            builder.uuid = ByteString.of(session.getSessionId().getBytes());
            builder.plat_open_id = ByteString.of(session.getPlatOpenId().getBytes());
            builder.os_type = mtgp_os_type.ANDROID.getValue();

            UserProfileManager.getInstance().uploadUserInfo(builder.build(), new OperationCallback<Boolean>() {
                @Override
                public void onOperationResult(int errorCode, Boolean b) {
                    Logger.info(TAG, String.format("[sendUserProfilePB] [onResult] result=%s, aBoolean=%s", errorCode, b));
                    if (!isDestroyed_()) {
                        // Success needs a zero errorCode and a true result. Then
                        // UserHeadChangedEvent is posted so other screens can react, RESULT_OK is
                        // set, and the screen closes.
                        if (errorCode == 0 && b) {
                            loadingHelper.dismiss();
                            NotificationCenter.getInstance().post(new UserHeadChangedEvent());
                            setResultOk();
                            onBackPressed();
                        } else {
                            // On failure the screen stays open with the edits kept, so the user
                            // can press Save again.
                            loadingHelper.hide();
                            ToastUtil.show(activity, "修改失败", false);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Logger.info(TAG, String.format("[sendUserProfilePB] [onRespondError] respondErrorCode=%s, errorMsg=%s", errorCode, msg));
                    if (!isDestroyed_()) {
                        loadingHelper.hide();
                        ToastUtil.show(activity, msg, false);
                    }
                }
            });
        } else {
            Logger.error(TAG, "not login, open id:" + session.getPlatOpenId() + ", uuid:" + session.getSessionId());
            loadingHelper.setMessage("未能获取有效登录信息, 请重先登录");
            loadingHelper.dismissDelayed();
        }
    }

    /**
     * 如果头像改过, 先上传
     */
    private void uploadHeadAndSave() {
        // Returns early once the activity is destroyed, because loadingHelper is null by then.
        if (isDestroyed_()) {
            return;
        }

        // The dialog text is replaced with upload progress and is closed by sendUserProfile's
        // callbacks or by the upload failure path.
        loadingHelper.show("保存中...");

        if (!isHeadModified()) {
            // With no new avatar, the profile is sent straight away, keeping the server's head
            // URL.
            sendUserProfile();
        } else {
            // The local file URL is converted back to a path for the preprocessor, which passes a
            // CompressTask to onProcessed; the upload then uses that task's file path, width and
            // height.
            ImagePreprocessor.getInstance().process(new ImagePreprocessor.PreprocessCallback() {
                @Override
                public void onProcessed(final ImagePreprocessor.CompressTask task) {
                    ChatPicUploader chatPicUploader = new ChatPicUploader();
                    chatPicUploader.setListener(new ImageUploader.UploadListener() {
                        @Override
                        public void onProgress(final int progress) {
                            // 此处回调在子线程
                            Logger.info(TAG, String.format("[UserHeadImageUploader] upload pic progress = %s%%", progress));
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestroyed_()) {
                                        loadingHelper.setMessage(String.format("进度%s%%", progress));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError2(int result, final Object errcode) {
                            // 此处回调在子线程
                            if (result == 0 && errcode != null && errcode instanceof CdnResponse) {
                                CdnResponse resp = (CdnResponse) errcode;
                                if (resp.result == 0 && resp.headData != null && resp.headData.length > 0) {
                                    String picExtra = new String(resp.headData);
                                    if (!TextUtils.isEmpty(picExtra)) {
                                        if (picExtra.endsWith("/")) {
                                            picExtra = picExtra.substring(0, picExtra.length() - 1);
                                        }
                                        task.setExtra(picExtra);
                                    }
                                }
                            }
                            Logger.info(TAG, String.format("[UserHeadImageUploader] upload pic result = %s", task.getExtra())+", "+errcode);
                            // Posting to the main thread is needed because the dialog, the image
                            // view and the temp fields are touched next.
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestroyed_()) {
                                        if (!task.hasExtra()) {
                                            loadingHelper.setMessage("保存失败");
                                            loadingHelper.dismissDelayed();
                                        } else {
                                            // tempHeadUrl must be set before sendUserProfile,
                                            // which reads it because isHeadModified() is still
                                            // true.
                                            tempHeadUrl = ChatPicUploader.getPicUrl(task.getExtra());
                                            loadHeadImage(tempHeadUrl);
                                            sendUserProfile();
                                        }
                                    }
                                }
                            });
                        }
                    });
                    Logger.info(TAG, String.format("[UserHeadImageUploader] about to upload pic = %s", task.getFilePath()));
                    chatPicUploader.upload(task.getFilePath(), task.getWidth(), task.getHeight(), (byte) 1);
                }
            }, LocalPicPickerActivity.localFileUrl2FilePath(localHeadPicFileUrl));
        }
    }

    private void showGenderDialog() {
        // The dialog is offered only after the profile has loaded, because the selection is
        // compared with userProfile.profile.gender.
        if (userProfile != null) {
            GenderDialog.showGenderDialog(this, new GenderDialog.GenderSelectedListener() {
                @Override
                public void onGenderSelected(int genderCode) {
                    tempGender = genderCode;

                    // Save is enabled only when the choice differs from the server value, but the
                    // label always shows the choice.
                    if (userProfile.profile != null
                            && userProfile.profile.gender != genderCode) {
                        setSaveEnabled(true);
                    }

                    updateGenderView(genderCode);
                }
            });
        }
    }

    private void updateGenderView(int genderCode) {
        // Codes other than male and female leave the previous text unchanged.
        if (genderCode == mtgp_user_gender.GENDER_MALE.getValue()) {
            genderView.setText("男");
        } else if (genderCode == mtgp_user_gender.GENDER_FEMALE.getValue()) {
            genderView.setText("女");
        }
    }

    private void loadHeadImage(String headUrl) {
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().displayImage(headUrl, headView, getDisplayOptions());
        }
    }

    private void setNickText(String nick) {
        nickEdit.setText(nick);
    }

    /**
     * setNickText fires afterTextChanged, which sets tempNick to the server nickname, so the
     * loaded profile never counts as an edit.
     */
    private void refreshViews() {
        if (userProfile != null) {
            loadHeadImage(userProfile.getHeadUrl());
            setNickText(userProfile.getNickName());
            updateGenderView(userProfile.profile.gender);
        }
    }

    private DisplayImageOptions displayOptions;

    /**
     * Built lazily once and reused for every avatar load. RGB_565 uses two bytes per pixel, and
     * the sns_default drawable covers loading, failure and an empty URI.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .showImageOnLoading(R.drawable.sns_default)
                    .showImageOnFail(R.drawable.sns_default)
                    .showImageForEmptyUri(R.drawable.sns_default).build();
        }
        return displayOptions;
    }

    /**
     * These two request codes are the ones onActivityResult accepts as avatar results.
     */
    public static final int REQUEST_CODE__LAUNCH_TAKE_PHOTO = 1;
    public static final int REQUEST_CODE__LAUNCH_LOCAL_PIC_PICKER = 2;

    private void showHeadPicChooser() {
        // Both choices start ImageChooseActivity, and the chosen image comes back through
        // onActivityResult.
        if (userProfile != null) {
            HeadSourceDialog.showHeadSourceDialog(this, new HeadSourceDialog.HeadSourceSelectedListener() {

                @Override
                public void onCameraSelected() {
                    ImageChooseActivity.launchForTakePicture(UserProfileActivity.this, REQUEST_CODE__LAUNCH_TAKE_PHOTO);
                }

                @Override
                public void onAlbumSelected() {
                    ImageChooseActivity.launchForChoosePicture(UserProfileActivity.this, REQUEST_CODE__LAUNCH_LOCAL_PIC_PICKER);
                }
            });
        }
    }

    private static void showKeyboard(final View v, boolean show) {
        InputMethodManager imm = (InputMethodManager) BaseApp.getInstance().getSystemService(INPUT_METHOD_SERVICE);
        // The view must gain focus before showSoftInput; if requestFocus fails, the call falls
        // through to hiding the keyboard instead.
        if (show && v.requestFocus()) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showNickKeyboard() {
        if (nickEdit != null) {
            showKeyboard(nickEdit, true);
        }
    }

    private void hideNickKeyboard() {
        if (nickEdit != null) {
            showKeyboard(nickEdit, false);
        }
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // 只有当前聚焦的是输入框且触摸点在其之外时才返回 true
        if (v != null && (v instanceof EditText)) {
            int[] relativeLoc = new int[] { 0, 0 };
            v.getLocationInWindow(relativeLoc);
            // The view's bounds are computed in window coordinates. Example: a field at (0,200)
            // that is 500×80 spans y 200 to 280, so a touch at y 300 counts as outside.
            Rect r = new Rect(relativeLoc[0], relativeLoc[1], relativeLoc[0] + v.getWidth(), relativeLoc[1] + v.getHeight());

            if (!r.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;

        // Only ACTION_DOWN is checked, so the keyboard closes at the start of a gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus() may return null or a view that is not an EditText, and in both
            // cases the event passes through normally.
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                // 软件盘在显示才有消耗事件的可能，否则就忠实地传递事件
                if (keyboardShown) {
                    // 收起键盘, 并把该事件自己消耗,不再传递
                    hideNickKeyboard();
                    // Consuming the event means the tap that closes the keyboard does not also
                    // click whatever lies under it.
                    ret = true;
                }
            }
        }

        if (!ret) {
            ret = super.dispatchTouchEvent(ev);
        }

        return ret;
    }

    private void hookGlobalLayout() {
        decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    // Infers the keyboard from how much shorter the visible frame is than the root
                    // view. Example: a root of 1920 and a visible height of 1100 give a difference
                    // of 820, which is over 100, so the keyboard counts as shown; a visible height
                    // of 1860 gives 60, which counts as hidden.
                    decorView.getWindowVisibleDisplayFrame(r);

                    int visibleDisplayHeight = r.height();
                    View rootView = decorView.getRootView();

                    int totalHeight = rootView.getHeight();
                    int heightDiff = totalHeight - visibleDisplayHeight;
                    // Skips passes where either height is zero or the visible frame is taller than
                    // the root, such as before the first layout.
                    if (visibleDisplayHeight > 0 && totalHeight > 0 && totalHeight >= visibleDisplayHeight) {
                        boolean oldKeyboardShown = keyboardShown;

                        keyboardShown = heightDiff > 100;
                        // Acts only on a change of state, so repeated layouts with the keyboard
                        // open do not toggle the cursor.
                        if (oldKeyboardShown != keyboardShown) {
                            Logger.info(TAG, String.format("[hookGlobalLayout] keyboard %s",
                                    keyboardShown ? "show" : "hide"));
                            {
                                // 输入框的游标随输入法的显示/隐藏而显示/隐藏
                                if (nickEdit != null) {
                                    nickEdit.setCursorVisible(keyboardShown);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are handled the same way; a cancelled result or any other
        // request code is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE__LAUNCH_LOCAL_PIC_PICKER
                || requestCode == REQUEST_CODE__LAUNCH_TAKE_PHOTO)) {
            if (data != null) {
                // The chosen path is converted to a file URL, which marks the avatar as modified
                // and lets ImageLoader preview it before any upload.
                localHeadPicFileUrl = LocalPicPickerActivity.localFilePath2FileUrl(data.getStringExtra(ImageChooseActivity.CHOOSED_IMAGE));
                Logger.info(TAG,
                        String.format("[onActivityResult] localHeadPicFileUrl=%s, requestCode=%s(%s:take-photo, %s:album)",
                                localHeadPicFileUrl, requestCode, REQUEST_CODE__LAUNCH_TAKE_PHOTO, REQUEST_CODE__LAUNCH_LOCAL_PIC_PICKER));
                setSaveEnabled(true);
                loadHeadImage(localHeadPicFileUrl);
            }
        }
    }
}
