/*
 * Bridges ShareMenu's channel choice to ReplayShareHelper. Instances come only from the static
 * create2 factory. onChannelSelected passes the chosen type to the static onShareChannelSelected,
 * which runs the helper's private share method.
 */
package com.tencent.tgp.wzry.godviewer;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.share.v2.ShareMenu;

final class ReplayShareCallback implements ShareMenu.OnShareChannelListener {

    private final ReplayShareHelper shareHelper;

    private ReplayShareCallback(ReplayShareHelper shareHelper) {
        this.shareHelper = shareHelper;
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ShareMenu.OnShareChannelListener create2(ReplayShareHelper shareHelper) {
        return new ReplayShareCallback(shareHelper);
    }

    @Override
    public void onChannelSelected(final ShareMenu.ShareChannelType type) {
                ReplayShareHelper.onShareChannelSelected(shareHelper, type);
    }
}
