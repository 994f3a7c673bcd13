/*
 * Shows the app's about screen: whether a newer version exists, a download action for it, a
 * version line that reveals build details when tapped, and a link to the user agreement. onCreate
 * gathers update info from VersionManager, and every outcome ends in showUpdateState, which sets
 * visibility, text and click handlers. The info from a check that reports an update is kept in
 * updateInfo and read later by the download click.
 */
package com.tencent.tgp.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.dalderel.nuwa.ex.PatchManager;

import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.web.WebViewActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.update.ApkUpdater;
import com.tencent.tgp.wzry.update.VersionManager;
import com.tencent.tgp.wzry.update.VersionManager.UpdateCallback;
import com.tencent.tgp.wzry.update.VersionManager.VersionInfo;

public class AboutUsActivity extends NavigationBarActivity {
    private View newVersionBadge;

    /**
     * Set only when the check reports an update; it stays null otherwise, and the download click
     * then skips starting a download.
     */
    VersionInfo updateInfo;

    /**
     * Starts this screen from the given activity with a plain explicit intent.
     */
    public static void launch(Activity context) {
        Intent it = new Intent(context, AboutUsActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle(getString(R.string.about_us));
        enableBackBarButton();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        newVersionBadge = findViewById(R.id.iv_aboutus_new);
        // The update check runs only when a session exists. The version text and agreement link
        // get their text and listeners only in showUpdateState, which is called from this
        // callback or, when there is no session, directly.
        if (TApplication.getSession(this) != null) {
            VersionManager.checkUpdate(activity, new UpdateCallback() {
                @Override
                public void onUpdateInfo(VersionInfo info) {
                    if (info != null && info.hasUpdate) {
                        showUpdateState(true);
                        // Assigned after the button is wired, which still works because the click
                        // handler reads the field only when the button is clicked.
                        updateInfo = info;
                    } else {
                        showUpdateState(false);
                    }
                }

                // On failure the screen is shown as having no update.
                @Override
                public void onFailure() {
                    showUpdateState(false);
                }
            });
        } else {
            showUpdateState(false);
        }
    }

    /**
     * Each call rebinds the version text and agreement link; with needUpdate false the download
     * button is hidden and gets no listener, and the badge visibility is not changed here.
     */
    private void showUpdateState(boolean needUpdate) {
        View updateButton = findViewById(R.id.download_new_version);
        updateButton.setVisibility(needUpdate ? View.VISIBLE : View.GONE);
        if (needUpdate) {
            newVersionBadge.setVisibility(View.VISIBLE);
            //有更新，显示下载按钮
            updateButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    String for_storage_state = Environment.getExternalStorageState();
                    // Downloads only when external storage reports the mounted state; otherwise a
                    // toast asks for storage instead.
                    if (for_storage_state.equals("mounted")) {
                        if (null != updateInfo && updateInfo.url != null) {
                            ApkUpdater.getInstance(activity).download(updateInfo.url);
                        }
                        ToastUtil.show(AboutUsActivity.this, getString(R.string.start_download), false);
                    } else {
                        ToastUtil.show(AboutUsActivity.this, getString(R.string.start_download_needSD), false);
                    }
                }
            });
        }

        TextView versionTextView = (TextView) findViewById(R.id.tv_aboutus_version);
        // The text is the update notice when needUpdate is true, else the current version name,
        // e.g. name 2.1 gives V2.1 followed by the up-to-date note.
        versionTextView.setText(needUpdate ? "有新版本可更新" : String.format("V%s(已是最新版本)",
                AppVersion.getVersionName()));
        // A tap replaces the text with version name and code, e.g. name 2.1 and code 40 give
        // 当前版本:V2.1(40); when a patch is installed, _patch_ plus its version is appended to the
        // format string before formatting.
        versionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String version = "当前版本:V%s(%d)";
                    if (PatchManager.getInstance().getInstallPatchInfo() != null) {
                        version += "_patch_"+PatchManager.getInstance().getInstallPatchVersion(AboutUsActivity.this);
                    }
                    ((TextView) v).setText(String.format(version, AppVersion.getVersionName(), AppVersion.getVersionCode()));
                }
            }
        });

        findViewById(R.id.tv_aboutus_useprotocol).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the agreement page in the in-app web view with a fixed title.
                WebViewActivity.launch(activity, "http://portal.example/php_cgi/pvp_news/html/license.html", "用户协议");
            }
        });
    }
}
