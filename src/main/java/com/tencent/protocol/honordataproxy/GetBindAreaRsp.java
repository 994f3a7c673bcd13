/*
 * Holds an immutable protobuf response with a required result code on tag 1 and an optional
 * GameInfo in game_info on tag 2. Building goes through Builder.build, which checks that result is
 * set. The private constructor then assigns both fields through the public constructor and calls
 * setBuilder. equals and hashCode combine result and game_info.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBindAreaRsp extends Message
{
    /**
     * This default is never applied in the class, so a message made through the public constructor
     * may carry a null result.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 2)
    public final GameInfo game_info;
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer  result;

    private GetBindAreaRsp(Builder builder) {
        this(builder.result, builder.game_info);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBindAreaRsp(Integer result, GameInfo game_info) {
        this.result = result;
        this.game_info = game_info;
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
        if (!(other instanceof GetBindAreaRsp))
        {
            return false;
        }
        GetBindAreaRsp o = (GetBindAreaRsp)other;
        // Equality requires both fields to match. Because of short-circuiting, GameInfo's equals
        // runs only when the results agree.
        return (equals(result,    o.result)) && (equals(game_info, o.game_info));
    }

    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            // Example: result 3 and game_info null gives 3, then 3*37 = 111, which is stored in
            // hashCode. A computed 0 is recomputed on each call.
            i = result != null ? result.hashCode() : 0;
            i = i * 37 + (game_info != null ? game_info.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetBindAreaRsp>
    {
        public Integer  result;
        public GameInfo game_info;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBindAreaRsp message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.result = message.result;
            // game_info is shared by reference with the source message.
            this.game_info = message.game_info;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder game_info(GameInfo game_info)
        {
            this.game_info = game_info;
            return this;
        }

        public GetBindAreaRsp build()
        {
            // Fails when result is null. game_info may stay unset.
            checkRequiredFields();
            return new GetBindAreaRsp(this);
        }
    }
}
