/*
 * Holds the reply to a list request as an immutable Wire protobuf message. It has a required
 * numeric result, an optional raw-bytes errmsg, a repeated list of ReplayDesc entries and two
 * optional counters, minindexid and total. It is built through its Builder, where build() rejects
 * a null result and the constructor freezes the list. equals and hashCode cover all five fields,
 * and the hash is cached after the first call.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetViewListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * errmsg is BYTES, not STRING, so no character set is applied here; turning it into text is
     * left to the reader.
     */
    public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
    public static final List<ReplayDesc> DEFAULT_VIEWITEM = Collections.emptyList();
    public static final Integer DEFAULT_MININDEXID = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString errmsg;
    @ProtoField(label = Message.Label.REPEATED, tag = 3)
    public final List<ReplayDesc> viewitem;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer minindexid;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer total;

    public GetViewListRsp(Integer result, ByteString errmsg, List<ReplayDesc> viewitem, Integer minindexid, Integer total) {
        this.result = result;
        this.errmsg = errmsg;
        // immutableCopyOf stores an unmodifiable copy, so later changes to the caller's or
        // builder's list do not alter this message.
        this.viewitem = immutableCopyOf(viewitem);
        this.minindexid = minindexid;
        this.total = total;
        // Never runs; keeps a reference to the hotfix hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetViewListRsp(Builder builder) {
        this(builder.result, builder.errmsg, builder.viewitem, builder.minindexid, builder.total);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetViewListRsp)) return false;
        GetViewListRsp o = (GetViewListRsp) other;
        return equals(result, o.result)
                && equals(errmsg, o.errmsg)
                && equals(viewitem, o.viewitem)
                && equals(minindexid, o.minindexid)
                && equals(total, o.total);
    }

    @Override
    public int hashCode() {
        // The local is named result1 because result is a field. The cache works as in the request,
        // with 0 meaning not yet computed.
        int result1 = hashCode;
        if (result1 == 0) {
            result1 = result != null ? result.hashCode() : 0;
            result1 = result1 * 37 + (errmsg != null ? errmsg.hashCode() : 0);
            // With result 0, viewitem an empty list (hash 1) and the rest null, the steps give 0,
            // 0, 1, 37, 1369. A null list adds 1 rather than 0.
            result1 = result1 * 37 + (viewitem != null ? viewitem.hashCode() : 1);
            result1 = result1 * 37 + (minindexid != null ? minindexid.hashCode() : 0);
            result1 = result1 * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result1;
        }
        return result1;
    }

    public static final class Builder extends Message.Builder<GetViewListRsp> {

        public Integer result;
        public ByteString errmsg;
        public List<ReplayDesc> viewitem;
        public Integer minindexid;
        public Integer total;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetViewListRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            this.errmsg = message.errmsg;
            // copyOf gives the builder its own list, so editing it does not touch the source
            // message.
            this.viewitem = copyOf(message.viewitem);
            this.minindexid = message.minindexid;
            this.total = message.total;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errmsg(ByteString errmsg) {
            this.errmsg = errmsg;
            return this;
        }

        public Builder viewitem(List<ReplayDesc> viewitem) {
            // checkForNulls rejects a list with a null element when it is set, not later at
            // encoding.
            this.viewitem = checkForNulls(viewitem);
            return this;
        }

        public Builder minindexid(Integer minindexid) {
            this.minindexid = minindexid;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public GetViewListRsp build() {
            // Only result is REQUIRED, so a builder with nothing but result set builds
            // successfully.
            checkRequiredFields();
            return new GetViewListRsp(this);
        }
    }
}
