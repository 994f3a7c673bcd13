/*
 * Holds an immutable protobuf response that pairs a required result code on tag 1 with an optional
 * BattleSummary in user_info on tag 2. The Builder's build checks that result is set before the
 * private constructor takes both values and calls setBuilder. The public constructor assigns the
 * values without any check. equals and hashCode combine the two fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBattleSummaryRsp extends Message
{
    /**
     * The class never applies this default, so a message made through the public constructor can
     * carry a null result.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 2)
    public final BattleSummary user_info;
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer       result;

    private GetBattleSummaryRsp(Builder builder) {
        this(builder.result, builder.user_info);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBattleSummaryRsp(Integer result, BattleSummary user_info) {
        this.result = result;
        this.user_info = user_info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetBattleSummaryRsp))
        {
            return false;
        }
        GetBattleSummaryRsp o = (GetBattleSummaryRsp)other;
        // result is compared first, so messages with different codes are told apart without
        // calling the BattleSummary's equals.
        return (equals(result,    o.result)) && (equals(user_info, o.user_info));
    }

    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            // Example: result 1 with user_info null gives 1, then 1*37+0 = 37, which is cached in
            // hashCode.
            i = result != null ? result.hashCode() : 0;
            i = i * 37 + (user_info != null ? user_info.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetBattleSummaryRsp>
    {
        public Integer       result;
        public BattleSummary user_info;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleSummaryRsp message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.result = message.result;
            // The BattleSummary reference is shared with the source message, not cloned.
            this.user_info = message.user_info;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder user_info(BattleSummary user_info)
        {
            this.user_info = user_info;
            return this;
        }

        public GetBattleSummaryRsp build()
        {
            // Fails when result is null because it is the REQUIRED field. user_info may be left
            // unset.
            checkRequiredFields();
            return new GetBattleSummaryRsp(this);
        }
    }
}
