/*
 * Immutable protobuf response holding a required numeric result plus optional errmsg, openid and
 * access_token byte strings. Builder collects the fields through chained setters. build() enforces
 * only that result is set, then goes through the package-private and private constructors; the
 * private one copies the four values and registers the builder with the Wire base class. The
 * static block assigns the three ByteString defaults, while the field initialiser sets
 * DEFAULT_RESULT. equals, hashCode and the Builder copy constructor all walk the same four fields
 * in the same order.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AccessTokenByCodeRsp extends Message
{

    AccessTokenByCodeRsp(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Sets the fields as given without any check, so a null result is accepted here even though
     * Builder.build() would reject it.
     */
    public AccessTokenByCodeRsp(Integer result, ByteString errmsg, ByteString openid, ByteString access_token)
    {
        this.result = result;
        this.errmsg = errmsg;
        this.openid = openid;
        this.access_token = access_token;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private AccessTokenByCodeRsp(Builder builder)
    {
        this(builder.result, builder.errmsg, builder.openid, builder.access_token);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof AccessTokenByCodeRsp))
            return false;
        else
        {
            AccessTokenByCodeRsp other = (AccessTokenByCodeRsp)obj;
            // Stops at the first mismatch. Each comparison goes through the base class helper,
            // which counts two nulls as equal, so an absent errmsg matches another absent errmsg.
            return equals(result, other.result) && equals(errmsg, other.errmsg) && equals(openid, other.openid) && equals(access_token, other.access_token);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // Folds the fields with multiplier 37 in declaration order, letting int arithmetic
            // wrap. With result 1 and every byte string null: (1 * 37 + 0) * 37 + 0 = 1369, and
            // the next line gives 1369 * 37 + 0 = 50653.
            result = ((this.result == null ? 0 : this.result.hashCode()) * 37 + (errmsg != null ? errmsg.hashCode() : 0)) * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERRMSG;
    public static final ByteString DEFAULT_OPENID;
    public static final ByteString DEFAULT_ACCESS_TOKEN;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    /**
     * Optional, so this and the next two fields may stay null in a built message.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString errmsg;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString openid;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString access_token;


    static 
    {
        DEFAULT_ERRMSG = ByteString.EMPTY;
        DEFAULT_OPENID = ByteString.EMPTY;
        DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
    }

    // Marks the constructor used by Builder.build()
    static class BuilderToken {}

    public static final class Builder extends Message.Builder<AccessTokenByCodeRsp>
    {

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder errmsg(ByteString errmsg)
        {
            this.errmsg = errmsg;
            return this;
        }

        public Builder openid(ByteString openid)
        {
            this.openid = openid;
            return this;
        }

        public Builder access_token(ByteString access_token)
        {
            this.access_token = access_token;
            return this;
        }

        public AccessTokenByCodeRsp build()
        {
            // Only result is required, so this throws IllegalStateException just when result is
            // null.
            checkRequiredFields();
            return new AccessTokenByCodeRsp(this, null);
        }

        public Integer result;
        public ByteString errmsg;
        public ByteString openid;
        public ByteString access_token;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(AccessTokenByCodeRsp message)
        {
            super(message);
            if(message == null) {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                result = message.result;
                errmsg = message.errmsg;
                openid = message.openid;
                access_token = message.access_token;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }

}
