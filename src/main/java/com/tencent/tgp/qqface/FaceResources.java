package com.tencent.tgp.qqface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.tencent.mpc.chatroom.EmojiResources;
import com.tencent.tgp.wzry.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Face tables and text. One set of face images serves two text forms: the chat room's emoji text
 * "[icon:N]" (N counts from 1) and the face panel's face text "[fN]" (N counts from 1, at most
 * three characters inside the brackets). Parsing turns either form into image spans.
 */
public class FaceResources {

    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[icon:(\\d+?)\\]");
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[f(\\d{1,2})\\]");
    private static final float FACE_SIZE_DP = 20f;

    public static int getFaceSize(Context context) {
        return (int) (FACE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- chat room emoji ----

    /** "[icon:index+1]", or null when the index is outside the table. */
    public static String getEmojiText(Context context, int index) {
        if (EmojiResources.getResId(index) == 0) {
            return null;
        }
        return "[icon:" + (index + 1) + "]";
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        int resId = EmojiResources.getResId(index);
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    /** Message text with each known "[icon:N]" drawn as its image. */
    public static SpannableStringBuilder toSpannable(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applySpans(context, builder, EMOJI_PATTERN);
        return builder;
    }

    public static CharSequence parse(Context context, String text) {
        return toSpannable(context, text);
    }

    // ---- face panel ----

    public static int getFaceCount(Context context) {
        return EmojiResources.getEmojiCount();
    }

    public static String getFaceText(Context context, int index) {
        if (EmojiResources.getResId(index) == 0) {
            return null;
        }
        return "[f" + (index + 1) + "]";
    }

    public static Drawable getFaceDrawable(Context context, int index) {
        return getEmojiDrawable(context, index);
    }

    public static Drawable getDeleteDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.del_btn);
    }

    /** True when the text holds at least one known face text. */
    public static boolean isFaceText(CharSequence text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            if (EmojiResources.getResId(Integer.parseInt(matcher.group(1)) - 1) != 0) {
                return true;
            }
        }
        return false;
    }

    /** Text with each known face text (and emoji text) drawn as its image. */
    public static SpannableStringBuilder parseFaceText(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applySpans(context, builder, FACE_PATTERN);
        applySpans(context, builder, EMOJI_PATTERN);
        return builder;
    }

    private static void applySpans(Context context, SpannableStringBuilder builder, Pattern pattern) {
        int size = getFaceSize(context);
        Matcher matcher = pattern.matcher(builder.toString());
        while (matcher.find()) {
            int index;
            try {
                index = Integer.parseInt(matcher.group(1)) - 1;
            } catch (NumberFormatException e) {
                continue;
            }
            Drawable drawable = getEmojiDrawable(context, index);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new IndexedFaceSpan(index, drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
