/*
 * Defines an immutable Wire protobuf message with two string fields and one unsigned 32-bit
 * integer field, at tags 1 to 3, plus a nested mutable Builder. Callers either use the public
 * constructor directly or set Builder fields through its chained setters and call build(), which
 * hands the builder to the private constructor. Any field can be null. equals compares the fields
 * one by one, and hashCode stores its result in the inherited hashCode field so that later calls
 * reuse it.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelUserFeedsReq extends Message {

    /**
     * The DEFAULT_ constants are not applied by any constructor here, so a field left unset stays
     * null rather than taking these values.
     */
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_FEEDS_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_FEEDS_ID = "";
    @ProtoField(tag=1, type=Datatype.STRING)
    public final String uuid;
    @ProtoField(tag=2, type=Datatype.UINT32)
    public final Integer feeds_type;
    @ProtoField(tag=3, type=Datatype.STRING)
    public final String feeds_id;

    public DelUserFeedsReq(String uuid, Integer feeds_type, String feeds_id) {
        this.uuid = uuid;
        this.feeds_type = feeds_type;
        this.feeds_id = feeds_id;
    }

    /**
     * The call to the public constructor must come first, as Java requires, so setBuilder only
     * runs after all three fields are assigned.
     */
    private DelUserFeedsReq(DelUserFeedsReq.Builder builder) {
        this(builder.uuid, builder.feeds_type, builder.feeds_id);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof DelUserFeedsReq)) {
            return false;
        } else {
            DelUserFeedsReq other = (DelUserFeedsReq)object;
            return this.equals(this.uuid, other.uuid) && this.equals(this.feeds_type, other.feeds_type) && this.equals(this.feeds_id, other.feeds_id);
        }
    }
    
    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the hash as not yet computed. A message whose real hash is 0 therefore
        // recomputes it on each call, always getting the same value. Example: uuid null,
        // feeds_type 1 and feeds_id null give 0 + (1 + 0 * 37) * 37 = 37.
        if(result == 0) {
            int uuidHash;
            if(this.uuid != null) {
                uuidHash = this.uuid.hashCode();
            } else {
                uuidHash = 0;
            }

            int feedsTypeHash;
            if(this.feeds_type != null) {
                feedsTypeHash = this.feeds_type.hashCode();
            } else {
                feedsTypeHash = 0;
            }

            int feedsIdHash;
            if(this.feeds_id != null) {
                feedsIdHash = this.feeds_id.hashCode();
            } else {
                feedsIdHash = 0;
            }

            result = feedsIdHash + (feedsTypeHash + uuidHash * 37) * 37;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<DelUserFeedsReq> {

        public String uuid;
        public Integer feeds_type;
        public String feeds_id;

        public Builder() {}

        public Builder(DelUserFeedsReq message) {
            super(message);
            // A null message gives a builder whose three fields all stay null.
            if(message == null) {
                return;
            } else {
                this.uuid = message.uuid;
                this.feeds_type = message.feeds_type;
                this.feeds_id = message.feeds_id;
                return;
            }
        }

        public DelUserFeedsReq.Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public DelUserFeedsReq.Builder feeds_type(Integer feeds_type) {
            this.feeds_type = feeds_type;
            return this;
        }

        public DelUserFeedsReq.Builder feeds_id(String feeds_id) {
            this.feeds_id = feeds_id;
            return this;
        }

        @Override
        public DelUserFeedsReq build() {
            return new DelUserFeedsReq(this);
        }
    }

}
