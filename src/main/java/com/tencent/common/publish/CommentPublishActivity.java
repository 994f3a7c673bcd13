/*
 * Screen for posting a text comment on an info item, or a reply to another comment on it. The
 * static launchActivity methods build an implicit ACTION_VIEW intent through fillImplicitIntent,
 * which packs the ids, nick, title and intent into the query of a custom-scheme URI. onCreate then
 * calls initViews, which reads those values back into fields, decides whether this is a reply and
 * sets the input hint. When the user publishes, onPublish sends the text through CommentManager,
 * using addComment or addCommentToComment depending on isReply. Its callback reports the outcome
 * on the UI thread, and on success it sets RESULT_OK and finishes.
 */
package com.tencent.common.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.web.BaseCommentInputActivity;
import com.tencent.tgp.web.CommentManager;
import com.tencent.tgp.web.OperationCallback;
import com.tencent.tgp.wzry.R;

import java.net.URLEncoder;
import java.util.List;

/**
 * 评论的发表
 */
public class CommentPublishActivity extends BasePublishActivity {
    public static final String TAG = "CommentPublishActivity";

    public static final String URI_PAGE_INFO_REPLY = "mwzry://host_comment_pic?info_comment_id=%s&appid=%d";

    /**
     * URI for a reply; the placeholders must keep the argument order used in fillImplicitIntent,
     * and nick, title and intent arrive there already URL-encoded.
     */
    public static final String URI_PAGE_INFO_REPLY_2_OTHER = "mwzry://host_comment_pic?info_comment_id=%s" +
            "&comment_id=%s&comment_nick=%s&appid=%d&info_title=%s&info_intent=%s";
    private String infoCommentId;
    private String commentId;
    /**
     * Stays 0 when the appid parameter is missing or empty, and keeps its previous value when it
     * cannot be parsed as an int.
     */
    private int appId;
    private String infoTitle;
    private String infoIntent;


    /**
     * Set once in initViews; it picks both the hint text and which CommentManager call onPublish
     * makes.
     */
    private boolean isReply;

    public CommentPublishActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a
        // reference to Hack in this constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        Uri uri = getIntent().getData();
        // Without a data URI there is nothing to post against, so the page closes and every field
        // keeps its default.
        if (uri == null) {
            finish();
        } else {
            infoCommentId = uri.getQueryParameter("info_comment_id");
            commentId = uri.getQueryParameter("comment_id");
            String appIdStr = uri.getQueryParameter("appid");
            if (!TextUtils.isEmpty(appIdStr)) {
                try {
                    appId = Integer.parseInt(appIdStr);
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "appId err:" + e.toString(), e);
                }
            }
            infoTitle = uri.getQueryParameter("info_title");
            // fillImplicitIntent URL-encoded info_intent; getQueryParameter decodes it once.
            infoIntent = uri.getQueryParameter("info_intent");

            // Reply mode is decided by BaseCommentInputActivity.getCommentId on the URI, not by
            // the commentId field read above.
            isReply = !TextUtils.isEmpty(BaseCommentInputActivity.getCommentId(uri));
            String targetNick = uri.getQueryParameter("comment_nick");
            // For example, nick "Tom" gives the hint 回复Tom:. A missing comment_nick formats as
            // "null", because String.format prints a null %s that way.
            contentEdit.setHint(isReply ? String.format("回复%s:", targetNick) : "我也来说两句");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.publish_post;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Runs after super.onCreate; it reads the intent data and writes the hint into
        // contentEdit.
        initViews();

        setPicAddEnabled(false);// 评论不支持图片
    }

    @Override
    protected void onPublish(List<String> pictureList) {
        // pictureList is not used, because picture adding is switched off in onCreate.
        final String content = getContentText(contentEdit.getText());
        if (!isReply) {
            // New top-level comment on the info item, identified by appId and infoCommentId.
            CommentManager.getInstance().addComment(this, appId, infoCommentId, content, new OperationCallback<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void showNetworkErrorToast() {
                    super.showNetworkErrorToast();
                    // After the base class shows its toast, the publish is also reported as failed
                    // with a network message.
                    onPublishResult(false, "发送失败，请检查网络后重试");
                }

                @Override
                public void onOperationResult(final int result, final Boolean data) {
                    // The result is moved onto the UI thread because handling it calls setResult
                    // and finish.
                    runOnUiThread(() -> handleResult(result, data));
                }

                final void handleResult(int result, Boolean data) {
                    // Success needs both result code 0 and data true; any other combination is
                    // reported as a failure.
                    if (result == 0 && (data)) {
                        // 上报成功数
                        MtaHelper.trackEvent("INFO_COMMENT_ARTICLE");

                        onPublishResult(true, "发表评论成功");
                        // RESULT_OK goes back to the caller, which started this page with request
                        // code 1 for a comment or 2 for a reply.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        onPublishResult(false, "发表评论失败");
                    }
                }

                @Override
                public void onFailure(final int result, final String message) {
                    runOnUiThread(() -> showError(message));
                }

                final void showError(String message) {
                    // An empty server message is replaced with the generic failure text, so the
                    // user always sees some text.
                    if (TextUtils.isEmpty(message))
                        message = "发表评论失败";
                    onPublishResult(false, message);
                }
            });
        } else {
            // Reply path: besides the info id it passes the target commentId and the URL-decoded
            // title and intent.
            CommentManager.getInstance().addCommentToComment(this, appId, infoCommentId, content, commentId, infoTitle, infoIntent, new OperationCallback<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void showNetworkErrorToast() {
                    super.showNetworkErrorToast();
                    onPublishResult(false, "发送失败，请检查网络后重试");
                }

                @Override
                public void onOperationResult(final int result, final Boolean data) {
                    Logger.info(TAG, "result:" + result);
                    // Same UI-thread hop as the comment path; only the event name tracked on
                    // success differs.
                    runOnUiThread(() -> handleResult(result, data));
                }

                final void handleResult(int result, Boolean data) {
                    if (result == 0 && (data)) {
                        // 上报成功数
                        MtaHelper.trackEvent("INFO_COMMENT_2COMMENT");

                        onPublishResult(true, "发表评论成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        onPublishResult(false, "发表评论失败");
                    }
                }

                @Override
                public void onFailure(final int result, final String message) {
                    runOnUiThread(() -> showError(message));
                }

                final void showError(String message) {
                    if (TextUtils.isEmpty(message))
                        message = "发表评论失败";
                    onPublishResult(false, message);
                }
            });
        }
    }

    /**
     * start the activity
     * @param activity    the activity that starts the page
     * @param appId       the appid
     * @param infoCommentId     the id of the comment
     * @param targetUuid  the id of the comment to reply to; null or empty when commenting on the info itself.
     */
    public static void launchActivity(Activity activity, int appId,
                                      String infoCommentId, String targetUuid, String targetNick, String infoTitle, String infoIntent) {
        // The request code returned by fillImplicitIntent lets the caller's onActivityResult tell
        // a comment (1) from a reply (2).
        Intent it = new Intent(Intent.ACTION_VIEW);
        int requestCode = fillImplicitIntent(it, appId, infoCommentId, targetUuid, targetNick, infoTitle, infoIntent);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * 允许在片段中使用调用 start the activity which is launched by {@link Fragment}
     */
    public static void launchActivity(Fragment fragment, int appId,
                                      String infoCommentId, String commentUuid, String targetNick, String infoTitle, String infoIntent) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        int requestCode = fillImplicitIntent(it, appId, infoCommentId, commentUuid, targetNick, infoTitle, infoIntent);

        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // instead of the activity's.
        fragment.startActivityForResult(it, requestCode);
    }

    /**
     * fill the implicit param
     * @param it
     *            Intent
     * @param appId
     *            int
     * @param infoCommentId
     *            String
     * @param commentUuid
     *            String
     * @param targetNick
     *            String
     * @return the requestCode, 1 for comment，2 for reply
     */
    public static int fillImplicitIntent(Intent it, int appId,
                                         String infoCommentId, String commentUuid, String targetNick, String infoTitle, String infoIntent) {
        int requestCode;
        // A null or empty commentUuid means a plain comment, so only the short URI is built and
        // the request code is 1.
        if (TextUtils.isEmpty(commentUuid)) {
            it.setData(Uri.parse(String.format(URI_PAGE_INFO_REPLY, infoCommentId, appId)));
            requestCode = 1;
        } else {
            // Title and intent are URL-encoded so that an & or = inside them cannot split the
            // query; initViews reads them back with getQueryParameter. Both must be non-null on
            // this path, because the one-argument URLEncoder.encode throws on null.
            it.setData(Uri.parse(String.format(URI_PAGE_INFO_REPLY_2_OTHER, infoCommentId, commentUuid, URLEncoder.encode(String.valueOf(targetNick)), appId,URLEncoder.encode(infoTitle),URLEncoder.encode(infoIntent))));
            // String.valueOf turns a null nick into "null" before encoding; the one-argument
            // encode writes spaces as +, so "a b" becomes "a+b".
            requestCode = 2;
        }

        return requestCode;
    }


    public static final String UTF_8 = "UTF-8";

}
