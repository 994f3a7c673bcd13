/*
 * Immutable Wire protobuf request that pairs a REQUIRED unsigned 32-bit cur_time with an optional
 * nested ChatRoomHello. build checks only cur_time, so a request can be built with no chat-room
 * section. The nested message is held by reference and is compared and hashed through its own
 * equals and hashCode.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HelloReq extends Message {

    public static final Integer DEFAULT_CUR_TIME = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer cur_time;

    /**
     * A message-typed field that is optional because no label is given; it stays null when not
     * set.
     */
    @ProtoField(tag = 2)
    public final ChatRoomHello chat_room_hello;

    private HelloReq(HelloReq.Builder builder) {
        this(builder.cur_time, builder.chat_room_hello);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Takes both values as given and skips the required-field check that build performs.
     */
    public HelloReq(Integer cur_time, ChatRoomHello chat_room_hello) {
        this.cur_time = cur_time;
        this.chat_room_hello = chat_room_hello;
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof HelloReq) {
                    HelloReq req = (HelloReq) other;
                    if (equals(this.cur_time, req.cur_time) && equals(this.chat_room_hello, req.chat_room_hello)) {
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
     * The hash is cur_time*37 + chat_room_hello.hashCode(), with each null counting as 0; the
     * nested message caches its own hash. Example: cur_time 10 and no hello give 370. The result
     * is cached here in the inherited hashCode, where 0 means not yet computed.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.cur_time != null ? this.cur_time.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.chat_room_hello != null) {
                fieldHash = this.chat_room_hello.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = partial + fieldHash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HelloReq> {
        public Integer cur_time;
        public ChatRoomHello chat_room_hello;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies cur_time and the nested message reference; a null request leaves both unset.
         */
        public Builder(HelloReq req) {
            super(req);
            if (req == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.cur_time = req.cur_time;
                this.chat_room_hello = req.chat_room_hello;
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public HelloReq.Builder cur_time(Integer cur_time) {
            this.cur_time = cur_time;
            return this;
        }

        public HelloReq build() {
            // Throws when cur_time is null; chat_room_hello may be absent.
            this.checkRequiredFields();
            return new HelloReq(this);
        }

        public HelloReq.Builder chat_room_hello(ChatRoomHello chat_room_hello) {
            this.chat_room_hello = chat_room_hello;
            return this;
        }
    }
}
