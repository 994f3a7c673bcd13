/*
 * A FaceSpan that also stores the integer face index given to its constructor, keeping the
 * parent's sizing and centred drawing.
 */
package com.tencent.tgp.qqface;

import android.graphics.drawable.Drawable;

import cn.dalderel.nuwa.Hack;

public class IndexedFaceSpan extends FaceSpan{
    private int faceIndex;
    public IndexedFaceSpan(int index,Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
        this.faceIndex = index;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
