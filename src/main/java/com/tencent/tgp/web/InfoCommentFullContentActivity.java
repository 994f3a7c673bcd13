/*
 * Shows the full text of a comment, optionally followed by the parent text it replies to, with the
 * first selectCount characters highlighted. launchActivity passes the texts and the count as
 * extras. onCreate builds one spannable string and sets it on a single TextView. Tapping the text,
 * the scroll view or the root view closes the screen.
 */
package com.tencent.tgp.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.base.title.statusbar.StatusBarHelper;
import com.tencent.tgp.wzry.R;

/**
 * 资讯/评论/评论回复完整内容界面
 */
public class InfoCommentFullContentActivity extends QTActivity {
    private String commentContent;
    private String parentName;
    private String parentContent;
    /**
     * Replaced in onCreate by the selectCount extra, which defaults to 0 when absent.
     */
    private int selectCount = 96;
    private View mainView;
    private ScrollView scrollView;
    private TextView contentView;

    /**
     * The extra keys used here must match the ones read back in onCreate.
     */
    public static void launchActivity(Activity parent, String commentContent, String parentName,
                                      String parentContent, int selectCount) {
        Intent intent = new Intent(parent, InfoCommentFullContentActivity.class);
        intent.putExtra("commentcontent", commentContent);
        intent.putExtra("parentname", parentName);
        intent.putExtra("parentcontent", parentContent);
        intent.putExtra("selectCount", selectCount);
        parent.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_fullcontent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The translucent status bar flag is applied only on KitKat and later.
        if(StatusBarHelper.isKitKatOrAbove()) {
            StatusBarHelper.setTranslucentFlag(getWindow());
        }
        Intent intent = getIntent();
        commentContent = intent.getStringExtra("commentcontent");
        parentName = intent.getStringExtra("parentname");
        parentContent = intent.getStringExtra("parentcontent");
        selectCount = intent.getIntExtra("selectCount", 0);

        mainView = findViewById(R.id.mainid);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.setClickable(true);
        contentView = (TextView) findViewById(R.id.fullcontent);

        // A null comment becomes an empty string, so the lengths used for the span offsets below
        // are always defined.
        String printstr = commentContent;
        if (printstr == null) {
            printstr = "";
        }
        // With a parent name the text becomes comment + " ||" + name + ": " + parentContent. For
        // "Hi", "Bob" and "ok", startindex is 2, middleindex is 10 after the eight-character
        // separator and name, and endindex is 12. The separator and name get one colour, the
        // parent content another.
        if (!TextUtils.isEmpty(parentName)) {
            int startindex = printstr.length();
            printstr = printstr + " ||" + parentName + ": ";
            int middleindex = printstr.length();
            printstr = printstr + parentContent;
            int endindex = printstr.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(printstr);

            ForegroundColorSpan fcss = new ForegroundColorSpan(
                    Color.rgb(57, 70, 124));
            ssb.setSpan(fcss, startindex, middleindex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            fcss = new ForegroundColorSpan(
                    Color.rgb(139, 139, 139));
            ssb.setSpan(fcss, middleindex, endindex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            BackgroundColorSpan bcss = new BackgroundColorSpan(Color.rgb(216, 220, 222));
            // The highlight always starts at 0 and covers at most the first selectCount characters
            // of the combined text.
            ssb.setSpan(bcss, 0, printstr.length() > selectCount ? selectCount : printstr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            contentView.setText(ssb);
        } else {
            // Without a parent name only the comment is shown, with the same leading highlight.
            SpannableStringBuilder ssb = new SpannableStringBuilder(printstr);
            BackgroundColorSpan bcss = new BackgroundColorSpan(Color.rgb(216, 220, 222));
            // For a 12-character text and selectCount 5 the highlight covers 0 to 5. With
            // selectCount 0 the span is empty and nothing is highlighted.
            ssb.setSpan(bcss, 0, printstr.length() > selectCount ? selectCount : printstr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentView.setText(ssb);
        }

        // All three views finish on click, so a tap anywhere on the screen closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCommentFullContentActivity.this.finish();
            }
        });

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCommentFullContentActivity.this.finish();
            }
        });

        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCommentFullContentActivity.this.finish();
            }
        });
    }

}
