/*
 * Defines a Wire protobuf message with three optional fields: an unsigned area id, an openid
 * string and an unsigned type. Callers fill in a Builder, and build() passes the builder to the
 * private constructor, which copies the values into final fields. Equality and the hash cover all
 * three fields, and the hash is cached after it is first computed. The constructors never apply
 * the DEFAULT_ constants, so an unset field stays null; the constants are the fallbacks a reader
 * uses for absent values.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventNotifyReq extends Message
{

    public EventNotifyReq(Integer area_id, String openid, Integer type)
    {
        this.area_id = area_id;
        this.openid = openid;
        this.type = type;
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private EventNotifyReq(Builder builder)
    {
        this(builder.area_id, builder.openid, builder.type);
        // Runs after the field copy so that the Message base class can take over state the builder
        // holds, such as unknown fields read from the wire.
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof EventNotifyReq))
        {
            return false;
        } else
        {
            EventNotifyReq o = (EventNotifyReq)obj;
            // Compares each field through the base class's two-argument helper, so two messages
            // with the same field set to null count as equal.
            return equals(area_id, o.area_id) && equals(openid, o.openid) && equals(type, o.type);
        }
    }

    @Override
    public int hashCode()
    {
        // The base-class hashCode field doubles as the cache, with 0 meaning not yet computed, so
        // a message whose fields really hash to 0 is recomputed on every call.
        int i = hashCode;
        if(i == 0)
        {
            int j = area_id == null ? 0 : area_id.hashCode();
            int k = openid == null ? 0 : openid.hashCode();
            int l = type == null ? 0 : type.hashCode();
            // Example: area_id 1, openid null and type 2 give (1*37+0)*37+2 = 1371.
            i = (j * 37 + k) * 37 + l;
            hashCode = i;
        }
        return i;
    }

    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    /**
     * A UINT32 value is held in a signed Integer, so numbers above Integer.MAX_VALUE read as
     * negative in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer type;

    public static final class Builder extends Message.Builder<EventNotifyReq>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(EventNotifyReq message)
        {
            super(message);
            if(message != null)
            {
                area_id = message.area_id;
                openid = message.openid;
                type = message.type;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder area_id(Integer area_id)
        {
            this.area_id = area_id;
            return this;
        }

        public Builder openid(String openid)
        {
            this.openid = openid;
            return this;
        }

        public Builder type(Integer type)
        {
            this.type = type;
            return this;
        }

        @Override
        public EventNotifyReq build()
        {
            return new EventNotifyReq(this);
        }

        public Integer area_id;
        public String openid;
        public Integer type;
    }
}
