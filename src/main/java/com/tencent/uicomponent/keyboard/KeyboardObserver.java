/*
 * Holds the callback type that keyboard-observing layouts notify when the keyboard is shown or
 * hidden.
 */
package com.tencent.uicomponent.keyboard;

public interface KeyboardObserver {

    public static interface KeyboardStateListener {
        public void onKeyboardShown(int keyboardHeight);

        public void onKeyboardHidden();
    }

}
