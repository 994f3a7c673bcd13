/*
 * Immutable Wire protobuf message that answers a hero list query with a required numeric result, a
 * repeated list of HeroItem messages and an optional total. Values flow through a Builder whose
 * build() verifies that result is set. The constructor then stores an unmodifiable copy of the
 * list, so later changes to the caller's or the builder's list do not reach the message. equals
 * and hashCode cover all three fields, and the hash is cached after first use.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMyHeroListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * Collections.emptyList() is shared and unmodifiable, and it is the value readers may use in
     * place of an empty hero list.
     */
    public static final List<HeroItem> DEFAULT_HERO_LIST = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer result;
    /**
     * A repeated message field names no Datatype; its element type, HeroItem, comes from the
     * field's generic type.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<HeroItem> hero_list;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer total;

    public GetMyHeroListRsp(Integer result, List<HeroItem> hero_list, Integer total) {
        this.result = result;
        // Copying here is what keeps the field immutable even when the list came straight from a
        // caller.
        this.hero_list = immutableCopyOf(hero_list);
        this.total = total;
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetMyHeroListRsp(Builder builder) {
        this(builder.result, builder.hero_list, builder.total);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof GetMyHeroListRsp)) {
            return false;
        }
        GetMyHeroListRsp o = (GetMyHeroListRsp)obj;
        return (equals(result, o.result)) && (equals(hero_list, o.hero_list)) && (equals(total, o.total));
    }

    public int hashCode() {
        int result1 = hashCode;
        if(result1 == 0) {
            result1 = result != null?result.hashCode():0;
            // A null list adds 1 rather than 0. For result 0, an empty list (hash 1) and total 3,
            // the steps give 0, then 1, then 1·37+3 = 40.
            result1 = result1 * 37 + (hero_list != null?hero_list.hashCode():1);
            result1 = result1 * 37 + (total != null?total.hashCode():0);
            hashCode = result1;
        }

        return result1;
    }

    public static final class Builder extends Message.Builder<GetMyHeroListRsp> {

        public Integer result;
        public List<HeroItem> hero_list;
        public Integer total;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetMyHeroListRsp message) {
            super(message);
            if(message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                this.result = message.result;
                // copyOf gives the builder its own list, so editing builder.hero_list does not
                // touch the source message.
                this.hero_list = copyOf(message.hero_list);
                this.total = message.total;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetMyHeroListRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public GetMyHeroListRsp.Builder hero_list(List<HeroItem> hero_list) {
            // checkForNulls rejects a list that holds a null element before that list can reach a
            // message.
            this.hero_list = checkForNulls(hero_list);
            return this;
        }

        public GetMyHeroListRsp.Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public GetMyHeroListRsp build() {
            checkRequiredFields();
            return new GetMyHeroListRsp(this);
        }
    }

}
