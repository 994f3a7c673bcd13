/*
 * Defines a Wire protobuf message that wraps one repeated field: a list of FlagItem messages
 * nested under tag 1. The Builder checks the list for null elements, the constructor stores an
 * immutable copy, and equality and the cached hash both defer to that list. Builder(FriendFlag)
 * copies the list out again so a message can be edited into a new one.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FriendFlag extends Message
{

    public FriendFlag(List<FlagItem> flag_item)
    {
        // The list is copied into an immutable form, while the FlagItem elements themselves are
        // shared; they are immutable messages, so sharing them is harmless.
        this.flag_item = immutableCopyOf(flag_item);
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private FriendFlag(Builder builder)
    {
        this(builder.flag_item);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof FriendFlag))
        {
            return false;
        } else
        {
            FriendFlag o = (FriendFlag)obj;
            return equals(flag_item, o.flag_item);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            // A null list hashes as 1, the same value an empty List gives. An empty list and an
            // unset one therefore share a hash, though equals still compares them.
            i = flag_item == null ? 1 : flag_item.hashCode();
            hashCode = i;
        }
        return i;
    }

    public static final List<FlagItem> DEFAULT_FLAG_ITEM = Collections.emptyList();
    /**
     * No Datatype is given, unlike the scalar fields, because the elements are FlagItem messages.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<FlagItem> flag_item;

    public static final class Builder extends Message.Builder<FriendFlag>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(FriendFlag message)
        {
            super(message);
            if(message != null)
                flag_item = FriendFlag.copyOf(message.flag_item);
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder flag_item(List<FlagItem> flag_item)
        {
            // This fails on a null element at once, so build() never sees a list with a null
            // inside.
            this.flag_item = checkForNulls(flag_item);
            return this;
        }

        @Override
        public FriendFlag build()
        {
            return new FriendFlag(this);
        }

        public List<FlagItem> flag_item;
    }
}
