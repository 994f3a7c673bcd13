/*
 * Immutable Wire protobuf message that pairs a chat-room identifier, held as raw bytes, with an
 * unsigned 32-bit broadcast flag; both are marked REQUIRED. An instance comes either from the
 * public constructor, which checks nothing, or from Builder.build, which first verifies that both
 * required fields are set. equals and hashCode compare and hash the two fields, and the hash is
 * cached in the inherited hashCode field after its first computation.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatRoomCtrlInfo extends Message {

    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;
    /**
     * Nothing in this class assigns these defaults, so a field left unset stays null on the
     * instance.
     */
    public static final Integer DEFAULT_RECEIVE_MSG_BROADCAST_FLAG = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString chat_room_id;

    /**
     * UINT32 is held in a signed Integer, so the wire value 4294967295 reads back as -1.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer receive_msg_broadcast_flag;

    /**
     * On the builder path, both fields are copied through the public constructor, and then
     * setBuilder carries over any unknown fields the builder collected.
     */
    private ChatRoomCtrlInfo(Builder builder) {
        this(builder.chat_room_id, builder.receive_msg_broadcast_flag);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    public ChatRoomCtrlInfo(ByteString chat_room_id, Integer receive_msg_broadcast_flag) {
        this.chat_room_id = chat_room_id;
        this.receive_msg_broadcast_flag = receive_msg_broadcast_flag;
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A full match breaks out of the labeled block, which skips the false return and falls through
     * to true; a mismatch or a non-ChatRoomCtrlInfo object returns false, and the same instance
     * returns true at once.
     */
    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof ChatRoomCtrlInfo) {
                    ChatRoomCtrlInfo info = (ChatRoomCtrlInfo) other;
                    if (equals(this.chat_room_id, info.chat_room_id) && equals(this.receive_msg_broadcast_flag, info.receive_msg_broadcast_flag)) {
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
     * Computed once and cached in the inherited hashCode. Because 0 means "not yet computed", a
     * message whose real hash is 0 recomputes it on every call. Example: a null id and flag 5 give
     * 0*37 + 5 = 5.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.chat_room_id != null ? this.chat_room_id.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.receive_msg_broadcast_flag != null) {
                fieldHash = this.receive_msg_broadcast_flag.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = partial + fieldHash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatRoomCtrlInfo> {
        public ByteString chat_room_id;
        public Integer receive_msg_broadcast_flag;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds the builder from an existing message so that single fields can be changed; a null
         * message yields an empty builder.
         */
        public Builder(ChatRoomCtrlInfo info) {
            super(info);
            if (info == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.chat_room_id = info.chat_room_id;
                this.receive_msg_broadcast_flag = info.receive_msg_broadcast_flag;
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public ChatRoomCtrlInfo build() {
            // Throws if chat_room_id or receive_msg_broadcast_flag is still null, since both are
            // REQUIRED.
            this.checkRequiredFields();
            return new ChatRoomCtrlInfo(this);
        }

        public ChatRoomCtrlInfo.Builder chat_room_id(ByteString chat_room_id) {
            this.chat_room_id = chat_room_id;
            return this;
        }

        public ChatRoomCtrlInfo.Builder receive_msg_broadcast_flag(Integer receive_msg_broadcast_flag) {
            this.receive_msg_broadcast_flag = receive_msg_broadcast_flag;
            return this;
        }
    }
}
