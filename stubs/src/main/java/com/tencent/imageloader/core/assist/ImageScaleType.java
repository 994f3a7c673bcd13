// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.core.assist;

/** How a decoded image is scaled down to the view. */
public enum ImageScaleType {
    EXACTLY(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY),
    IN_SAMPLE_POWER_OF_2(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2);

    final com.nostra13.universalimageloader.core.assist.ImageScaleType uil;

    ImageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType uil) {
        this.uil = uil;
    }

    /** The delegate's value. */
    public com.nostra13.universalimageloader.core.assist.ImageScaleType toUil() {
        return uil;
    }
}
