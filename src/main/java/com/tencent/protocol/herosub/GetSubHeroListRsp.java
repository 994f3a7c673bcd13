/*
 * Immutable Wire protobuf response with a required numeric result and a repeated list of unsigned
 * 32-bit hero ids. Data reaches it through a Builder, whose build() requires result to be set. The
 * constructor freezes the list as an unmodifiable copy. equals and hashCode compare both fields,
 * and the hash is cached after its first computation.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetSubHeroListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final List<Integer> DEFAULT_HERO_ID_LIST = Collections.emptyList();
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer result;
    /**
     * Repeated UINT32 values are boxed as Integers, so an id above Integer.MAX_VALUE shows up as
     * negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
    public final List<Integer> hero_id_list;

    public GetSubHeroListRsp(Integer result, List<Integer> hero_id_list) {
        this.result = result;
        // Copying detaches the message from the list passed in, so the caller may reuse or change
        // that list afterwards.
        this.hero_id_list = immutableCopyOf(hero_id_list);
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetSubHeroListRsp(Builder builder) {
        this(builder.result, builder.hero_id_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof GetSubHeroListRsp)) {
            return false;
        }
        GetSubHeroListRsp o = (GetSubHeroListRsp)obj;
        return (equals(result, o.result)) && (equals(hero_id_list, o.hero_id_list));
    }

    public int hashCode() {
        int result1 = hashCode;
        if(result1 == 0) {
            result1 = result != null?result.hashCode():0;
            // For result 2 and an empty list, whose hash is 1, this gives 2·37+1 = 75. A null list
            // would also add 1.
            result1 = result1 * 37 + (hero_id_list != null?hero_id_list.hashCode():1);
            hashCode = result1;
        }

        return result1;
    }

    public static final class Builder extends Message.Builder<GetSubHeroListRsp> {

        public Integer result;
        public List<Integer> hero_id_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetSubHeroListRsp message) {
            super(message);
            if(message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                this.result = message.result;
                // The builder gets its own mutable copy, so edits made before the next build()
                // leave the source message unchanged.
                this.hero_id_list = copyOf(message.hero_id_list);
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetSubHeroListRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public GetSubHeroListRsp.Builder hero_id_list(List<Integer> hero_id_list) {
            // Rejects a list that contains a null element.
            this.hero_id_list = checkForNulls(hero_id_list);
            return this;
        }

        public GetSubHeroListRsp build() {
            checkRequiredFields();
            return new GetSubHeroListRsp(this);
        }
    }

}
