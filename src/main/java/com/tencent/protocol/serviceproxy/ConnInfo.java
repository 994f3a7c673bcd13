/*
 * Immutable Wire protobuf message with two REQUIRED unsigned 32-bit values, flow and srctype, and
 * an optional byte-string uuid. Builder gathers the three values in any order. build checks only
 * flow and srctype before handing itself to the private constructor, so uuid may stay null.
 * Messages compare and hash field by field, and the hash is cached after the first call.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ConnInfo extends Message {

    public static final Integer DEFAULT_FLOW = Integer.valueOf(0);
    public static final Integer DEFAULT_SRCTYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer flow;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer srctype;

    /**
     * This field has no label, so build accepts it unset and leaves it null.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString uuid;

    private ConnInfo(Builder builder) {
        this(builder.flow, builder.srctype, builder.uuid);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores all three values as given without any check, so a message made here can hold a null
     * required field.
     */
    public ConnInfo(Integer flow, Integer srctype, ByteString uuid) {
        this.flow = flow;
        this.srctype = srctype;
        this.uuid = uuid;
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A full match breaks out of the labeled block to the true return; any mismatch or
     * non-ConnInfo object falls to false.
     */
    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof ConnInfo) {
                    ConnInfo info = (ConnInfo) other;
                    if (equals(this.flow, info.flow) && equals(this.srctype, info.srctype) && equals(this.uuid, info.uuid)) {
                        break matches;
                    }
                }

                isEqual = false;
                return isEqual;
            }
        }

        isEqual = true;
        return isEqual;
    }

    /**
     * Computes (flow*37 + srctype)*37 + uuid, with each null counting as 0. Example: flow 1,
     * srctype 2 and a null uuid give (37 + 2)*37 = 1443. The result is cached in the inherited
     * hashCode, where 0 means not yet computed.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.flow != null ? this.flow.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.srctype != null) {
                fieldHash = this.srctype.hashCode();
            } else {
                fieldHash = 0;
            }

            partial = (partial + fieldHash) * 37;
            if (this.uuid != null) {
                fieldHash = this.uuid.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = partial + fieldHash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ConnInfo> {
        public Integer flow;
        public Integer srctype;
        public ByteString uuid;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all three fields from an existing message; a null message leaves everything
         * unset.
         */
        public Builder(ConnInfo info) {
            super(info);
            if (info == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.flow = info.flow;
                this.srctype = info.srctype;
                this.uuid = info.uuid;
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public ConnInfo.Builder flow(Integer flow) {
            this.flow = flow;
            return this;
        }

        public ConnInfo build() {
            // Throws when flow or srctype is null; uuid is not checked.
            this.checkRequiredFields();
            return new ConnInfo(this);
        }

        public ConnInfo.Builder srctype(Integer srctype) {
            this.srctype = srctype;
            return this;
        }

        public ConnInfo.Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
