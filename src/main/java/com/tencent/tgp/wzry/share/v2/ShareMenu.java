/*
 * Shows a share dialog anchored at the bottom of the screen, with grids of share channels, and
 * reports the tapped channel to a listener. show stores the title, the allowed channels and the
 * listener, but builds the dialog and its views only on the first call. Later calls re-show the
 * same dialog, so the title and grids from the first call stay, while the listener is read at
 * click time and is always the latest one. ShareChannelType holds each channel's label, icon,
 * handling package and platform code. The private adapter binds these into grid cells that dismiss
 * the dialog before notifying the listener.
 */
package com.tencent.tgp.wzry.share.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.wire.ProtoEnum;
import com.tencent.common.base.BaseApp;
import com.tencent.tgp.util.ProtoEnumFlags;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShareMenu {

    private AlertDialog dialog;
    private String title;
    private Set<ShareChannelType> channels;
    private OnShareChannelListener listener;

    public void show(Activity activity, Set<ShareChannelType> channels, OnShareChannelListener listener) {
        show(activity, null, channels, listener);
    }

    public void show(Activity activity, String title, Set<ShareChannelType> channels, OnShareChannelListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.title = title;
        // A null channel set means every ShareChannelType constant is allowed.
        this.channels = channels == null ? new ProtoEnumFlags<ShareChannelType>(ShareChannelType.class).setAll().toSet() : channels;
        this.listener = listener;

        if (dialog == null) {
            View rootview = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.layout_share_menu, null);
            // The Builder constructor that takes a theme exists only from Honeycomb on, so older
            // versions apply the theme through a ContextThemeWrapper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MenuDialogTheme)).create();
            } else {
                dialog = new AlertDialog.Builder(activity, R.style.MenuDialogTheme).create();
            }
            // show must come before setContentView, because an AlertDialog installs its own
            // content when it is first shown, which would replace a view set earlier.
            dialog.show();
            dialog.getWindow().setContentView(rootview);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // A MATCH_PARENT width together with BOTTOM gravity makes the menu span the bottom
            // edge of the screen.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews(rootview);
        } else {
            dialog.show();
        }
    }

    private void initViews(View rootview) {
        TextView titleView = (TextView) rootview.findViewById(R.id.title_view);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The top adapter starts with an empty list, so it reports empty and both the top grid and
        // its split line are hidden.
        ShareChannelAdapter topAdapter = new ShareChannelAdapter(BaseApp.getInstance(), new ArrayList<ShareChannelType>(), R.layout.griditem_invite_friend);
        GridView topGridView = (GridView) rootview.findViewById(R.id.top_grid_view);
        topGridView.setAdapter(topAdapter);
        rootview.findViewById(R.id.split_line_view).setVisibility(topAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        topGridView.setVisibility(topAdapter.isEmpty() ? View.GONE : View.VISIBLE);

        // An anonymous ArrayList subclass whose initializer adds candidates in this fixed order,
        // which becomes the grid order; each candidate is kept only if addSupportedChannel accepts
        // it.
        ShareChannelAdapter bottomAdapter = new ShareChannelAdapter(BaseApp.getInstance(), new ArrayList<ShareChannelType>() {

            {
                addSupportedChannel(this, ShareChannelType.SCT__DOWNLOAD_TO_LOCAL);
                addSupportedChannel(this, ShareChannelType.SCT__WX);
                addSupportedChannel(this, ShareChannelType.SCT__WX_TIMELINE);
                addSupportedChannel(this, ShareChannelType.SCT__QQ);
                addSupportedChannel(this, ShareChannelType.SCT__QZONE);
            }
        }, R.layout.griditem_invite_friend);
        GridView bottomGridView = (GridView) rootview.findViewById(R.id.bottom_grid_view);
        bottomGridView.setAdapter(bottomAdapter);
    }

    /**
     * Adds the channel only when it is in the set passed to show and isSupported is true; it
     * depends on show having set channels first.
     */
    private void addSupportedChannel(ArrayList<ShareChannelType> supportedChannels, ShareChannelType channel) {
        if (channels.contains(channel) && channel.isSupported()) {
            supportedChannels.add(channel);
        }
    }

    public enum ShareChannelType implements ProtoEnum {
        SCT__DOWNLOAD_TO_LOCAL("保存图片", R.drawable.share_download_to_local, null, null),
        SCT__WX("微信好友", R.drawable.share_wechat_icon, "com.tencent.mm", 4),
        SCT__WX_TIMELINE("朋友圈", R.drawable.share_wechat_friend_group_icon, "com.tencent.mm", 8),
        SCT__QQ("QQ好友", R.drawable.share_qq2_icon, "com.tencent.mobileqq", 1),
        SCT__QZONE("QQ空间", R.drawable.share_qzone_icon, "com.tencent.mobileqq", 2);

        /**
         * The display label returned by getName; this differs from the enum's name(), which gives
         * the constant name, such as SCT__WX.
         */
        private final String name;
        private final int iconResId;
        private final String packageName;
        /**
         * The platform code returned by getOneSharePlatform; null for SCT__DOWNLOAD_TO_LOCAL.
         */
        private final Integer oneSharePlatform;

        ShareChannelType(String name, int iconResId, String packageName, Integer oneSharePlatform) {
            this.name = name;
            this.iconResId = iconResId;
            this.packageName = packageName;
            this.oneSharePlatform = oneSharePlatform;
        }

        public String getName() {
            return name;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * True only for a non-empty package name, so SCT__DOWNLOAD_TO_LOCAL, whose package is
         * null, reports false and addSupportedChannel skips it.
         */
        public boolean isSupported() {
            return !TextUtils.isEmpty(packageName);
        }

        public Integer getOneSharePlatform() {
            return oneSharePlatform;
        }

        @Override
        public int getValue() {
            // The ordinal is the proto value, so reordering the constants changes each channel's
            // value.
            return ordinal();
        }
    }

    public interface OnShareChannelListener {
        void onChannelSelected(ShareChannelType channelType);
    }

    private class ShareChannelAdapter extends LayoutListAdapter<ShareChannelType> {
        public ShareChannelAdapter(Context context, List<ShareChannelType> items, int viewLayoutId) {
            super(context, items, viewLayoutId);
        }

        @Override
        public void bindView(ViewHolder viewHolder, final ShareChannelType channel, int position) {
            ImageView iconView = (ImageView) viewHolder.findView(R.id.icon_view);
            iconView.setImageResource(channel.getIconResId());

            TextView nameView = (TextView) viewHolder.findView(R.id.name_view);
            nameView.setText(channel.getName());

            // Dismisses the shared dialog before calling the listener, which is read at click time
            // and may be null.
            viewHolder.findView(R.id.container_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onChannelSelected(channel);
                    }
                }
            });
        }
    }
}
