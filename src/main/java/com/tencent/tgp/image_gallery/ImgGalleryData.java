/*
 * Parcelable holder for a gallery: the starting page index and the list of ImgInfo entries, passed
 * between activities as an Intent extra. writeToParcel writes the index and then the list, and the
 * CREATOR reads them back in that same order. equals and hashCode compare the position and the
 * list entry by entry, which the gallery activity uses to skip reloading identical data.
 */
package com.tencent.tgp.image_gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgGalleryData implements Parcelable {
    /**
     * Zero-based index of the image to show first.
     */
    public final int position;
    /**
     * The constructor stores the caller's list itself, so the two share it.
     */
    public final List<ImgInfo> images;
    public static final Creator<ImgGalleryData> CREATOR = new Creator<ImgGalleryData>() {
        public ImgGalleryData createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public ImgGalleryData[] newArray(int size) {
            return newArrayOf(size);
        }

        public ImgGalleryData readFromParcel(Parcel source) {
            int position = source.readInt();
            List<ImgInfo> images = new ArrayList<>();
            // readList restores each ImgInfo through Serializable, using this class's loader.
            source.readList(images, ImgGalleryData.class.getClassLoader());
            return new ImgGalleryData(position, images);
        }

        public ImgGalleryData[] newArrayOf(int size) {
            return new ImgGalleryData[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeList(images);
    }

    public ImgGalleryData(int position, List<ImgInfo> images) {
        this.position = position;
        this.images = images;
    }


    @SuppressWarnings({"RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImgGalleryData)) return false;

        ImgGalleryData that = (ImgGalleryData) o;

        if (position != that.position) return false;
        if (images != null ? !images.equals(that.images) : that.images != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = position;
        result = 31 * result + (images != null ? images.hashCode() : 0);
        return result;
    }

    /**
     * name is shown as a caption by SkinGalleryActivity, while url is the key for loading, caching
     * and saving. Equality covers both fields, treating two nulls as equal.
     */
    public static class ImgInfo implements Serializable {
        public String name;
        public String url;


        @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImgInfo)) return false;

            ImgInfo imgInfo = (ImgInfo) o;

            if (name != null ? !name.equals(imgInfo.name) : imgInfo.name != null) return false;
            if (url != null ? !url.equals(imgInfo.url) : imgInfo.url != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }
    }
}
