/*
 * Immutable Wire protobuf response that pairs a required result code with an optional BattleIter.
 * A Builder collects both values. build checks the required result before handing the builder to
 * the private constructor, which delegates to the public one and then registers the builder with
 * the base Message. equals and the cached hash compare both fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBattleIterRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    /**
     * REQUIRED is enforced only when going through Builder.build; the public constructor accepts a
     * null result.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=2)
    public final BattleIter battle_iter;

    public GetBattleIterRsp(Integer result, BattleIter battle_iter)
    {
        this.result = result;
        this.battle_iter = battle_iter;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private GetBattleIterRsp(Builder builder)
    {
        this(builder.result, builder.battle_iter);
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
        if (!(other instanceof GetBattleIterRsp))
            return false;
        GetBattleIterRsp rsp = (GetBattleIterRsp)other;
        return equals(this.result, rsp.result)
                && equals(this.battle_iter, rsp.battle_iter);
    }

    public int hashCode()
    {
        int hash = this.hashCode;
        if (hash == 0)
        {
            // For example, result 0 and battle_iter null give 0*37 + 0 = 0, which equals the
            // uncached marker, so such a message rehashes on every call.
            hash = this.result != null ? this.result.hashCode() : 0;
            hash = hash * 37 + (this.battle_iter != null ? this.battle_iter.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetBattleIterRsp>
    {
        public BattleIter battle_iter;
        public Integer result;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleIterRsp rsp)
        {
            super(rsp);
            if (rsp != null)
            {
                this.result = rsp.result;
                this.battle_iter = rsp.battle_iter;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder battle_iter(BattleIter battle_iter)
        {
            this.battle_iter = battle_iter;
            return this;
        }

        public GetBattleIterRsp build()
        {
            // Runs before construction, so a builder still missing result throws instead of
            // producing a message without it.
            checkRequiredFields();
            return new GetBattleIterRsp(this);
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }
    }
}
