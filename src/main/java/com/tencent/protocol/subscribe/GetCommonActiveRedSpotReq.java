/*
 * Defines an immutable Wire protobuf request with a required user id string and a required
 * unsigned game id, built through the nested Builder. Its field tags start at 2, so this class
 * never writes tag 1. build() rejects the request if either field is null. equals and hashCode
 * compare and hash only these two fields, and the hash is cached after the first call.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCommonActiveRedSpotReq extends Message
{

    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_GAME_ID = Integer.valueOf(0);
    /**
     * The tags must match the peer's schema; renumbering one changes the encoded bytes even though
     * the Java field stays the same.
     */
    @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.STRING, label=com.squareup.wire.Message.Label.REQUIRED)
    public final String user_id;
    @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.UINT32, label=com.squareup.wire.Message.Label.REQUIRED)
    public final Integer game_id;

    private GetCommonActiveRedSpotReq(Builder builder)
    {
        this(builder.user_id, builder.game_id);
        // Attaches the builder's unknown fields after the two declared fields have been stored.
        setBuilder(builder);
        // Never true; only keeps a reference to Hack
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public GetCommonActiveRedSpotReq(String user_id, Integer game_id)
    {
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
            if(!(obj instanceof GetCommonActiveRedSpotReq))
                equal = false;
            else
            {
                GetCommonActiveRedSpotReq req = (GetCommonActiveRedSpotReq)obj;
                // The static helper compares both fields null-safely, so two requests with the
                // same null user_id and equal game_id are equal.
                if(!equals(user_id, req.user_id) || !equals(game_id, req.game_id))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = hashCode;
        // Example: user_id "a" and game_id 1 give 97, then 97*37+1=3590. With user_id null and
        // game_id 0 the hash is zero and is recomputed on each call.
        if(hash == 0)
        {
            hash = user_id != null ? user_id.hashCode() : 0;
            hash = hash * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetCommonActiveRedSpotReq>
    {

        public String user_id;
        public Integer game_id;

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(GetCommonActiveRedSpotReq req)
        {
            // The super call carries over the source's unknown fields; a null source leaves both
            // fields null.
            super(req);
            if(req != null)
            {
                user_id = req.user_id;
                game_id = req.game_id;
            }
            if(Boolean.FALSE)
                System.out.println(Hack.class);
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
        public GetCommonActiveRedSpotReq build()
        {
            // Fails while user_id or game_id is still null, so both must be set first.
            checkRequiredFields();
            return new GetCommonActiveRedSpotReq(this);
        }
    }

}
