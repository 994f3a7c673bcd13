/*
 * Immutable Wire request naming a room (a nested RoomKey message), a 64-bit user number and an
 * operation code, all three required. A Builder gathers them, and build() refuses any that is
 * null. The private constructor then copies them into final fields, and equals and hashCode cover
 * the same three fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReleaseUserInRoomReq extends Message {

    /**
     * Fallbacks never applied inside this class; there is none for room_key.
     */
    public static final Long DEFAULT_RELEASE_UIN = 0L;
    /**
     * 0 is not one of the OperationType numbers, which run from 1 to 4.
     */
    public static final Integer DEFAULT_OPERATION_TYPE = 0;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final RoomKey room_key;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT64)
    public final Long release_uin;

    /**
     * A raw Integer rather than OperationType, so any number is accepted here; pass
     * OperationType.getValue() to use a named one.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer operation_type;

    private ReleaseUserInRoomReq(Builder builder) {
        this(builder.room_key, builder.release_uin, builder.operation_type);
        setBuilder(builder);
    }

    public ReleaseUserInRoomReq(RoomKey room_key, Long release_uin, Integer operation_type) {
        this.room_key = room_key;
        this.release_uin = release_uin;
        this.operation_type = operation_type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReleaseUserInRoomReq)) return false;
        ReleaseUserInRoomReq o = (ReleaseUserInRoomReq) other;
        return equals(room_key, o.room_key)
                && equals(release_uin, o.release_uin)
                && equals(operation_type, o.operation_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash folds in RoomKey's own hashCode, so equal messages hash equally only if
            // RoomKey keeps its equals and hashCode consistent.
            result = room_key != null ? room_key.hashCode() : 0;
            result = result * 37 + (release_uin != null ? release_uin.hashCode() : 0);
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReleaseUserInRoomReq> {

        public RoomKey room_key;
        public Long release_uin;
        public Integer operation_type;

        public Builder() {
        }

        public Builder(ReleaseUserInRoomReq message) {
            super(message);
            if (message == null) return;
            this.room_key = message.room_key;
            this.release_uin = message.release_uin;
            this.operation_type = message.operation_type;
        }

        public Builder room_key(RoomKey room_key) {
            this.room_key = room_key;
            return this;
        }

        public Builder release_uin(Long release_uin) {
            this.release_uin = release_uin;
            return this;
        }

        public Builder operation_type(Integer operation_type) {
            this.operation_type = operation_type;
            return this;
        }

        @Override
        public ReleaseUserInRoomReq build() {
            // Throws if any of the three fields is still null.
            checkRequiredFields();
            return new ReleaseUserInRoomReq(this);
        }
    }

}
