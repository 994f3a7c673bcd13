/*
 * Binds AuxiliaryItem rows to grid holders: each row shows a title, a count and a switch whose
 * text, colour and background reflect whether the feature is on, off, unsupported or missing a
 * permission. A switch change first asks needsPermission; if a permission is missing, the switch
 * is reset and the user is sent to the matching settings screen or capture-consent dialog.
 * Otherwise the handler updates the item, redraws through updateCheckBox and persists through
 * dispatchSave. The save methods write the static AuxiliaryConfig, save it under the session
 * create time, mirror the flag into MultiProcessPref and report a stat. Tapping the row body opens
 * the honor-image or reject-record screens.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.ReflectUtil;
import com.tencent.common.util.SpanUtil;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.AuxiliaryConfig;
import com.tencent.tgp.wzry.auxiliary.RejectRecoderActivity;
import com.tencent.tgp.wzry.auxiliary.honorimage.HonorImageActivity;
import com.tencent.tgp.wzry.auxiliary.honorimage.HonorStatUtils;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.guide.GuideOverlay;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.notification.AppNotificationHelper;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.lang.reflect.Field;

public class AuxiliaryRankAdapter extends ViewHolderAdapter<GridItemHolder, AuxiliaryItem> {


    public AuxiliaryRankAdapter(Activity activity) {
        this.context = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bindView(final GridItemHolder holder, final AuxiliaryItem data, final int position) {
        holder.funcDesc.setText(data.title);
        holder.funcTime.setText(data.count + "次");
        final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // A checked item whose permission is off is unchecked on screen and redirected to
                // its grant flow. The handler then returns without changing data.checked or saving
                // anything.
                if (data.needsPermission(context)) {
                    holder.funcSwitch.setChecked(false);
                    if (data.kind == 4) {
                        openAccessibilitySettings(data, (Activity) context);
                    }

                    if (data.kind == 0) {
                        showHonorPicPermissionDialog((Activity) context, isChecked);
                    }

                    if (data.kind == 3) {
                        AppNotificationHelper.openNotificationSettings((Activity) context, 300);
                    }
                    return;
                }

                if (data.kind == 0) {
                    // When kind 0 is switched on while capture is not allowed, the switch is reset
                    // and the consent dialog is shown. The rest of the handler still runs.
                    if (!data.checked && isChecked) {
                        boolean captureAuth = ProcessUtil2.isProjectMediaEnabled(context);
                        if (!captureAuth) {
                            holder.funcSwitch.setChecked(false);
                            showHonorPicPermissionDialog((Activity) context, isChecked);
                        }
                    }

                    // Writes the send flag before the redraw. dispatchSave below later sets both
                    // the save flag and the send flag from data.checked.
                    AuxiliaryConfig.honorTimeSyncSwitch = isChecked;
                    notifyDataSetChanged();
                }

                if (data.kind == 3) {
                    if (!AppNotificationHelper.isNotificationListenerEnabled(context)) {
                        AppNotificationHelper.openNotificationSettings((Activity) context, 300);
                    }

                    // The listener service is rebound only when the stored state goes from off to
                    // on.
                    if (!data.checked && isChecked) {
                        AppNotificationHelper.rebindService(context);
                    }

                }

                if (data.kind == 4) {
                    if (!MyAccessibilityService.isAccessibilityEnabled(context)) {
                        openAccessibilitySettings(data, (Activity) context);
                    }
                }

                // 保存开关没开启是不给选中的。
                if (data.kind == 1 && !AuxiliaryConfig.honorTimeSaveSwitch) {
                    ToastUtil.show(context, "请先打开荣誉截图", false);
                } else {
                    // For kind 1 while saving is off, data.checked keeps its old value, so
                    // updateCheckBox below snaps the switch back to it.
                    data.checked = isChecked;
                }

                // Redraws from data.checked. updateCheckBox detaches this listener while it sets
                // the switch, so the redraw does not re-enter this handler.
                updateCheckBox(data, holder.funcSwitch, holder.funcTime);

                // Persists data.checked even when it was left unchanged above.
                dispatchSave(data);

            }
        };
        holder.funcSwitch.setOnCheckedChangeListener(listener);

        // Tapping the switch area flips the checkbox, which fires the listener above like a direct
        // tap.
        holder.switchLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                boolean toggle = !holder.funcSwitch.isChecked();
                holder.funcSwitch.setChecked(toggle);
            }
        });

        // Reloads the stored state before the first draw so that a reused holder shows this item's
        // current config.
        data.loadState();

        updateCheckBox(data, holder.funcSwitch, holder.funcTime);

        // A tap on the row body opens kind 0's image screen and the message or phone reject
        // records. Other kinds do nothing.
        holder.funcLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (data.kind == 0) {
                    HonorImageActivity.launch(context);
                    MtaHelper.trackEvent("HONOR_IMAGE_SHOW_CLICK", true);
                } else if (data.isRejectMessage()) {
                    RejectRecoderActivity.launchRejectMessage(context);

                } else if (data.kind == 2) {
                    RejectRecoderActivity.launchRejectPhone(context);

                }


            }
        });
    }

    /**
     * Starts the accessibility settings screen with request code 200, then shows the guide overlay
     * on the main handler 200 ms later. A launch failure is only logged. The stat is reported in
     * every case with the item's current checked value.
     */
    private void openAccessibilitySettings(AuxiliaryItem data, final Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            activity.startActivityForResult(intent, 200);
            MainHandler.getInstance().postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    GuideOverlay.create(activity).show();
                }
            }, 200);
        } catch (Throwable e) {
            Logger.error("AuxiliaryAdapter", "", e);
        }

        HonorStatUtils.reportOpenState("PHONE_MSG_REJECT_OPEN", data.checked);
    }

    /**
     * Below Android 5.0 only a toast is shown. Otherwise a dialog with a demo layout asks for
     * capture consent. The positive button requests screen capture with request code 100 and shows
     * a toast if the system refuses. Either button dismisses the dialog.
     */
    private void showHonorPicPermissionDialog(final Activity activity, final boolean isChecked) {
        Logger.info("AuxiliaryAdapter", "HonorPicSet onCheckedChanged isChecked=" + isChecked + ", sdkint:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtil.show(context, "您的手机系统低于android5.0,暂不支持该功能", false);
            return;
        }
        final Dialog dialog = ConfirmDialogHelper.showCustomViewDialog(activity,
                LayoutInflater.from(activity).inflate(R.layout.layout_dialog_cap_demo, null),
                "游戏截图须授权", "取消", "授权", new DialogInterface.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.info("AuxiliaryAdapter", "HonorPicSet showCustomViewDialog which=" + which);
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            boolean captureSupport = ProcessUtil2.requestScreenCapture(activity, 100);
                            if (!captureSupport) {
                                ToastUtil.show(activity, "您当前系统不支持截图", false);
                            }
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }


    /**
     * Chooses one of four looks. A missing permission gives the exception text and background, and
     * it takes precedence over checked. Checked gives the open look. Unchecked with enabled false
     * gives the disabled, unsupported look. Any other case gives the "open now" prompt.
     */
    private void updateCheckBox(AuxiliaryItem data, CheckBox switcher, TextView cnt) {
        String text;
        int color;
        int style = R.style.AuxiliaryNormalCnt;
        int bgRes = R.drawable.selector_auxiliary_cbx;


        boolean requireAuth = data.needsPermission(context);

        // The listener is taken off while the text and checked state are set and put back
        // afterwards, so a redraw never counts as a user toggle.
        final CompoundButton.OnCheckedChangeListener listener = getOnCheckedChangeListener(switcher);
        if (listener != null) {
            switcher.setOnCheckedChangeListener(null);
        }
        // Re-enabled on every call because holders are reused. Only the unsupported branch
        // disables the switch again.
        switcher.setEnabled(true);
        Resources resources = context.getResources();
        if (requireAuth) {
            style = R.style.AuxiliaryExceptionCnt;
            text = "异常";
            color = resources.getColor(R.color.white);
            switcher.setActivated(false);
            bgRes = R.drawable.auxiliary_exception_drawable;
        } else {
            if (data.checked) {
                text = "已开启";
                color = resources.getColor(R.color.common_color_c601);
                bgRes = R.drawable.selector_auxiliary_open_bg;
            } else {
                if (!data.enabled) {
                    text = "不支持";
                    color = resources.getColor(R.color.common_color_c501);
                    switcher.setEnabled(data.enabled);
                    style = R.style.AuxiliaryDisableCnt;
                } else {
                    text = "立即打开";
                    switcher.setActivated(true);
                    color = resources.getColor(R.color.white);
                }
            }
        }
        switcher.setText(text);
        switcher.setTextColor(color);
        switcher.setChecked(data.checked);
        switcher.setBackgroundResource(bgRes);
        if (listener != null) {
            switcher.setOnCheckedChangeListener(listener);
        }

        // The count text comes from the auxiliary_cnt string, with the number highlighted in the
        // chosen style and followed by 次.
        cnt.setText(
                SpanUtil.buildHighlightedText(context,
                        context.getString(R.string.auxiliary_cnt),
                        data.count + "",
                        style,
                        "次",
                        R.style.AuxiliaryDesc

                )

        );
    }

    // reads the listener back by reflection so it can be detached while the state is set
    private CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener(CheckBox checkBox) {
        // Stays null if the field cannot be read, in which case updateCheckBox skips the detach
        // and reattach.
        CompoundButton.OnCheckedChangeListener listener = null;
        try {
            Field ret = ReflectUtil.findDeclaredField(CheckBox.class, "mOnCheckedChangeListener");
            ret.setAccessible(true);
            listener = (CompoundButton.OnCheckedChangeListener) ret.get(checkBox);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
        return listener;
    }


    /**
     * Sets the send flag, saves the config, mirrors the flag under upload_pic and reports the
     * stat.
     */
    private void saveSendPicStatus(boolean isChecked) {
        AuxiliaryConfig.honorTimeSyncSwitch = isChecked;
        AuxiliaryConfig.saveConfig(context, getSessionUin());
        MultiProcessPref.putValue("upload_pic", isChecked);
        HonorStatUtils.reportOpenState("HONOR_IMAGE_SEND_OPEN", isChecked);
    }

    /**
     * Saving and sending are switched together: this also calls saveSendPicStatus with the same
     * value.
     */
    private void saveHonorPicStatus(boolean isChecked) {
        Logger.info("AuxiliaryAdapter", "saveHonorPicStatus isChecked=" + isChecked);
        AuxiliaryConfig.honorTimeSaveSwitch = isChecked;
        AuxiliaryConfig.saveConfig(context, getSessionUin());
        MultiProcessPref.putValue("cap_game_event", isChecked);
        HonorStatUtils.reportOpenState("HONOR_IMAGE_SAVE_OPEN", isChecked);
        saveSendPicStatus(isChecked);
    }

    private void saveRejectPhoneStatus(boolean isChecked) {
        AuxiliaryConfig.rejectPhoneSwitch = isChecked;
        AuxiliaryConfig.saveConfig(context, getSessionUin());
        MultiProcessPref.putValue("shield_phone", isChecked);
        HonorStatUtils.reportOpenState("PHONE_REJECT_OPEN", isChecked);
    }

    private void saveRejectSmsStatus(boolean isChecked) {
        AuxiliaryConfig.accessibilityServiceSwitch = isChecked;
        AuxiliaryConfig.saveConfig(context, getSessionUin());
        MultiProcessPref.putValue("shield_sms", isChecked);
        HonorStatUtils.reportOpenState("PHONE_MSG_REJECT_OPEN", isChecked);
    }

    private void saveRejectNotifyStatus(boolean isChecked) {
        AuxiliaryConfig.rejectNotifySwitch = isChecked;
        AuxiliaryConfig.saveConfig(context, getSessionUin());
        MultiProcessPref.putValue("shield_notification", AuxiliaryConfig.rejectNotifySwitch);
        HonorStatUtils.reportOpenState("NOTIFY_REJECT_OPEN", isChecked);
    }

    /**
     * Routes to the save method for the item's kind. Kinds outside 0 to 4 save nothing.
     */
    private void dispatchSave(AuxiliaryItem data) {
        switch (data.kind) {
            case 0:
                saveHonorPicStatus(data.checked);
                return;
            case 1:
                saveSendPicStatus(data.checked);
                return;
            case 2:
                saveRejectPhoneStatus(data.checked);
                return;
            case 3:
                saveRejectNotifyStatus(data.checked);
                return;
            case 4:
                saveRejectSmsStatus(data.checked);
                return;
        }
    }

    /**
     * The key passed to saveConfig is the session's create time written as a decimal string.
     */
    private String getSessionUin() {
        return String.valueOf(TApplication.getSession(context).getCreateTime());
    }


}
