/*
 * Extends EditText for face input in three ways. It keeps the caret and selection from sitting
 * before a settable minimum offset. It reports a released back key to a listener before the input
 * method handles the key. It replaces the paste menu action with its own clipboard insertion,
 * which keeps styled text. The custom paste runs only on API 16 and up; older versions, other menu
 * items and any exception fall back to the stock handling.
 */
package com.tencent.tgp.qqface;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SupportFaceEditText extends EditText {

	/**
	 * Holds the connection most recently created for an input method.
	 */
	private InputConnection inputConnection;

	/**
	 * No selection edge may sit below this offset; the default 0 allows any position.
	 */
	private int minSelectionEnd;
	
	public SupportFaceEditText(Context context) {
		super(context);
	}

	public SupportFaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SupportFaceEditText(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		inputConnection = super.onCreateInputConnection(outAttrs);
		return inputConnection;
	}
	public void setMinSelectionEnd(int end) {
		minSelectionEnd = end;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		int start = selStart;
		int end = selEnd;
		boolean shouldManuallySetSelection = false;
		// Each edge below the minimum is raised to it. With a minimum of 5, a selection of 2..8
		// becomes 5..8 and a caret at 3 becomes 5..5; the corrected range is set instead of
		// passing the original to super.
		if (selStart < minSelectionEnd) {
			start = minSelectionEnd;
			shouldManuallySetSelection = true;
		}
		if (selEnd < minSelectionEnd) {
			end = minSelectionEnd;
			shouldManuallySetSelection = true;
		}
		if (shouldManuallySetSelection) {
			setSelection(start, end);
		} else {
			super.onSelectionChanged(selStart, selEnd);
		}
	}
	
	public static interface BackPressedListener {
		public void onBackPressed();
	}
	
	private BackPressedListener backPressedListener;
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// super runs first and its result is returned unchanged; the listener is an extra
		// notification sent only on key-up, so one press notifies it once.
		boolean ret = super.onKeyPreIme(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (backPressedListener != null) {
				backPressedListener.onBackPressed();
			}
		}
		return ret;
	}
	@Override
	public boolean onTextContextMenuItem(int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    try {
	            switch (id) {
	                case android.R.id.paste:
	                    int textLength = getText().length();
	         
	                    // When the view is not focused, the paste is consumed and nothing is
	                    // inserted.
	                    if (!isFocused()) {
	                        return true;
	                    }
	         
	                    int selStart = getSelectionStart();
	                    int selEnd = getSelectionEnd();
	         
	                    // The selection ends may come in either order, or be -1 with no selection,
	                    // so they are ordered and clamped to 0.
	                    int min = Math.max(0, Math.min(selStart, selEnd));
	                    int max = Math.max(0, Math.max(selStart, selEnd));
	         
	                    // override this method to insert old-style rich text
	                    replaceWithClipboard(min, max);
	         
	                    return true;
	                default:
	                    return super.onTextContextMenuItem(id);
	            }
		    } catch (Exception e) {
		        return super.onTextContextMenuItem(id);
		    }
        } else {
            return super.onTextContextMenuItem(id);
        }
    }
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void replaceWithClipboard(int min, int max) {
        // Only the first non-null clip item replaces the selection; each later item is added at
        // the cursor after a newline. With selection 3..6 and items A and B, A replaces 3..6, then
        // a newline and B follow.
        boolean firstWrite = true;
 
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clip.getPrimaryClip();
        if (data != null) {
            for (int i = 0; i < data.getItemCount(); i++) {
                // The styled coercion keeps spans from the clip, rather than flattening it to
                // plain text.
                CharSequence paste = data.getItemAt(i).coerceToStyledText(getContext());
                if (paste != null) {
                    if (firstWrite) {
                        // The caret is put at max before replacing, so it ends up after the
                        // inserted text.
                        Selection.setSelection(getText(), max);
                        getText().replace(min, max, paste);
                        firstWrite = false;
                    } else {
                        getText().insert(getSelectionEnd(), "\n");
                        getText().insert(getSelectionEnd(), paste);
                    }
                }
            }
            try {
                // getMethod finds only public methods; if none is found, the exception is printed
                // and the pasted text stays.
                Method stopSelectionActionMode = getClass().getMethod("stopSelectionActionMode");
                stopSelectionActionMode.invoke(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            try {
                // getDeclaredField searches only fields declared by the runtime class itself, and
                // the null receiver means a static field; any failure is printed and the paste is
                // unaffected.
                Field field = getClass().getDeclaredField("LAST_CUT_OR_COPY_TIME");
                field.setAccessible(true);
                field.setInt(null, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
	
	public void setBackPressedListener(BackPressedListener backPressedListener) {
		this.backPressedListener = backPressedListener;
	}
	
	
}
