/*
 * Builds and runs a list of switches for game assist features: saving honor screenshots, a
 * stronger capture mode, syncing screenshots, and blocking calls, SMS and notifications during a
 * match, plus a start-game button. The list is built on a main-thread post after the view stub
 * inflates; only then is the per-account config loaded and `initialized` set. Each switch writes
 * `AuxiliaryConfig`, saves it under the account key and mirrors the value into `MultiProcessPref`.
 * `syncStatus` pushes config and live system state back into the switches on every resume.
 * `queryNewImages` fetches screenshot counts for the honor image row.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.stats.StatTracker;
import com.tencent.qt.alg.prefs.PreferenceUtil;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.preference.AuxiliaryItemPreference;
import com.tencent.tgp.preference.AuxiliaryPreference;
import com.tencent.tgp.preference.Preference;
import com.tencent.tgp.preference.PreferenceAdapter;
import com.tencent.tgp.preference.PreferenceManager2;
import com.tencent.tgp.preference.SplitPreference;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.honorimage.HonorImageActivity;
import com.tencent.tgp.wzry.auxiliary.honorimage.HonorStatUtils;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.GetHonorImageCountProtocol;
import com.tencent.tgp.wzry.config2.SdkConfigManager;
import com.tencent.tgp.wzry.launch.GameTransfer;
import com.tencent.tgp.wzry.login.GuidePageFragment;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.guide.GuideOverlay;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;
import com.tencent.tgp.wzry.pluginmanager.activity.AuxiliaryGuidActivity;
import com.tencent.tgp.wzry.pluginmanager.config.GeekPicSwitch;
import com.tencent.tgp.wzry.pluginmanager.notification.AppNotificationHelper;
import com.tencent.tgp.wzry.util.TitleBarUtil;

import java.util.HashMap;
import java.util.Properties;

/**
 * Lazily loaded fragment that holds the switch rows and keeps them in step with `AuxiliaryConfig`;
 * most work waits until `initContent` has run its posted task.
 */
public class AuxiliaryFragment extends LazyLoadFragment {

    private RelativeLayout hintLayout;
    private View rootView;
    /**
     * Read once when the list is built; decides whether the strong-capture row is added to the
     * list and, when false, forces that switch off after the config loads.
     */
    private boolean pluginEnabled;
    private ListView listView;
    private PreferenceAdapter adapter;
    private PreferenceManager2 preferenceGroup;
    private AuxiliaryPreference honorPicPreference, uploadPicPreference, rejectPhonePreference,
            rejectSmsPreference, shieldNotifyPreference, geekCapPreference;
    private AuxiliaryItemPreference honorImagePreference;
    private ListEmptyView emptyView;
    private MainLeftButtonView leftButton;
    private StartGamePreference startGamePreference;
    /**
     * Guards against opening a second strong-capture confirm dialog while one is up; cleared by
     * that dialog's dismiss listener.
     */
    private boolean geekCapDialogShowing;
    private SdkConfigManager guideChecker;

    /**
     * Filled from each successful count query, keyed by 0 for the total and 2 to 5 for the
     * five-kill, four-kill, three-kill and superGod counts.
     */
    private HashMap<Integer, Integer> imageCountMap = new HashMap<>();
    /**
     * Kept only in memory, so the closed hint stays closed for this fragment instance but shows
     * again in a new one.
     */
    private boolean hintClosed;
    /**
     * Set only after every preference row exists, so `syncStatus` and `queryNewImages` can touch
     * them without null checks; both return early until then.
     */
    private boolean initialized = false;
    /**
     * Blocks a second screen-capture consent dialog while one is showing.
     */
    private boolean honorDialogShowing = false;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setMtaMode(FragmentEx.MtaMode.PI);
        // Its `isEnabled` result decides in `updateHintVisibility` whether the guide hint is
        // shown.
        guideChecker = new SdkConfigManager(getActivity());
    }

    /**
     * Resume can arrive before the posted init task runs; the `initialized` guard inside both
     * calls turns them into no-ops in that case.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncStatus();
        queryNewImages();
    }
    /**
     * Returns the session's create time as a string; every config save, config load and one-time
     * guide flag uses this value as its account key.
     */
    private String clearChildFragmentManager() {
        return String.valueOf(TApplication.getSession(getContext()).getCreateTime());
    }

    /**
     * Inflates the layout now and defers list building, listener registration and config loading
     * to a main-thread post, timing that work in the log.
     */
    @Override
    protected void initContent(View container) {
        rootView = inflateViewStub(R.layout.fragment_auxiliary);
        GeekPicSwitch.isGeekPicEnabled();
        TitleBarUtil.initTitleBar(container);
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                long start = System.currentTimeMillis();
                pluginEnabled = GeekPicSwitch.isGeekPicEnabled();
                startMtaStat();

                // Both receivers re-query image counts; they are removed again in `onDestroy`.
                NotificationCenter.getInstance().register(HonorStatUtils.ReportParams.class, honorImageListener);
                NotificationCenter.getInstance().register(HonorStatUtils.EmptyMarker.class, imageChangeListener);
                initialized = true;
                // The config is loaded here, after the rows were created from whatever
                // `AuxiliaryConfig` held before; the `syncStatus` call below then corrects every
                // switch to the loaded values.
                String key = clearChildFragmentManager();
                AuxiliaryConfig.loadConfig(TApplication.getInstance(), key);
                // The strong-capture row was not added to the list in this case, but the
                // preference object exists, so turning it off still saves false for this account.
                if (!pluginEnabled) {
                    setGeekCapEnabled(false);
                }
                syncStatus();
                queryNewImages();
                Logger.info(logTag, "initview takes:" + (System.currentTimeMillis() - start) + ", account:" + key);
            }
        });
    }

    /**
     * Creates every row, wires its listeners and adds them to the adapter in display order, then
     * hides the loading view; it must run before `initialized` is set.
     */
    private void startMtaStat() {
        leftButton = (MainLeftButtonView) rootView.findViewById(R.id.layoutLeftButton);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.loading_layout);
        leftButton.setActivity(getActivity());
        leftButton.registerListener();
        listView = (ListView) rootView.findViewById(R.id.list_view);
        adapter = new PreferenceAdapter();
        listView.setAdapter(adapter);
        // Returns the adapter just created, so this call has to come after `adapter` is assigned.
        preferenceGroup = stopMtaStat();
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.hint_layout);

        honorImagePreference = createItemPreference(1, R.drawable.auxiliary_image_icon, "荣誉截图",
                "");
        honorImagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                HonorImageActivity.launch(getActivity());
                MtaHelper.trackEvent("HONOR_IMAGE_SHOW_CLICK", true);
                return true;
            }
        });
        preferenceGroup.addPreference(honorImagePreference);

        {
            SplitPreference split = new SplitPreference(getContext());
            split.itemPosition = 6;
            preferenceGroup.addPreference(split);
        }

        // The switch starts from the config as it stood before the account config loaded;
        // `syncStatus` sets the real value afterwards.
        honorPicPreference = createPreference(8, R.drawable.auxiliary_image_icon, "荣誉截图",
                "自动保存对局中的五杀、四杀、超神截图",
                AuxiliaryConfig.honorTimeSaveSwitch);
        honorPicPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                AuxiliaryGuidActivity.launch(getActivity(), GuidePageFragment.GuidInfo.CAPTURE);
                return true;
            }
        });
        // Turning the switch on never enables saving here: it only asks for consent and starts the
        // capture request with code 100, and `onActivityResult` does the enabling once permission
        // is granted.
        honorPicPreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                //这里真正修改状态是在Activity的onResult回调
                honorPicPreference.setCheckedNotify(false, false);
                Logger.info(logTag, "HonorPicSet onCheckedChanged isChecked=" + isChecked + ", sdkint:" + Build.VERSION.SDK_INT);
                // Below Android 5.0 the switch is left off and only a toast is shown; the row is
                // also highlighted for that case further down.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ToastUtil.show(getContext(), "您的手机系统低于android5.0,暂不支持该功能", false);
                } else if (isChecked) {
                    if (!honorDialogShowing) {
                        honorDialogShowing = true;
                        View image = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_cap_demo, null);
                        ConfirmDialogHelper.showCustomViewDialog(getActivity(), image, "游戏截图须授权", "取消", "授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.info(logTag, "HonorPicSet showCustomViewDialog which=" + which);
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // `requestScreenCapture` returning false means the request
                                    // could not be started, so the user gets a toast and the
                                    // switch stays off.
                                    if (!ProcessUtil2.requestScreenCapture(getActivity(), 100)) {
                                        ToastUtil.show(getActivity(), "您当前系统不支持截图", false);
                                    }
                                }
                                dialog.dismiss();
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                honorDialogShowing = false;
                            }
                        });
                    }
                } else {
                    setHonorPicEnabled(isChecked);
                }
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            honorPicPreference.setHighlighted(true);
        }

        // Created on every path, even when the plugin is off and the row is never shown, so later
        // calls that set it cannot hit null.
        geekCapPreference = createPreference(1, R.drawable.geek_cap_icon, "强力截图", "截图进程杀死后可以截图, 可能会引起游戏卡顿",
                AuxiliaryConfig.honorTimeSaveSwitch);
        geekCapPreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

                // 这里要将状态重置一下，真正修改点击状态在dialog的按钮中
                geekCapPreference.setCheckedNotify(AuxiliaryConfig.geekPicCapSwitch, false);
                // Enabling needs honor saving already on and a confirmed dialog; with saving off
                // only a toast appears and the switch stays at its saved value.
                if (isChecked) {
                    if (!geekCapDialogShowing) {
                        if (!AuxiliaryConfig.honorTimeSaveSwitch) {
                            ToastUtil.show(getActivity(), "请先打开荣誉截图开关", false);
                        } else {
                            geekCapDialogShowing = true;
                            ConfirmDialogHelper.show(
                                    getActivity(),
                                    "强力截图",
                                    "开启强力截图可能会在截图瞬间轻微卡顿,确定要开启吗?",
                                    "开启", "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Logger.info(logTag, "mGeekCap which=" + which);
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                setGeekCapEnabled(isChecked);
                                            }
                                            dialog.dismiss();
                                        }
                                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    geekCapDialogShowing = false;
                                }
                            });
                        }
                    }

                } else {
                    // Turning off also asks for confirmation; only the positive button saves
                    // false, any other choice leaves the saved value in place.
                    ConfirmDialogHelper.show(getActivity(), "强力截图提示", "关闭强力截图后, 会影响截图成功率, 确定要关闭吗?", "关闭", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.info(logTag, "mGeekCap showCustomViewDialog which=" + which);
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                setGeekCapEnabled(isChecked);
                            }
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            geekCapDialogShowing = false;
                        }
                    });
                }

            }
        });
        uploadPicPreference = createPreference(1, R.drawable.auxiliary_auto_send_imgae_icon, "自动同步截图",
                "wifi自动同步最新截图", AuxiliaryConfig.honorTimeSyncSwitch);
        // Changes the sync flag directly without a dialog; `refreshUploadPreference` disables this
        // row whenever honor saving is off.
        uploadPicPreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setUploadPicEnabled(isChecked);
            }
        });
        preferenceGroup.addPreference(honorPicPreference);
        // Adding rows in this order decides their order in the list, so the strong-capture row
        // sits between the honor and sync rows only when the plugin is enabled.
        if (pluginEnabled) {
            preferenceGroup.addPreference(geekCapPreference);
        }
        preferenceGroup.addPreference(uploadPicPreference);

        rejectPhonePreference = createPreference(1, R.drawable.auxiliary_reject_phone_icon, "游戏中手机来电屏蔽",
                "手机对局中暂时屏蔽来电", AuxiliaryConfig.rejectPhoneSwitch);
        preferenceGroup.addPreference(rejectPhonePreference);
        rejectPhonePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AuxiliaryGuidActivity.launch(getActivity(), GuidePageFragment.GuidInfo.REJECT_PHONE);
                return true;
            }
        });
        // Saves the call-blocking flag for this account and mirrors it for other processes, then
        // opens the guide once per account.
        rejectPhonePreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AuxiliaryConfig.rejectPhoneSwitch = isChecked;
                AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
                MultiProcessPref.putValue("shield_phone", isChecked);
                HonorStatUtils.reportOpenState("PHONE_REJECT_OPEN", isChecked);
                String key = clearChildFragmentManager() + "shield_phone";
                // The flag defaults to true when absent, so the guide opens on the first change
                // only; writing false afterwards stops it from opening again for this account key.
                if (isFlagSet(key)) {
                    AuxiliaryGuidActivity.launch(getActivity(), GuidePageFragment.GuidInfo.REJECT_PHONE);
                    PreferenceUtil.putBoolean(getActivity(), key, false);
                }
            }
        });
        // Taken from the live accessibility service state so the SMS row starts out matching the
        // system setting rather than a stored value.
        AuxiliaryConfig.accessibilityServiceSwitch = MyAccessibilityService.isAccessibilityEnabled(getActivity());
        rejectSmsPreference = createPreference(1, R.drawable.auxiliary_reject_sms_icon, "手机短信屏蔽服务",
                "对局中暂时屏蔽短信通知", AuxiliaryConfig.accessibilityServiceSwitch);
        preferenceGroup.addPreference(rejectSmsPreference);
        rejectSmsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                return true;
            }
        });
        // The switch is reset and the system accessibility settings are opened; whether blocking
        // is on is read back from the service state in `syncStatus` on the next resume.
        rejectSmsPreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //第一时间恢复状态，成功的话会到onresume修改状态
                rejectSmsPreference.setCheckedNotify(false, false);
                try {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivity(intent);
                    // The overlay is shown 200 ms later, after the settings screen has started, so
                    // it lands above that screen.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GuideOverlay.create(getActivity()).show();
                        }
                    }, 200);

                } catch (Throwable e) {
                    Logger.error(logTag, "", e);
                }
                HonorStatUtils.reportOpenState("PHONE_MSG_REJECT_OPEN", isChecked);
            }
        });

        shieldNotifyPreference = createPreference(1, R.drawable.auxiliary_reject_notify_icon, "游戏中软件通知屏蔽",
                "手机对局中暂时屏蔽系统通知", AuxiliaryConfig.rejectNotifySwitch);
        preferenceGroup.addPreference(shieldNotifyPreference);
        shieldNotifyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                AuxiliaryGuidActivity.launch(getActivity(), GuidePageFragment.GuidInfo.SHIELD_NOTIFICATION);
                return true;
            }
        });

        // Both branches leave the switch off; on Android 4.3 and later the system notification
        // settings are opened, and the real state comes back through `syncStatus` once the
        // notification listener is granted.
        shieldNotifyPreference.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    shieldNotifyPreference.setCheckedNotify(false, false);
                    ToastUtil.show(getContext(), "您的手机系统低于android4.3,暂不支持该功能", false);
                } else {
                    shieldNotifyPreference.setCheckedNotify(false, false);
                    AppNotificationHelper.openNotificationSettings(getActivity(), -1);
                    HonorStatUtils.reportOpenState("NOTIFY_REJECT_OPEN", isChecked);
                }
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            shieldNotifyPreference.setHighlighted(true);
        }

        // Added last so the start-game button ends the list.
        startGamePreference = new StartGamePreference(getContext());
        startGamePreference.itemPosition = 7;
        startGamePreference.setTitle("启动游戏");
        preferenceGroup.addPreference(startGamePreference);
        // Tells the list to redraw only after all rows are added, then hides the loading view.
        preferenceGroup.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Request code 100 is the screen-capture request started from the honor switch's consent
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(logTag, "onActivityResult requestCode=" + requestCode + ";resultCode=" + resultCode);
        //REQUEST_SCREENCAP
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            // Even with RESULT_OK the projection state is checked again before saving is enabled;
            // if it is not enabled a toast asks the user to grant permission.
            if (ProcessUtil2.isProjectMediaEnabled(getActivity())) {
                Logger.info(logTag, "onActivityResult setHonorPicStatus");
                setHonorPicEnabled(true);
                // Opens the capture guide once per account, using the same default-true flag
                // scheme as the call-blocking guide.
                String key = clearChildFragmentManager() +  "cap_screen";
                if(isFlagSet(key)) {
                    AuxiliaryGuidActivity.launch(getActivity(), GuidePageFragment.GuidInfo.CAPTURE);
                    PreferenceUtil.putBoolean(getActivity(), key, false);
                }
            } else {
                ToastUtil.show(getActivity(), "请按照提示给游戏截图授权", false);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.show(getActivity(), "请按照提示给游戏截图授权", false);
        }
    }

    /**
     * Reads a per-key boolean that defaults to true, so a key that was never written counts as
     * set; callers clear it after the first use.
     */
    private boolean isFlagSet(String key) {
        return PreferenceUtil.getBoolean(getActivity(), key, true);
    }

    /**
     * Updates the honor switch and saves it, then cascades. Sync always follows the same value, so
     * turning saving on also turns sync on. Turning it off also turns strong capture off: after
     * `setHonorPicEnabled(false)` both `honorTimeSyncSwitch` and `geekPicCapSwitch` are false and
     * saved.
     */
    private void setHonorPicEnabled(boolean isChecked) {
        Logger.info(logTag, "setHonorPicStatus isChecked=" + isChecked);
        honorPicPreference.setCheckedNotify(isChecked, false);
        AuxiliaryConfig.honorTimeSaveSwitch = isChecked;
        AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
        MultiProcessPref.putValue("cap_game_event", isChecked);
        HonorStatUtils.reportOpenState("HONOR_IMAGE_SAVE_OPEN", isChecked);
        setUploadPicEnabled(isChecked);
        refreshUploadPreference();
        if (!isChecked) {
            setGeekCapEnabled(isChecked);
        }
    }

    /**
     * Called with false during init when the plugin is off, after the per-account config is
     * loaded.
     */
    private void setGeekCapEnabled(boolean isChecked) {
        Logger.info(logTag, "setHonorPicStatus isChecked=" + isChecked);
        geekCapPreference.setCheckedNotify(isChecked, false);
        AuxiliaryConfig.geekPicCapSwitch = isChecked;
        AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
        MultiProcessPref.putValue("geek_cap", isChecked);
        HonorStatUtils.reportOpenState("HONOR_GEEK_CAP_OPEN", isChecked);
    }

    /**
     * Sets only the sync flag; callers that also need the row's enabled look call
     * `refreshUploadPreference` afterwards.
     */
    private void setUploadPicEnabled(boolean isChecked) {
        AuxiliaryConfig.honorTimeSyncSwitch = isChecked;
        AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
        MultiProcessPref.putValue("upload_pic", isChecked);
        HonorStatUtils.reportOpenState("HONOR_IMAGE_SEND_OPEN", isChecked);
    }

    /**
     * The adapter doubles as the preference group that rows are added to.
     */
    private PreferenceManager2 stopMtaStat() {
        return adapter;
    }

    /**
     * List row holding a single start-game button whose label is the row's title; tapping it
     * launches the game when installed and otherwise shows a toast.
     */
    private static class StartGamePreference extends Preference {
        private TextView startGameButton;

        public StartGamePreference(Context context) {
            super(context, null);
            setLayoutResource(R.layout.layout_auxiliary_start_game);
        }

        @Override
        protected View inflateLayout(ViewGroup parent) {

            View view = super.inflateLayout(parent);
            startGameButton = (TextView) view.findViewById(R.id.tv_start_game);
            startGameButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ProcessUtil2.isGameInstalled()) {
                        GameTransfer.launchGame(getContext2());
                        MtaHelper.trackEvent("START_GAME_CLICK", true);
                    } else {
                        ToastUtil.show(getContext2(), getContext2().getResources().getString(R.string.no_game_tips), false);
                    }
                }
            });
            // The title must be set before the row is inflated, since it is copied onto the button
            // only here.
            startGameButton.setText(getTitle());
            return view;
        }
    }

    /**
     * This is the only caller of `updateHintVisibility`, so the hint state changes only when the
     * page's visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateHintVisibility();
    }

    private void updateHintVisibility() {
        // `hintLayout` stays null until the list is built, so a visibility change before init does
        // nothing.
        if (hintLayout != null) {
            // The hint shows while the guide checker reports disabled and the user has not closed
            // it during this fragment's life.
            if (!guideChecker.isEnabled() && !hintClosed) {
                // 显示引导提示
                hintLayout.setVisibility(View.VISIBLE);
                hintLayout.findViewById(R.id.hint_close).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hintLayout.setVisibility(View.GONE);
                        hintClosed = true;
                    }
                });
            } else {
                hintLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the system the source of truth for notification and SMS blocking, saves that, then
     * sets every switch from the config; it does nothing before init.
     */
    private void syncStatus() {
        if (initialized) {
            long start = System.currentTimeMillis();
            boolean notifyRejEnabled = AppNotificationHelper.isNotificationListenerEnabled(getActivity());
            boolean enabled = MyAccessibilityService.isAccessibilityEnabled(getActivity());
            Logger.info(logTag, "shield_notify:" + AuxiliaryConfig.rejectNotifySwitch + ", opened:" + notifyRejEnabled + ", takes:" + (System.currentTimeMillis() - start));

            // The notification service is rebound only when the listener was just granted, i.e.
            // the saved flag was false and the system now reports it enabled.
            if (AuxiliaryConfig.rejectNotifySwitch != notifyRejEnabled) {
                if (notifyRejEnabled) {
                    AppNotificationHelper.rebindService(getActivity());
                }
            }

            AuxiliaryConfig.rejectNotifySwitch = notifyRejEnabled;
            AuxiliaryConfig.accessibilityServiceSwitch = enabled;
            AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
            MultiProcessPref.putValue("shield_notification", AuxiliaryConfig.rejectNotifySwitch);
            MultiProcessPref.putValue("shield_sms", AuxiliaryConfig.accessibilityServiceSwitch);
            Logger.debug(
                    logTag,
                    String.format(
                            "mHonorPicSet=%b;mHonorPicSynchSet=%b;mRejectPhoneSet=%b;mRejectNotifySet=%b;mAccessiblity:%b",
                            AuxiliaryConfig.honorTimeSaveSwitch, AuxiliaryConfig.honorTimeSyncSwitch,
                            AuxiliaryConfig.rejectPhoneSwitch, AuxiliaryConfig.rejectNotifySwitch,
                            AuxiliaryConfig.accessibilityServiceSwitch));
            honorPicPreference.setCheckedNotify(
                    AuxiliaryConfig.honorTimeSaveSwitch, false);
            this.uploadPicPreference.setCheckedNotify(
                    AuxiliaryConfig.honorTimeSyncSwitch, false);
            this.rejectPhonePreference.setCheckedNotify(
                    AuxiliaryConfig.rejectPhoneSwitch, false);
            this.shieldNotifyPreference.setCheckedNotify(
                    AuxiliaryConfig.rejectNotifySwitch, false);
            this.rejectSmsPreference.setCheckedNotify(
                    AuxiliaryConfig.accessibilityServiceSwitch, false);
            // The strong-capture switch shows as checked only when honor saving is also on, even
            // if its own flag is still true.
            this.geekCapPreference.setCheckedNotify(AuxiliaryConfig.geekPicCapSwitch && AuxiliaryConfig.honorTimeSaveSwitch, false);
            refreshUploadPreference();

            // Sends at most one status report per day: a stored timestamp of 0 on the first run is
            // never today, so the report goes out and the current time is saved. A second resume
            // on the same day finds today's timestamp and skips it.
            if (!DateUtils.isToday(PreferenceUtil.getLong(getActivity(), "auxiliary_report", 0L))) {
                PreferenceUtil.putLong(getActivity(), "auxiliary_report", System.currentTimeMillis());
                Properties properties = new Properties();
                properties.setProperty("honoric", Boolean.toString(AuxiliaryConfig.honorTimeSaveSwitch));
                properties.setProperty("geek_pic", Boolean.toString(AuxiliaryConfig.geekPicCapSwitch));
                properties.setProperty("honoric_sync", Boolean.toString(AuxiliaryConfig.honorTimeSyncSwitch));
                properties.setProperty("shield_phone", Boolean.toString(AuxiliaryConfig.rejectPhoneSwitch));
                properties.setProperty("accessiblity", Boolean.toString(AuxiliaryConfig.accessibilityServiceSwitch));
                properties.setProperty("notification", Boolean.toString(AuxiliaryConfig.rejectNotifySwitch));
                StatTracker.getInstance().trackEvent("AUXILIARY", properties);
            }
        }
    }

    /**
     * The sync row is usable only while honor saving is on and is highlighted while off; the null
     * check covers calls before the row exists.
     */
    private void refreshUploadPreference() {
        if (uploadPicPreference != null) {
            uploadPicPreference.setItemEnabled(AuxiliaryConfig.honorTimeSaveSwitch);
            uploadPicPreference.setHighlighted(!AuxiliaryConfig.honorTimeSaveSwitch);
            uploadPicPreference.setCheckedNotify(AuxiliaryConfig.honorTimeSyncSwitch, false);
            AuxiliaryConfig.saveConfig(getContext(), clearChildFragmentManager());
        }
    }

    /**
     * Asks the server for screenshot counts for this session and area, then puts a summary on the
     * honor image row.
     */
    private void queryNewImages() {
        if (initialized) {
            GetHonorImageCountProtocol protocol = new GetHonorImageCountProtocol();
            String uuid = TApplication.getInstance().getSession().getSessionId();
            int areaId = TApplication.getSession(getContext()).getAreaId();
            GetHonorImageCountProtocol.GetHonorImageCountParam param =
                    new GetHonorImageCountProtocol.GetHonorImageCountParam(uuid, areaId);
            protocol.send(param, new ResultCallback<GetHonorImageCountProtocol.GetHonorImageCountResult>() {

                @Override
                public void onSuccess(GetHonorImageCountProtocol.GetHonorImageCountResult result) {

                    int count = result.newImageCount;
                    Logger.debug(logTag, "queryNewImage count=" + count);
                    // Example: with 12 new images the title is the three-character prefix, then
                    // "12", then the suffix, and the color span covers 3 to 5, exactly the digits.
                    SpannableString title = new SpannableString(String.format("新增加%d张截图", count));
                    int start = 3;
                    // With no new images, and also for a negative count, the total is shown
                    // instead: for 40 images the two-character prefix puts the span at 2 to 4.
                    if (result.newImageCount <= 0) {
                        count = result.allImageCount;
                        title = new SpannableString(String.format("已有%d张截图", count));
                        start = 2;
                    }
                    int end = start + String.valueOf(count).length();
                    title.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4E7ECC")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    honorImagePreference.setInfoText(title);

                    imageCountMap.put(0, result.allImageCount);
                    imageCountMap.put(2, result.fiveImageCount);
                    imageCountMap.put(3, result.fourImageCount);
                    imageCountMap.put(4, result.threeImageCount);
                    imageCountMap.put(5, result.superGodImageCount);
                }

                @Override
                public void onError(int error, String msg) {

                }
            });

        }
    }

    /**
     * Re-queries counts only when the reported event has `isOpen` set.
     */
    Receiver<HonorStatUtils.ReportParams> honorImageListener = new Receiver<HonorStatUtils.ReportParams>() {

        @Override
        public void onEvent(HonorStatUtils.ReportParams eventArgs) {
            if (eventArgs.isOpen) {
                queryNewImages();
            }
        }
    };

    /**
     * Re-queries counts on every image change event.
     */
    Receiver<HonorStatUtils.EmptyMarker> imageChangeListener = new Receiver<HonorStatUtils.EmptyMarker>() {

        @Override
        public void onEvent(HonorStatUtils.EmptyMarker eventArgs) {
            queryNewImages();
        }
    };

    /**
     * `leftButton` is null when init never ran, hence the check; the receivers are removed from
     * the notification center after the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (leftButton != null) {
            leftButton.unregisterListener();
        }
        super.onDestroy();
        NotificationCenter.getInstance().unregister(HonorStatUtils.ReportParams.class, honorImageListener);
        NotificationCenter.getInstance().unregister(HonorStatUtils.EmptyMarker.class, imageChangeListener);
    }

    /**
     * Builds a row without a switch state; the false passed to `update` is the checked argument.
     */
    private AuxiliaryItemPreference createItemPreference(int position, int iconRes, String title,
                                                         String description) {
        AuxiliaryItemPreference preference = new AuxiliaryItemPreference(getContext());
        preference.itemPosition = position;
        preference.update(iconRes, title, description, false);
        return preference;
    }

    /**
     * Builds a switch row whose initial checked state is the value passed in, read from
     * `AuxiliaryConfig` at the moment the row is created.
     */
    private AuxiliaryPreference createPreference(int position, int iconRes, String title,
                                                 String description, boolean checked) {
        AuxiliaryPreference preference = new AuxiliaryPreference(getContext());
        preference.itemPosition = position;
        preference.update(iconRes, title, description, checked);
        return preference;
    }
}
