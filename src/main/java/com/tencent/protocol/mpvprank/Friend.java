/*
 * Defines a Wire protobuf message that describes a friend by unsigned area and server ids plus
 * roleid and sns_name strings, all optional. Values go from the fluent Builder setters through
 * build() and the private constructor into final fields, and the instance is immutable from then
 * on. Equality compares all four fields. The hash combines them in area, server, role, name order
 * and is cached after first use.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Friend extends Message
{

    public Friend(Integer area_id, Integer server_id, String roleid, String sns_name)
    {
        this.area_id = area_id;
        this.server_id = server_id;
        this.roleid = roleid;
        this.sns_name = sns_name;
        // never runs; only keeps a reference to the Hack class
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private Friend(Builder builder)
    {
        // Passes the fields by position in area_id, server_id, roleid, sns_name order. This
        // matches the public constructor but not the field declarations below, and swapping the
        // two Integer or the two String arguments would still compile.
        this(builder.area_id, builder.server_id, builder.roleid, builder.sns_name);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof Friend))
        {
            return false;
        } else
        {
            Friend o = (Friend)obj;
            return equals(area_id, o.area_id) && equals(server_id, o.server_id) && equals(roleid, o.roleid) && equals(sns_name, o.sns_name);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            int j = area_id == null ? 0 : area_id.hashCode();
            int k = server_id == null ? 0 : server_id.hashCode();
            int l = roleid == null ? 0 : roleid.hashCode();
            int i1 = sns_name == null ? 0 : sns_name.hashCode();
            // Each field is folded in with a factor of 37, and overflow simply wraps. Example:
            // area_id 1, server_id 2 and both strings null give ((1*37+2)*37+0)*37+0 = 53391.
            i = ((j * 37 + k) * 37 + l) * 37 + i1;
            hashCode = i;
        }
        return i;
    }

    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_SERVER_ID = Integer.valueOf(0);
    public static final String DEFAULT_ROLEID = "";
    public static final String DEFAULT_SNS_NAME = "";
    /**
     * The DEFAULT_ constants above are reader fallbacks; none of the constructors substitute them
     * for null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String roleid;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String sns_name;
    /**
     * server_id is declared last but uses tag 2, and serialisation follows the tag.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer server_id;

    public static final class Builder extends Message.Builder<Friend>
    {

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(Friend message)
        {
            super(message);
            // A null message leaves every field null, which gives the same result as the
            // no-argument constructor.
            if(message != null)
            {
                area_id = message.area_id;
                server_id = message.server_id;
                roleid = message.roleid;
                sns_name = message.sns_name;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder area_id(Integer area_id)
        {
            this.area_id = area_id;
            return this;
        }

        public Builder server_id(Integer server_id)
        {
            this.server_id = server_id;
            return this;
        }

        public Builder roleid(String roleid)
        {
            this.roleid = roleid;
            return this;
        }

        public Builder sns_name(String sns_name)
        {
            this.sns_name = sns_name;
            return this;
        }

        @Override
        public Friend build()
        {
            return new Friend(this);
        }

        public Integer area_id;
        public Integer server_id;
        public String roleid;
        public String sns_name;
    }
}
