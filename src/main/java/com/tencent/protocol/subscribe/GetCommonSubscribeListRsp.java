/*
 * Describes a paged list reply with a required uint32 result and optional user_id, repeated
 * ElementItem entries, is_finish flag, game_id and byte-string offset. Builder setters collect the
 * values, and build() runs the inherited required-field check on result. The private constructor
 * then forwards to the public one, which stores element_list through immutableCopyOf. equals
 * compares all six fields in tag order, and hashCode caches a 37-based fold in the inherited
 * field.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GetCommonSubscribeListRsp extends Message {

    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_RESULT = 0;
    // The constructors never use this empty-list default; whatever element_list the builder holds
    // is what immutableCopyOf receives.
    public static final List<ElementItem> DEFAULT_ELEMENT_LIST = Collections.emptyList();
    public static final Boolean DEFAULT_IS_FINISH = false;
    public static final Integer DEFAULT_GAME_ID = 0;
    public static final ByteString DEFAULT_OFFSET = ByteString.EMPTY;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String user_id;

    @ProtoField(label = Label.REPEATED, tag = 3)
    public final List<ElementItem> element_list;

    // is_finish and offset are stored exactly as received; this class applies no paging logic to
    // them.
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean is_finish;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer game_id;

    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString offset;

    private GetCommonSubscribeListRsp(GetCommonSubscribeListRsp.Builder builder) {
        this(builder.result, builder.user_id, builder.element_list, builder.is_finish, builder.game_id, builder.offset);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetCommonSubscribeListRsp(Integer result, String user_id, List<ElementItem> element_list, Boolean is_finish, Integer game_id, ByteString offset) {
        this.result = result;
        this.user_id = user_id;
        // Only the list passes through immutableCopyOf; every other field is stored as given.
        this.element_list = immutableCopyOf(element_list);
        this.is_finish = is_finish;
        this.game_id = game_id;
        this.offset = offset;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCommonSubscribeListRsp)) return false;
        GetCommonSubscribeListRsp o = (GetCommonSubscribeListRsp) other;
        return equals(result, o.result)
        	    && equals(user_id, o.user_id)
        	    && equals(element_list, o.element_list)
        	    && equals(is_finish, o.is_finish)
        	    && equals(game_id, o.game_id)
        	    && equals(offset, o.offset);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // A null element_list contributes 1, the same value List.hashCode gives an empty list,
            // so null and empty lists weigh alike in the hash. With only result 0 set and
            // everything else null, the fold is ((((0*37+0)*37+1)*37+0)*37+0)*37+0 = 37^3 = 50653.
            // That value is non-zero, so it is cached.
            hashCode = (((((result != null ? result.hashCode() : 0)*37 + 
                	(user_id != null ? user_id.hashCode() : 0))*37 + 
                	(element_list != null ? element_list.hashCode() : 1))*37 + 
                	(is_finish != null ? is_finish.hashCode() : 0))*37 + 
                	(game_id != null ? game_id.hashCode() : 0))*37 + 
                	(offset != null ? offset.hashCode() : 0);

            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommonSubscribeListRsp> {

        public Integer result;
        public String user_id;
        public List<ElementItem> element_list;
        public Boolean is_finish;
        public Integer game_id;
        public ByteString offset;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetCommonSubscribeListRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.user_id = message.user_id;
            this.element_list = copyOf(message.element_list);
            this.is_finish = message.is_finish;
            this.game_id = message.game_id;
            this.offset = message.offset;
        }
        
        public Builder result(Integer result){
        	this.result = result;
        	return this;
        }

        public Builder user_id(String user_id){
        	this.user_id = user_id;
        	return this;
        }

        /**
         * Every element_list assignment made through this setter goes through checkForNulls, which
         * the scalar setters skip. The builder field itself is public, and assigning it directly
         * bypasses that step.
         */
        public Builder element_list(List<ElementItem> element_list){
        	this.element_list = checkForNulls(element_list);
        	return this;
        }

        public Builder is_finish(Boolean is_finish){
        	this.is_finish = is_finish;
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

        @Override
        public GetCommonSubscribeListRsp build() {
            // The check runs before construction, and only result is labelled REQUIRED here, so
            // user_id, the list and the paging fields may all be left unset.
            checkRequiredFields();
            return new GetCommonSubscribeListRsp(this);
        }
    }
}
