/*
 * Shows a right-aligned popup with two seek bars, one for screen brightness on a 0 to 255 scale
 * and one for the music stream volume. The visible window is the inner popup built in setupPopup,
 * and show, dismiss and destroy all act on it. Dragging the brightness bar may switch the system
 * mode from automatic to manual and sets the Activity window's brightness. When the inner popup
 * closes, restoreBrightness switches the mode back and writes the last chosen value into system
 * settings. savedBrightness is static, so a chosen value carries over to later instances until it
 * is written out and reset to -1.
 */
package com.tencent.qt.player.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tencent.qt.media.utils.DensityUtil;
import com.tencent.qt.player.AppResources;

/**
 * 用于调节播放器亮度音量的弹窗
 *
 */
public class BrightnessVolumePopup extends PopupWindow {

    private Context context;
    private LayoutInflater layoutInflater;
    private View contentView;
    private PopupWindow popup;
    private SeekBar brightnessBar;
    private SeekBar volumeBar;
    /**
     * Shared by every instance; -1 means no value is pending, and restoreBrightness resets it to
     * -1 after a successful write.
     */
    private static int savedBrightness = -1;  // 记录上一次调节的屏幕亮度(0~255)，初始化为-1(即恢复默认的亮度)
    /**
     * Set only when this popup turned automatic mode off, so restoreBrightness switches back to
     * automatic only in that case.
     */
    private boolean switchedToManualMode = false;
    private AudioManager audioManager;
    private int currentVolume;
    private int maxVolume;

    public BrightnessVolumePopup(Context context, View parent) {
        super(parent);

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(AppResources.LayoutIds.brightnessVolumePopup, null);
        // Focus lets the content view receive key events for the key listener installed below.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        setupPopup();
        setupBrightnessBar();
        setupVolumeBar();
        // popupView的按键事件监听
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Volume keys resync the volume bar; returning false lets the event continue to
                // normal handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        updateVolume();
                        break;
                }
                return false;
            }
        });
    }

    private void setupPopup() {
        // 设置popup的尺寸、背景、动画等
        popup = new PopupWindow(contentView, DensityUtil.dpToPx(context, 300.0F), WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0);
        // 设置popup的背景
        popup.setBackgroundDrawable(dw);
        popup.update();
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置动画效果
        popup.setAnimationStyle(AppResources.StyleIds.popupAnimationStyle);
        // 设置popupView的可点击、可获得焦点
        popup.setTouchable(true);
        // With outside touches enabled, taps outside arrive at the interceptor below as
        // ACTION_OUTSIDE, and it dismisses the popup.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // popup的点击事件监听
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 点击popup外部时，关闭popup
                    popup.dismiss();
                    ret = true;
                }
                return ret;
            }
        });

        // popup的dismiss事件监听
        popup.setOnDismissListener(new OnDismissListener() {
            // Every close of the inner popup ends here, whether from an outside tap, dismiss() or
            // destroy().
            @Override
            public void onDismiss() {
                // popup被关闭时，恢复屏幕亮度为上一次调节的亮度
                restoreBrightness();
            }
        });
    }

    /**
     * 设置popup的亮度调节
     */
    private void setupBrightnessBar() {
        brightnessBar = (SeekBar) contentView.findViewById(AppResources.ViewIds.brightnessSeekBar);
        brightnessBar.setMax(255);
        // Only the first popup after a restore reads the system value; later ones reuse the static
        // value still pending.
        if (savedBrightness == -1)
            savedBrightness = getBrightness();
        brightnessBar.setProgress(savedBrightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // When a drag starts, automatic mode is turned off and remembered, and the window
                // override is set to 100/255, about 0.39, until progress changes.
                boolean isAutomicBrightness = getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                if (isAutomicBrightness) {
                    setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    switchedToManualMode = true;
                }
                setWindowBrightness(100.0F);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored and applied, so the initial setProgress in this
                // method does not overwrite savedBrightness.
                if(fromUser){
                    savedBrightness = progress;
                    setWindowBrightness(progress);
                }

            }
        });
    }



    /**
     * 将当前音量同步到音量进度条
     */
    public void updateVolume(){
        // Fetched lazily here as well, although setupVolumeBar already sets it during
        // construction.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (volumeBar !=null) {
            try{
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
                // setProgress also fires the bar's listener, which writes the same value back to
                // the stream.
                volumeBar.setProgress(currentVolume);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setupVolumeBar() {
        volumeBar = (SeekBar) contentView.findViewById(AppResources.ViewIds.volumeSeekBar);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The bar's range matches the stream's index range, so progress maps directly onto a
        // volume index.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);   // 捕获最大音量
        volumeBar.setMax(maxVolume);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
        volumeBar.setProgress(currentVolume);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {
                // Runs for programmatic changes as well, because fromUser is not checked; flags 0
                // shows no system volume UI and plays no sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, process, 0);
            }
        });
    }

    /**
     * 获取亮度调节模式
     * @return
     */
    public int getBrightnessMode() {
        // Manual mode is the fallback when the setting can't be read.
        int mode = android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        try {
            mode = android.provider.Settings.System.getInt(
                    this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception ignored) {
        }
        return mode;
    }

    /**
     * 设置亮度调节模式
     * @param mode
     */
    public void setBrightnessMode(int mode) {
        try {
            // Writing system settings can fail without the write-settings permission; the
            // exception is swallowed, so the mode silently stays as it was.
            android.provider.Settings.System.putInt(this.context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取屏幕亮度
     * @return
     */
    public int getBrightness() {
        // 255 is returned when the setting can't be read.
        int brightness = 255;
        try {
            brightness = android.provider.Settings.System.getInt(
                    this.context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
        }
        return brightness;
    }

    /**
     * 亮度值若小0，设定为默认值1
     *
     * @param brightness
     */
    private void setWindowBrightness(float brightness) {
        try {
            // Requires the constructor's context to be an Activity; otherwise the cast throws and
            // the exception is only printed.
            Window window = ((Activity) this.context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // screenBrightness为（0,1）
            if (brightness <= 0) {
                // Progress 0 is raised to 1 so the window value stays above zero: 0 becomes 1/255,
                // about 0.004, and 255 maps to 1.0.
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复屏幕亮度为上一次调节的的亮度
     */
    private void restoreBrightness() {

        // Undoes the mode switch made in onStartTrackingTouch before the stored value is written.
        if (switchedToManualMode) {
            setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            switchedToManualMode = false;
        }

        // A pending value of -1, meaning nothing was adjusted since the last restore, stops here
        // and nothing is written.
        if (savedBrightness < 0 || savedBrightness > 255)
            return;

        try {

            Settings.System.putInt(
                    this.context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    savedBrightness);
            // Reset only after a successful write, so a failed write keeps the value for the next
            // restore.
            savedBrightness = -1;  // 重置为默认值
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使popup消失
     */
    @Override
    public void dismiss() {
        // Acts on the inner popup only, whose dismiss listener then restores brightness.
        if(popup != null)
            popup.dismiss();
    }

    /**
     * 销毁popup，在播放器停止时调用
     */
    public void destroy() {
        // Restores first; the dismiss that follows fires the listener again, which after a
        // successful restore finds switchedToManualMode false and savedBrightness -1 and returns
        // early.
        restoreBrightness(); // 播放器停止后，恢复之前保存的屏幕亮度
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * 显示popup
     */
    public void show() {
        // popup is null after destroy, so show must not be called once the popup is destroyed.
        popup.showAtLocation(contentView, Gravity.RIGHT, 0, 0);
    }
}
