/*
 * Holds an immutable protobuf request with required account_type and os_type codes, an optional
 * area_id and an optional byte-string open_id, on tags 1 to 4. Unlike the other request types here
 * it has required fields, so Builder.build runs checkRequiredFields before the private constructor
 * assigns the four values and calls setBuilder. The public constructor takes the values directly
 * and performs no such check. equals and hashCode cover all four fields in tag order.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetFreeHeroIdReq extends Message
{
    /**
     * Defaults exist for all four fields but are not applied here, so an unset area_id or open_id
     * stays null in the built message.
     */
    public static final Integer     DEFAULT_ACCOUNT_TYPE  = Integer.valueOf(0);
    public static final Integer     DEFAULT_OS_TYPE       = Integer.valueOf(0);
    public static final Integer     DEFAULT_AREA_ID       = Integer.valueOf(0);
    public static final ByteString  DEFAULT_OPEN_ID       = ByteString.EMPTY;

    /**
     * Both REQUIRED fields must be non-null for build to succeed. As UINT32 values held in a
     * signed Integer, anything above 2147483647 reads back negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer     account_type;
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer     os_type;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer     area_id;
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString  open_id;


    private GetFreeHeroIdReq(Builder builder) {
        this(builder.account_type, builder.os_type, builder.area_id, builder.open_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This path does no validation, so it accepts a null account_type or os_type that build would
     * reject.
     */
    public GetFreeHeroIdReq(Integer account_type, Integer os_type, Integer area_id, ByteString open_id) {
        this.account_type = account_type;
        this.os_type = os_type;
        this.area_id = area_id;
        this.open_id = open_id;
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
        if (!(other instanceof GetFreeHeroIdReq))
        {
            return false;
        }
        GetFreeHeroIdReq o = (GetFreeHeroIdReq)other;
        // Fields compare in tag order and the chain stops at the first mismatch. open_id compares
        // by byte content because ByteString defines equality that way.
        return (equals(account_type, o.account_type))        &&
               (equals(os_type,      o.os_type))     &&
               (equals(area_id,      o.area_id))     &&
               (equals(open_id,      o.open_id))
                ;
    }

    public int hashCode()
    {
        int i = hashCode;
        if (i == 0) {
            // Example: account_type 1, os_type 2, area_id 3 and open_id null gives 1, then 39,
            // then 1446, then 53502, which is cached in hashCode.
            i = account_type != null ? account_type.hashCode() : 0;
            i = i * 37 + (os_type      != null ? os_type.hashCode() : 0);
            i = i * 37 + (area_id != null ? area_id.hashCode() : 0);
            i = i * 37 + (open_id != null ? open_id.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetFreeHeroIdReq>
    {
        /**
         * Builder fields start null, so account_type and os_type must be set before build.
         */
        public ByteString    open_id;
        public Integer       account_type;
        public Integer       os_type;
        public Integer       area_id;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetFreeHeroIdReq message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.account_type  = message.account_type;
            this.os_type       = message.os_type;
            this.area_id = message.area_id;
            // open_id shares the source ByteString, which cannot change, so no copy is made.
            this.open_id  = message.open_id;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder account_type(Integer account_type)
        {
            this.account_type = account_type;
            return this;
        }

        public Builder os_type(Integer os_type)
        {
            this.os_type = os_type;
            return this;
        }

        public Builder area_id(Integer area_id)
        {
            this.area_id = area_id;
            return this;
        }

        public Builder open_id(ByteString open_id)
        {
            this.open_id = open_id;
            return this;
        }

        public GetFreeHeroIdReq build()
        {
            // Fails when account_type or os_type is null. area_id and open_id may be left unset.
            checkRequiredFields();
            return new GetFreeHeroIdReq(this);
        }
    }
}
