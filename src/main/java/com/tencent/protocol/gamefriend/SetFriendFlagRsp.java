/*
 * Wraps a single optional unsigned result code (tag 1) as an immutable Wire message. It is made
 * through its Builder or the public constructor, and equality and hashing rest on that one value.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetFriendFlagRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;


    /**
     * build() routes through here so that setBuilder can carry the builder's unknown fields to the
     * base.
     */
    private SetFriendFlagRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SetFriendFlagRsp(Integer result) {
        this.result = result;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SetFriendFlagRsp)) return false;
        SetFriendFlagRsp other = (SetFriendFlagRsp) obj;
        return equals(result, other.result);
    }

    @Override
    public int hashCode() {
        // Caches the Integer's hash in the base field. A null result and a result of 0 both hash
        // to 0, so both are recomputed on each call. The local is named result1 because result is
        // the field.
        int result1 = hashCode;
        return result1 != 0 ? result1 : (hashCode = result != null ? result.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<SetFriendFlagRsp> {

        public Integer result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetFriendFlagRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * Nothing is required here, so a builder with result unset builds a message whose result
         * is null.
         */
        @Override
        public SetFriendFlagRsp build() {
            return new SetFriendFlagRsp(this);
        }
    }

}
