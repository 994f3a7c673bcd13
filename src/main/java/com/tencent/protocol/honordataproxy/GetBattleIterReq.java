/*
 * Immutable Wire protobuf request wrapping a single optional UserId. A Builder collects the id,
 * and build passes it to the private constructor, which delegates to the public one and registers
 * the builder with the base Message. Equality and the cached hash depend on user_id alone.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBattleIterReq extends Message
{

    @ProtoField(tag=1)
    public final UserId user_id;

    public GetBattleIterReq(UserId user_id)
    {
        this.user_id = user_id;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private GetBattleIterReq(Builder builder)
    {
        this(builder.user_id);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof GetBattleIterReq))
            return false;
        return equals(this.user_id, ((GetBattleIterReq)other).user_id);
    }

    public int hashCode()
    {
        int hash = this.hashCode;
        if (hash == 0)
        {
            // The hash is just the id's hash. A null id gives 0, which is also the uncached
            // marker, so that case recomputes on each call.
            hash = this.user_id != null ? this.user_id.hashCode() : 0;
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetBattleIterReq>
    {
        public UserId user_id;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleIterReq req)
        {
            super(req);
            if (req != null)
            {
                this.user_id = req.user_id;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * There is no REQUIRED field, so build runs no required-field check and accepts a null
         * user_id.
         */
        public GetBattleIterReq build()
        {
            return new GetBattleIterReq(this);
        }

        public Builder user_id(UserId user_id)
        {
            this.user_id = user_id;
            return this;
        }
    }
}
