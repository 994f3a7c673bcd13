/*
 * Defines the immutable Wire protobuf reply made of a REQUIRED UINT32 result, an optional UINT32
 * err_type and an optional byte-string errormsg. Builder.build() refuses to produce a message
 * until result is set. The public constructor accepts any values, including a null result.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SecurityControlRsp extends Message
{
    /**
     * Protobuf defaults. The constructor does not fill them in, so unset fields stay null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_ERR_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;

    /**
     * REQUIRED field: build() throws while it is null.
     */
    @ProtoField(tag=1, label=Message.Label.REQUIRED, type=Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag=2, type=Message.Datatype.UINT32)
    public final Integer err_type;

    @ProtoField(tag=3, type=Message.Datatype.BYTES)
    public final ByteString errormsg;

    public SecurityControlRsp(Integer result, Integer err_type, ByteString errormsg)
    {
        this.result = result;
        this.err_type = err_type;
        this.errormsg = errormsg;
    }

    private SecurityControlRsp(Builder builder)
    {
        // Shares one assignment path with the public constructor. setBuilder lets the base keep
        // the builder's unknown fields.
        this(builder.result, builder.err_type, builder.errormsg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof SecurityControlRsp)) {
            return false;
        }
        SecurityControlRsp o = (SecurityControlRsp)obj;
        return (equals(this.result, o.result)) && (equals(this.err_type, o.err_type)) && (equals(this.errormsg, o.errormsg));
    }

    @Override
    public int hashCode()
    {
        // Cached in the base, with 0 meaning not computed. For result=1, err_type=2 and errormsg
        // null, the fold gives 1, then 1*37+2=39, then 39*37+0=1443. With result=0 and the rest
        // null, every step yields 0, so that reply is rehashed on each call.
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (this.err_type != null ? this.err_type.hashCode() : 0);
            result = result * 37 + (this.errormsg != null ? this.errormsg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SecurityControlRsp>
    {
        public Integer result;
        public Integer err_type;
        public ByteString errormsg;

        public Builder()
        {
        }

        public Builder(SecurityControlRsp message)
        {
            super(message);
            // With a null message every field stays unset, so build() fails until result is
            // supplied.
            if (message == null) {
                return;
            }
            this.result = message.result;
            this.err_type = message.err_type;
            this.errormsg = message.errormsg;
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder err_type(Integer err_type)
        {
            this.err_type = err_type;
            return this;
        }

        public Builder errormsg(ByteString errormsg)
        {
            this.errormsg = errormsg;
            return this;
        }

        public SecurityControlRsp build()
        {
            // Throws IllegalStateException if result is still null, so the builder never yields a
            // reply without one.
            checkRequiredFields();
            return new SecurityControlRsp(this);
        }
    }
}
