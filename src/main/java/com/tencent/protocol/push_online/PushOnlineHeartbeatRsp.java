/*
 * Immutable Wire response message with three scalar fields: an unsigned status at tag 1, a bytes
 * message at tag 2 and an unsigned interval at tag 3. Values go into a Builder, build() passes it
 * to the private constructor, and that constructor delegates to the public one and then calls
 * setBuilder. With no repeated fields, every field is assigned as given, and equals and hashCode
 * use all three.
 */
package com.tencent.protocol.push_online;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushOnlineHeartbeatRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * None of these defaults is applied by the constructors, so fields left unset on the builder
     * stay null.
     */
    public static final Integer DEFAULT_INTERVAL = Integer.valueOf(0);
 
    @ProtoField(tag=1, type=Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=2, type=Datatype.BYTES)
    public final ByteString err_msg;
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer interval;
 
    private PushOnlineHeartbeatRsp(final PushOnlineHeartbeatRsp.Builder builder)
    {
        this(builder.result, builder.err_msg, builder.interval);
        setBuilder(builder);
    }
 
    public PushOnlineHeartbeatRsp(final Integer result, final ByteString err_msg, final Integer interval)
    {
        this.result = result;
        this.err_msg = err_msg;
        this.interval = interval;
    }
 
    public boolean equals(final Object other)
    {
        return other == this || (other instanceof PushOnlineHeartbeatRsp && this.equals(this.result, ((PushOnlineHeartbeatRsp)other).result) && this.equals(this.err_msg, ((PushOnlineHeartbeatRsp)other).err_msg) && this.equals(this.interval, ((PushOnlineHeartbeatRsp)other).interval));
    }
 
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = ((this.result != null) ? this.result.hashCode() : 0);
            // Each null field adds 0. For result 1, err_msg null and interval 30 the value is
            // (1*37+0)*37+30 = 1399, which is stored in the inherited cache field.
            hashCode = ((hashCode * 37 + ((this.err_msg != null) ? this.err_msg.hashCode() : 0)) * 37 + ((this.interval != null) ? this.interval.hashCode() : 0));
            this.hashCode = hashCode;
        }
        return hashCode;
    }
 
    public static final class Builder extends Message.Builder<PushOnlineHeartbeatRsp>
    {
        public Integer result;
        public ByteString err_msg;
        public Integer interval;
 
        public Builder() {
        }
 
        /**
         * A null message leaves the builder empty. Otherwise the three values are read off the
         * message field by field.
         */
        public Builder(final PushOnlineHeartbeatRsp message) {
            super(message);
            if (message == null) {
                return;
            }
            this.result = message.result;
            this.err_msg = message.err_msg;
            this.interval = message.interval;
        }
 
        public Builder result(final Integer result)
        {
            this.result = result;
            return this;
        }
 
        public Builder err_msg(final ByteString err_msg)
        {
            this.err_msg = err_msg;
            return this;
        }
 
        public Builder interval(final Integer interval)
        {
            this.interval = interval;
            return this;
        }
 
        public PushOnlineHeartbeatRsp build()
        {
            return new PushOnlineHeartbeatRsp(this);
        }
    }
}
