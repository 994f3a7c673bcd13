/*
 * Immutable protobuf request carrying a client type and a byte-string code, both marked required.
 * Callers either use the public constructor or fill a Builder. Builder.build() checks the required
 * fields and passes itself to the package-private constructor, which chains to the private one
 * that copies the values and hands the builder to the Wire base class. equals and hashCode look
 * only at the two declared fields, and the hash is cached in the base class's hashCode field.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AccessTokenByCodeReq extends Message
{

    AccessTokenByCodeReq(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Performs no required-field check, so unlike Builder.build() it can yield a message whose
     * client_type or code is null.
     */
    public AccessTokenByCodeReq(Integer client_type, ByteString code)
    {
        this.client_type = client_type;
        this.code = code;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private AccessTokenByCodeReq(Builder builder)
    {
        this(builder.client_type, builder.code);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof AccessTokenByCodeReq))
            return false;
        else
        {
            AccessTokenByCodeReq other = (AccessTokenByCodeReq)obj;
            return equals(client_type, other.client_type) && equals(code, other.code);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        // Zero marks the cache as empty, so a hash that truly equals 0 is simply recomputed on
        // each call. With client_type 3 and code null the result is 3 * 37 + 0 = 111.
        if(result == 0)
        {
            result = (client_type == null ? 0 : client_type.hashCode()) * 37 + (code != null ? code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CODE;
    /**
     * Tag numbers and wire types fix the encoding shared with the other side. UINT32 is held in a
     * signed Integer, so values above 2147483647 show up negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString code;


    static 
    {
        DEFAULT_CODE = ByteString.EMPTY;
    }

    // Marks the constructor used by Builder.build()
    static class BuilderToken {}

    public static final class Builder extends Message.Builder<AccessTokenByCodeReq>
    {

        public Builder client_type(Integer client_type)
        {
            this.client_type = client_type;
            return this;
        }

        public Builder code(ByteString code)
        {
            this.code = code;
            return this;
        }

        public AccessTokenByCodeReq build()
        {
            // Throws IllegalStateException when client_type or code is still null, before any
            // message is created.
            checkRequiredFields();
            return new AccessTokenByCodeReq(this, null);
        }

        public Integer client_type;
        public ByteString code;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(AccessTokenByCodeReq message)
        {
            super(message);
            if(message == null) {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                client_type = message.client_type;
                code = message.code;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }

}
