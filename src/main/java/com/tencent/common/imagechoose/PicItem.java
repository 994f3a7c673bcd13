package com.tencent.common.imagechoose;

public class PicItem {
    public final String path;

    //是否原图
    public final boolean original;

    public PICITEM_TYPE type;

    //字节数
    public long size;

    public PicItem(String path, boolean original, PICITEM_TYPE type) {
        this.path = path;
        this.original = original;
        this.type = type;
    }

    public enum PICITEM_TYPE{
        TYPE_PIC,
        TYPE_VIDEO;

        PICITEM_TYPE(){

        }
    }

    /**
     * Equality and hashCode use only path. original, type and size are ignored, so a new PicItem
     * with the same path matches a listed one.
     */
    @Override
    public boolean equals(Object o) {
        boolean res = true;
        if (this != o) {
            // getClass() rather than instanceof, so a subclass instance never equals a PicItem.
            if (o != null && getClass() == o.getClass()) {
                PicItem picItem = (PicItem) o;
                res = path != null ? path.equals(picItem.path):picItem.path == null;
            } else {
                res = false;
            }
        }
        return res;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
