package com.tencent.tgp.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.ToastUtil;

import java.net.URLEncoder;

/**
 * 评论内容输入框界面
 */
public class CommentInputActivity extends BaseCommentInputActivity {
    //Uri scheme
    public static final String URI_PAGE_INFO_REPLY = "mwzry://info_reply?info_comment_id=%s&appid=%d";
    /**
     * The reply template must carry comment_id, because the base screen sets isReply from it. Its
     * six slots are filled in this order: info_comment_id, comment_id, comment_nick, appid,
     * info_title, info_intent.
     */
    public static final String URI_PAGE_INFO_REPLY_2_OTHER = "mwzry://info_reply?info_comment_id=%s&" +
            "comment_id=%s&comment_nick=%s&appid=%d&info_title=%s&info_intent=%s";

    /**
     * Request codes the caller sees in onActivityResult: 1 after launching a new comment, 2 after
     * launching a reply.
     */
    public static final int COMMENTINPUT_REQUESTCODE = 1;
    public static final int REQUESTCODE_REPLY = 2;

    /**
     * Filled from the launching URI in onCreate. appId stays 0 when appid is missing or not a
     * number.
     */
    private int appId;
    private String infoCommentId;
    private String commentId;
    private String infoTitle;
    private String infoIntent;


    /**
     * The Activity and Fragment overloads differ only in which object calls
     * startActivityForResult.
     */
    public static void launchActivity(final Activity activity, int appId, String infocommentId, String commentId, String commentNick,
                                      String infoTitle, String infoIntent) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        int requestCode = buildReplyIntent(intent, appId, infocommentId, commentId, commentNick, infoTitle, infoIntent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchActivity(final Fragment fragment, int appId, String infoCommentId, String commentId, String commentNick,
                                      String infoTitle, String infoIntent) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        int requestCode = buildReplyIntent(intent, appId, infoCommentId, commentId, commentNick, infoTitle, infoIntent);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * An empty commentId builds the short URI with request code 1. Otherwise it builds the reply
     * URI with code 2. The nick, infoTitle and infoIntent are URL-encoded. The ids are
     * inserted as given, and appId fills the %d slot.
     */
    private static int buildReplyIntent(Intent intent, int appId, String infoCommentId, String commentId, String commentNick,
                                        String infoTitle, String infoIntent) {
        int requestCode ;
        if (TextUtils.isEmpty(commentId)) {
            String uriStr = String.format(URI_PAGE_INFO_REPLY, infoCommentId, appId);
            intent.setData(Uri.parse(uriStr));
            requestCode = COMMENTINPUT_REQUESTCODE;
        } else {
            // The nick goes through Uri.encode. URLEncoder.encode applies form encoding to the
            // title and intent, which turns spaces into '+'.
            String uriStr = String.format(URI_PAGE_INFO_REPLY_2_OTHER, infoCommentId, commentId, Uri.encode(commentNick), appId,
                    URLEncoder.encode(infoTitle) ,URLEncoder.encode(infoIntent));
            intent.setData(Uri.parse(uriStr));
            requestCode = REQUESTCODE_REPLY;
        }
        return requestCode;
    }

    @Override
    public void onCreate() {
        // The base onCreate has already parsed the URI, set isReply and possibly called finish.
        // This null check keeps the method from reading a missing URI.
        super.onCreate();
        Uri pageUri = getIntent().getData();
        if (null == pageUri) {
            finish();
        } else {
            infoCommentId = pageUri.getQueryParameter("info_comment_id");
            commentId = pageUri.getQueryParameter("comment_id");
            String appIdStr = pageUri.getQueryParameter("appid");
            // A non-numeric appid is logged and leaves appId at 0; the screen still opens.
            if (!TextUtils.isEmpty(appIdStr)) {
                try {
                    appId = Integer.parseInt(appIdStr);
                } catch (NumberFormatException nfe) {
                    Logger.error("CommentInputActivity", "appId err:" + nfe.toString(), nfe);
                }
            }
            infoTitle=pageUri.getQueryParameter("info_title");
            // info_intent was URL-encoded when the URI was built; getQueryParameter decodes it once.
            infoIntent=pageUri.getQueryParameter("info_intent");
        }
    }

    @Override
    protected void submitComment(String content) {
        // The base click handler disabled Send before this call, so every failure path below
        // re-enables it.
        if (!isReply) {
            CommentManager.getInstance().addComment(this,
                    appId,
                    infoCommentId,
                    content,
                    new OperationCallback<Boolean>() {
                        @Override
                        public void showNetworkErrorToast() {
                            setSendEnabled(true);
                            ToastUtil.showNetworkError(activity);
                        }

                        @Override
                        public void onOperationResult(final int result, final Boolean boolValue) {
                            // handleResult is posted to the UI thread because it changes views and
                            // finishes the activity.
                            runOnUiThread(() -> handleResult(result, boolValue));
                        }

                        final void handleResult(final int result, final Boolean boolValue) {
                            // A post succeeds only with result 0 and a true flag. Anything else
                            // shows the generic failure toast "发表评论失败".
                            if (result == 0 && boolValue) {
                                MtaHelper.trackEvent("INFO_COMMENT_ARTICLE");
                                // Clearing the draft keeps the posted text from being restored
                                // when the screen next opens.
                                clearDraft();
                                ToastUtil.show(activity, "发表评论成功", true);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                setSendEnabled(true);
                                ToastUtil.show(activity, "发表评论失败", true);
                            }
                        }

                        @Override
                        public void onFailure(final int result, final String error) {
                            runOnUiThread(() -> handleFailure(error));
                        }

                        // A non-empty error from the callback is shown as-is; otherwise the
                        // generic failure message is shown.
                        final void handleFailure(final String error) {
                            setSendEnabled(true);
                            if (!TextUtils.isEmpty(error)) {
                                ToastUtil.show(activity, error, true);
                            } else {
                                ToastUtil.show(activity, "发表评论失败", true);
                            }
                        }
                    }
            );


        } else {
            // The reply path also passes commentId, infoTitle and infoIntent; infoIntent has
            // already been decoded by getQueryParameter.
            CommentManager.getInstance().addCommentToComment(activity,
                    appId,
                    infoCommentId,
                    content,
                    commentId,
                    infoTitle,
                    infoIntent,
                    new OperationCallback<Boolean>() {
                        @Override
                        public void showNetworkErrorToast() {
                            setSendEnabled(true);
                            ToastUtil.showNetworkError(activity);
                        }

                        @Override
                        public void onOperationResult(final int result, final Boolean attachReply) {
                            Logger.debug(logTag, "result:" + result);
                            runOnUiThread(() -> handleResult(result, attachReply));
                        }

                        final void handleResult(final int result, final Boolean attachReply) {
                            // Same rule as the new-comment branch: result 0 and a true attachReply
                            // mean the reply was posted. The tracked event name marks it as a
                            // reply rather than a top-level comment.
                            if (result == 0 && attachReply) {
                                MtaHelper.trackEvent("INFO_COMMENT_2COMMENT");
                                clearDraft();
                                ToastUtil.show(activity, "发表评论成功", true);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.show(activity, "发表评论失败", true);
                                setSendEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(final int result, final String error) {
                            runOnUiThread(() -> handleFailure(error));
                        }

                        // Error handling matches the new-comment branch.
                        final void handleFailure(final String error) {
                            setSendEnabled(true);
                            if (!TextUtils.isEmpty(error)) {
                                ToastUtil.show(activity, error, true);
                            } else {
                                ToastUtil.show(activity, "发表评论失败", true);
                            }
                        }
                    }
            );


        }
    }


}
