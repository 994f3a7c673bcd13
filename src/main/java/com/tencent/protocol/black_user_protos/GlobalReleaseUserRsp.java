/*
 * Immutable Wire protobuf message carrying an outcome code, a list of 64-bit user numbers that
 * failed, and optional error bytes. A Builder collects the fields, and build() refuses to proceed
 * while result is still null. The private constructor then copies the builder's values into final
 * fields. equals and hashCode work over the same three fields, and hashCode caches its result in
 * the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GlobalReleaseUserRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Fallback values for each field; nothing in this class applies them, so a field left unset
     * stays null.
     */
    public static final List<Long> DEFAULT_FAILED_USER_LIST = Collections.emptyList();
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    /**
     * UINT64 values are held in a signed Long, so numbers above Long.MAX_VALUE read back as
     * negative.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT64)
    public final List<Long> failed_user_list;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    private GlobalReleaseUserRsp(Builder builder) {
        this(builder.result, builder.failed_user_list, builder.err_msg);
        setBuilder(builder);
    }

    public GlobalReleaseUserRsp(Integer result, List<Long> failed_user_list, ByteString err_msg) {
        this.result = result;
        this.failed_user_list = immutableCopyOf(failed_user_list);
        this.err_msg = err_msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GlobalReleaseUserRsp)) return false;
        GlobalReleaseUserRsp o = (GlobalReleaseUserRsp) other;
        return equals(result, o.result)
                && equals(failed_user_list, o.failed_user_list)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 means not yet computed, so a message whose hash really is 0 recomputes on every call.
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list adds 1 rather than 0. Example: result 0, an empty list (hash 1) and a
            // null err_msg give 0*37+1 = 1, then 1*37+0 = 37.
            result = result * 37 + (failed_user_list != null ? failed_user_list.hashCode() : 1);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GlobalReleaseUserRsp> {

        public Integer result;
        public List<Long> failed_user_list;
        public ByteString err_msg;

        public Builder() {
        }

        public Builder(GlobalReleaseUserRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.failed_user_list = GlobalReleaseUserRsp.copyOf(message.failed_user_list);
            this.err_msg = message.err_msg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder failed_user_list(List<Long> failed_user_list) {
            // Only this setter passes the list through checkForNulls; assigning the public field
            // directly skips that step.
            this.failed_user_list = checkForNulls(failed_user_list);
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public GlobalReleaseUserRsp build() {
            // Throws if result is still null, so set it before building; failed_user_list and
            // err_msg may stay unset.
            checkRequiredFields();
            return new GlobalReleaseUserRsp(this);
        }
    }

}
