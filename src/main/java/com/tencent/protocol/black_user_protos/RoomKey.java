/*
 * Wire protobuf message naming a room by two required unsigned 32-bit values, id and type.
 * ReportUserReq holds it in its root_room and self_room fields. The Builder sets both values and
 * build() checks that both are present. equals and hashCode compare only these two values, so a
 * RoomKey works as a value key.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 房间信息
 */

public final class RoomKey extends Message {

    public static final Integer DEFAULT_ROOM_ID = 0;
    public static final Integer DEFAULT_ROOM_TYPE = 0;

    /**
     * required
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer room_id;

    /**
     * required
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer room_type;

    /**
     * No null check here. Only build() enforces the two required fields.
     */
    public RoomKey(Integer room_id, Integer room_type) {
        this.room_id = room_id;
        this.room_type = room_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from build() once both fields are known to be set. setBuilder gives Message the
     * builder's base-class state.
     */
    private RoomKey(Builder builder) {
        this(builder.room_id, builder.room_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RoomKey)) return false;
        RoomKey o = (RoomKey) obj;
        return equals(room_id, o.room_id)
                && equals(room_type, o.room_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: room_id 5 and room_type 2 give 5 * 37 + 2 = 187, since an Integer hashes to
            // its own value. Swapping the two values gives 2 * 37 + 5 = 79, so the order of fields
            // matters.
            result = room_id != null ? room_id.hashCode() : 0;
            result = result * 37 + (room_type != null ? room_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RoomKey> {

        public Integer room_id;
        public Integer room_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves both fields null, the same as the no-arg constructor.
         */
        public Builder(RoomKey message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.room_id = message.room_id;
            this.room_type = message.room_type;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder room_id(Integer room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder room_type(Integer room_type) {
            this.room_type = room_type;
            return this;
        }

        @Override
        public RoomKey build() {
            // Throws when room_id or room_type is null.
            checkRequiredFields();
            return new RoomKey(this);
        }

    }

}
