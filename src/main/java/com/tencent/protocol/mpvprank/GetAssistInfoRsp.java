/*
 * Immutable Wire protobuf message carrying a result code, six unsigned-int settings fields, a
 * percent and three description strings, each bound to a wire tag from 1 to 10 by its ProtoField
 * annotation. Instances come either from the ten-argument constructor or from the nested Builder,
 * whose build() copies the builder's public fields into the final fields and then hands the
 * builder to the Message base. equals and hashCode both cover all ten fields, and hashCode caches
 * its result in the inherited hashCode field.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAssistInfoRsp extends Message {

    /**
     * The DEFAULT_ constants are not read by the constructors or builder here, so a field the
     * builder never sets ends up null in the message, not zero or empty.
     */
    public static final String DEFAULT_TODAY_COUNT_DESC = "";
    public static final String DEFAULT_TODAY_UNIT_DESC = "";
    public static final String DEFAULT_TOTAL_COUNT_DESC = "";
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_HONOR_SNAPSHOT = 0;
    public static final Integer DEFAULT_WIFI_UPLOAD = 0;
    public static final Integer DEFAULT_SHIELD_CALL = 0;
    public static final Integer DEFAULT_SHIELD_MESSAGE = 0;
    public static final Integer DEFAULT_SHIELD_NOTIFY = 0;
    public static final Integer DEFAULT_TODAY_PERCENT = 0;
    /**
     * Each tag number is the field's identity on the wire, so changing one breaks compatibility
     * with peers that encode the same message; UINT32 fields are held as Java Integer.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer honor_snapshot;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer wifi_upload;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer shield_call;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer shield_message;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer shield_notify;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String today_count_desc;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String today_unit_desc;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer today_percent;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String total_count_desc;

    /**
     * Fields are copied first through the public constructor, then setBuilder passes the builder
     * to the Message base; build() is the only caller of this private constructor.
     */
    private GetAssistInfoRsp(Builder builder) {
        this(builder.result, builder.honor_snapshot, builder.wifi_upload, builder.shield_call, builder.shield_message, builder.shield_notify, builder.today_count_desc, builder.today_unit_desc, builder.today_percent, builder.total_count_desc);
        setBuilder(builder);
    }

    public GetAssistInfoRsp(Integer result, Integer honor_snapshot, Integer wifi_upload, Integer shield_call, Integer shield_message, Integer shield_notify, String today_count_desc, String today_unit_desc, Integer today_percent, String total_count_desc) {
        this.result = result;
        this.honor_snapshot = honor_snapshot;
        this.wifi_upload = wifi_upload;
        this.shield_call = shield_call;
        this.shield_message = shield_message;
        this.shield_notify = shield_notify;
        this.today_count_desc = today_count_desc;
        this.today_unit_desc = today_unit_desc;
        this.today_percent = today_percent;
        this.total_count_desc = total_count_desc;
    }

    /**
     * Two messages are equal only when every one of the ten fields matches under the base class's
     * null-aware equals helper, so an empty string and null count as different values.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetAssistInfoRsp)) {
            return false;
        }
        GetAssistInfoRsp o = (GetAssistInfoRsp) obj;
        if (equals(this.result, o.result) && equals(this.honor_snapshot, o.honor_snapshot) && equals(this.wifi_upload, o.wifi_upload) && equals(this.shield_call, o.shield_call) && equals(this.shield_message, o.shield_message) && equals(this.shield_notify, o.shield_notify) && equals(this.today_count_desc, o.today_count_desc) && equals(this.today_unit_desc, o.today_unit_desc) && equals(this.today_percent, o.today_percent) && equals(this.total_count_desc, o.total_count_desc)) {
            return true;
        }
        return false;
    }

    /**
     * A stored hashCode of zero means not yet computed, so a message whose real hash is zero
     * recomputes it on every call.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2;
        // Fields fold in declaration order as h = h * 37 + fieldHash, with a null field adding 0;
        // the alternating temporaries below continue that same fold. With only today_percent = 2
        // set, the result is 2 * 37 + 0 = 74; with only total_count_desc = "a" set, it is 97.
        int hashCode3 = ((((this.result != null ? this.result.hashCode() : 0) * 37 + (this.honor_snapshot != null ? this.honor_snapshot.hashCode() : 0)) * 37 + (this.wifi_upload != null ? this.wifi_upload.hashCode() : 0)) * 37 + (this.shield_call != null ? this.shield_call.hashCode() : 0)) * 37;
        if (this.shield_message != null) {
            hashCode2 = this.shield_message.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode3 + hashCode2) * 37;
        if (this.shield_notify != null) {
            hashCode3 = this.shield_notify.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = ((hashCode3 + hashCode2) * 37 + (this.today_count_desc != null ? this.today_count_desc.hashCode() : 0)) * 37;
        if (this.today_unit_desc != null) {
            hashCode2 = this.today_unit_desc.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode3 = (hashCode3 + hashCode2) * 37;
        if (this.today_percent != null) {
            hashCode2 = this.today_percent.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode3 + hashCode2) * 37;
        if (this.total_count_desc != null) {
            i = this.total_count_desc.hashCode();
        }
        hashCode = hashCode2 + i;
        // Every field is final, so a repeated or concurrent computation stores the same value.
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Mutable counterpart with one public field per message field; setters return the builder for
     * chaining and do no validation.
     */
    public static final class Builder extends Message.Builder<GetAssistInfoRsp> {

        public Integer result;
        public Integer honor_snapshot;
        public Integer wifi_upload;
        public Integer shield_call;
        public Integer shield_message;
        public Integer shield_notify;
        public String today_count_desc;
        public String today_unit_desc;
        public Integer today_percent;
        public String total_count_desc;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so it can be edited into a new one; a null
         * message leaves all fields null.
         */
        public Builder(GetAssistInfoRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.honor_snapshot = message.honor_snapshot;
                this.wifi_upload = message.wifi_upload;
                this.shield_call = message.shield_call;
                this.shield_message = message.shield_message;
                this.shield_notify = message.shield_notify;
                this.today_count_desc = message.today_count_desc;
                this.today_unit_desc = message.today_unit_desc;
                this.today_percent = message.today_percent;
                this.total_count_desc = message.total_count_desc;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder honor_snapshot(Integer honor_snapshot) {
            this.honor_snapshot = honor_snapshot;
            return this;
        }

        public Builder wifi_upload(Integer wifi_upload) {
            this.wifi_upload = wifi_upload;
            return this;
        }

        public Builder shield_call(Integer shield_call) {
            this.shield_call = shield_call;
            return this;
        }

        public Builder shield_message(Integer shield_message) {
            this.shield_message = shield_message;
            return this;
        }

        public Builder shield_notify(Integer shield_notify) {
            this.shield_notify = shield_notify;
            return this;
        }

        public Builder today_count_desc(String today_count_desc) {
            this.today_count_desc = today_count_desc;
            return this;
        }

        public Builder today_unit_desc(String today_unit_desc) {
            this.today_unit_desc = today_unit_desc;
            return this;
        }

        public Builder today_percent(Integer today_percent) {
            this.today_percent = today_percent;
            return this;
        }

        public Builder total_count_desc(String total_count_desc) {
            this.total_count_desc = total_count_desc;
            return this;
        }

        /**
         * Each call creates a fresh message from the builder's current values, so the builder can
         * be changed and built again.
         */
        public GetAssistInfoRsp build() {
            return new GetAssistInfoRsp(this);
        }
    }
}
