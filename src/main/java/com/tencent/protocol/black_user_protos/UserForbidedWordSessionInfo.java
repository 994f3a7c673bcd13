/*
 * Defines an immutable Wire protobuf message that pairs a byte-string session_id with a UINT32
 * timestamp, and both fields are REQUIRED. Values set through the Builder go to build(), which
 * checks that neither field is null before the private constructor assigns them. The public
 * constructor performs no such check. equals compares both fields null-safely, and hashCode caches
 * a fold of the two.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserForbidedWordSessionInfo extends Message
{
    public static final ByteString DEFAULT_SESSION_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);

    /**
     * REQUIRED, like timestamp: build() throws while either one is null.
     */
    @ProtoField(tag=1, label=Message.Label.REQUIRED, type=Message.Datatype.BYTES)
    public final ByteString session_id;

    /**
     * Held in a signed Integer, so unsigned values of 2^31 or more read back negative.
     */
    @ProtoField(tag=2, label=Message.Label.REQUIRED, type=Message.Datatype.UINT32)
    public final Integer timestamp;

    public UserForbidedWordSessionInfo(ByteString session_id, Integer timestamp)
    {
        this.session_id = session_id;
        this.timestamp = timestamp;
    }

    private UserForbidedWordSessionInfo(Builder builder)
    {
        this(builder.session_id, builder.timestamp);
        // Passes the builder to the base, which keeps any unknown fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof UserForbidedWordSessionInfo)) {
            return false;
        }
        UserForbidedWordSessionInfo o = (UserForbidedWordSessionInfo)obj;
        return (equals(this.session_id, o.session_id)) && (equals(this.timestamp, o.timestamp));
    }

    @Override
    public int hashCode()
    {
        // For session_id null and timestamp 5, the fold gives 0, then 0*37+5=5, and that value is
        // cached for later calls.
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserForbidedWordSessionInfo>
    {
        public ByteString session_id;
        public Integer timestamp;

        public Builder()
        {
        }

        public Builder(UserForbidedWordSessionInfo message)
        {
            super(message);
            // With a null message both fields stay null, and build() throws until both are set.
            if (message == null) {
                return;
            }
            this.session_id = message.session_id;
            this.timestamp = message.timestamp;
        }

        public Builder session_id(ByteString session_id)
        {
            this.session_id = session_id;
            return this;
        }

        public Builder timestamp(Integer timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        public UserForbidedWordSessionInfo build()
        {
            // Throws IllegalStateException if session_id or timestamp is still null.
            checkRequiredFields();
            return new UserForbidedWordSessionInfo(this);
        }
    }
}
