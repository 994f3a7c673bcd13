/*
 * Batches TlogRecord entries into one write request, tagged with an optional numeric app id and
 * app name. No field is required, so build goes straight to the private constructor without a
 * required-field check. Messages nest as WriteTlogReq to TlogRecord to RecordItem, and equals and
 * hashCode reach each level through the nested messages' own equals and hashCode.
 */
package com.tencent.protocol.push_tlogproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class WriteTlogReq extends Message {

    public static final List<TlogRecord> DEFAULT_LOG_LIST = Collections.emptyList();
    /**
     * The constructor does not apply defaults: an unset appid stays null in the field, so a reader
     * that wants 0 must substitute DEFAULT_APPID itself.
     */
    public static final Integer DEFAULT_APPID = Integer.valueOf(0);
    public static final ByteString DEFAULT_APP_NAME = ByteString.EMPTY;
    @ProtoField(
        label = Message.Label.REPEATED,
        tag = 1
    )
    public final List<TlogRecord> log_list;
    /**
     * UINT32 is encoded unsigned while Integer is signed, so values above Integer.MAX_VALUE appear
     * negative in Java.
     */
    @ProtoField(
        type = Message.Datatype.UINT32,
        tag = 2
    )
    public final Integer appid;
    @ProtoField(
        tag = 3,
        type = Message.Datatype.BYTES
    )
    public final ByteString app_name;

    private WriteTlogReq(Builder builder) {
        this(builder.log_list, builder.appid, builder.app_name);
        setBuilder(builder);
    }

    public WriteTlogReq(List<TlogRecord> log_list, Integer appid, ByteString app_name) {
        this.log_list = immutableCopyOf(log_list);
        this.appid = appid;
        this.app_name = app_name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WriteTlogReq)) {
            return false;
        }
        WriteTlogReq o = (WriteTlogReq) obj;
        return true
            && equals(log_list, o.log_list)
            && equals(appid, o.appid)
            && equals(app_name, o.app_name);
    }

    /**
     * Worked example: with log_list null, appid 5 and app_name null, the hash is (1*37+5)*37+0 =
     * 1554, because a null list seeds 1 and Integer hashes to its own value.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = log_list != null ? log_list.hashCode() : 1;
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WriteTlogReq> {

        public List<TlogRecord> log_list;
        public Integer appid;
        public ByteString app_name;

        public Builder() {
        }

        public Builder(WriteTlogReq message) {
            super(message);
            if (message == null) {
                return;
            } else {
                log_list = copyOf(message.log_list);
                appid = message.appid;
                app_name = message.app_name;
                return;
            }
        }

        public Builder log_list(List<TlogRecord> log_list) {
            this.log_list = checkForNulls(log_list);
            return this;
        }

        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        public Builder app_name(ByteString app_name) {
            this.app_name = app_name;
            return this;
        }

        /**
         * No field carries the REQUIRED label, so a Builder with nothing set still builds.
         */
        public WriteTlogReq build() {
            return new WriteTlogReq(this);
        }
    }

}
