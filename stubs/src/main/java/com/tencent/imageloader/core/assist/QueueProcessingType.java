// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.core.assist;

/** Order in which queued loads run. */
public enum QueueProcessingType {
    LIFO(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);

    final com.nostra13.universalimageloader.core.assist.QueueProcessingType uil;

    QueueProcessingType(com.nostra13.universalimageloader.core.assist.QueueProcessingType uil) {
        this.uil = uil;
    }

    /** The delegate's value. */
    public com.nostra13.universalimageloader.core.assist.QueueProcessingType toUil() {
        return uil;
    }
}
