/*
 * Describes a paged list request with a required user_id string and uint32 game_id, plus an
 * optional byte-string offset and uint32 count. A Builder gathers the values, and build() runs the
 * inherited required-field check on user_id and game_id. The private constructor then reads the
 * builder and registers it through setBuilder. Instances are immutable and compare field by field,
 * and they cache their hash after the first non-zero computation.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GetCommonSubscribeListReq extends Message {

    // The constructors never apply these defaults, so an unset offset or count stays null in the
    // message.
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_GAME_ID = 0;
    public static final ByteString DEFAULT_OFFSET = ByteString.EMPTY;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String user_id;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer game_id;

    // offset is kept as opaque bytes; nothing in this class reads or parses it.
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString offset;

    // UINT32 is held in a signed Java Integer, so a wire value above 2147483647 shows up here as a
    // negative number.
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer count;

    private GetCommonSubscribeListReq(GetCommonSubscribeListReq.Builder builder) {
        this(builder.user_id, builder.game_id, builder.offset, builder.count);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Unlike build(), this constructor runs no required-field check, so it can produce a message
    // whose user_id or game_id is null.
    public GetCommonSubscribeListReq(String user_id, Integer game_id, ByteString offset, Integer count) {
        this.user_id = user_id;
        this.game_id = game_id;
        this.offset = offset;
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCommonSubscribeListReq)) return false;
        GetCommonSubscribeListReq o = (GetCommonSubscribeListReq) other;
        return equals(user_id, o.user_id)
        	    && equals(game_id, o.game_id)
        	    && equals(offset, o.offset)
        	    && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Fields fold left to right with a factor of 37, and a null field counts as 0. For
            // user_id "" (hash 0), game_id 2, offset null and count 10, this gives
            // ((0*37+2)*37+0)*37+10 = 2748.
            hashCode = (((user_id != null ? user_id.hashCode() : 0)*37 + 
                	(game_id != null ? game_id.hashCode() : 0))*37 + 
                	(offset != null ? offset.hashCode() : 0))*37 + 
                	(count != null ? count.hashCode() : 0);

            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommonSubscribeListReq> {

        public String user_id;
        public Integer game_id;
        public ByteString offset;
        public Integer count;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetCommonSubscribeListReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null source leaves every field unset, giving the same state as the no-argument
            // builder.
            if (message == null) return;
            this.user_id = message.user_id;
            this.game_id = message.game_id;
            this.offset = message.offset;
            this.count = message.count;
        }
        
        public Builder user_id(String user_id){
        	this.user_id = user_id;
        	return this;
        }

        public Builder game_id(Integer game_id){
        	this.game_id = game_id;
        	return this;
        }

        public Builder offset(ByteString offset){
        	this.offset = offset;
        	return this;
        }

        public Builder count(Integer count){
        	this.count = count;
        	return this;
        }

        @Override
        public GetCommonSubscribeListReq build() {
            checkRequiredFields();
            return new GetCommonSubscribeListReq(this);
        }
    }
}
