/*
 * Defines an immutable Wire protobuf message describing one element. It holds a required element
 * id string, an optional attention flag, an optional unsigned follow time, and two optional opaque
 * byte payloads held as okio ByteString values. The nested Builder collects these through chained
 * setters, and build() fails unless element_id is set. The private constructor then passes the
 * values on and keeps the builder's unknown fields. equals and hashCode cover all five fields, so
 * two items match only when their id, flag and time agree and both payloads hold the same bytes.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ElementItem extends Message
{

    public static final String DEFAULT_ELEMENT_ID = "";
    /**
     * These are declared defaults of false, zero and empty byte strings. The constructors do not
     * apply them, so unset fields stay null.
     */
    public static final Boolean DEFAULT_ATTENTION = Boolean.valueOf(false);
    public static final Integer DEFAULT_FOLLOW_TIME = Integer.valueOf(0);
    public static final ByteString DEFAULT_ELEMENT_JSON = ByteString.EMPTY;
    public static final ByteString DEFAULT_ELEMENT_STATUS = ByteString.EMPTY;
    @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REQUIRED)
    public final String element_id;
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.BOOL)
    public final Boolean attention;
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.UINT32)
    public final Integer follow_time;
    /**
     * Kept as raw bytes; nothing in this class parses or validates the content.
     */
    @ProtoField(tag=4, type=com.squareup.wire.Message.Datatype.BYTES)
    public final ByteString element_json;
    @ProtoField(tag=5, type=com.squareup.wire.Message.Datatype.BYTES)
    public final ByteString element_status;

    private ElementItem(Builder builder)
    {
        this(builder.element_id, builder.attention, builder.follow_time, builder.element_json, builder.element_status);
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public ElementItem(String element_id, Boolean attention, Integer follow_time, ByteString element_json, ByteString element_status)
    {
        this.element_id = element_id;
        this.attention = attention;
        this.follow_time = follow_time;
        // ByteString is immutable, so storing the references directly does not let a caller change
        // the payload afterwards.
        this.element_json = element_json;
        this.element_status = element_status;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equal = true;
        if(obj != this)
        {
            if(!(obj instanceof ElementItem))
                equal = false;
            else
            {
                ElementItem item = (ElementItem)obj;
                // ByteString equality compares contents, so separate instances holding the same
                // bytes are equal, while null and ByteString.EMPTY are not.
                if(!equals(element_id, item.element_id) || !equals(attention, item.attention) || !equals(follow_time, item.follow_time) || !equals(element_json, item.element_json) || !equals(element_status, item.element_status))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        // Boolean hashes to 1231 or 1237 and never to 0. Example: element_id "a" with all other
        // fields null gives 97, then 3589, then 132793, then 4913341, then 181793617; the result
        // is cached unless it is zero.
        if(hash == 0)
        {
            hash = element_id != null ? element_id.hashCode() : 0;
            hash = hash * 37 + (attention != null ? attention.hashCode() : 0);
            hash = hash * 37 + (follow_time != null ? follow_time.hashCode() : 0);
            hash = hash * 37 + (element_json != null ? element_json.hashCode() : 0);
            hash = hash * 37 + (element_status != null ? element_status.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<ElementItem>
    {

        public String element_id;
        public Boolean attention;
        public Integer follow_time;
        public ByteString element_json;
        public ByteString element_status;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ElementItem item)
        {
            // A null source gives an empty builder; otherwise all five fields are copied along
            // with the source's unknown fields.
            super(item);
            if(item != null)
            {
                element_id = item.element_id;
                attention = item.attention;
                follow_time = item.follow_time;
                element_json = item.element_json;
                element_status = item.element_status;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder element_id(String element_id)
        {
            this.element_id = element_id;
            return this;
        }

        public Builder attention(Boolean attention)
        {
            this.attention = attention;
            return this;
        }

        public Builder follow_time(Integer follow_time)
        {
            this.follow_time = follow_time;
            return this;
        }

        /**
         * Passing null makes the payload absent, whereas ByteString.EMPTY is a present value that
         * counts as different in equals.
         */
        public Builder element_json(ByteString element_json)
        {
            this.element_json = element_json;
            return this;
        }

        public Builder element_status(ByteString element_status)
        {
            this.element_status = element_status;
            return this;
        }

        @Override
        public ElementItem build()
        {
            // Only element_id is required; a missing flag, time or payload does not make this call
            // fail.
            checkRequiredFields();
            return new ElementItem(this);
        }
    }
}
