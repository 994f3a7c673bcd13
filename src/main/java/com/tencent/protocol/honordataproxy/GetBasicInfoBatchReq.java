/*
 * Request message carrying one repeated list of nested user ids for a batch lookup. The
 * constructor stores an unmodifiable copy, the Builder copies it out for editing and checks for
 * null elements, and equals and hashCode depend on the list alone.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetBasicInfoBatchReq extends Message {

    public static final List<UserId> DEFAULT_USER_ID_LIST = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<UserId> user_id_list;

    public GetBasicInfoBatchReq(List<UserId> user_id_list) {
        // The message keeps its own unmodifiable copy, so the caller may reuse or change the
        // passed list afterward.
        this.user_id_list = immutableCopyOf(user_id_list);
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetBasicInfoBatchReq(Builder builder) {
        this(builder.user_id_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetBasicInfoBatchReq))
            return false;
        GetBasicInfoBatchReq o = (GetBasicInfoBatchReq) obj;
        return equals(user_id_list, o.user_id_list);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Unlike a null object field, a null list hashes to 1 rather than 0; a non-null list
            // uses List.hashCode, which is 1 for an empty list.
            result = user_id_list != null ? user_id_list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetBasicInfoBatchReq> {

        public List<UserId> user_id_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBasicInfoBatchReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                // A separate copy lets the builder's list change without altering the source
                // message.
                user_id_list = copyOf(message.user_id_list);
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
        }

        public Builder user_id_list(List<UserId> user_id_list) {
            // Rejects a list that holds a null element, so no null id reaches the built request.
            this.user_id_list = checkForNulls(user_id_list);
            return this;
        }

        public GetBasicInfoBatchReq build() {
            // There are no required fields, so an empty list builds without error.
            return new GetBasicInfoBatchReq(this);
        }
    }

}
