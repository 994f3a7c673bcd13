/*
 * Defines an immutable Wire protobuf message with three required fields: an element id string, a
 * user id string and an unsigned 32-bit game id. It also defines a Builder that collects these
 * fields. Callers fill the Builder through its chained setters and then call build(), which fails
 * if any required field is still null. build() then hands the values to the field constructor
 * through the private constructor. equals and hashCode both use the same three fields, and the
 * hash is cached in the inherited hashCode field after it is first computed.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonSubscribeReq extends Message
{

    /**
     * These are declared defaults only; neither constructor substitutes them, so a field left
     * unset stays null on the built message.
     */
    public static final String DEFAULT_ELEMENT_ID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_GAME_ID = Integer.valueOf(0);
    @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REQUIRED)
    public final String element_id;
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REQUIRED)
    public final String user_id;
    /**
     * Wire holds the unsigned 32-bit wire value in a signed Integer, so ids above
     * Integer.MAX_VALUE read as negative numbers here.
     */
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.UINT32, label=com.squareup.wire.Message.Label.REQUIRED)
    public final Integer game_id;

    private CommonSubscribeReq(Builder builder)
    {
        this(builder.element_id, builder.user_id, builder.game_id);
        // Runs after the field constructor so the message also keeps any unknown fields the
        // builder collected while decoding.
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CommonSubscribeReq(String element_id, String user_id, Integer game_id)
    {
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
        // The same-reference case skips the field checks, and the static equals helper compares
        // each pair null-safely, so two nulls count as equal.
        if(obj != this)
        {
            if(!(obj instanceof CommonSubscribeReq))
                equal = false;
            else
            {
                CommonSubscribeReq req = (CommonSubscribeReq)obj;
                if(!equals(element_id, req.element_id) || !equals(user_id, req.user_id) || !equals(game_id, req.game_id))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        // Zero means not yet computed, so a message whose fields hash to zero, such as all fields
        // null, recomputes the hash on every call. Example: element_id "a", user_id null and
        // game_id 2 give 97, then 97*37+0=3589, then 3589*37+2=132795; larger values wrap silently
        // in int arithmetic.
        if(hash == 0)
        {
            hash = element_id != null ? element_id.hashCode() : 0;
            hash = hash * 37 + (user_id != null ? user_id.hashCode() : 0);
            hash = hash * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<CommonSubscribeReq>
    {

        public String element_id;
        public String user_id;
        public Integer game_id;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(CommonSubscribeReq req)
        {
            // The super call carries over the source message's unknown fields; a null source
            // leaves every field null.
            super(req);
            if(req != null)
            {
                element_id = req.element_id;
                user_id = req.user_id;
                game_id = req.game_id;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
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
        public CommonSubscribeReq build()
        {
            // Fails with an exception while element_id, user_id or game_id is still null, so all
            // three must be set before this call.
            checkRequiredFields();
            return new CommonSubscribeReq(this);
        }
    }

}
