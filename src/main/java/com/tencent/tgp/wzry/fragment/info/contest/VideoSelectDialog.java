/*
 * A borderless dialog that lists video names in a ListView. setVideos fills the adapter,
 * setOnItemClickListener attaches the caller's handler, and the close button dismisses the dialog.
 * Dismissing clears the item click listener, so a caller that shows the dialog again must set it
 * again.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectDialog extends Dialog {
    private TextView tipsText;
    private ListView videoListView;
    private VideoListAdapter adapter;
    
    public VideoSelectDialog(Activity context) {
        this(context, R.style.WZFYNoBorderDialogTheme, R.layout.dialog_contest_video_select);
    }

    public VideoSelectDialog(Activity context, int theme, int layoutResId) {
        super(context, theme);
        initViews(context, layoutResId);
    }
    
    private void initViews(Activity context, int layoutResId) {
        this.setContentView(layoutResId);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        videoListView = (ListView) findViewById(R.id.listView);

        adapter = new VideoListAdapter(context);
        videoListView.setAdapter(adapter);
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // If a caller later calls setOnDismissListener, that call replaces this listener, and the
        // item click handler is then no longer cleared on dismiss.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoListView.setOnItemClickListener(null);
            }
        });
    }

    /**
     * Each string becomes the text of one row through the adapter's bindView.
     */
    public void setVideos(List<String> videos) {
        adapter.setItemList(videos);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        videoListView.setOnItemClickListener(listener);
    }

    /**
     * Starts with an empty list; each row's textView shows the string for that position.
     */
    private static class VideoListAdapter extends LayoutListAdapter<String> {
        private Activity activity;

        public VideoListAdapter(Activity context) {
            super(context, new ArrayList<String>(), R.layout.listitem_contest_dialog);
            this.activity = context;
        }

        @Override
        public void bindView(ViewHolder holder, String name, int position) {
            TextView nameText = (TextView) holder.findView(R.id.textView);

            nameText.setText(name);
        }
    }
}
