/*
 * Serializable data for one honor screenshot, returned by GetHonorImageListProtocol and cached by
 * HonorImageFragment.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import java.io.Serializable;

public class HonorImageInfoBean implements Serializable {

    /**
     * Key that choiceMap and the delete maps use to match images.
     */
    public String imageId;

    public String imageLable = "";

    public String imageTimeStr = "";

    public String imageUrl = "";

    public String imageSmallUrl ="";

    public String imageTitle="";

    /**
     * groupByDate formats this as yyyy-MM-dd to group images by day.
     */
    public long timeStamp;

    public int imageType;

    public int heroId;

    /**
     * Index in the fragment's items list, written by groupByDate and used as the gallery start
     * index.
     */
    public int postion;

    @Override
    public String toString() {
        return "HonorImageInfoBean{" +
                "imageId='" + imageId + '\'' +
                ", imageLable='" + imageLable + '\'' +
                ", imageTimeStr='" + imageTimeStr + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageSmallUrl='" + imageSmallUrl + '\'' +
                ", imageTitle='" + imageTitle + '\'' +
                ", timeStamp=" + timeStamp +
                ", imageType=" + imageType +
                ", heroId=" + heroId +
                ", postion=" + postion +
                '}';
    }
}
