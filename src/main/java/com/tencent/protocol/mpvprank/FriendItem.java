/*
 * Defines a Wire protobuf message with a name string, raw icon_url bytes and two unsigned
 * counters, together_battle_num and win_rate. A Builder collects the four values, and build()
 * passes them through the private constructor into immutable final fields. Equality and the cached
 * hash cover all four fields. The byte default is set in a static initializer rather than inline,
 * and the field declarations do not follow tag order.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FriendItem extends Message
{

    public FriendItem(String name, ByteString icon_url, Integer together_battle_num, Integer win_rate)
    {
        this.name = name;
        // Stored as an okio ByteString, which is immutable, so the message can keep the reference
        // without copying it.
        this.icon_url = icon_url;
        this.together_battle_num = together_battle_num;
        this.win_rate = win_rate;
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private FriendItem(Builder builder)
    {
        this(builder.name, builder.icon_url, builder.together_battle_num, builder.win_rate);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof FriendItem))
        {
            return false;
        } else
        {
            FriendItem o = (FriendItem)obj;
            // ByteString equality compares contents, so two messages with equal bytes in separate
            // ByteString objects are equal.
            return equals(name, o.name) && equals(icon_url, o.icon_url) && equals(together_battle_num, o.together_battle_num) && equals(win_rate, o.win_rate);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            int j = name == null ? 0 : name.hashCode();
            int k = icon_url == null ? 0 : icon_url.hashCode();
            int l = together_battle_num == null ? 0 : together_battle_num.hashCode();
            int i1 = win_rate == null ? 0 : win_rate.hashCode();
            // Example: all four fields null give 0, which is also the empty-cache marker, so such
            // a message recomputes its hash on every call.
            i = ((j * 37 + k) * 37 + l) * 37 + i1;
            hashCode = i;
        }
        return i;
    }

    public static final String DEFAULT_NAME = "";
    public static final ByteString DEFAULT_ICON_URL;
    public static final Integer DEFAULT_TOGETHER_BATTLE_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_WIN_RATE = Integer.valueOf(0);
    /**
     * Declared as BYTES, not STRING, so the value stays as raw bytes and no text decoding is
     * applied.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString icon_url;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer together_battle_num;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer win_rate;

    /**
     * Assigns DEFAULT_ICON_URL when the class is initialised; ByteString.EMPTY is the zero-length
     * value, and the field can stay final.
     */
    static 
    {
        DEFAULT_ICON_URL = ByteString.EMPTY;
    }

    public static final class Builder extends Message.Builder<FriendItem>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(FriendItem message)
        {
            super(message);
            if(message != null)
            {
                name = message.name;
                icon_url = message.icon_url;
                together_battle_num = message.together_battle_num;
                win_rate = message.win_rate;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        /**
         * Accepts null, which leaves icon_url unset; build() does not substitute DEFAULT_ICON_URL.
         */
        public Builder icon_url(ByteString icon_url)
        {
            this.icon_url = icon_url;
            return this;
        }

        public Builder together_battle_num(Integer together_battle_num)
        {
            this.together_battle_num = together_battle_num;
            return this;
        }

        public Builder win_rate(Integer win_rate)
        {
            // No range check is made; any Integer, including a negative one, goes into the message
            // as given.
            this.win_rate = win_rate;
            return this;
        }

        @Override
        public FriendItem build()
        {
            return new FriendItem(this);
        }

        public String name;
        public ByteString icon_url;
        public Integer together_battle_num;
        public Integer win_rate;
    }
}
