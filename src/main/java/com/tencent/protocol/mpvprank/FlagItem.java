/*
 * Defines a Wire protobuf message that pairs an unsigned area id and an openid string with a
 * repeated list of unsigned type values. The Builder rejects null list elements when the list is
 * set, and the constructor stores an immutable copy of the list. Builder(FlagItem) copies the list
 * back out, so an existing message can serve as the starting point for a new one. Equality and the
 * cached hash cover all three fields.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FlagItem extends Message
{

    public FlagItem(Integer area_id, List<Integer> type, String openid)
    {
        this.area_id = area_id;
        // The message keeps its own immutable copy, so later changes to the caller's list do not
        // reach this message.
        this.type = immutableCopyOf(type);
        this.openid = openid;
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private FlagItem(Builder builder)
    {
        this(builder.area_id, builder.type, builder.openid);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof FlagItem))
        {
            return false;
        } else
        {
            FlagItem o = (FlagItem)obj;
            // The list is compared by List.equals, so element order matters: [1,2] and [2,1] are
            // not equal.
            return equals(area_id, o.area_id) && equals(type, o.type) && equals(openid, o.openid);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            int j = area_id == null ? 0 : area_id.hashCode();
            // A null list contributes 1 rather than 0. Example: area_id 0, type [7] and openid
            // null give (0*37+38)*37+0 = 1406, since [7] hashes to 31+7 = 38.
            int k = type == null ? 1 : type.hashCode();
            int l = openid == null ? 0 : openid.hashCode();
            i = (j * 37 + k) * 37 + l;
            hashCode = i;
        }
        return i;
    }

    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_TYPE = Collections.emptyList();
    public static final String DEFAULT_OPENID = "";
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer area_id;
    /**
     * The tags fix the wire layout, not the order of declaration here: area_id is tag 1, type is
     * tag 2 and openid is tag 3.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT32)
    public final List<Integer> type;

    public static final class Builder extends Message.Builder<FlagItem>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(FlagItem message)
        {
            super(message);
            if(message != null)
            {
                area_id = message.area_id;
                // Takes a copy with copyOf instead of sharing the message's list.
                type = FlagItem.copyOf(message.type);
                openid = message.openid;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder area_id(Integer area_id)
        {
            this.area_id = area_id;
            return this;
        }

        public Builder type(List<Integer> type)
        {
            // checkForNulls refuses a list that holds a null element, so a bad list fails here
            // instead of at build() or when the message is written.
            this.type = checkForNulls(type);
            return this;
        }

        public Builder openid(String openid)
        {
            this.openid = openid;
            return this;
        }

        @Override
        public FlagItem build()
        {
            return new FlagItem(this);
        }

        public Integer area_id;
        public List<Integer> type;
        public String openid;
    }
}
