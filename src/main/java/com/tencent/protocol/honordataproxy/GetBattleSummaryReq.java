/*
 * Holds an immutable protobuf request made of two UserId values, user_id and client_user_id, plus
 * an optional access_type code, on tags 1 to 3. A Builder collects the values, and build passes
 * them to the private constructor, which delegates to the public one and then calls setBuilder. No
 * field is marked required, so build performs no check and any field may be null. equals and
 * hashCode cover all three fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBattleSummaryReq extends Message
{
    /**
     * Nothing here applies this default, so an unset access_type stays null in the built message.
     */
    public static final Integer DEFAULT_ACCESS_TYPE = Integer.valueOf(0);

    @ProtoField(tag = 1)
    public final UserId  user_id;
    @ProtoField(tag = 2)
    public final UserId  client_user_id;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer access_type;

    /**
     * The delegating call must come first under Java rules, so setBuilder runs on a fully assigned
     * message.
     */
    private GetBattleSummaryReq(Builder builder) {
        this(builder.user_id, builder.client_user_id, builder.access_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBattleSummaryReq(UserId user_id, UserId client_user_id, Integer access_type) {
        this.user_id = user_id;
        this.client_user_id = client_user_id;
        this.access_type = access_type;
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
        if (!(other instanceof GetBattleSummaryReq))
        {
            return false;
        }
        GetBattleSummaryReq o = (GetBattleSummaryReq)other;
        // Fields compare in declaration order through the inherited equals helper. Because the
        // class is final, instanceof admits only this type.
        return (equals(user_id,        o.user_id)) &&
               (equals(client_user_id, o.client_user_id)) &&
               (equals(access_type, o.access_type));
    }

    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            // The fields are folded together with multiplier 37. Example: both UserIds null and
            // access_type 2 gives 0, then 0, then 2. The result is cached in hashCode, with 0
            // meaning uncomputed.
            i = user_id != null ? user_id.hashCode() : 0;
            i = i * 37 + (client_user_id != null ? client_user_id.hashCode() : 0);
            i = i * 37 + (access_type != null ? access_type.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetBattleSummaryReq>
    {
        public UserId  user_id;
        public UserId  client_user_id;
        public Integer access_type;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleSummaryReq message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            // The UserId references are shared with the source message rather than copied, so both
            // point at the same objects.
            this.user_id        = message.user_id;
            this.client_user_id = message.client_user_id;
            this.access_type    = message.access_type;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder user_id(UserId user_id)
        {
            this.user_id = user_id;
            return this;
        }

        public Builder client_user_id(UserId client_user_id)
        {
            this.client_user_id = client_user_id;
            return this;
        }

        public Builder access_type(Integer access_type)
        {
            this.access_type = access_type;
            return this;
        }

        public GetBattleSummaryReq build()
        {
            // There is no checkRequiredFields call here, unlike the response classes, so an empty
            // builder still yields a message.
            return new GetBattleSummaryReq(this);
        }
    }
}
