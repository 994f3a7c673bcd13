/*
 * Builds the settings list and routes each entry to its action: profile editing, traffic settings,
 * cache clearing, about, complaint and feedback screens, store rating and logout. initPreferences
 * creates every entry once in onCreate, while onResume reloads the profile each time so the head
 * entry shows the latest nickname and avatar. The cache size is computed asynchronously, handed to
 * the UI thread, shown as the cache entry's summary and stored in hasCacheSize, which decides
 * whether a clear-cache tap opens the confirmation dialog.
 */
package com.tencent.tgp.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.common.dialog.ConfirmDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.stats.MtaHelper;
import com.tencent.imageloader.core.listener.ImageLoadingListener2;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.tgp.preference.ButtonPreference;
import com.tencent.tgp.preference.HeadImagePreference;
import com.tencent.tgp.preference.Preference;
import com.tencent.tgp.preference.PreferenceActivity;
import com.tencent.tgp.preference.PreferenceManager2;
import com.tencent.tgp.setting.cache.CacheManager;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.user.userprofileeditor.UserProfileActivity;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.login.LaunchActivity;
import com.tencent.tgp.wzry.loginservice.ConnectorService;

public class SettingActivity extends PreferenceActivity {

    PreferenceManager2 preferenceManager;

    HeadImagePreference headPreference;
    Preference trafficPreference;
    Preference cachePreference;
    Preference aboutPreference;
    Preference feedbackPreference;
    Preference praisePreference;
    Preference logoutPreference;

    /**
     * False until the first size arrives and false again whenever the size is zero; a clear-cache
     * tap does nothing while it is false.
     */
    boolean hasCacheSize;
    private Preference complaintPreference;

    public static final void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("设置");
        enableBackBarButton();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the profile editor refreshes the head entry.
        loadUserProfile();

    }

    private void loadUserProfile() {
        // Assumes a session exists, as its result is dereferenced directly.
        final String sessionId = TApplication.getSession(this).getSessionId();
        UserProfileManager.getInstance().getUserProfile(sessionId, false, new UserCallback<TGPUserProfile>() {
            @Override
            public void onResult(TGPUserProfile v, boolean isCache) {
                // Skips results that arrive after the activity is destroyed or carry no profile.
                if(!isDestroyed_() && v !=null){
                    applyUserProfile(v);
                }
            }
        });
    }

    private void applyUserProfile(TGPUserProfile v) {
        // The nickname replaces the placeholder title at once; the avatar follows only when the
        // URL is non-empty and the image finishes loading, otherwise the default drawable stays.
        headPreference.setHeadTitle(v.getNickName());
        if(!TextUtils.isEmpty(v.getHeadUrl())){
            ImageLoader.getInstance().loadImage(v.getHeadUrl(), new ImageLoadingListener2() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    headPreference.setHeadDrawable(new BitmapDrawable(bitmap));
                }
            });
        }
    }

    private void initPreferences() {
        // applyUserProfile and showCacheSize use headPreference, cachePreference and
        // preferenceManager, so all three must be set here before onResume or a size callback
        // reaches them.
        preferenceManager = getPreferenceManager();

        headPreference = new HeadImagePreference(activity);
        headPreference.itemPosition = 4;
        headPreference.setHeadImageRes(R.drawable.sns_default);
        headPreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        headPreference.setHeadTitle("社区名");
        preferenceManager.addPreference(headPreference);
        headPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                MtaHelper.trackEvent("Setting_Head");
                UserProfileActivity.launch(activity);
                return true;
            }
        });

        trafficPreference = new Preference(activity);
        trafficPreference.setTitle("省流量");
        trafficPreference.setSummary("资讯图片自动下载设置");
        trafficPreference.itemPosition = 0;
        trafficPreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        preferenceManager.addPreference(trafficPreference);
        trafficPreference.setOnPreferenceClickListener(this::onTrafficClick);

        cachePreference = new Preference(activity);
        cachePreference.setTitle("清空缓存");
        cachePreference.itemPosition = 3;
        preferenceManager.addPreference(cachePreference);
        // Called after the cache entry is created because the size callback writes its summary.
        refreshLocalCachePrefrence();
        cachePreference.setOnPreferenceClickListener(this::onClearCacheClick);

        aboutPreference = new Preference(activity);
        aboutPreference.setTitle("关于我们");
        // The summary shows the update notice when the session's initialized flag is true, and the
        // current version name otherwise.
        String versionName = TApplication.getSession(getApplicationContext()).initialized ?
                "有新版本可更新" : "当前版本V" + AppVersion.getVersionName() + "(已是最新版本)";
        aboutPreference.setSummary(versionName);
        aboutPreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        aboutPreference.setOnPreferenceClickListener(this::onAboutClick);
        preferenceManager.addPreference(aboutPreference);

        complaintPreference = new Preference(activity);
        complaintPreference.setTitle("我要吐槽");
        complaintPreference.itemPosition = 2;
        complaintPreference.setSummary("一起吐槽吧");
        complaintPreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        complaintPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TCFeedbackActivity.launch(SettingActivity.this);
                return false;
            }
        });
        preferenceManager.addPreference(complaintPreference);

        feedbackPreference = new Preference(activity);
        feedbackPreference.setTitle("意见反馈");
        feedbackPreference.itemPosition = 3;
        // The group number comes from an MtaHelper custom property; the summary stays unset when
        // it is empty.
        String qqGroupNum = MtaHelper.getCustomProperty("QQGroup_Feedback");
        if (!TextUtils.isEmpty(qqGroupNum)) {
            feedbackPreference.setSummary("官方反馈群：" + qqGroupNum);
        }
        feedbackPreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        feedbackPreference.setOnPreferenceClickListener(this::onFeedbackClick);
        preferenceManager.addPreference(feedbackPreference);

        this.praisePreference = new Preference(activity);
        this.praisePreference.setTitle("给个好评");
        this.praisePreference.setWidgetLayoutResource(R.layout.x_preference_submenu);
        this.praisePreference.itemPosition = 3;
        this.praisePreference.setOnPreferenceClickListener(this::onPraiseClick);
        // The rating entry is added only when the property, defaulting to "1", equals "1" ignoring
        // case; it is still built and wired either way.
        String praiseEnable = MtaHelper.getCustomProperty("app_praise_enable", "1");
        if (!TextUtils.isEmpty(praiseEnable) && praiseEnable.equalsIgnoreCase("1")) {
            preferenceManager.addPreference(this.praisePreference);
        }

        logoutPreference = new ButtonPreference(activity);
        // The title is computed once here, from the session as it is when the screen is created.
        logoutPreference.setTitle(buildLogoutTitle());
        logoutPreference.setLayoutResource(R.layout.button_logout);
        logoutPreference.itemPosition = 6;
        logoutPreference.setOnPreferenceClickListener(this::onLogoutClick);
        preferenceManager.addPreference(logoutPreference);
    }

    final boolean onTrafficClick(Preference preference) {// 省流量
        TrafficSettingActivity.launch(activity);
        return true;
    }

    final boolean onClearCacheClick(Preference preference) {
        MtaHelper.trackEvent("Setting_ClearCache");
        // The event is tracked before the check, so taps with no known cache size still count.
        if (!hasCacheSize) {
            return false;
        }
        // The dialog quotes the entry's summary, which holds the formatted size set by
        // showCacheSize.
        ConfirmDialogHelper.show(activity, "清空缓存", "你确定要清理当前缓存吗？\n缓存内容大小：" + preference.getSummary(), "确定", "取消", this::onClearCacheConfirm);
        return true;
    }

    final void onClearCacheConfirm(DialogInterface dialog, int which) {
        // Only the positive button clears; afterwards the size is recomputed so the summary and
        // hasCacheSize follow the new state.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CacheManager.clearCache();
            ToastUtil.show(this, "清除成功！", false);
            refreshLocalCachePrefrence();
        }
    }

    final boolean onAboutClick(Preference preference) {
        AboutUsActivity.launch(this);
        return false;
    }

    final boolean onFeedbackClick(Preference preference) {
        FeedbackActivity.launch(this);
        return false;
    }

    private boolean onPraiseClick(Preference preference) {
        MtaHelper.trackEvent("Setting_AppRaise");
        String packageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the market details page for this app's own package; when no app can handle that
        // URI the ActivityNotFoundException is caught and a toast is shown.
        intent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "未找到市场", false);
        }
        return false;
    }

    private boolean onLogoutClick(Preference preference) {
        MtaHelper.trackEvent("Setting_Logout");
        ConfirmDialogHelper.show(activity, "你确定要退出登录吗?", new ConfirmDialog.ClickCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Logs out through ConnectorService first, then calls
                // LaunchActivity.launchWithLogout; cancelling does nothing.
                ConnectorService.obtainInstance(getApplication()).logout();
                LaunchActivity.launchWithLogout(activity);
            }
        });
        return false;
    }

    private String buildLogoutTitle() {
        String logoutTitle;
        LoginSession session = TApplication.getSession(activity);
        // For QQ accounts the title carries the session's creation time in brackets, e.g. 12345
        // gives 退出登录(12345); other account types get the plain title.
        if (mtgp_account_type.QQ.getValue() == TApplication.getSession(activity).getAccountType()) {
            logoutTitle = "退出登录(" + session.getCreateTime() + ")";
        } else {
            logoutTitle = "退出登录";
        }
        return logoutTitle;
    }

    /**
     * runOnUiThread runs the update at once when already on the UI thread and posts it there
     * otherwise, so the size callback may come from any thread.
     */
    void updateCacheSizeAsync(final long cacheSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCacheSize(cacheSize);

            }
        });
    }

    public void refreshLocalCachePrefrence() {
        // The result arrives through the callback, so the summary changes only after CacheManager
        // calls onSizeCalculated.
        CacheManager.calculateSize(new CacheManager.SizeCallback() {
            @Override
            public void onSizeCalculated(long tempSize) {
                updateCacheSizeAsync(tempSize);
            }
        });
    }

    private void showCacheSize(long tempSize) {
        // The flag ends up as tempSize != 0, e.g. a size of 0 leaves it false and makes cache taps
        // return without a dialog.
        hasCacheSize = true;
        hasCacheSize = tempSize != 0;
        cachePreference.setSummary(CacheManager.formatSize(tempSize));
        // Notifies the preference manager so the new summary is shown in the list.
        preferenceManager.notifyDataSetChanged();
    }
}
