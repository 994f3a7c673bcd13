/*
 * Caps a message's visible length, counting each [icon:N] token as one character. visibleLength
 * does the counting; filter works out the room left after the replaced range, then accepts the
 * input, rejects it, or trims it to whole tokens and characters that fit.
 */
package com.tencent.mpc.chatroom;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageLengthFilter implements InputFilter {

    public static int visibleLength(CharSequence src) {
        // Example: ab[icon:12]c becomes ab_c, length 4; null gives 0.
        return src == null ? 0 : src.toString().replaceAll("\\[icon:(\\d+?)\\]", "_").length();
    }

    private static final Pattern ICON_PATTERN = Pattern.compile("\\[icon:(\\d+?)\\]");

    private int maxLength;

    public MessageLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int src_length = visibleLength(dest);
        int dest_replace_length = visibleLength(dest.subSequence(dstart, dend));
        int replace_length = visibleLength(source.subSequence(start, end));
        int dest_length = src_length - dest_replace_length;
        int left_length = maxLength - dest_length;
        CharSequence replaceSource = null;
        // An empty string drops the input; null tells the framework to keep the source as typed.
        if (left_length <= 0) {
            replaceSource = "";
        } else if (left_length >= replace_length) {
            replaceSource = null;
        } else {
            int beginIndex = start;

            int endIndex = beginIndex;
            Matcher matcher = ICON_PATTERN.matcher(source);
            // Each unit takes a whole token if one starts at endIndex, otherwise one char.
            // Example: maxLength 5, existing abc, inserting [icon:1]xyz leaves room 2, so
            // [icon:1]x is kept.
            for (int units = 0; units < left_length && endIndex < end; units++) {
                matcher.region(endIndex, end);
                endIndex = matcher.lookingAt() ? matcher.end() : endIndex + 1;
            }

            // A cut right after a high surrogate moves back one char so a pair is not split; if
            // nothing remains the input is dropped.
            if (Character.isHighSurrogate(source.charAt(endIndex - 1))) {
                if (--endIndex == beginIndex) {
                    replaceSource = "";
                    return replaceSource;
                }
            }

            replaceSource = source.subSequence(beginIndex, endIndex);
        }

        return replaceSource;
    }
}
