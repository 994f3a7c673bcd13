/*
 * Text field whose paste action first removes one trailing "/" from the clipboard text, then runs
 * the normal paste.
 */
package com.tencent.tgp.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.qt.alg.util.ClipboardUtil;

public class ResetCopyActionEditText extends EditText{
    public ResetCopyActionEditText(Context context){
        super(context);
    }

    public ResetCopyActionEditText(Context context,AttributeSet attrs){
        super(context, attrs);
    }

    public ResetCopyActionEditText(Context context,AttributeSet attrs,  int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The clipboard itself is rewritten, so the shortened text stays there after pasting. Only
        // one slash goes: "a//" becomes "a/".
        if (id == android.R.id.paste) {
            // strip a trailing slash from the clipboard text before pasting
            String clip = ClipboardUtil.getText(getContext());
            if (clip != null && clip.endsWith("/")) {
                ClipboardUtil.setText(getContext(), clip.subSequence(0, clip.length() - 1));
            }
        }
        return super.onTextContextMenuItem(id);
    }

}
