/*
 * Immutable protobuf request holding a required client type and a required openid byte string. A
 * Builder collects the values, and build() verifies both are present before constructing the
 * message through the package-private and then the private constructor, where the builder is
 * handed to the Wire base class.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUserInfoReq extends Message
{

    GetUserInfoReq(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Stores the values unchecked; only Builder.build() guarantees that neither is null.
     */
    public GetUserInfoReq(Integer client_type, ByteString openid)
    {
        this.client_type = client_type;
        this.openid = openid;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private GetUserInfoReq(Builder builder)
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
        if(!(obj instanceof GetUserInfoReq))
            return false;
        else
        {
            GetUserInfoReq other = (GetUserInfoReq)obj;
            // Both fields must match under the base class's null-tolerant comparison; the
            // instanceof test above already turns away null and other types.
            return equals(client_type, other.client_type) && equals(openid, other.openid);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // client_type 5 with openid null gives 5 * 37 + 0 = 185, which is then cached in the
            // base class's hashCode field.
            result = (client_type == null ? 0 : client_type.hashCode()) * 37 + (openid != null ? openid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final Integer DEFAULT_CLIENT_TYPE;
    public static final ByteString DEFAULT_OPENID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString openid;


    /**
     * Assigns both default constants once, when the class is initialised; they are never applied
     * to null fields.
     */
    static 
    {
        DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
        DEFAULT_OPENID = ByteString.EMPTY;
    }

    // Marks the constructor used by Builder.build()
    static class BuilderToken {}

    public static final class Builder extends Message.Builder<GetUserInfoReq>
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

        public GetUserInfoReq build()
        {
            checkRequiredFields();
            // Reached only after checkRequiredFields has passed, so a built message always has
            // client_type and openid.
            return new GetUserInfoReq(this, null);
        }

        public Integer client_type;
        public ByteString openid;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(GetUserInfoReq message)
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
