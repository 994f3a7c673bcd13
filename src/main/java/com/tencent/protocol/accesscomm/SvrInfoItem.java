/*
 * Immutable Wire message for a server's addresses: required inner_ip, optional ext_ip and a
 * repeated port list, all uint32. It is made through Builder, whose build checks inner_ip and then
 * calls the private constructor, which stores port as an unmodifiable copy and keeps the builder's
 * unknown fields. Builder(message) reverses this for editing. Equality and the cached hash cover
 * all three fields.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SvrInfoItem extends Message {

    public static final Integer DEFAULT_INNER_IP = Integer.valueOf(0);
    public static final Integer DEFAULT_EXT_IP = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_PORT = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer inner_ip;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer ext_ip;

    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT32)
    public final List<Integer> port;

    public SvrInfoItem(Integer inner_ip, Integer ext_ip, List<Integer> port) {
        this.inner_ip = inner_ip;
        this.ext_ip = ext_ip;
        this.port = immutableCopyOf(port);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Delegates to the public constructor first so the field copies happen in one place, then
     * attaches unknown fields.
     */
    private SvrInfoItem(Builder builder) {
        this(builder.inner_ip, builder.ext_ip, builder.port);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class Builder extends Message.Builder<SvrInfoItem> {

        public Integer inner_ip;
        public Integer ext_ip;
        public List<Integer> port;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SvrInfoItem message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null)
                return;
            this.inner_ip = message.inner_ip;
            this.ext_ip = message.ext_ip;
            this.port = copyOf(message.port);
        }

        public Builder inner_ip(Integer inner_ip) {
            this.inner_ip = inner_ip;
            return this;
        }

        public Builder ext_ip(Integer ext_ip) {
            this.ext_ip = ext_ip;
            return this;
        }

        public Builder port(List<Integer> port) {
            // Each call replaces the whole list rather than appending.
            this.port = checkForNulls(port);
            return this;
        }

        @Override
        public SvrInfoItem build() {
            // Only inner_ip is required. A missing ext_ip or port still builds.
            checkRequiredFields();
            return new SvrInfoItem(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof SvrInfoItem))
            return false;
        SvrInfoItem o = (SvrInfoItem) other;
        // Lists compare element by element in order, so ports [80, 443] and [443, 80] are not
        // equal.
        return equals(inner_ip, o.inner_ip) && equals(ext_ip, o.ext_ip) && equals(port, o.port);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: inner_ip 5, ext_ip null and port [80] give 5, then 185, then 185*37+111 = 6956,
        // where 111 is the list hash 31*1+80.
        if (result == 0) {
            result = inner_ip != null ? inner_ip.hashCode() : 0;
            result = result * 37 + (ext_ip != null ? ext_ip.hashCode() : 0);
            result = result * 37 + (port != null ? port.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
