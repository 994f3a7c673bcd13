/*
 * Immutable Wire message for one server entry: required ip and idc, optional status and repeated
 * rsip, all uint32 held in Java Integers. The Builder collects values, and build checks that ip
 * and idc are present. The private constructor then stores rsip as an unmodifiable copy and keeps
 * the builder's unknown fields. equals and hashCode cover all four fields.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class InterfaceSvr extends Message {

    /**
     * Each default is 0 or an empty list, for readers that treat an absent field as its default.
     */
    public static final Integer DEFAULT_IP = Integer.valueOf(0);
    public static final Integer DEFAULT_IDC = Integer.valueOf(0);
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_RSIP = Collections.emptyList();

    /**
     * A uint32 held in a signed Integer reads as negative when it is 2^31 or more.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer ip;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer idc;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer status;

    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.UINT32)
    public final List<Integer> rsip;

    public InterfaceSvr(Integer ip, Integer idc, Integer status, List<Integer> rsip) {
        this.ip = ip;
        this.idc = idc;
        this.status = status;
        this.rsip = immutableCopyOf(rsip);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private InterfaceSvr(Builder builder) {
        this(builder.ip, builder.idc, builder.status, builder.rsip);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class Builder extends Message.Builder<InterfaceSvr> {

        public Integer ip;
        public Integer idc;
        public Integer status;
        public List<Integer> rsip;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies each field, with rsip into a fresh list, so edits on the builder leave the source
         * message unchanged. A null message yields an empty builder.
         */
        public Builder(InterfaceSvr message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null)
                return;
            this.ip = message.ip;
            this.idc = message.idc;
            this.status = message.status;
            this.rsip = copyOf(message.rsip);
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder idc(Integer idc) {
            this.idc = idc;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder rsip(List<Integer> rsip) {
            // Rejects a list with null elements here rather than at build time.
            this.rsip = checkForNulls(rsip);
            return this;
        }

        @Override
        public InterfaceSvr build() {
            // Throws if ip or idc is null. status and rsip may stay unset.
            checkRequiredFields();
            return new InterfaceSvr(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof InterfaceSvr))
            return false;
        InterfaceSvr o = (InterfaceSvr) other;
        return equals(ip, o.ip) && equals(idc, o.idc) && equals(status, o.status) && equals(rsip, o.rsip);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: ip 1, idc 2, status null and rsip empty give 1, then 39, then 1443, then
        // 1443*37+1 = 53392, since an empty list hashes to 1. A null rsip also adds 1, so null and
        // empty give the same hash.
        if (result == 0) {
            result = ip != null ? ip.hashCode() : 0;
            result = result * 37 + (idc != null ? idc.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (rsip != null ? rsip.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
