/*
 * Defines a Wire protobuf response message that pairs a required uint32 result with a repeated
 * list of HeroDataItem entries. The Builder's list setter uses checkForNulls to reject null
 * elements. The copy constructor gives the builder its own copy of the list, and the public
 * constructor stores the list through immutableCopyOf. build() requires only result.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HeroPlayersRsp extends Message {
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Collections.emptyList() is immutable, so this shared default cannot be changed through this
     * reference.
     */
    public static final List<HeroDataItem> DEFAULT_HERO_LIST = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<HeroDataItem> hero_list;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    public static final class Builder extends com.squareup.wire.Message.Builder<HeroPlayersRsp> {
        public List<HeroDataItem> hero_list;
        public Integer result;

        public Builder() {
            // Never runs; references Hack for the Nuwa patch loader
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(HeroPlayersRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            this.hero_list = HeroPlayersRsp.copyOf(message.hero_list);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder hero_list(List<HeroDataItem> hero_list) {
            // checkForNulls throws if the list contains a null element, so a bad element fails
            // here rather than during encoding.
            this.hero_list = checkForNulls(hero_list);
            return this;
        }

        public HeroPlayersRsp build() {
            // Only result is REQUIRED; leaving hero_list unset is allowed.
            checkRequiredFields();
            return new HeroPlayersRsp(this);
        }
    }

    private HeroPlayersRsp(Builder builder) {
        this(builder.result, builder.hero_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HeroPlayersRsp(Integer result, List<HeroDataItem> hero_list) {
        this.result = result;
        this.hero_list = immutableCopyOf(hero_list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeroPlayersRsp)) {
            return false;
        }
        HeroPlayersRsp o = (HeroPlayersRsp) obj;
        // Lists are compared element by element in order, using each HeroDataItem's equals.
        if (equals(this.result, o.result) && equals(this.hero_list, o.hero_list)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // i starts at 1, so a null hero_list contributes 1, the same value an empty list's
        // hashCode gives; null and empty lists therefore hash the same. For example, result 4 with
        // an empty list gives 4*37 = 148, plus 1, which is 149.
        int i = 1;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.result != null) {
            hashCode = this.result.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = hashCode * 37;
        if (this.hero_list != null) {
            i = this.hero_list.hashCode();
        }
        result = i + i2;
        this.hashCode = result;
        return result;
    }
}
