/*
 * Describes a stats request with a required user_id and uint32 game_id, plus a repeated list of
 * element id strings. Builder setters fill public fields, and build() runs the inherited
 * required-field check. The private constructor then forwards to the public one, which stores
 * element_ids through immutableCopyOf. Messages compare on all three fields and cache a 37-based
 * hash.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GetCommonSubscribeStatReq extends Message {

    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_GAME_ID = 0;
    // This empty-list default is never read here; the stored list comes only from what the builder
    // or a direct caller supplies.
    public static final List<String> DEFAULT_ELEMENT_IDS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String user_id;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer game_id;

    // As a REPEATED STRING field, each id is its own tag-3 entry on the wire, and the list keeps
    // their order.
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.STRING)
    public final List<String> element_ids;

    private GetCommonSubscribeStatReq(GetCommonSubscribeStatReq.Builder builder) {
        this(builder.user_id, builder.game_id, builder.element_ids);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetCommonSubscribeStatReq(String user_id, Integer game_id, List<String> element_ids) {
        this.user_id = user_id;
        this.game_id = game_id;
        this.element_ids = immutableCopyOf(element_ids);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCommonSubscribeStatReq)) return false;
        GetCommonSubscribeStatReq o = (GetCommonSubscribeStatReq) other;
        return equals(user_id, o.user_id)
        	    && equals(game_id, o.game_id)
        	    && equals(element_ids, o.element_ids);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Example: user_id null, game_id 0 and element_ids empty give (0*37+0)*37+1 = 1. A
            // null list also contributes 1, so the two cases share a hash, while equals still
            // compares the lists themselves.
            hashCode = ((user_id != null ? user_id.hashCode() : 0)*37 + 
                	(game_id != null ? game_id.hashCode() : 0))*37 + 
                	(element_ids != null ? element_ids.hashCode() : 1);

            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommonSubscribeStatReq> {

        public String user_id;
        public Integer game_id;
        public List<String> element_ids;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetCommonSubscribeStatReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.user_id = message.user_id;
            this.game_id = message.game_id;
            this.element_ids = copyOf(message.element_ids);
        }
        
        public Builder user_id(String user_id){
        	this.user_id = user_id;
        	return this;
        }

        public Builder game_id(Integer game_id){
        	this.game_id = game_id;
        	return this;
        }

        /**
         * Unlike the scalar setters, this one routes through checkForNulls; assigning the public
         * element_ids field directly skips that step.
         */
        public Builder element_ids(List<String> element_ids){
        	this.element_ids = checkForNulls(element_ids);
        	return this;
        }

        @Override
        public GetCommonSubscribeStatReq build() {
            // user_id and game_id are the REQUIRED fields checked here; element_ids may be absent.
            checkRequiredFields();
            return new GetCommonSubscribeStatReq(this);
        }
    }
}
