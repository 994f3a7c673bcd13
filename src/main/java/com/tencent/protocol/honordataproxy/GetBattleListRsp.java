/*
 * Holds an immutable protobuf response with a required result code, a repeated list of BattleInfo
 * entries and optional continue_num, continue_type and total counts, each tied to a wire tag by
 * its ProtoField annotation. Callers fill a Builder and call build, which checks required fields
 * before the private constructor takes the builder's values and calls setBuilder. The public
 * constructor takes the values directly. equals and hashCode both cover all five fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetBattleListRsp extends Message
{
    /**
     * Nothing in this class applies these defaults to the scalar fields, so an unset result,
     * continue_num, continue_type or total stays null in the built message and readers must
     * substitute the default themselves.
     */
    public static final List<BattleInfo> DEFAULT_BATTLE_LIST = Collections.emptyList();
    public static final Integer       DEFAULT_CONTINUE_NUM  = Integer.valueOf(0);
    public static final Integer       DEFAULT_CONTINUE_TYPE = Integer.valueOf(0);
    public static final Integer       DEFAULT_RESULT        = Integer.valueOf(0);
    public static final Integer       DEFAULT_TOTAL         = Integer.valueOf(0);
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<BattleInfo> battle_list;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer          continue_num;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer          continue_type;
    /**
     * Required tag 1. UINT32 values live in a signed Integer, so a wire value above 2147483647
     * reads back negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer          result;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer          total;

    /**
     * Java requires the delegating this(...) call to run first, so setBuilder always sees a
     * message whose fields are already assigned.
     */
    private GetBattleListRsp(Builder builder) {
        this(builder.result, builder.battle_list, builder.continue_num, builder.continue_type, builder.total);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The arguments put result first even though the fields are declared in a different order.
     * battle_list goes through immutableCopyOf rather than being stored as given.
     */
    public GetBattleListRsp(Integer result, List<BattleInfo> list, Integer continue_num, Integer continue_type, Integer total) {
        this.result = result;
        this.battle_list = immutableCopyOf(list);
        this.continue_num = continue_num;
        this.continue_type = continue_type;
        this.total = total;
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
        if (!(other instanceof GetBattleListRsp))
        {
            return false;
        }
        GetBattleListRsp o = (GetBattleListRsp)other;
        // Fields compare in the order written through the inherited equals helper, and the chain
        // stops at the first mismatch. Because the class is final, the instanceof test only admits
        // GetBattleListRsp itself.
        return (equals(result,             o.result)) &&
               (equals(battle_list,        o.battle_list)) &&
               (equals(continue_num,       o.continue_num)) &&
               (equals(continue_type,      o.continue_type)) &&
               (equals(total,              o.total));
    }

    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 recomputes it on every call, which gives the same answer
        // because every field is final.
        int i = hashCode;
        if (i == 0)
        {
            i = result != null ? result.hashCode() : 0;
            // A null list contributes 1, not 0 as the other fields do. Example with result 0 and
            // every other field null: 0, then 0*37+1 = 1, then 37, 1369 and 50653.
            i = i * 37 + (battle_list != null ? battle_list.hashCode() : 1);
            i = i * 37 + (continue_num  != null ? continue_num.hashCode() : 0);
            i = i * 37 + (continue_type  != null ? continue_type.hashCode() : 0);
            i = i * 37 + (total  != null ? total.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<GetBattleListRsp>
    {
        public List<BattleInfo> battle_list;
        public Integer          continue_num;
        public Integer          continue_type;
        public Integer          result;
        public Integer          total;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleListRsp message)
        {
            super(message);
            // A null message leaves every field of this builder null.
            if (message == null)
            {
                return;
            }

            this.result         = message.result;
            // The list goes through copyOf. The Integer fields need no copy because Integer values
            // cannot change.
            this.battle_list    = copyOf(message.battle_list);
            this.continue_num  = message.continue_num;
            this.continue_type = message.continue_type;
            this.total         = message.total;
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

        public Builder battle_list(List<BattleInfo> battle_list)
        {
            // checkForNulls rejects a list that holds null elements, so the error shows up here
            // rather than at encoding.
            this.battle_list = checkForNulls(battle_list);
            return this;
        }

        public Builder continue_num(Integer continue_num)
        {
            this.continue_num = continue_num;
            return this;
        }

        public Builder continue_type(Integer continue_type)
        {
            this.continue_type = continue_type;
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        public GetBattleListRsp build()
        {
            // Fails when result was never set, since result is the only REQUIRED field. The list
            // and the optional counts may stay null.
            checkRequiredFields();
            return new GetBattleListRsp(this);
        }
    }
}
