/*
 * Holds an immutable protobuf request made of a byte-string uuid, os_type and account_type codes,
 * and a byte-string plat_open_id, on tags 1 to 4. None of the four fields is required, so the
 * Builder's build skips checkRequiredFields. It passes whatever was set, nulls included, to the
 * private constructor, which then calls setBuilder. equals and hashCode run over the fields in tag
 * order.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetBindAreaReq extends Message
{
    /**
     * Nothing here substitutes these defaults, so an unset field is null in the built message and
     * readers must tell null from the default themselves.
     */
    public static final ByteString DEFAULT_UUID          = ByteString.EMPTY;
    public static final ByteString DEFAULT_PLAT_OPEN_ID  = ByteString.EMPTY;
    public static final Integer    DEFAULT_OS_TYPE       = Integer.valueOf(0);
	public static final Integer    DEFAULT_ACCOUNT_TYPE  = Integer.valueOf(0);

    /**
     * BYTES fields hold okio ByteString values, which cannot change after creation, so the builder
     * and the message can share them.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString uuid;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer    os_type;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer    account_type;
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString plat_open_id;


    /**
     * Field values are read from the builder in constructor-argument order, which here matches tag
     * order.
     */
    private GetBindAreaReq(Builder builder) {
        this(builder.uuid, builder.os_type, builder.account_type, builder.plat_open_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBindAreaReq(ByteString uuid, Integer os_type, Integer account_type, ByteString plat_open_id) {
        this.uuid = uuid;
        this.os_type = os_type;
        this.account_type = account_type;
        this.plat_open_id = plat_open_id;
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
        if (!(other instanceof GetBindAreaReq))
        {
            return false;
        }
        GetBindAreaReq o = (GetBindAreaReq)other;
        // ByteString compares by content, so two requests with equal bytes in uuid and
        // plat_open_id are equal even when the objects differ.
        return (equals(uuid,         o.uuid))        &&
               (equals(os_type,      o.os_type))     &&
               (equals(account_type, o.account_type))&&
               (equals(plat_open_id, o.plat_open_id))
                ;
    }

    public int hashCode()
    {
        int i = hashCode;
        // Example: uuid null, os_type 1, account_type 2 and plat_open_id null gives 0, then 1,
        // then 39, then 1443.
        if (i == 0) {
            i = uuid         != null ? uuid.hashCode() : 0;
            i = i * 37 + (os_type      != null ? os_type.hashCode() : 0);
            i = i * 37 + (account_type != null ? account_type.hashCode() : 0);
            i = i * 37 + (plat_open_id != null ? plat_open_id.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetBindAreaReq>
    {
        public ByteString uuid;
        public ByteString plat_open_id;
        public Integer    os_type;
        public Integer    account_type;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBindAreaReq message)
        {
            super(message);
            // A null message leaves all builder fields null.
            if (message == null)
            {
                return;
            }

            this.uuid          = message.uuid;
            this.os_type       = message.os_type;
            this.account_type  = message.account_type;
            this.plat_open_id  = message.plat_open_id;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder uuid(ByteString uuid)
        {
            this.uuid = uuid;
            return this;
        }

        public Builder os_type(Integer os_type)
        {
            this.os_type = os_type;
            return this;
        }

        public Builder account_type(Integer account_type)
        {
            this.account_type = account_type;
            return this;
        }

        public Builder plat_open_id(ByteString plat_open_id)
        {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public GetBindAreaReq build()
        {
            // With no required fields there is no checkRequiredFields call, so an empty builder
            // builds a message with all four fields null.
            return new GetBindAreaReq(this);
        }
    }
}
