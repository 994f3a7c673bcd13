/*
 * Defines an immutable Wire protobuf message for an unsubscribe reply: a required unsigned result
 * code plus an optional user id and game id. The message is built through the nested Builder, and
 * build() requires only result. The private constructor forwards the values to the field
 * constructor and then copies the builder's unknown fields. equals and hashCode use result,
 * user_id and game_id in that order, and the hash is cached after it is first computed.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonUnSubscribeRsp extends Message
{

    /**
     * The defaults cover only the three declared fields, since this reply carries no element ids;
     * the constructors never apply them.
     */
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_ID = Integer.valueOf(0);
    @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.UINT32, label=com.squareup.wire.Message.Label.REQUIRED)
    public final Integer result;
    /**
     * This field is optional, so it is null when the sender omits it.
     */
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.STRING)
    public final String user_id;
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.UINT32)
    public final Integer game_id;

    private CommonUnSubscribeRsp(Builder builder)
    {
        this(builder.result, builder.user_id, builder.game_id);
        // Must follow the field constructor so the unknown fields collected by the builder are
        // attached to this message.
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CommonUnSubscribeRsp(Integer result, String user_id, Integer game_id)
    {
        this.result = result;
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
            if(!(obj instanceof CommonUnSubscribeRsp))
                equal = false;
            else
            {
                CommonUnSubscribeRsp rsp = (CommonUnSubscribeRsp)obj;
                // The fields are compared null-safely in declaration order, and the comparison
                // stops at the first mismatch.
                if(!equals(result, rsp.result) || !equals(user_id, rsp.user_id) || !equals(game_id, rsp.game_id))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        // Example: result 2, user_id null and game_id 7 give 2, then 74, then 74*37+7=2745. A hash
        // of zero is never cached, so it is recomputed on each call.
        if(hash == 0)
        {
            hash = result != null ? result.hashCode() : 0;
            hash = hash * 37 + (user_id != null ? user_id.hashCode() : 0);
            hash = hash * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<CommonUnSubscribeRsp>
    {

        public Integer result;
        public String user_id;
        public Integer game_id;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(CommonUnSubscribeRsp rsp)
        {
            // Copies the three fields and, through the super call, the source's unknown fields; a
            // null source leaves them all null.
            super(rsp);
            if(rsp != null)
            {
                result = rsp.result;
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
        public CommonUnSubscribeRsp build()
        {
            // Fails only when result is null; the optional fields may be left unset.
            checkRequiredFields();
            return new CommonUnSubscribeRsp(this);
        }
    }

}
