/*
 * Immutable label identity (id, type and name) used to filter feed items; it can be built from a
 * parsed JSON map or from a Parcel, and it travels between screens as a Parcelable. Equality
 * compares all three fields, and the hash code is built from the same three fields, computed once
 * and cached.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tgp.util.JsonUtil;

import java.util.Map;

public class FeedItemTag implements Parcelable {

    private final int labelId;
    private final int labelType;
    private final String labelName;

    public FeedItemTag(int labelId, int labelType, String labelName) {
        this.labelId = labelId;
        this.labelType = labelType;
        this.labelName = labelName;
    }

    /**
     * A missing "label_id" or "label_type" entry becomes 0; the name comes from JsonUtil.getString
     * with no default given.
     */
    public FeedItemTag(Map<String, Object> map) {
        this(
                JsonUtil.getInteger(map, "label_id", 0),
                JsonUtil.getInteger(map, "label_type", 0),
                JsonUtil.getString(map, "label_name")
        );
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getLabelType() {
        return labelType;
    }

    public String toString() {
        return String.format("%s{id=%s, type=%s, text=%s}", getClass().getSimpleName(), labelId, labelType, labelName);
    }

    /**
     * Equality depends on labelId, labelType and labelName. Two null names are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FeedItemTag)) {
            return false;
        }
        if (other == this) {
            return true;
        }

        FeedItemTag _other = (FeedItemTag) other;
        // The reference comparison covers two null names; otherwise labelName must be non-null and
        // equal.
        return labelId == _other.labelId && labelType == _other.labelType
                && (labelName == _other.labelName || labelName != null && labelName.equals(_other.labelName));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: two ints, then the name through
        // writeValue, which also accepts null.
        dest.writeInt(labelId);
        dest.writeInt(labelType);
        dest.writeValue(labelName);
    }

    public static final Parcelable.Creator<FeedItemTag> CREATOR = new Parcelable.Creator<FeedItemTag>() {
        @Override
        public FeedItemTag[] newArray(int size) {
            return new FeedItemTag[size];
        }

        @Override
        public FeedItemTag createFromParcel(Parcel source) {
            return new FeedItemTag(source);
        }
    };

    private FeedItemTag(Parcel in) {
        labelId = in.readInt();
        labelType = in.readInt();
        // readValue restores the name written by writeValue, including null.
        labelName = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Zero means not yet computed, and transient keeps the field out of Java serialization; a tag
     * whose real hash is 0 recomputes it on every call.
     */
    protected transient int hashCodeCache = 0;

    /**
     * Computes ((labelId * 37) + labelType) * 37 + the name's hash. For id 1, type 2 and a null
     * name the steps give 1, 37, 39, then 1443. The fields are final, so the cached value stays
     * valid.
     */
    public int hashCode() {
        int hashCode = hashCodeCache;
        if (hashCode == 0) {
            hashCode += Integer.valueOf(labelId).hashCode();

            hashCode *= 37;
            hashCode += Integer.valueOf(labelType).hashCode();

            hashCode *= 37;
            hashCode += labelName != null ? labelName.hashCode() : 0;

            hashCodeCache = hashCode;
        }
        return hashCode;
    }

    public static int safeHashCode(FeedItemTag tag) {
        return tag == null ? 0 : tag.hashCode();
    }

    /**
     * Compares only safeHashCode values, with null mapping to 0, so two null tags match.
     */
    public static boolean isSameTag(FeedItemTag left, FeedItemTag right) {
        return safeHashCode(left) == safeHashCode(right);
    }
}
