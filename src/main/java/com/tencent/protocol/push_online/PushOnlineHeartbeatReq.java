/*
 * Immutable Wire request message with a bytes field at tag 1 and a repeated unsigned-integer list
 * at tag 2. A Builder collects both values, and build() routes them through the private
 * constructor, which delegates to the public one before calling setBuilder. equals and hashCode
 * cover both fields.
 */
package com.tencent.protocol.push_online;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushOnlineHeartbeatReq extends Message
{
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    public static final List<Integer> DEFAULT_APPID = Collections.emptyList();
 
    @ProtoField(tag=1, type=Datatype.BYTES)
    public final ByteString token;
    /**
     * Each element is a UINT32 kept in a signed Integer, so values of 2^31 and above appear
     * negative.
     */
    @ProtoField(tag=2, type=Datatype.UINT32, label=Label.REPEATED)
    public final List<Integer> appid;
 
    private PushOnlineHeartbeatReq(final PushOnlineHeartbeatReq.Builder builder)
    {
        this(builder.token, builder.appid);
        setBuilder(builder);
    }
 
    public PushOnlineHeartbeatReq(final ByteString token, final List<Integer> appid)
    {
        this.token = token;
        this.appid = immutableCopyOf(appid);
    }
 
    public boolean equals(final Object other)
    {
        return other == this || (other instanceof PushOnlineHeartbeatReq && this.equals(this.token, ((PushOnlineHeartbeatReq)other).token) && this.equals(this.appid, ((PushOnlineHeartbeatReq)other).appid));
    }
 
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = ((this.token != null) ? this.token.hashCode() : 0);
            // With token null and appid null this gives 0*37+1 = 1. A hash that really comes out
            // as 0 is not cached and is recomputed on every call.
            hashCode = hashCode * 37 + ((this.appid != null) ? this.appid.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
 
    public static final class Builder extends Message.Builder<PushOnlineHeartbeatReq>
    {
        public ByteString token;
        public List<Integer> appid;
 
        public Builder() {
        }
 
        public Builder(final PushOnlineHeartbeatReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.token = message.token;
            this.appid = PushOnlineHeartbeatReq.copyOf(message.appid);
        }
 
        public Builder token(final ByteString token)
        {
            this.token = token;
            return this;
        }
 
        /**
         * Unlike token(), this setter runs the list through checkForNulls before storing it.
         */
        public Builder appid(final List<Integer> appid)
        {
            this.appid = checkForNulls(appid);
            return this;
        }
 
        public PushOnlineHeartbeatReq build()
        {
            return new PushOnlineHeartbeatReq(this);
        }
    }
}
