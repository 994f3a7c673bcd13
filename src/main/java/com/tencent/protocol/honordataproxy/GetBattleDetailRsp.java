/*
 * Immutable Wire protobuf response to a battle-detail query, holding a required result code, a
 * start time, a duration, a repeated list of BattleDetail entries and an optional best-player
 * record. A Builder collects the values. build checks the required field before the private
 * constructor copies the values across and registers the builder with the base Message. equals and
 * hashCode cover the five fields, and the hash is cached once it is nonzero.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetBattleDetailRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_START_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_DURATION = Integer.valueOf(0);
    /**
     * Shared empty list used as the default for battle_list; Collections.emptyList is immutable,
     * so a reader must not add to it.
     */
    public static final List<BattleDetail> DEFAULT_BATTLE_LIST = Collections.emptyList();

    @ProtoField(label=Message.Label.REPEATED, tag=4)
    public final List<BattleDetail> battle_list;
    @ProtoField(tag=5)
    public final BestPlayerDetail best_player;
    /**
     * REQUIRED is enforced only by Builder.build. The public constructor does no check, so a
     * message created directly can still hold a null result.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=3, type=Message.Datatype.UINT32)
    public final Integer game_duration;
    @ProtoField(tag=2, type=Message.Datatype.UINT32)
    public final Integer start_time;

    public GetBattleDetailRsp(Integer result, Integer start_time, Integer game_duration, List<BattleDetail> list, BestPlayerDetail best_player)
    {
        this.result = result;
        this.start_time = start_time;
        this.game_duration = game_duration;
        // Unlike the other four fields, the list is not stored as passed but goes through the base
        // class's immutableCopyOf helper.
        this.battle_list = immutableCopyOf(list);
        this.best_player = best_player;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private GetBattleDetailRsp(Builder builder)
    {
        this(builder.result, builder.start_time, builder.game_duration, builder.battle_list, builder.best_player);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof GetBattleDetailRsp))
            return false;
        GetBattleDetailRsp rsp = (GetBattleDetailRsp)other;
        return equals(this.result, rsp.result)
                && equals(this.start_time, rsp.start_time)
                && equals(this.game_duration, rsp.game_duration)
                && equals(this.battle_list, rsp.battle_list)
                && equals(this.best_player, rsp.best_player);
    }

    public int hashCode()
    {
        int hash = this.hashCode;
        if (hash == 0)
        {
            hash = this.result != null ? this.result.hashCode() : 0;
            hash = hash * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            hash = hash * 37 + (this.game_duration != null ? this.game_duration.hashCode() : 0);
            // A null list contributes 1 rather than 0. With every field null, the running hash
            // becomes 1 here and 37 after the last step, instead of 0.
            hash = hash * 37 + (this.battle_list != null ? this.battle_list.hashCode() : 1);
            hash = hash * 37 + (this.best_player != null ? this.best_player.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetBattleDetailRsp>
    {
        public List<BattleDetail> battle_list;
        public BestPlayerDetail best_player;
        public Integer game_duration;
        public Integer result;
        public Integer start_time;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBattleDetailRsp rsp)
        {
            super(rsp);
            if (rsp != null)
            {
                this.result = rsp.result;
                this.start_time = rsp.start_time;
                this.game_duration = rsp.game_duration;
                // The list is taken through copyOf rather than by reference, unlike the other four
                // fields.
                this.battle_list = GetBattleDetailRsp.copyOf(rsp.battle_list);
                this.best_player = rsp.best_player;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public GetBattleDetailRsp build()
        {
            // Throws before any message exists if result, the only REQUIRED field, is still null.
            checkRequiredFields();
            return new GetBattleDetailRsp(this);
        }

        public Builder battle_list(List<BattleDetail> list)
        {
            // The incoming list is passed through checkForNulls before it is kept; the other
            // setters store their argument unchecked.
            this.battle_list = checkForNulls(list);
            return this;
        }

        public Builder best_player(BestPlayerDetail best_player)
        {
            this.best_player = best_player;
            return this;
        }

        public Builder game_duration(Integer game_duration)
        {
            this.game_duration = game_duration;
            return this;
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder start_time(Integer start_time)
        {
            this.start_time = start_time;
            return this;
        }
    }
}
