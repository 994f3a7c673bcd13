/*
 * Shares one replay. The constructor sets a title built from the replay's hero name and tags,
 * fixed content text, the recommended hero's icon URL as the thumbnail, and the replay id.
 * showShareMenu offers four channels. The chosen channel comes back through ReplayShareCallback to
 * shareToChannel, which tracks a click event. It then calls doShare with the channel's share
 * platform and a URL built from the replay id. doShare either shares a link or loads the thumbnail
 * as a bitmap and shares it with the image.
 */
package com.tencent.tgp.wzry.godviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener2;
import com.tencent.oneshare.ShareManager;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.share.Share;
import com.tencent.share.platform.WXShareProvider;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.share.v2.ShareMenu;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import okio.ByteString;

public class ReplayShareHelper {
    private Activity activity;
    private String title;
    private String content;
    private String replayId;
    private String thumbUrl;

    /**
     * Overwrites all five fields; the activity is kept for showing the menu and for the later
     * share calls.
     */
    public void setShareParams(Activity activity, String title, String content, String thumbUrl, String replayId) {
        Logger.log("ReplayShareHelper", "ReplayShareHelper title:" + title + " content:" + content
                + " thumb_url:" + thumbUrl + " replayId:" + replayId);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        this.replayId = replayId;
    }

    public ReplayShareHelper(Activity activity, ReplayDesc desc) {
        // desc.recommandPlayer must be set: its hero id picks the thumbnail URL, and
        // buildShareTitle reads it as well.
        this.setShareParams(activity, buildShareTitle(desc), "王者荣耀", UrlBuilder
                .getHeroIconUrl(desc.recommandPlayer.hero_id), desc.replayid);
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void showShareMenu() {
        // Only these four channel types are offered.
        final Set<ShareMenu.ShareChannelType> channels = new HashSet<>();
        channels.add(ShareMenu.ShareChannelType.SCT__WX_TIMELINE);
        channels.add(ShareMenu.ShareChannelType.SCT__WX);
        channels.add(ShareMenu.ShareChannelType.SCT__QQ);
        channels.add(ShareMenu.ShareChannelType.SCT__QZONE);

        ShareMenu shareMenu = new ShareMenu();
        // A new callback for each menu ties the selection back to this helper instance.
        shareMenu.show(activity, channels, ReplayShareCallback.create2(this));
    }

    private void shareToChannel(final ShareMenu.ShareChannelType type) {
        Properties prop = new Properties();
        prop.setProperty("type", "" + type.getName());
        prop.setProperty("from", "ReplayShareHelper");
        MtaHelper.trackEvent("SHARE_SHARE_BTN_CLICK", prop, true);
        Logger.log("ReplayShareHelper", "onMenuItemClick type:" + type.getName());
        // The share URL is built from replayId when a channel is picked, not in the constructor.
        doShare(activity, type.getOneSharePlatform(), title, content, thumbUrl, UrlBuilder.getDsgzShareUrl(replayId));
    }

    private void doShare(final Activity activity, int sharePlatform, final String title, final String content,
                         final String thumb_url, final String url) {
        Logger.log("ReplayShareHelper", "share title:" + title + " content:" + content + " thumb_url:" + thumb_url +
                " url:" + url);
        // The Share object is fetched on each call for the given platform and activity.
        final Share share = ShareManager.getInstance(activity).getShare(sharePlatform, activity);
        // 1 and 2 share a link; 4 and 8 share with a loaded image
        if (sharePlatform == 1 || sharePlatform == 2) {
            share.shareLink(activity, title, content, thumb_url, url);
        } else if (sharePlatform == 4 || sharePlatform == 8) {
            // If WXShareProvider reports that it is unavailable, only a toast is shown and nothing
            // is shared. Platform values other than 1, 2, 4 and 8 share nothing.
            if (!WXShareProvider.getInstance((Context) activity).isAvailable()) {
                Toast.makeText(activity, "请安装最新版的微信", Toast.LENGTH_LONG).show();
            } else {
                ImageLoader.getInstance().loadImage(thumb_url, new ImageLoadingListener2() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A load that completes with a null bitmap skips sharing; only a failed
                        // load falls back to the bundled wzry_flat_bg image.
                        if (loadedImage != null) {
                            share.shareWithImage(activity, title, content, loadedImage, url);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Bitmap defaultHeroIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable
                                .wzry_flat_bg);
                        share.shareWithImage(activity, title, content, defaultHeroIcon, url);
                    }

                });
            }
        }
    }

    /**
     * The title is a fixed prefix, then the hero name if present, then every non-empty tag joined
     * with no separator, then a fixed suffix. For example, hero name A with tags B, "" and C gives
     * prefix + "ABC" + suffix.
     */
    public static String buildShareTitle(ReplayDesc replay) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("【大神观战】");
        if (replay.recommandPlayer.heroname != null) {
            buffer.append(replay.recommandPlayer.heroname.utf8());
        }
        if (replay.taglist != null && replay.taglist.size() > 0) {
            for (ByteString tag : replay.taglist) {
                String s = tag.utf8();
                if (!TextUtils.isEmpty(s)) {
                    buffer.append(s);
                }
            }
        }
        buffer.append("排位战");
        return buffer.toString();
    }

    // Lets ReplayShareCallback reach the private share method.
    static void onShareChannelSelected(ReplayShareHelper helper, ShareMenu.ShareChannelType type) {
        helper.shareToChannel(type);
    }
}
