/*
 * Carries the reply to a set-user-info call as one required UINT32 result; the nested Builder's
 * build() insists that result is set before it makes the immutable message.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetUserInfoRsp extends Message
{
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    // Used by Builder.build(); the second argument is ignored
    SetUserInfoRsp(Builder builder, Builder ignored)
    {
        this(builder);
    }

    public SetUserInfoRsp(Integer result)
    {
        this.result = result;
    }

    private SetUserInfoRsp(Builder builder)
    {
        this(builder.result);

        // Copies the builder's unknown fields onto the message, so tags this class doesn't declare
        // are carried along.
        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof SetUserInfoRsp))
            return false;
        SetUserInfoRsp set_user_info_rsp = (SetUserInfoRsp)other;
        return equals(result, set_user_info_rsp.result);
    }

    public final int hashCode()
    {
        // Zero marks the cached hash as not yet computed, so a null or zero result (hash 0) is
        // recomputed on every call, while result 7 caches 7.
        int hashCode = this.hashCode;
        if (hashCode != 0)
            return hashCode;
        hashCode = 0;
        if (result != null)
        	hashCode = result.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<SetUserInfoRsp>
    {
        public Integer result;

        public Builder()
        {
        }

        public Builder(SetUserInfoRsp result_rsp)
        {
            super(result_rsp);
            if (result_rsp == null)
                return;
            result = result_rsp.result;
        }

        public final Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public final SetUserInfoRsp build()
        {
            // Throws IllegalStateException while result is still null; the public constructor
            // skips this check.
            checkRequiredFields();
            return new SetUserInfoRsp(this, null);
        }
    }
}
