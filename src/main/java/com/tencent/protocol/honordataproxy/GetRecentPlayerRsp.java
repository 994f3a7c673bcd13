/*
 * Response listing recent players: a required unsigned result code and a repeated list of
 * RecentPlayerItem. The Builder's players setter screens the list for null elements, and the
 * constructor runs it through immutableCopyOf. build() refuses to finish while result is unset.
 * Equality and hashing cover both fields.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetRecentPlayerRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * These are fallback values for absent fields. players stays null in the builder when it is
     * never set.
     */
    public static final List<RecentPlayerItem> DEFAULT_PLAYERS = Collections.emptyList();
    /**
     * The code is unsigned on the wire but held in a signed Integer, so values above 2147483647
     * read back negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<RecentPlayerItem> players;

    public GetRecentPlayerRsp(Integer result, List<RecentPlayerItem> players) {
        this.result = result;
        this.players = immutableCopyOf(players);
    }

    private GetRecentPlayerRsp(Builder builder) {
        this(builder.result, builder.players);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetRecentPlayerRsp)) {
            return false;
        }
        GetRecentPlayerRsp o = (GetRecentPlayerRsp) other;
        return equals(this.result, o.result) && equals(this.players, o.players);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null players list contributes 1, matching the hash of an empty List, so missing
            // and empty lists hash the same. Example: result 2 with no players gives 2*37+1 = 75.
            result = ((this.result != null ? this.result.hashCode() : 0) * 37) + (this.players != null ? this.players.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRecentPlayerRsp> {

        public Integer result;
        public List<RecentPlayerItem> players;

        public Builder() {
        }

        public Builder(GetRecentPlayerRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.players = GetRecentPlayerRsp.copyOf(message.players);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder players(List<RecentPlayerItem> players) {
            this.players = checkForNulls(players);
            return this;
        }

        @Override
        public GetRecentPlayerRsp build() {
            checkRequiredFields();
            return new GetRecentPlayerRsp(this);
        }
    }
}
