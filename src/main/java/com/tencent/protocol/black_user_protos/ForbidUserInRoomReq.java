/*
 * Holds a request to forbid the user forbided_uin in a room and its sub room, as a Wire protocol
 * buffer message with nine fields tagged 1 to 9. Callers fill a Builder through its chained
 * setters, or copy an existing message into one. build() first rejects any REQUIRED field that is
 * still null and then passes the builder to the private constructor. The result is immutable:
 * equals compares all nine fields, and hashCode computes a value once and caches it in the field
 * inherited from Message.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ForbidUserInRoomReq extends Message {

    /**
     * Defaults for the scalar and bytes fields. Nothing in this class puts them into a field left
     * null, so an unset field still reads null here. room_key and sub_room_key have no default
     * constant.
     */
    public static final Long DEFAULT_FORBIDED_UIN = 0L;
    public static final Integer DEFAULT_FORBIDED_REASON = 0;
    public static final Integer DEFAULT_OPERATION_TYPE = 0;
    public static final ByteString DEFAULT_MAIN_ROOM_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_OPERATOR_ROOM_NICK = ByteString.EMPTY;
    public static final Integer DEFAULT_ROOM_BIND_GAME_FLAG = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    /**
     * Tag numbers fix each field's position on the wire, so renumbering one breaks decoding of
     * bytes written with the old number.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final RoomKey room_key;
    /**
     * * 禁止用户的uin
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT64)
    public final Long forbided_uin;
    /**
     * * 禁止用户在该sub_room里的原因
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer forbided_reason;
    /**
     * * 操作类型
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer operation_type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5)
    public final RoomKey sub_room_key;
    /**
     * * 主房间名
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.BYTES)
    public final ByteString main_room_name;
    /**
     * * 操作用户昵称
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.BYTES)
    public final ByteString operator_room_nick;
    /**
     * * 房间是否有绑定游戏
     */
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer room_bind_game_flag;
    /**
     * client_type is REQUIRED, while room_bind_game_flag just above is the only optional field, so
     * a builder with no client type fails build().
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.UINT32)
    public final Integer client_type;

    /**
     * Stores the arguments as given and checks nothing, so a message made here can hold null in
     * REQUIRED fields; only Builder.build() enforces them.
     */
    public ForbidUserInRoomReq(RoomKey room_key, Long forbided_uin, Integer forbided_reason, Integer operation_type, RoomKey sub_room_key, ByteString main_room_name, ByteString operator_room_nick, Integer room_bind_game_flag, Integer client_type) {
        this.room_key = room_key;
        this.forbided_uin = forbided_uin;
        this.forbided_reason = forbided_reason;
        this.operation_type = operation_type;
        this.sub_room_key = sub_room_key;
        this.main_room_name = main_room_name;
        this.operator_room_nick = operator_room_nick;
        this.room_bind_game_flag = room_bind_game_flag;
        this.client_type = client_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from build(). It copies the builder's values through the public constructor,
     * then setBuilder lets the base Message take what the builder collected beyond these fields.
     */
    private ForbidUserInRoomReq(Builder builder) {
        this(builder.room_key, builder.forbided_uin, builder.forbided_reason, builder.operation_type, builder.sub_room_key, builder.main_room_name, builder.operator_room_nick, builder.room_bind_game_flag, builder.client_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ForbidUserInRoomReq)) return false;
        ForbidUserInRoomReq o = (ForbidUserInRoomReq) obj;
        // Each field goes through Message's null-safe equals helper, so two nulls count as equal;
        // the order of the checks only decides where a mismatch stops the comparison.
        return equals(room_key, o.room_key) && equals(forbided_uin, o.forbided_uin) && equals(forbided_reason, o.forbided_reason) && equals(operation_type, o.operation_type) && equals(sub_room_key, o.sub_room_key) && equals(main_room_name, o.main_room_name) && equals(operator_room_nick, o.operator_room_nick) && equals(room_bind_game_flag, o.room_bind_game_flag) && equals(client_type, o.client_type);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited hashCode field means not yet computed. The fields are final, so a
        // cached value stays valid, but a result that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, room_key null and forbided_uin 5L give 0, then 0*37+5 = 5, before the
            // remaining seven fields are folded in.
            result = room_key != null ? room_key.hashCode() : 0;
            result = result * 37 + (forbided_uin != null ? forbided_uin.hashCode() : 0);
            result = result * 37 + (forbided_reason != null ? forbided_reason.hashCode() : 0);
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            result = result * 37 + (sub_room_key != null ? sub_room_key.hashCode() : 0);
            result = result * 37 + (main_room_name != null ? main_room_name.hashCode() : 0);
            result = result * 37 + (operator_room_nick != null ? operator_room_nick.hashCode() : 0);
            result = result * 37 + (room_bind_game_flag != null ? room_bind_game_flag.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder whose public fields may be set directly or through the setters; nothing is
     * validated until build().
     */
    public static final class Builder extends Message.Builder<ForbidUserInRoomReq> {

        public RoomKey room_key;
        public Long forbided_uin;
        public Integer forbided_reason;
        public Integer operation_type;
        public RoomKey sub_room_key;
        public ByteString main_room_name;
        public ByteString operator_room_nick;
        public Integer room_bind_game_flag;
        public Integer client_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field of message so it can be changed and rebuilt. A null message returns
         * early and leaves all fields null, as after the no-argument constructor.
         */
        public Builder(ForbidUserInRoomReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            // Only references are assigned, so the builder and the message share the same RoomKey
            // and ByteString objects.
            this.room_key = message.room_key;
            this.forbided_uin = message.forbided_uin;
            this.forbided_reason = message.forbided_reason;
            this.operation_type = message.operation_type;
            this.sub_room_key = message.sub_room_key;
            this.main_room_name = message.main_room_name;
            this.operator_room_nick = message.operator_room_nick;
            this.room_bind_game_flag = message.room_bind_game_flag;
            this.client_type = message.client_type;
        }

        public Builder room_key(RoomKey room_key) {
            this.room_key = room_key;
            return this;
        }

        /**
         * * 禁止用户的uin
         */
        public Builder forbided_uin(Long forbided_uin) {
            this.forbided_uin = forbided_uin;
            return this;
        }

        /**
         * * 禁止用户在该sub_room里的原因
         */
        public Builder forbided_reason(Integer forbided_reason) {
            this.forbided_reason = forbided_reason;
            return this;
        }

        /**
         * * 操作类型
         */
        public Builder operation_type(Integer operation_type) {
            this.operation_type = operation_type;
            return this;
        }

        public Builder sub_room_key(RoomKey sub_room_key) {
            this.sub_room_key = sub_room_key;
            return this;
        }

        /**
         * * 主房间名
         */
        public Builder main_room_name(ByteString main_room_name) {
            this.main_room_name = main_room_name;
            return this;
        }

        /**
         * * 操作用户昵称
         */
        public Builder operator_room_nick(ByteString operator_room_nick) {
            this.operator_room_nick = operator_room_nick;
            return this;
        }

        /**
         * * 房间是否有绑定游戏
         */
        public Builder room_bind_game_flag(Integer room_bind_game_flag) {
            this.room_bind_game_flag = room_bind_game_flag;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        @Override
        public ForbidUserInRoomReq build() {
            // checkRequiredFields throws while any REQUIRED field is still null, which here means
            // every field except room_bind_game_flag, so no message missing one reaches the
            // private constructor.
            checkRequiredFields();
            return new ForbidUserInRoomReq(this);
        }
    }
}
