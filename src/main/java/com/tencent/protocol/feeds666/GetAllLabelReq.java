/*
 * Defines an immutable Wire protobuf message with a single string field at tag 1 and a nested
 * Builder. build() feeds the builder to the private constructor. equals and hashCode depend only
 * on that string, and the hash is cached in the inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAllLabelReq extends Message {

    public static final String DEFAULT_UUID = "";

    @ProtoField(tag=1, type=Datatype.STRING)
    public final String uuid;

    public GetAllLabelReq(String uuid) {
        this.uuid = uuid;
    }

    private GetAllLabelReq(GetAllLabelReq.Builder builder) {
        this(builder.uuid);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof GetAllLabelReq)) {
            return false;
        } else {
            GetAllLabelReq other = (GetAllLabelReq)object;
            return this.equals(this.uuid, other.uuid);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // A null uuid leaves the hash at 0. That is the same value that marks the cache as empty,
        // so the hash is recomputed on every call.
        if(hash == 0) {
            if(this.uuid != null) {
                hash = this.uuid.hashCode();
            } else {
                hash = 0;
            }

            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends Message.Builder<GetAllLabelReq> {

        public String uuid;

        public Builder() {}

        public Builder(GetAllLabelReq message) {
            super(message);
            // A null message yields a builder with uuid still null.
            if(message == null) {
                return;
            } else {
                this.uuid = message.uuid;
                return;
            }
        }

        public GetAllLabelReq.Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        @Override
        public GetAllLabelReq build() {
            return new GetAllLabelReq(this);
        }
    }

}
