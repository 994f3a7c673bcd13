/*
 * Chat text input that post-processes edits and caps length. Each change is first forwarded,
 * trimmed, to an optional TextChangeListener. If the inserted run is longer than seven characters,
 * carries no IndexedFaceSpan and FaceResources recognises it as face text, the run is removed. The
 * full pre-removal text is then parsed into spans on a background executor, and the result is
 * posted back to the main thread to replace the content and place the caret. onTextChanged stores
 * the edit range in the watcher's fields for the afterTextChanged that follows. MaxLengthFilter,
 * installed by setMaxLength, limits length counting each bracketed face code and each emoji as
 * one.
 */
package com.tencent.tgp.qqface.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.component.utils.ByteUtils;
import com.tencent.tgp.qqface.FaceResources;
import com.tencent.tgp.qqface.IndexedFaceSpan;
import com.tencent.tgp.qqface.SupportFaceEditText;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatInputEditText extends SupportFaceEditText {

    static final Logger.TagLogger LOG = new Logger.TagLogger(ChatInputEditText.class.getSimpleName());
    /**
     * Parsing runs off the main thread, so the resulting setText and setSelection are posted back
     * through this handler bound to the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextChangeListener changeListener;

    /**
     * These fields are filled by onTextChanged and read by afterTextChanged; an edit made inside
     * afterTextChanged re-enters the watcher and overwrites them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        String lastText = "";
        int startIndex = 0;
        int beforeCount = 0;
        int newTextCount = 0;
        boolean isSelfChange = false;

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.lastText = s != null ?s.toString().trim() : "";
            this.startIndex = start;
            this.newTextCount = count;
            this.beforeCount = before;
        }

        @Override
        public void afterTextChanged(final Editable s) {

            if(changeListener != null){
                changeListener.onTextChange(lastText);
            }

            LOG.log("startIndex " + startIndex
                    + ";beforecount "+beforeCount
                    + ";newTextCount " + newTextCount
                    + ";isSelfChange "+ isSelfChange);

            // Nothing to convert for pure deletions (count 0) or for a start at or past the end of
            // the trimmed text.
            if(newTextCount <= 0 || startIndex>= lastText.length()){
                return;
            }
            // A range that already holds IndexedFaceSpan objects is treated as converted, so
            // span-bearing text, such as the posted setText result, is not processed again.
            IndexedFaceSpan[] indexedFaceSpans = s.getSpans(startIndex, startIndex + newTextCount
                    , IndexedFaceSpan.class);
            if(indexedFaceSpans != null && indexedFaceSpans.length > 0){
                return;
            }

            try {
                // Only insertions of eight or more characters are checked; e.g. eight characters
                // inserted at 3 are tested as lastText.substring(3, 11).
                if(newTextCount > 7){
                    String faceStr = lastText.substring(startIndex, startIndex + newTextCount);
                    if(FaceResources.isFaceText(faceStr)){
                        // text and end are captured before the replace below, because that replace
                        // re-enters this watcher and resets newTextCount to 0, which also makes
                        // the nested call return early.
                        final String text = s.toString();
                        final int end = startIndex + newTextCount;
                        // The raw run is removed at once; the posted setText later replaces the
                        // whole content with the parsed form of the captured text.
                        s.replace(startIndex, startIndex + newTextCount, "");
                        BackgroundExecutor.getInstance().execute(new Runnable() {

                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void run() {
                                final SpannableStringBuilder span = FaceResources.parseFaceText(getContext()
                                        , text);
                                mainHandler.post(new Runnable() {

                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void run() {
                                        LOG.log("setSelection startIndex " + startIndex
                                                + ";newTextCount " + newTextCount
                                                + ";isSelfChange "+ isSelfChange);
                                        setText(span);
                                        // Puts the caret where the inserted run ended, measured in
                                        // the unparsed text.
                                        setSelection(end);
                                    }
                                });
                            }
                        },1);
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown on this thread, e.g. by substring, are printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    };

    public ChatInputEditText(Context context) {
        super(context);
        init(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChatInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each constructor calls this once, so one watcher is attached per instance.
     */
    private void init(AttributeSet attrs){
        this.addTextChangedListener(this.textWatcher);
    }

    /**
     * Replaces any existing input filters with this single one.
     */
    public void setMaxLength(int maxLength){
        this.setFilters(new InputFilter[]{ new MaxLengthFilter(maxLength) });
    }

    public static class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        public MaxLengthFilter(final int maxLength) {
            super(); this.maxLength = maxLength;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart
                , final int dend) {
            CharSequence result = null;
            if (source != null) {
                LOG.log("source:" + ByteUtils.bytesToString(source.toString().getBytes(Charset.defaultCharset())));
                // Room left in display length: the limit minus the current display length, plus
                // the part being replaced; e.g. limit 10 and dest "ab[xy]" (display length 3) with
                // nothing selected give keep 7.
                final int keep = this.maxLength - (getDisplayLength(dest) - (dend - dstart));
                LOG.log("filter source:" + source + ", start:" + start + ", end:" + end + ", dest:"
                        + ", dstart:" + dstart + ", dend:" + dend + ", keep:" + keep);
                // No room: returning an empty string rejects the whole input.
                if (keep <= 0) {
                    result = "";
                } else if (keep < end - start) {

                    // Over-long face text or a two-character emoji leaves result null, which
                    // InputFilter treats as accepting the source unchanged.
                    if(isFaceText(source) || isEmojiPair(source)){
                        //face is not handled
                    }else{
                        // Cuts after keep characters, stepping back one so a surrogate pair is not
                        // split; e.g. start 0, keep 3 and "ab" followed by a pair give "ab".
                        int subKeep = keep + start;
                        if (Character.isHighSurrogate(source.charAt(subKeep - 1))) {
                            --subKeep;
                            if (subKeep == start) {
                                return "";
                            }
                        }
                        LOG.log("sub: start:" + start + ", keep:" + subKeep);
                        return source.subSequence(start, subKeep);
                    }
                }
            }
            return result;
        }

        /**
         * True only for a two-character source in which emojiPattern finds a match.
         */
        private static boolean isEmojiPair(CharSequence source){

            if(source != null && source.length() == 2){
                Matcher matcher = emojiPattern().matcher(source);
                if(matcher.find()){
                    return true;
                }
            }else{
                return false;
            }

           return false;
        }

        private static boolean isFaceText(CharSequence source){
            boolean isFaceText = FaceResources.isFaceText(source);
            return  isFaceText;
        }

        /**
         * Null counts 0; each bracketed group of one to three characters and each emojiPattern
         * match is replaced by one character; e.g. "[ab]x" becomes "-x", length 2.
         */
        private static int getDisplayLength(CharSequence faceStr){

            if(faceStr == null){
                return 0;
            }

            Pattern faceStrPattern = Pattern.compile("\\[(.|..|...)\\]");
            Matcher matcher = faceStrPattern.matcher(faceStr);

            faceStr = matcher.replaceAll("-");
            Pattern emojiPattern = emojiPattern();
            matcher = emojiPattern.matcher(faceStr);
            faceStr = matcher.replaceAll("-");

            LOG.log("getDestLength:" + faceStr);

            return faceStr.length();
        }

        /**
         * Compiled afresh on every call; a surrogate-pair match is one code point, so it collapses
         * to a single character in getDisplayLength.
         */
        private static Pattern emojiPattern(){
            String emojiRex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
            Pattern r = Pattern.compile(emojiRex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            return r;
        }
    }

    /**
     * Holds a single listener; a later call replaces it and null stops notifications.
     */
    public void setChatInputEditTextChangeListener(TextChangeListener changeListener){
        this.changeListener = changeListener;
    }


    /**
     * Receives the trimmed text after every edit, before any face conversion.
     */
    public interface TextChangeListener{
        void onTextChange(String newText);
    }
}
