/*
 * Defines a Wire protobuf message that carries a single unsigned result field. Its Builder
 * collects the value, and build() passes the builder to the private constructor, which stores the
 * value and then attaches the builder to the Message base. Equality and the cached hash depend
 * only on result.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventNotifyRsp extends Message
{

    public EventNotifyRsp(Integer result)
    {
        this.result = result;
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private EventNotifyRsp(Builder builder)
    {
        this(builder.result);
        // Comes after this(...) so that the Message base receives the builder's extra state once
        // the field is set.
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof EventNotifyRsp))
        {
            return false;
        } else
        {
            EventNotifyRsp o = (EventNotifyRsp)obj;
            return equals(result, o.result);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            // The hash is the Integer's own hash, so result 5 hashes to 5. A null result or a
            // result of 0 both give 0, which also marks the cache as empty, so those are
            // recomputed on each call.
            i = result == null ? 0 : result.hashCode();
            hashCode = i;
        }
        return i;
    }

    /**
     * This is the fallback for an absent result; the constructor leaves result null and does not
     * apply it.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    public static final class Builder extends Message.Builder<EventNotifyRsp>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(EventNotifyRsp message)
        {
            super(message);
            if(message != null)
                result = message.result;
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        @Override
        public EventNotifyRsp build()
        {
            return new EventNotifyRsp(this);
        }

        public Integer result;
    }
}
