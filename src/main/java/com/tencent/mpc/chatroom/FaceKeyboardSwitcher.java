/*
 * Switches the chat input area between the soft keyboard and an emoji panel in container, driven
 * by a CheckBox toggle and by keyboard events received as a ChatRoomKeyboardListener. The largest
 * keyboard height seen is kept in a shared cache and applied to the panel so it fills the
 * keyboard's space. Emoji picks from SystemFacePanel arrive through FaceInputListener and are
 * inserted as image spans, while FaceTextWatcher draws typed [icon:N] tokens as images.
 * bindEditText should run before the panel is shown, because showFacePanel and showKeyboard use
 * the bound EditText.
 */
package com.tencent.mpc.chatroom;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.KeyedCache;
import com.tencent.tgp.qqface.FaceResources;
import com.tencent.tgp.qqface.IndexedFaceSpan;
import com.tencent.tgp.wzry.R;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceKeyboardSwitcher implements ChatRoomBaseView.ChatRoomKeyboardListener, FaceInputListener {

    private final SystemFacePanel emojiPanel;
    private CheckBox faceToggle;
    private Context context;
    private View container;
    private EditText editText;
    /**
     * When false, unchecking the toggle brings up the keyboard but leaves the panel visible.
     */
    private boolean hideFaceOnClose = true;
    private FaceTextWatcher textWatcher;
    boolean faceVisible = false;

    public void setHideFaceOnClose(boolean hideFaceOnClose) {
        this.hideFaceOnClose = hideFaceOnClose;
    }

    /**
     * Keeps the largest height seen under the KeyboardHeight key and sizes container to it.
     * Example: with 600 cached, a new 500 keeps 600 and sets the container to 600; a new 700
     * updates both; with nothing cached and height 0 nothing changes.
     */
    private static void applyKeyboardHeight(View container, int height) {
        KeyedCache<Serializable> cache = Cache.CacheManager.getPool();
        Integer cacheHeight = cache.get("KeyboardHeight", Integer.class);
        if (cacheHeight == null) {
            cacheHeight = 0;
        }
        int maxHeight = Math.max(cacheHeight, height);
        if (maxHeight > cacheHeight) {
            cache.put("KeyboardHeight", maxHeight);
        }
        if (maxHeight > 0) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params.height != maxHeight) {
                params.height = maxHeight;
                container.setLayoutParams(params);
            }
        }
    }

    public FaceKeyboardSwitcher(CheckBox emojiToggle, ViewGroup container) {
        this.context = container.getContext();
        this.container = container;
        this.faceToggle = emojiToggle;
        this.textWatcher = new FaceTextWatcher();

        // Height 0 applies only a cached height, so the panel is sized before the keyboard is
        // first seen.
        applyKeyboardHeight(container, 0);
        emojiToggle.setOnCheckedChangeListener(checkedListener);
        emojiPanel = new SystemFacePanel(container);
    }

    public void bindEditText(EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the field unchecks the toggle, which runs checkedListener's keyboard
                // branch if it was checked, and moves the watcher to the touched field.
                faceToggle.setChecked(false);
                attachEditText((EditText) view);
                // Returning false lets the EditText handle the touch as usual, placing the cursor.
                return false;
            }
        });

        attachEditText(editText);
        // Panel picks are routed to this object's insertEmoji and deleteChar.
        setInputListener(this);
    }

    private void attachEditText(EditText editText) {
        this.editText = editText;
        // reset drops span bookkeeping from the previous field; removing before adding keeps a
        // single registration when the same field is attached again.
        textWatcher.reset();
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    public void setInputListener(FaceInputListener listener) {
        emojiPanel.setListener(listener);
    }

    @Override
    public void onKeyboardShown(int softInputHeight) {
        applyKeyboardHeight(container, softInputHeight);
        // A shown keyboard replaces the panel after its height has been recorded for sizing the
        // panel later.
        closeFacePanel();
    }

    @Override
    public void onKeyboardHidden() {
        hideKeyboard();
    }

    @Override
    public void onListTouched() {
        hideFacePanel();
        hideKeyboard();
        // Touching the list closes both panel and keyboard and restores ADJUST_RESIZE.
        applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The listener is detached around this setChecked so it cannot run the branch that shows
        // the keyboard.
        faceToggle.setOnCheckedChangeListener(null);
        faceToggle.setChecked(false);
        faceToggle.setOnCheckedChangeListener(checkedListener);
    }

    private CheckBox.OnCheckedChangeListener checkedListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean checked) {
            if (checked) {
                hideKeyboard();
                // The panel is shown 150 ms after the keyboard hide request, on the UI thread
                // through the container's queue, rather than in the same call.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFacePanel();
                    }
                }, 150);
            } else {
                // ADJUST_NOTHING stops the window from resizing for the keyboard; the area below
                // was already sized to the keyboard height by applyKeyboardHeight.
                applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                showKeyboard();

                if (hideFaceOnClose) {
                    hideFacePanel();
                }
            }
        }
    };

    public void closeFacePanel() {
        hideFacePanel();
    }

    /** 隐藏键盘 */
    public void hideKeyboard() {
        Log.d("FaceKeyboardSwitcher", "hideKeyboard");
        // Hiding goes through the container's window token, so it does not depend on which view
        // has focus.
        InputMethodManager imm = (InputMethodManager) container.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    private void showKeyboard() {
        Log.d("FaceKeyboardSwitcher", "showKeyboard");
        InputMethodManager imm = (InputMethodManager) container.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void showFacePanel() {
        container.setVisibility(View.VISIBLE);
        faceVisible = true;
        editText.requestFocus();
    }

    public void hideFacePanel() {
        Log.d("FaceKeyboardSwitcher", "hideSystemFace");
        faceVisible = false;
        // If the toggle was checked, this fires checkedListener's unchecked branch, which requests
        // the keyboard and calls hideFacePanel again; that second call finds the toggle off and
        // fires nothing.
        faceToggle.setChecked(false);
        container.setVisibility(View.GONE);
    }

    private void applySoftInputMode(int mode) {
        Log.d("FaceKeyboardSwitcher", "setSoftInputMode mode = " + mode);
        ((Activity) container.getContext()).getWindow().setSoftInputMode(mode);
    }

    @Override
    public void insertEmoji(int position, Object emojiItem) {
        // Nothing is inserted for a null item, an unbound field, or an index without emoji text or
        // drawable.
        if (emojiItem != null) {
            if (editText == null)
                return;

            EmojiResources.EmojiItem info = (EmojiResources.EmojiItem) emojiItem;
            String emojiText = FaceResources.getEmojiText(context, info.index);
            if (emojiText != null) {
                Drawable drawable = FaceResources.getEmojiDrawable(context, info.index);
                if (drawable != null) {
                    final int faceSize = FaceResources.getFaceSize(context);
                    // Square bounds at the face size give each inserted emoji the same size,
                    // whatever the drawable's own size.
                    drawable.setBounds(0, 0, faceSize, faceSize);

                    SpannableString spannable = new SpannableString(emojiText);

                    final int type = DynamicDrawableSpan.ALIGN_BASELINE;
                    // The span covers the whole emoji text, so the text code stays in the Editable
                    // while only the image is drawn, and the index stays attached to it.
                    IndexedFaceSpan imageSpan = new IndexedFaceSpan(info.index, drawable, type);
                    spannable.setSpan(imageSpan, 0, emojiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Inserted at the selection start, which is the cursor when nothing is
                    // selected.
                    editText.getText().insert(editText.getSelectionStart(), spannable);
                }
            }
        }
    }

    @Override
    public void deleteChar() {
        // Instrumentation's synchronous key injection cannot be called on the main thread, so the
        // DEL press is sent from a background thread and reaches the focused view.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DEL);// DEL
            }
        });
    }

    private class FaceTextWatcher implements TextWatcher {

        /**
         * Spans this watcher added, keyed by the end offset of their token; a later token with the
         * same end replaces the entry.
         */
        SparseArray<ImageSpan> emojiSpans = new SparseArray<ImageSpan>();
        private int changeStart;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only the start of the latest change is kept; afterTextChanged rebuilds spans from
            // that offset on.
            changeStart = start;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Pattern emotionPatter = Pattern.compile("\\[icon:(\\d+?)\\]");

            Matcher matcher = emotionPatter.matcher(editable);

            // Spans ending after the change point are removed first so edits inside or before a
            // token leave no stale image; spans ending before it stay.
            for (int i = 0; i < emojiSpans.size(); i++) {
                int end = emojiSpans.keyAt(i);
                if (end > changeStart) {
                    editable.removeSpan(emojiSpans.get(end));
                }
            }

            // The whole text is matched each time, but only tokens ending after the change point
            // get a new span.
            while (matcher.find()) {
                String emotionId = matcher.group(1);
                int start = matcher.start();
                int end = matcher.end();

                if (end > changeStart) {
                    int index;
                    try {
                        // Tokens are 1-based: [icon:3] gives index 2; digits too long for an int
                        // give -1.
                        index = Integer.parseInt(emotionId) - 1;
                    } catch (NumberFormatException e) {
                        index = -1;
                    }
                    int resId = EmojiResources.getResId(index);
                    // An index that yields no positive resource id falls back to smiley_0.
                    if (resId <= 0) {
                        resId = R.drawable.smiley_0;
                    }

                    Drawable drawable = container.getResources().getDrawable(resId);
                    // Drawn at two thirds of intrinsic size: a 48 by 48 drawable becomes 32 by 32.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    editable.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    emojiSpans.put(end, imageSpan);
                }
            }
        }

        public void reset() {
            // Clears bookkeeping without removing spans already on the text.
            changeStart = 0;
            emojiSpans.clear();
        }
    }

    public boolean isFaceVisible() {
        return faceVisible;
    }
}
