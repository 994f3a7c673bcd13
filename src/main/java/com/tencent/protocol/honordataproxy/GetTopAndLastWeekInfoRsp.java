/*
 * Immutable Wire protocol-buffer message with a required unsigned result code plus optional
 * TopInfo and LastWeekBattle sub-messages. Builder collects the values, and build() checks
 * required fields before calling the private constructor; the public constructor skips that check
 * and accepts a null result. equals and hashCode both walk result, top_info and last_week_battle
 * in that order, and the hash is cached in the base class.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTopAndLastWeekInfoRsp extends Message {

    /**
     * Boxed zero offered as the result default; nothing here substitutes it when result is null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Marked REQUIRED, which is what makes Builder.build() reject a builder whose result is still
     * null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2)
    public final TopInfo top_info;
    @ProtoField(tag = 3)
    public final LastWeekBattle last_week_battle;

    public GetTopAndLastWeekInfoRsp(Integer _result, TopInfo _top_info, LastWeekBattle _last_week_battle) {
        this.result = _result;
        this.top_info = _top_info;
        this.last_week_battle = _last_week_battle;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetTopAndLastWeekInfoRsp(Builder builder) {
        this(builder.result, builder.top_info, builder.last_week_battle);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetTopAndLastWeekInfoRsp)) {
            return false;
        }
        GetTopAndLastWeekInfoRsp o = (GetTopAndLastWeekInfoRsp) other;
        // Null-safe comparisons in the same order as hashCode; the two sub-messages compare
        // through their own equals.
        if (!(equals(this.result, o.result) && equals(this.top_info, o.top_info) && equals(this.last_week_battle, o.last_week_battle))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Zero doubles as "not cached", so a message that hashes to 0 is hashed again on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int i;
        if (this.result != null) {
            result2 = this.result.hashCode();
        } else {
            result2 = 0;
        }
        // Same 37-multiplier fold as the request: (result*37 + top)*37 + battle. Example: result =
        // 1 with both sub-messages null gives 1*37*37 = 1369.
        result = result2 * 37;
        if (this.top_info != null) {
            result2 = this.top_info.hashCode();
        } else {
            result2 = 0;
        }
        result2 = (result + result2) * 37;
        if (this.last_week_battle != null) {
            i = this.last_week_battle.hashCode();
        } else {
            i = 0;
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetTopAndLastWeekInfoRsp> {
        public Integer result;
        public TopInfo top_info;
        public LastWeekBattle last_week_battle;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Assigns the three fields directly, so the builder shares the same sub-message objects
         * rather than copies of them; a null message leaves all three null.
         */
        public Builder(GetTopAndLastWeekInfoRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.top_info = message.top_info;
                this.last_week_battle = message.last_week_battle;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer _result) {
            this.result = _result;
            return this;
        }

        public Builder top_info(TopInfo _top_info) {
            this.top_info = _top_info;
            return this;
        }

        public Builder last_week_battle(LastWeekBattle _last_week_battle) {
            this.last_week_battle = _last_week_battle;
            return this;
        }

        public GetTopAndLastWeekInfoRsp build() {
            // The Wire base throws here when a required field, in this case result, is null, so no
            // half-filled response is ever constructed through the builder.
            checkRequiredFields();
            return new GetTopAndLastWeekInfoRsp(this);
        }
    }
}
