/*
 * Immutable Wire message that replies with a numeric status at tag 1, a bytes message at tag 2 and
 * a repeated list of TokenStat messages at tag 3. It is assembled through its Builder, whose
 * build() hands itself to the private constructor. That constructor first fills the three fields
 * through the public constructor and only then calls setBuilder. equals and hashCode compare and
 * combine all three fields in declaration order.
 */
package com.tencent.protocol.push_online;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushOnlineGetAccessByTokenRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    public static final List<TokenStat> DEFAULT_TOKEN_STAT = Collections.emptyList();
 
    /**
     * Declared UINT32 but held in a signed Integer, so wire values of 2^31 or more read back as
     * negative here.
     */
    @ProtoField(tag=1, type=Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=2, type=Datatype.BYTES)
    public final ByteString err_msg;
    @ProtoField(tag=3, label=Label.REPEATED)
    public final List<TokenStat> token_stat;
 
    private PushOnlineGetAccessByTokenRsp(final PushOnlineGetAccessByTokenRsp.Builder builder)
    {
        this(builder.result, builder.err_msg, builder.token_stat);
        setBuilder(builder);
    }
 
    public PushOnlineGetAccessByTokenRsp(final Integer result, final ByteString err_msg, final List<TokenStat> token_stat)
    {
        this.result = result;
        this.err_msg = err_msg;
        this.token_stat = immutableCopyOf(token_stat);
    }
 
    public boolean equals(final Object other)
    {
        return other == this || (other instanceof PushOnlineGetAccessByTokenRsp && this.equals(this.result, ((PushOnlineGetAccessByTokenRsp)other).result) && this.equals(this.err_msg, ((PushOnlineGetAccessByTokenRsp)other).err_msg) && this.equals(this.token_stat, ((PushOnlineGetAccessByTokenRsp)other).token_stat));
    }
 
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = ((this.result != null) ? this.result.hashCode() : 0);
            // Fields fold with multiplier 37, with a null scalar adding 0 and a null list adding
            // 1. For example, result 0, err_msg null and token_stat null give (0*37+0)*37+1 = 1.
            hashCode = ((hashCode * 37 + ((this.err_msg != null) ? this.err_msg.hashCode() : 0)) * 37 + ((this.token_stat != null) ? this.token_stat.hashCode() : 1));
            this.hashCode = hashCode;
        }
        return hashCode;
    }
 
    public static final class Builder extends Message.Builder<PushOnlineGetAccessByTokenRsp>
    {
        public Integer result;
        public ByteString err_msg;
        public List<TokenStat> token_stat;
 
        public Builder() {
        }
 
        /**
         * Passing null leaves every field null. Otherwise the three fields are taken from the
         * given message, with the list going through copyOf.
         */
        public Builder(final PushOnlineGetAccessByTokenRsp message) {
            super(message);
            if (message == null) {
                return;
            }
            this.result = message.result;
            this.err_msg = message.err_msg;
            this.token_stat = PushOnlineGetAccessByTokenRsp.copyOf(message.token_stat);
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
 
        /**
         * Only the list setter runs its argument through checkForNulls; the scalar setters assign
         * directly.
         */
        public Builder token_stat(final List<TokenStat> token_stat)
        {
            this.token_stat = checkForNulls(token_stat);
            return this;
        }
 
        public PushOnlineGetAccessByTokenRsp build()
        {
            return new PushOnlineGetAccessByTokenRsp(this);
        }
    }
}
