/*
 * Wire protobuf message with two required string fields, openid and replayid. Builder collects
 * them and build() checks both are set before the private constructor copies them over and calls
 * setBuilder. equals compares both fields null-safely, and hashCode caches its result in Message's
 * hashCode field when nonzero.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateViewNumReq extends Message {
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_REPLAYID = "";
    /**
     * Required, so Builder.build() fails while openid or replayid is null; the public constructor
     * does not check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String openid;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String replayid;

    public UpdateViewNumReq(String openid, String replayid) {
        this.openid = openid;
        this.replayid = replayid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private UpdateViewNumReq(Builder builder) {
        this(builder.openid, builder.replayid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Two messages are equal only when both openid and replayid match under Message's null-aware
     * comparison.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateViewNumReq)) {
            return false;
        }
        UpdateViewNumReq o = (UpdateViewNumReq) obj;
        if (!equals(this.openid, o.openid) || !equals(this.replayid, o.replayid)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Example: openid "a" (hash 97) and replayid null give 97*37+0 = 3589; with both null the
        // result is 0, which is never cached and is recomputed on each call.
        if (result == 0) {
            result = (this.openid != null ? this.openid.hashCode() : 0) * 37;
            result += this.replayid != null ? this.replayid.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UpdateViewNumReq> {
        public String openid;
        public String replayid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message returns early and leaves both fields unset.
         */
        public Builder(UpdateViewNumReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.openid = message.openid;
            this.replayid = message.replayid;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder replayid(String replayid) {
            this.replayid = replayid;
            return this;
        }

        /**
         * checkRequiredFields runs first, so an unset openid or replayid stops the build.
         */
        public UpdateViewNumReq build() {
            checkRequiredFields();
            return new UpdateViewNumReq(this);
        }
    }
}
