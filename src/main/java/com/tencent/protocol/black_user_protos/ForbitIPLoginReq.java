/*
 * Holds a request about blocking logins from one IP address, with that address as an unsigned
 * 32-bit value, an optional roomid and a REQUIRED forbittime. It is built through its Builder,
 * whose build() rejects a null ip or forbittime before the private constructor copies the values.
 * equals and hashCode use all three fields, and the hash is cached after its first nonzero
 * computation.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForbitIPLoginReq extends Message {

    /**
     * Nothing in this class applies these defaults; fields left unset stay null.
     */
    public static final Integer DEFAULT_IP = 0;
    public static final Integer DEFAULT_ROOMID = 0;
    public static final Integer DEFAULT_FORBITTIME = 0;
    /**
     * * 传入ip，数值形式.IP地址是4段无符号8bit组成（0-255），比如192.168.109.1数值就是0xC0A86D01
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer ip;
    /**
     * roomid is the only optional field, so it may be null in a built message.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer roomid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer forbittime;

    /**
     * Performs no required-field check; only Builder.build() rejects a null ip or forbittime.
     */
    public ForbitIPLoginReq(Integer ip, Integer roomid, Integer forbittime) {
        this.ip = ip;
        this.roomid = roomid;
        this.forbittime = forbittime;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ForbitIPLoginReq(Builder builder) {
        this(builder.ip, builder.roomid, builder.forbittime);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ForbitIPLoginReq)) return false;
        ForbitIPLoginReq o = (ForbitIPLoginReq) obj;
        return equals(ip, o.ip) && equals(roomid, o.roomid) && equals(forbittime, o.forbittime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, ip 1, roomid null and forbittime 2 give 1, then 37, then 37*37+2 =
            // 1371.
            result = ip != null ? ip.hashCode() : 0;
            result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
            result = result * 37 + (forbittime != null ? forbittime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ForbitIPLoginReq> {

        public Integer ip;
        public Integer roomid;
        public Integer forbittime;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ForbitIPLoginReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.ip = message.ip;
            this.roomid = message.roomid;
            this.forbittime = message.forbittime;
        }

        /**
         * * 传入ip，数值形式.IP地址是4段无符号8bit组成（0-255），比如192.168.109.1数值就是0xC0A86D01
         */
        public Builder ip(Integer ip) {
            // A Java Integer is signed, so the example address 0xC0A86D01 is held as -1062703871;
            // the UINT32 field type carries the same 32 bits as the unsigned value.
            this.ip = ip;
            return this;
        }

        public Builder roomid(Integer roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder forbittime(Integer forbittime) {
            this.forbittime = forbittime;
            return this;
        }

        @Override
        public ForbitIPLoginReq build() {
            // Throws while ip or forbittime is null; roomid may be missing.
            checkRequiredFields();
            return new ForbitIPLoginReq(this);
        }
    }
}
