/*
 * Response to a hero time list request: a required unsigned result code, an optional error message
 * as bytes, and a repeated list of VideoItem entries. The list is handled at three points. The
 * Builder setter passes it through checkForNulls, the constructor stores it through
 * immutableCopyOf, and the Builder copy constructor takes it through copyOf. build() refuses to
 * finish while result is unset.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetHeroTimeListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    public static final List<VideoItem> DEFAULT_VIDEO_LIST = Collections.emptyList();
    /**
     * result is unsigned on the wire but held in a signed Integer, so codes above 2147483647
     * arrive negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString err_msg;
    @ProtoField(label = Label.REPEATED, tag = 3)
    public final List<VideoItem> video_list;

    public GetHeroTimeListRsp(Integer result, ByteString err_msg, List<VideoItem> video_list) {
        this.result = result;
        this.err_msg = err_msg;
        this.video_list = immutableCopyOf(video_list);
    }

    private GetHeroTimeListRsp(Builder builder) {
        this(builder.result, builder.err_msg, builder.video_list);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetHeroTimeListRsp)) {
            return false;
        }
        GetHeroTimeListRsp o = (GetHeroTimeListRsp) other;
        return equals(this.result, o.result) && equals(this.err_msg, o.err_msg) && equals(this.video_list, o.video_list);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null video_list contributes 1 rather than 0, the same value List.hashCode gives an
            // empty list, so empty and missing lists hash alike. Example: result 0, no err_msg and
            // an empty list give (0*37+0)*37+1 = 1.
            result = ((((this.result != null ? this.result.hashCode() : 0) * 37) + (this.err_msg != null ? this.err_msg.hashCode() : 0)) * 37) + (this.video_list != null ? this.video_list.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetHeroTimeListRsp> {

        public Integer result;
        public ByteString err_msg;
        public List<VideoItem> video_list;

        public Builder() {
        }

        public Builder(GetHeroTimeListRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.err_msg = message.err_msg;
                this.video_list = GetHeroTimeListRsp.copyOf(message.video_list);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder video_list(List<VideoItem> video_list) {
            // checkForNulls screens the list for null elements here, before build() is reached.
            this.video_list = checkForNulls(video_list);
            return this;
        }

        @Override
        public GetHeroTimeListRsp build() {
            checkRequiredFields();
            return new GetHeroTimeListRsp(this);
        }
    }
}
