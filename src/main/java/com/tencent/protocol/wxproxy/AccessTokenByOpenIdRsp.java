/*
 * Immutable protobuf response with a required result code and optional errmsg, openid and
 * access_token byte strings. Values reach the final fields either straight through the public
 * constructor or through Builder. Builder.build() checks for a result, then calls the
 * package-private constructor, which delegates to the private one for copying and builder
 * registration. The four fields drive equals, the lazily cached hashCode and the Builder copy
 * constructor alike, so a new field has to be added to all of them.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AccessTokenByOpenIdRsp extends Message
{

    AccessTokenByOpenIdRsp(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Keeps the arguments exactly, nulls included; no default replaces a missing errmsg, openid or
     * access_token.
     */
    public AccessTokenByOpenIdRsp(Integer result, ByteString errmsg, ByteString openid, ByteString access_token)
    {
        this.result = result;
        this.errmsg = errmsg;
        this.openid = openid;
        this.access_token = access_token;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private AccessTokenByOpenIdRsp(Builder builder)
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
        if(!(obj instanceof AccessTokenByOpenIdRsp))
            return false;
        else
        {
            AccessTokenByOpenIdRsp other = (AccessTokenByOpenIdRsp)obj;
            return equals(result, other.result) && equals(errmsg, other.errmsg) && equals(openid, other.openid) && equals(access_token, other.access_token);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // Three rounds of multiply-by-37-and-add, finished on the next line. For result 2 and
            // the rest null that is 2 * 37 * 37 * 37 = 101306.
            result = ((this.result == null ? 0 : this.result.hashCode()) * 37 + (errmsg != null ? errmsg.hashCode() : 0)) * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Published defaults for the four fields; the constructors leave nulls as nulls rather than
     * falling back on them.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERRMSG;
    public static final ByteString DEFAULT_OPENID;
    public static final ByteString DEFAULT_ACCESS_TOKEN;
    /**
     * Tag numbers identify each field in the encoded bytes, so they must stay stable for existing
     * data to keep decoding.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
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

    public static final class Builder extends Message.Builder<AccessTokenByOpenIdRsp>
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

        public AccessTokenByOpenIdRsp build()
        {
            // Throws IllegalStateException if result was never set; the optional fields are not
            // checked.
            checkRequiredFields();
            return new AccessTokenByOpenIdRsp(this, null);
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

        /**
         * Copies all four values from an existing message so it can be altered and rebuilt. With a
         * null message the fields simply stay null.
         */
        public Builder(AccessTokenByOpenIdRsp message)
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
