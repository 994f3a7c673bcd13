/*
 * One list row holding up to two images from the same day, plus the date fields bindView uses to
 * decide on a header.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import java.io.Serializable;

public class HonorImageItemBean implements Serializable {

    public HonorImageInfoBean firstItemBean;

    /**
     * Null when the row holds one image, which hides the second card.
     */
    public HonorImageInfoBean secendItemBean;

    public String monDayStr = "";

    public String yearStr = "";

    public String imageDate = "";

    /**
     * Date of the previous row, empty for the first row; when it equals imageDate, the header is
     * hidden.
     */
    public String frontImageDate = "";

    @Override
    public String toString() {
        return "HonorImageItemBean{" +
                "firstItemBean=" + firstItemBean +
                ", secendItemBean=" + secendItemBean +
                ", monDayStr='" + monDayStr + '\'' +
                ", yearStr='" + yearStr + '\'' +
                ", imageDate='" + imageDate + '\'' +
                ", frontImageDate='" + frontImageDate + '\'' +
                '}';
    }
}
