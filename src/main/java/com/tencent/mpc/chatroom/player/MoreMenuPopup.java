/*
 * Builds a side panel with brightness and volume sliders for the player. It shows that panel in an
 * inner PopupWindow and not in the PopupWindow it extends. The volume slider writes the music
 * stream volume as it moves, and volume key presses re-read that volume into the bar. The
 * brightness slider changes only the window's brightness while it is dragged. It also stores the
 * chosen level in a static field. When the inner popup is dismissed or close() is called,
 * restoreBrightness writes that level to the system setting. At the same time it turns automatic
 * brightness back on if dragging had turned it off.
 */
package com.tencent.mpc.chatroom.player;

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
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

public class MoreMenuPopup extends PopupWindow {
    private SeekBar brightnessBar;
    private SeekBar volumeBar;
    private AudioManager audioManager;
    /**
     * Shared by every instance, with -1 meaning no value. It is reset to -1 only after a write to
     * the system setting succeeds, so the next panel re-reads the current system brightness.
     */
    private static int savedBrightness = -1;
    /**
     * Set only when onStartTrackingTouch changed the mode from automatic to manual, so
     * restoreBrightness turns automatic back on only in that case.
     */
    private boolean switchedToManualMode = false;

    private int maxVolume, volume;
    private PopupWindow popup;

    private LayoutInflater inflater;
    private View contentView;
    private Context context;

    @SuppressLint("InflateParams")
    public MoreMenuPopup(Context context, View anchor, final AdapterView.OnItemClickListener l, boolean mode) {
        super(anchor);
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.player_share_list, null);
        // The content view is made focusable so that its key listener receives the volume keys.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        setupPopup();
        setupBrightness();
        setupVolume();
        if (mode) {
            bindListener(l);
        }

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false in every case lets the volume keys keep their normal handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        refreshVolume();
                        break;
                }
                return false;
            }
        });
    }

    private void setupPopup() {
        // 300dp wide and as tall as its parent.
        popup = new PopupWindow(contentView,
                DeviceUtil.dip2px(context, 300.0F),
                WindowManager.LayoutParams.MATCH_PARENT
        );

        ColorDrawable dw = new ColorDrawable(0);
        popup.setBackgroundDrawable(dw);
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
                // Outside touches dismiss the panel and are consumed. All other touches go on to
                // the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    return true;
                }

                return false;
            }
        });
        // Every way of dismissing the panel, including an outside touch, restores brightness.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBrightness();
            }
        });
    }

    private void setupBrightness() {
        brightnessBar = (SeekBar) contentView.findViewById(R.id.seek_bar_brightness);
        // Matches the 0–255 range that restoreBrightness accepts and that setWindowBrightness
        // divides by.
        brightnessBar.setMax(255);
        // A level saved earlier and not yet written back takes priority over the current system
        // value.
        if (savedBrightness == -1) {
            savedBrightness = getBrightness();
        }
        brightnessBar.setProgress(savedBrightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls from setProgress report fromUser as false, so only drags change the saved
                // level.
                if (fromUser) {
                    savedBrightness = progress;
                    setWindowBrightness((float) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean auto = getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                if (auto) {
                    setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    switchedToManualMode = true;
                }
                // A fixed level of 100 gives a window brightness of 100/255 ≈ 0.39 until the first
                // drag event.
                setWindowBrightness(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Looks up the audio manager again if it is missing. Any error while reading the volume is
     * only printed.
     */
    public void refreshVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (volumeBar != null) {
            try {
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeBar.setProgress(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupVolume() {
        volumeBar = (SeekBar) contentView.findViewById(R.id.seek_bar_voice);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(volume);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This ignores fromUser, so setProgress calls from refreshVolume also write the
                // volume. Flag 0 means no system volume UI is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void bindListener(AdapterView.OnItemClickListener l) {
    }

    public int getBrightnessMode() {
        // Manual is returned if the setting cannot be read.
        int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        try {
            mode = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE
            );
        } catch (Exception ignored) {
        }
        return mode;
    }

    public void setBrightnessMode(int mode) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception ignored) {
        }
    }

    public int getBrightness() {
        // 255 is returned if the setting cannot be read.
        int nowBrightnessValue = 255;
        try {
            nowBrightnessValue = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS
            );
        } catch (Exception ignored) {
        }
        return nowBrightnessValue;
    }

    private void setWindowBrightness(float brightness) {
        try {
            // If the context is not an Activity, the cast fails and the exception is printed, so
            // the brightness stays as it was.
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Values of 0 or less become 1. For example, progress 0 gives 1/255 ≈ 0.004 instead of
            // 0.
            brightness = brightness <= 0 ? 1 : brightness;
            lp.screenBrightness = brightness / 255f;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreBrightness() {
        if (switchedToManualMode) {
            setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            switchedToManualMode = false;
        }
        // Skips the write when nothing is saved (-1).
        if (savedBrightness >= 0 && savedBrightness <= 255) {
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
                savedBrightness = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Restores brightness directly, then dismisses and drops the inner popup. After this,
     * dismiss() does nothing.
     */
    public void close() {
        restoreBrightness();
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public void show() {
        // Placed at the right edge with no offset.
        popup.showAtLocation(contentView, Gravity.RIGHT, 0, 0);
    }
}
