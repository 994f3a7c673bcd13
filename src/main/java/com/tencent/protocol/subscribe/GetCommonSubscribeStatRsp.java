/*
 * Describes a stats reply with a required uint32 result and optional user_id, game_id and a
 * repeated element_stat_list of ElementItem, the same element type used by
 * GetCommonSubscribeListRsp. Callers fill a Builder, and build() runs the inherited required-field
 * check before the private constructor forwards to the public one. The public constructor stores
 * the list through immutableCopyOf and the rest as given. equals walks the four fields in tag
 * order, and hashCode caches its 37-based fold in the inherited field.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GetCommonSubscribeStatRsp extends Message {

    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_GAME_ID = 0;
    // The constructors never apply this default; element_stat_list holds whatever immutableCopyOf
    // returns for the list handed in.
    public static final List<ElementItem> DEFAULT_ELEMENT_STAT_LIST = Collections.emptyList();

    // Only result is REQUIRED, so a reply may omit user_id, game_id and the list entirely.
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String user_id;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer game_id;

    @ProtoField(label = Label.REPEATED, tag = 4)
    public final List<ElementItem> element_stat_list;

    private GetCommonSubscribeStatRsp(GetCommonSubscribeStatRsp.Builder builder) {
        this(builder.result, builder.user_id, builder.game_id, builder.element_stat_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // This constructor does no required-field check; only build() does, so a null result can reach
    // a message created this way.
    public GetCommonSubscribeStatRsp(Integer result, String user_id, Integer game_id, List<ElementItem> element_stat_list) {
        this.result = result;
        this.user_id = user_id;
        this.game_id = game_id;
        this.element_stat_list = immutableCopyOf(element_stat_list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCommonSubscribeStatRsp)) return false;
        GetCommonSubscribeStatRsp o = (GetCommonSubscribeStatRsp) other;
        return equals(result, o.result)
        	    && equals(user_id, o.user_id)
        	    && equals(game_id, o.game_id)
        	    && equals(element_stat_list, o.element_stat_list);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Example: result 0, user_id null, game_id 1 and an empty list give
            // ((0*37+0)*37+1)*37+1 = 38. That value is non-zero, so it is cached and reused on
            // later calls.
            hashCode = (((result != null ? result.hashCode() : 0)*37 + 
                	(user_id != null ? user_id.hashCode() : 0))*37 + 
                	(game_id != null ? game_id.hashCode() : 0))*37 + 
                	(element_stat_list != null ? element_stat_list.hashCode() : 1);

            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommonSubscribeStatRsp> {

        public Integer result;
        public String user_id;
        public Integer game_id;
        public List<ElementItem> element_stat_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetCommonSubscribeStatRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // With a null message the builder stays empty, matching the no-argument constructor.
            if (message == null) return;
            this.result = message.result;
            this.user_id = message.user_id;
            this.game_id = message.game_id;
            this.element_stat_list = copyOf(message.element_stat_list);
        }
        
        public Builder result(Integer result){
        	this.result = result;
        	return this;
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
         * checkForNulls guards only this setter; the public element_stat_list field can still be
         * assigned directly.
         */
        public Builder element_stat_list(List<ElementItem> element_stat_list){
        	this.element_stat_list = checkForNulls(element_stat_list);
        	return this;
        }

        @Override
        public GetCommonSubscribeStatRsp build() {
            checkRequiredFields();
            return new GetCommonSubscribeStatRsp(this);
        }
    }
}
