/*
 * Defines an immutable Wire protobuf message for a subscribe reply. It holds a required unsigned
 * result code and an optional element id, user id and game id, and a nested Builder gathers them.
 * Values go from the Builder setters into build(), which checks only that result is set. build()
 * then passes them through the private constructor to the field constructor, which stores them as
 * given. equals and hashCode both cover all four fields in declaration order, and the hash is
 * cached after the first call.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonSubscribeRsp extends Message
{

    public static final String DEFAULT_ELEMENT_ID = "";
    public static final String DEFAULT_USER_ID = "";
    /**
     * Neither constructor applies these defaults; an absent field stays null rather than taking
     * the empty string or zero.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_ID = Integer.valueOf(0);
    @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.UINT32, label=com.squareup.wire.Message.Label.REQUIRED)
    public final Integer result;
    /**
     * This field is optional, so a reply built without it carries null here, and build() does not
     * object.
     */
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.STRING)
    public final String element_id;
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.STRING)
    public final String user_id;
    @ProtoField(tag=4, type=com.squareup.wire.Message.Datatype.UINT32)
    public final Integer game_id;

    private CommonSubscribeRsp(Builder builder)
    {
        this(builder.result, builder.element_id, builder.user_id, builder.game_id);
        // Copies the builder's unknown fields onto the message after the field constructor has
        // stored the four declared fields.
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CommonSubscribeRsp(Integer result, String element_id, String user_id, Integer game_id)
    {
        this.result = result;
        this.element_id = element_id;
        this.user_id = user_id;
        this.game_id = game_id;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equal = true;
        if(obj != this)
        {
            if(!(obj instanceof CommonSubscribeRsp))
                equal = false;
            else
            {
                CommonSubscribeRsp rsp = (CommonSubscribeRsp)obj;
                // Stops at the first differing field, checking result first; the null-safe helper
                // treats two absent fields as equal.
                if(!equals(result, rsp.result) || !equals(element_id, rsp.element_id) || !equals(user_id, rsp.user_id) || !equals(game_id, rsp.game_id))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        // The hash is computed once and stored, unless it comes out as zero. Example: result 1
        // with the other fields null gives 1, then 37, then 1369, then 50653.
        if(hash == 0)
        {
            hash = result != null ? result.hashCode() : 0;
            hash = hash * 37 + (element_id != null ? element_id.hashCode() : 0);
            hash = hash * 37 + (user_id != null ? user_id.hashCode() : 0);
            hash = hash * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<CommonSubscribeRsp>
    {

        public Integer result;
        public String element_id;
        public String user_id;
        public Integer game_id;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(CommonSubscribeRsp rsp)
        {
            // A null source gives an empty builder; otherwise the super call also carries over the
            // source's unknown fields.
            super(rsp);
            if(rsp != null)
            {
                result = rsp.result;
                element_id = rsp.element_id;
                user_id = rsp.user_id;
                game_id = rsp.game_id;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder element_id(String element_id)
        {
            this.element_id = element_id;
            return this;
        }

        public Builder user_id(String user_id)
        {
            this.user_id = user_id;
            return this;
        }

        public Builder game_id(Integer game_id)
        {
            this.game_id = game_id;
            return this;
        }

        @Override
        public CommonSubscribeRsp build()
        {
            // Only result is required here; element_id, user_id and game_id may stay null without
            // making this call fail.
            checkRequiredFields();
            return new CommonSubscribeRsp(this);
        }
    }

}
