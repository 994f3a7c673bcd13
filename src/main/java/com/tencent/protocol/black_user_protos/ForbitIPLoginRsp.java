/*
 * Holds the answer to an IP login-block request as a Wire message: a REQUIRED result code plus
 * optional echoes of ip and roomid and an errormsg. Builder fields are filled by setters or copied
 * from an existing message, and build() checks only that result is set. equals and hashCode cover
 * all four fields, with the hash cached in the inherited field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ForbitIPLoginRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_IP = 0;
    public static final Integer DEFAULT_ROOMID = 0;
    public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
    /**
     * result is the only REQUIRED field; ip, roomid and errormsg may all be null in a built
     * message.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    /**
     * * 传入ip，数值形式.IP地址是4段无符号8bit组成（0-255），比如192.168.109.1数值就是0xC0A86D01
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer ip;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer roomid;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString errormsg;

    /**
     * Stores the values without checking them, so result can be null here even though build()
     * would refuse it.
     */
    public ForbitIPLoginRsp(Integer result, Integer ip, Integer roomid, ByteString errormsg) {
        this.result = result;
        this.ip = ip;
        this.roomid = roomid;
        this.errormsg = errormsg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * setBuilder hands the builder to the base Message once the four values are stored.
     */
    private ForbitIPLoginRsp(Builder builder) {
        this(builder.result, builder.ip, builder.roomid, builder.errormsg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ForbitIPLoginRsp)) return false;
        ForbitIPLoginRsp o = (ForbitIPLoginRsp) obj;
        return equals(result, o.result) && equals(ip, o.ip) && equals(roomid, o.roomid) && equals(errormsg, o.errormsg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With result 1 and the other three fields null, the steps give 1, 37, 1369 and then
            // 50653, which is 37 cubed.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
            result = result * 37 + (errormsg != null ? errormsg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ForbitIPLoginRsp> {

        public Integer result;
        public Integer ip;
        public Integer roomid;
        public ByteString errormsg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ForbitIPLoginRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message leaves all four builder fields null.
            if (message == null) return;
            this.result = message.result;
            this.ip = message.ip;
            this.roomid = message.roomid;
            this.errormsg = message.errormsg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * * 传入ip，数值形式.IP地址是4段无符号8bit组成（0-255），比如192.168.109.1数值就是0xC0A86D01
         */
        public Builder ip(Integer ip) {
            // A signed Java int holds the address, so values whose first octet is 128 or more read
            // as negative.
            this.ip = ip;
            return this;
        }

        public Builder roomid(Integer roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder errormsg(ByteString errormsg) {
            this.errormsg = errormsg;
            return this;
        }

        @Override
        public ForbitIPLoginRsp build() {
            // Throws only when result is null.
            checkRequiredFields();
            return new ForbitIPLoginRsp(this);
        }
    }
}
