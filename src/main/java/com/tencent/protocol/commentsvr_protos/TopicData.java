/*
 * Immutable Wire protobuf message with two optional byte-string fields: a title at tag 1 and jump
 * info at tag 5, both kept as raw bytes rather than decoded text. A Builder sets them, and build()
 * creates the message without any required-field check. equals and hashCode compare and combine
 * both fields.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class TopicData extends Message {

    /**
     * ByteString.EMPTY serves as the default, but unset message fields are still null rather than
     * empty.
     */
    public static final ByteString DEFAULT_JUMP_INFO = ByteString.EMPTY;
    public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString jump_info;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString title;

    private TopicData(TopicData.Builder builder) {
        this(builder.title, builder.jump_info);
        setBuilder(builder);
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * okio ByteString is immutable, so the message and the caller can hold the same instance.
     */
    public TopicData(ByteString title, ByteString jump_info) {
        this.title = title;
        this.jump_info = jump_info;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public boolean equals(Object obj) {
        if (obj == this) {
        	return true;
        }

        if (!(obj instanceof TopicData)) {
        	return false;
        }

        TopicData other = (TopicData) obj;

        return (equals(title, other.title))
                && (equals(jump_info, other.jump_info));
    }

    /**
     * With both fields null the hash is 0, and since 0 marks an empty cache it is recomputed on
     * every call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (jump_info != null ? jump_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TopicData> {
        public ByteString jump_info;
        public ByteString title;

        /**
         * Copies title and jump_info from a non-null message; a null message leaves both null.
         */
        public Builder(TopicData message) {
            super(message);
            if (message == null) {
            	if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            } else {
                this.title = message.title;
                this.jump_info = message.jump_info;
                
                if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            }
        }

        public Builder() {
			if (Boolean.FALSE) {
				System.out.println(cn.dalderel.nuwa.Hack.class);
			}
		}
        
        public TopicData build() {
            return new TopicData(this);
        }

        public TopicData.Builder title(ByteString type) {
            this.title = type;
            return this;
        }

        public TopicData.Builder jump_info(ByteString type) {
            this.jump_info = type;
            return this;
        }
    }

}
