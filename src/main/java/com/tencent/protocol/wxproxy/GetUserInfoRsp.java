/*
 * Immutable protobuf response holding a required result, optional errmsg and openid byte strings,
 * and an optional nested UserInfo message. Builder fills the four fields and build() checks only
 * result. The message is then made via the package-private and private constructors, the latter
 * passing the builder to the Wire base class. equals and the cached hashCode include info by
 * calling that object's own equals and hashCode, so their behaviour depends on UserInfo.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUserInfoRsp extends Message
{

    GetUserInfoRsp(Builder builder, BuilderToken unused)
    {
        this(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Stores info by reference; nothing here copies the nested message.
     */
    public GetUserInfoRsp(Integer result, ByteString errmsg, ByteString openid, UserInfo info)
    {
        this.result = result;
        this.errmsg = errmsg;
        this.openid = openid;
        this.info = info;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private GetUserInfoRsp(Builder builder)
    {
        this(builder.result, builder.errmsg, builder.openid, builder.info);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof GetUserInfoRsp))
            return false;
        else
        {
            GetUserInfoRsp other = (GetUserInfoRsp)obj;
            // info is compared with UserInfo's equals through the null-tolerant helper, so two
            // responses without info still match.
            return equals(result, other.result) && equals(errmsg, other.errmsg) && equals(openid, other.openid) && equals(info, other.info);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            result = ((this.result == null ? 0 : this.result.hashCode()) * 37 + (errmsg != null ? errmsg.hashCode() : 0)) * 37 + (openid != null ? openid.hashCode() : 0);
            // With result 1 and every other field null, the line above yields 1369 and this one
            // 1369 * 37 + 0 = 50653.
            result = result * 37 + (info != null ? info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * No default is declared for info, unlike the other three fields.
     */
    public static final Integer DEFAULT_RESULT;
    public static final ByteString DEFAULT_ERRMSG;
    public static final ByteString DEFAULT_OPENID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString errmsg;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString openid;
    /**
     * No type is given, so Wire treats this as an embedded message field under tag 4.
     */
    @ProtoField(tag = 4)
    public final UserInfo info;


    static 
    {
        DEFAULT_RESULT = Integer.valueOf(0);
        DEFAULT_ERRMSG = ByteString.EMPTY;
        DEFAULT_OPENID = ByteString.EMPTY;
    }

    // Marks the constructor used by Builder.build()
    static class BuilderToken {}

    public static final class Builder extends Message.Builder<GetUserInfoRsp>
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

        public Builder info(UserInfo info)
        {
            this.info = info;
            return this;
        }

        public GetUserInfoRsp build()
        {
            // Throws IllegalStateException if result is null; errmsg, openid and info may all be
            // left unset.
            checkRequiredFields();
            return new GetUserInfoRsp(this, null);
        }

        public Integer result;
        public ByteString errmsg;
        public ByteString openid;
        public UserInfo info;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        /**
         * Copies the info reference as is, so the new builder and the old message share one
         * UserInfo.
         */
        public Builder(GetUserInfoRsp message)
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
                info = message.info;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }

}
