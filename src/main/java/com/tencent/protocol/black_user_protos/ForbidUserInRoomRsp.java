/*
 * Holds the answer to a forbid-user-in-room request as a Wire message: a REQUIRED result code and
 * an optional err_msg. A Builder collects both values, and build() refuses it while result is
 * null. equals and hashCode cover exactly these two fields.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ForbidUserInRoomRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * result is REQUIRED, while err_msg may be left null even after build().
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    public ForbidUserInRoomRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ForbidUserInRoomRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ForbidUserInRoomRsp)) return false;
        ForbidUserInRoomRsp o = (ForbidUserInRoomRsp) obj;
        return equals(result, o.result) && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result names the field, because the local variable result shadows it. With
            // result 0 and err_msg null, the sum is 0*37+0 = 0, so the cache stays 0 and is
            // recomputed on each call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ForbidUserInRoomRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ForbidUserInRoomRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.err_msg = message.err_msg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public ForbidUserInRoomRsp build() {
            // Throws if result is null; err_msg is not checked.
            checkRequiredFields();
            return new ForbidUserInRoomRsp(this);
        }
    }
}
