/*
 * Defines an immutable Wire protobuf message for an unsubscribe request. It holds a repeated list
 * of element id strings along with a required user id and an unsigned game id. The Builder rejects
 * null elements when the list is set, and build() checks the two required scalar fields. The field
 * constructor then stores an unmodifiable copy of the list, so later changes to the caller's list
 * do not reach the message. A Builder made from an existing message gets its own separate copy of
 * the list, and equals and hashCode cover the list and both scalar fields.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommonUnSubscribeReq extends Message
{

    /**
     * An immutable shared empty list, so it can be handed out without copying.
     */
    public static final List<String> DEFAULT_ELEMENT_ID_LIST = Collections.emptyList();
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_GAME_ID = Integer.valueOf(0);
    /**
     * A repeated field: each element goes out under tag 1, in list order.
     */
    @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REPEATED)
    public final List<String> element_id_list;
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REQUIRED)
    public final String user_id;
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.UINT32, label=com.squareup.wire.Message.Label.REQUIRED)
    public final Integer game_id;

    private CommonUnSubscribeReq(Builder builder)
    {
        this(builder.element_id_list, builder.user_id, builder.game_id);
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CommonUnSubscribeReq(List<String> list, String user_id, Integer game_id)
    {
        // Stores an unmodifiable copy, so the message stays immutable even if the caller keeps
        // changing the list passed in.
        element_id_list = immutableCopyOf(list);
        this.user_id = user_id;
        this.game_id = game_id;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equal = true;
        if(obj != this)
        {
            if(!(obj instanceof CommonUnSubscribeReq))
                equal = false;
            else
            {
                CommonUnSubscribeReq req = (CommonUnSubscribeReq)obj;
                // List equality compares elements in order, so the same ids in a different order
                // make the two messages unequal.
                if(!equals(element_id_list, req.element_id_list) || !equals(user_id, req.user_id) || !equals(game_id, req.game_id))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        if(hash == 0)
        {
            // By the List contract, 1 is the hash of an empty List, so a null list hashes like an
            // empty one. Example: an empty list, user_id null and game_id 4 give 1, then 37, then
            // 37*37+4=1373.
            hash = element_id_list != null ? element_id_list.hashCode() : 1;
            hash = hash * 37 + (user_id != null ? user_id.hashCode() : 0);
            hash = hash * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<CommonUnSubscribeReq>
    {

        public List<String> element_id_list;
        public String user_id;
        public Integer game_id;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(CommonUnSubscribeReq req)
        {
            super(req);
            if(req != null)
            {
                // Gives the builder its own copy, separate from the message's unmodifiable list.
                element_id_list = CommonUnSubscribeReq.copyOf(req.element_id_list);
                user_id = req.user_id;
                game_id = req.game_id;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder element_id_list(List<String> list)
        {
            // Throws NullPointerException at this point if any element is null. The list reference
            // itself is kept as passed until build() copies it.
            element_id_list = checkForNulls(list);
            return this;
        }

        public Builder user_id(String user_id)
        {
            this.user_id = user_id;
            return this;
        }

        public Builder game_id(Integer game_id)
        {
            this.game_id = game_id;
            return this;
        }

        @Override
        public CommonUnSubscribeReq build()
        {
            checkRequiredFields();
            return new CommonUnSubscribeReq(this);
        }
    }

}
