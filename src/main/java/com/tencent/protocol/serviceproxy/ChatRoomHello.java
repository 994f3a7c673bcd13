/*
 * Immutable Wire protobuf message that names a user by user_id and openid, with a client type and
 * a repeated list of ChatRoomCtrlInfo entries. The three scalar fields are REQUIRED, while the
 * list is REPEATED and is stored through immutableCopyOf. Builder collects the values and passes
 * the list through checkForNulls; build then checks the required fields and hands itself to the
 * private constructor. HelloReq carries this message as its optional chat_room_hello field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatRoomHello extends Message {

    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final List<ChatRoomCtrlInfo> DEFAULT_CHAT_ROOM_LIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String user_id;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String openid;

    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer client_type;

    /**
     * The annotation gives no type, so the element type is the message type ChatRoomCtrlInfo.
     */
    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<ChatRoomCtrlInfo> chat_room_list;

    private ChatRoomHello(Builder builder) {
        this(builder.user_id, builder.openid, builder.client_type, builder.chat_room_list);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The list is wrapped by immutableCopyOf, while the strings and the Integer are stored as
     * given; this constructor runs no required-field check.
     */
    public ChatRoomHello(String user_id, String openid, Integer client_type, List<ChatRoomCtrlInfo> list) {
        this.user_id = user_id;
        this.openid = openid;
        this.client_type = client_type;
        this.chat_room_list = immutableCopyOf(list);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof ChatRoomHello) {
                    ChatRoomHello hello = (ChatRoomHello) other;
                    // The lists compare element by element through each ChatRoomCtrlInfo's equals,
                    // so two lists holding the same entries in a different order are not equal.
                    if (equals(this.user_id, hello.user_id) && equals(this.openid, hello.openid) && equals(this.client_type, hello.client_type) && equals(this.chat_room_list, hello.chat_room_list)) {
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
     * Folds the fields in declaration order as ((user_id*37 + openid)*37 + client_type)*37 + list,
     * where a null scalar adds 0 but a null list adds 1. Example: all scalars null and an empty
     * list, whose List hash is 1, give 1. The result is cached in the inherited hashCode, where 0
     * means not yet computed.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.user_id != null ? this.user_id.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.openid != null) {
                fieldHash = this.openid.hashCode();
            } else {
                fieldHash = 0;
            }

            partial = (partial + fieldHash) * 37;
            if (this.client_type != null) {
                fieldHash = this.client_type.hashCode();
            } else {
                fieldHash = 0;
            }

            fieldHash = (partial + fieldHash) * 37;
            hash = this.chat_room_list != null ? this.chat_room_list.hashCode() : 1;
            hash = fieldHash + hash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatRoomHello> {
        public String user_id;
        public String openid;
        public Integer client_type;
        public List<ChatRoomCtrlInfo> chat_room_list;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Scalars are assigned as they stand, but the list goes through copyOf instead of being
         * assigned directly; a null message leaves every field unset.
         */
        public Builder(ChatRoomHello hello) {
            super(hello);
            if (hello == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.user_id = hello.user_id;
                this.openid = hello.openid;
                this.client_type = hello.client_type;
                this.chat_room_list = com.tencent.protocol.serviceproxy.ChatRoomHello.copyOf(hello.chat_room_list);
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public ChatRoomHello.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public ChatRoomHello.Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public ChatRoomHello.Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public ChatRoomHello build() {
            // Fails when user_id, openid or client_type is null; the list is not required and may
            // stay unset.
            this.checkRequiredFields();
            return new ChatRoomHello(this);
        }

        /**
         * checkForNulls rejects a list that holds a null element.
         */
        public ChatRoomHello.Builder chat_room_list(List<ChatRoomCtrlInfo> list) {
            this.chat_room_list = checkForNulls(list);
            return this;
        }
    }
}
