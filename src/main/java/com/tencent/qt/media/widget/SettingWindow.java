/*
 * Shows a side popup with sliders for screen brightness and media volume. While the user drags,
 * brightness changes apply only to the host Activity's window. The chosen level is kept in a
 * static field and written to the system brightness setting when the popup is dismissed or
 * release() is called. The volume slider reads and writes the music stream through AudioManager,
 * and volume key presses refresh it.
 */
package com.tencent.qt.media.widget;

import com.tencent.tgp.wzry.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tencent.qt.media.utils.DensityUtil;

public class SettingWindow extends PopupWindow {
    /**
     * Shared by all instances: -1 means not read yet, otherwise it is the level from 0 to 255 to
     * be saved. saveBrightness resets it to -1 so the next window reads the system value again.
     */
    private static int originalBrightness = -1;

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private PopupWindow popup;

    private SeekBar brightnessBar;
    private SeekBar voiceBar;

    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;

    @SuppressLint("InflateParams")
    public SettingWindow(Context context, View parent) {
        super(parent);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(R.layout.setting_window, null);
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        setupPopup();
        setupBrightnessBar();
        setupVoiceBar();

        // refresh the volume bar when a volume key is pressed
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Fires for both key down and key up because the action is not checked; returning
                // false leaves the key unconsumed for normal handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        refreshVolume();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void setupPopup() {
        int width = DensityUtil.dpToPx(context, 216f);
        popup = new PopupWindow(
                contentView, width, ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popup.setBackgroundDrawable(background);
        popup.update();
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.player_popwindow_anim_style);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                saveBrightness();
            }
        });
    }

    private void setupBrightnessBar() {
        this.brightnessBar = (SeekBar) contentView
                .findViewById(R.id.seek_bar_brightness);
        // 255 matches the range of the system brightness setting, so progress maps onto it with no
        // scaling.
        this.brightnessBar.setMax(255);

        //get system brightness.
        if(originalBrightness == -1) {
            // Only the first window since the last save reads the system value; later windows
            // start from the level the user last chose.
            originalBrightness = getBrightness();
        }
        this.brightnessBar.setProgress(originalBrightness);

        this.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls are ignored, so only user drags change the stored
                // level and the window brightness.
                if (fromUser) {
                    originalBrightness = progress;
                    applyBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // In the system setting, mode 1 is automatic brightness. It is switched to manual
                // (0) so that a manual level can take effect, and the window is then set to level
                // 100 of 255 as dragging begins.
                boolean isAutomaticMode = getBrightnessMode() == 1;
                if (isAutomaticMode) {
                    setBrightnessMode(0);
                }
                applyBrightness(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void refreshVolume() {
        if(audioManager == null) {
            this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        if(voiceBar != null) {
            try {
                // Any exception is printed and the bar keeps its previous position.
                this.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                this.voiceBar.setProgress(currentVolume);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setupVoiceBar() {
        this.voiceBar = (SeekBar) contentView.findViewById(R.id.seek_bar_voice);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The bar range is the stream's own step count, so progress equals the volume index
        // directly.
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.voiceBar.setMax(maxVolume);
        this.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.voiceBar.setProgress(currentVolume);

        this.voiceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes too, so the setProgress call in refreshVolume
                // writes the value it just read back to the stream.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0 /* no flags */);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Returns 0 if the setting cannot be read, which the brightness bar treats as manual mode.
     */
    public int getBrightnessMode() {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Failures are ignored, leaving the mode as it was.
     */
    public void setBrightnessMode(int mode) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to 255, full brightness, if the setting cannot be read.
     */
    public int getBrightness() {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            return 255;
        }
    }

    private void applyBrightness(float value) {
        try {
            Window window = ((Activity)context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Maps 0 to 255 onto the window's 0.0 to 1.0 range, with 0 or less raised to 1 so the
            // value is never 0: an input of 0 gives 1/255, about 0.004, and 255 gives 1.0. A
            // context that is not an Activity throws at the cast, and only the stack trace is
            // printed.
            lp.screenBrightness = (value > 0 ? value : 1) / 255f;
            window.setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the stored level only when it lies in 0 to 255. After a successful write the level
     * becomes -1, so a second call, such as release() followed by the dismiss listener, does
     * nothing. If the write throws, the level is kept for a later attempt.
     */
    private void saveBrightness() {
        if (originalBrightness >= 0 && originalBrightness <= 255) {
            try {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
                originalBrightness  = -1;
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Closing the inner popup also triggers its dismiss listener, which saves the brightness.
     */
    @Override
    public void dismiss() {
        if (popup!=null) {
            popup.dismiss();
        }
    }

    /**
     * Saves brightness before closing, then drops the popup so that later dismiss() calls do
     * nothing.
     */
    public void release() {
        saveBrightness();
        if(popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Places the popup at the top-right corner with no offset.
     */
    public void show() {
        popup.showAtLocation(contentView, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }
}
