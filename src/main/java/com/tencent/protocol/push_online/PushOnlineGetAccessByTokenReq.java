/*
 * Immutable protobuf message, built on Wire's Message base, that holds one repeated bytes field at
 * tag 1. Callers fill a Builder, and build() passes it through the private constructor into the
 * public one. Equality and hashing depend only on that list.
 */
package com.tencent.protocol.push_online;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushOnlineGetAccessByTokenReq extends Message
{
    /**
     * The constructor stores whatever list it is given, so a message built without setting tokens
     * keeps null here rather than this empty default.
     */
    public static final List<ByteString> DEFAULT_TOKENS = Collections.emptyList();
 
    @ProtoField(tag=1, type=Datatype.BYTES, label=Label.REPEATED)
    public final List<ByteString> tokens;
 
    private PushOnlineGetAccessByTokenReq(final PushOnlineGetAccessByTokenReq.Builder builder)
    {
        this(builder.tokens);
        setBuilder(builder);
    }
 
    public PushOnlineGetAccessByTokenReq(final List<ByteString> tokens)
    {
        this.tokens = immutableCopyOf(tokens);
    }
 
    public boolean equals(final Object other)
    {
        return other == this || (other instanceof PushOnlineGetAccessByTokenReq && this.equals(this.tokens, ((PushOnlineGetAccessByTokenReq)other).tokens));
    }
 
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Zero in the inherited cache field means the hash is not yet computed. A null list hashes
        // to 1, so a message from an untouched builder yields 1.
        if (hashCode == 0) {
            hashCode = ((this.tokens != null) ? this.tokens.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
 
    public static final class Builder extends Message.Builder<PushOnlineGetAccessByTokenReq>
    {
        public List<ByteString> tokens;
 
        public Builder() {
        }
 
        public Builder(final PushOnlineGetAccessByTokenReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.tokens = PushOnlineGetAccessByTokenReq.copyOf(message.tokens);
        }
 
        public Builder tokens(final List<ByteString> tokens)
        {
            this.tokens = checkForNulls(tokens);
            return this;
        }
 
        public PushOnlineGetAccessByTokenReq build()
        {
            return new PushOnlineGetAccessByTokenReq(this);
        }
    }
}
