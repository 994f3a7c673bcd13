/*
 * Immutable Wire protobuf response with a required uint32 result, optional errormsg bytes, a
 * repeated list of BlackListItem messages and an optional uint32 total_num. The Builder collects
 * values and build() checks the required result. The private constructor then hands off to the
 * public one, which stores an immutable copy of the list, and afterwards attaches the builder's
 * unknown-field data. equals compares all four fields, and hashCode caches a combined hash in the
 * inherited field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 拉取通用黑名单回包
 */
public final class GetBlackListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
    /**
     * Shared, unmodifiable empty list offered as the default for black_list;
     * Collections.emptyList() rejects any attempt to add to it.
     */
    public static final List<BlackListItem> DEFAULT_BLACK_LIST = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL_NUM = 0;

    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = BYTES)
    public final ByteString errormsg;

    /**
     * REPEATED with no scalar type given, so each element is encoded as an embedded BlackListItem
     * message.
     */
    @ProtoField(label = REPEATED, tag = 3)
    public final List<BlackListItem> black_list;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer total_num;

    private GetBlackListRsp(Builder builder) {
        this(builder.result, builder.errormsg, builder.black_list, builder.total_num);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBlackListRsp(Integer result, ByteString errormsg, List<BlackListItem> black_list,
                           Integer total_num) {
        this.result = result;
        this.errormsg = errormsg;
        // Because the list is copied here, later changes to the builder's list do not reach this
        // message, and callers cannot modify black_list through the message.
        this.black_list = immutableCopyOf(black_list);
        this.total_num = total_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetBlackListRsp)) return false;
        GetBlackListRsp o = (GetBlackListRsp) other;
        return equals(result, o.result)
                && equals(errormsg, o.errormsg)
                && equals(black_list, o.black_list)
                && equals(total_num, o.total_num);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            hashCode = hashCode * 37 + (errormsg != null ? errormsg.hashCode() : 0);
            // A null list contributes 1, which is also the hash of an empty List, so null and
            // empty lists hash alike. Example: result 1, errormsg null, empty list and total_num
            // null give 1, then 37, then 37*37+1=1370, then 1370*37+0=50690.
            hashCode = hashCode * 37 + (black_list != null ? black_list.hashCode() : 1);
            hashCode = hashCode * 37 + (total_num != null ? total_num.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetBlackListRsp> {

        public Integer result;
        public ByteString errormsg;
        public List<BlackListItem> black_list;
        public Integer total_num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBlackListRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.errormsg = message.errormsg;
            // copyOf gives the builder its own list, so edits made through this builder leave the
            // source message's immutable list untouched.
            this.black_list = copyOf(message.black_list);
            this.total_num = message.total_num;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errormsg(ByteString errormsg) {
            this.errormsg = errormsg;
            return this;
        }

        public Builder black_list(List<BlackListItem> black_list) {
            // Passes the list through Wire's null-element check before storing it; the immutable
            // copy into the message is made only at build().
            this.black_list = checkForNulls(black_list);
            return this;
        }

        public Builder total_num(Integer total_num) {
            this.total_num = total_num;
            return this;
        }

        @Override
        public GetBlackListRsp build() {
            // Only result is REQUIRED, so black_list and total_num may be left unset.
            checkRequiredFields();
            return new GetBlackListRsp(this);
        }
    }
}
