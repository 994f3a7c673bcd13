/*
 * Immutable protobuf request pairing a client type with an openid byte string, both required. Its
 * Builder gathers the two values and build() rejects a missing one. The message is then made
 * through the package-private constructor, which calls the private one to copy the values and pass
 * the builder to the Wire base class. Equality and the cached hash depend only on client_type and
 * openid.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AccessTokenByOpenIdReq extends Message
{

    AccessTokenByOpenIdReq(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public AccessTokenByOpenIdReq(Integer client_type, ByteString openid)
    {
        this.client_type = client_type;
        this.openid = openid;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * This private path is reached only via the package-private BuilderToken constructor, so every
     * builder-made message has already passed checkRequiredFields.
     */
    private AccessTokenByOpenIdReq(Builder builder)
    {
        this(builder.client_type, builder.openid);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof AccessTokenByOpenIdReq))
            return false;
        else
        {
            AccessTokenByOpenIdReq other = (AccessTokenByOpenIdReq)obj;
            // Only the two declared fields are compared, each through the null-tolerant base class
            // helper.
            return equals(client_type, other.client_type) && equals(openid, other.openid);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // For client_type 2 and openid null this gives 2 * 37 + 0 = 74. The value is stored,
            // so later calls return it at once unless it is 0.
            result = (client_type == null ? 0 : client_type.hashCode()) * 37 + (openid != null ? openid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_OPENID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer client_type;
    /**
     * Required like client_type, so a Builder missing either one fails in build().
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString openid;


    static 
    {
        DEFAULT_OPENID = ByteString.EMPTY;
    }

    // Marks the constructor used by Builder.build()
    static class BuilderToken {}

    public static final class Builder extends Message.Builder<AccessTokenByOpenIdReq>
    {

        public Builder client_type(Integer client_type)
        {
            this.client_type = client_type;
            return this;
        }

        public Builder openid(ByteString openid)
        {
            this.openid = openid;
            return this;
        }

        public AccessTokenByOpenIdReq build()
        {
            checkRequiredFields();
            return new AccessTokenByOpenIdReq(this, null);
        }

        public Integer client_type;
        public ByteString openid;

        /**
         * Starts with both fields null; set both before calling build().
         */
        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(AccessTokenByOpenIdReq message)
        {
            super(message);
            if(message == null) {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                client_type = message.client_type;
                openid = message.openid;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }

}
