/*
 * Immutable Wire protobuf message describing a topic by its id, two stored time parts, a reply
 * count, a favour count and a key for its favour user list. All six fields are optional, so
 * Builder.build() skips the required-field check and can produce a message with every field null.
 * The private constructor passes the builder's values on in tag order and calls setBuilder. equals
 * and hashCode cover all six fields, and the hash is cached once it is nonzero.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Topic extends Message {

    /**
     * Fallbacks for absent fields. An unset field in the message is null, not one of these values.
     */
    public static final String DEFAULT_FAVOUR_USER_LIST_KEY = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_FAVOUR_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_REPLY_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_STORE_SEC = Integer.valueOf(0);
    public static final Integer DEFAULT_STORE_USEC = Integer.valueOf(0);

    /**
     * The fields are declared out of tag order. The wire tags, not the declaration order, fix the
     * encoding.
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String favour_user_list_key;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer favour_num;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String topic_id;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer reply_num;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer store_sec;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer store_usec;

    private Topic(Topic.Builder builder) {
        this(builder.topic_id, builder.store_sec, builder.store_usec, builder.reply_num, builder.favour_num, builder.favour_user_list_key);
        setBuilder(builder);
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Parameters run in tag order 1 to 6, which differs from the field declaration order, so
     * positional calls must follow the tags.
     */
    public Topic(String topic_id, Integer store_sec, Integer store_usec, Integer reply_num, Integer favour_num, String favour_user_list_key) {
        this.topic_id = topic_id;
        this.store_sec = store_sec;
        this.store_usec = store_usec;
        this.reply_num = reply_num;
        this.favour_num = favour_num;
        this.favour_user_list_key = favour_user_list_key;
        
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public boolean equals(Object obj) {
        if (obj == this) {
        	return true;
        }

        if (!(obj instanceof Topic)) {
        	return false;
        }

        Topic other = (Topic) obj;

        return (equals(topic_id, other.topic_id))
                && (equals(store_sec, other.store_sec))
                && (equals(store_usec, other.store_usec))
                && (equals(reply_num, other.reply_num))
                && (equals(favour_num, other.favour_num))
                && (equals(favour_user_list_key, other.favour_user_list_key));
    }

    /**
     * Folds the fields in tag order with factor 37, with null as 0. For example, topic_id null,
     * store_sec 1, store_usec 2 and the rest null gives 0, 1, 39, 1443, 53391 and finally 1975467.
     * A cached 0 means not yet computed.
     */
    public int hashCode() {
        int result2 = hashCode;
        if (result2 == 0) {
            result2 = topic_id != null ? topic_id.hashCode() : 0;
            result2 = result2 * 37 + (store_sec != null ? store_sec.hashCode() : 0);
            result2 = result2 * 37 + (store_usec != null ? store_usec.hashCode() : 0);
            result2 = result2 * 37 + (reply_num != null ? reply_num.hashCode() : 0);
            result2 = result2 * 37 + (favour_num != null ? favour_num.hashCode() : 0);
            result2 = result2 * 37 + (favour_user_list_key != null ? favour_user_list_key.hashCode() : 0);
            hashCode = result2;
        }
        return result2;
    }

    public static final class Builder extends Message.Builder<Topic> {
        public String favour_user_list_key;
        public Integer favour_num;
        public String topic_id;
        public Integer reply_num;
        public Integer store_sec;
        public Integer store_usec;

        /**
         * Copies all six field references from a non-null message; a null message leaves every
         * field null.
         */
        public Builder(Topic message) {
            super(message);
            if (message == null) {
            	if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            } else {
                topic_id = message.topic_id;
                store_sec = message.store_sec;
                store_usec = message.store_usec;
                reply_num = message.reply_num;
                favour_num = message.favour_num;
                favour_user_list_key = message.favour_user_list_key;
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

        /**
         * No checkRequiredFields call here, since no field is REQUIRED.
         */
        public Topic build() {
            return new Topic(this);
        }

        public Topic.Builder topic_id(String type) {
            this.topic_id = type;
            return this;
        }

        public Topic.Builder store_sec(Integer type) {
            this.store_sec = type;
            return this;
        }

        public Topic.Builder store_usec(Integer type) {
            this.store_usec = type;
            return this;
        }

        public Topic.Builder reply_num(Integer type) {
            this.reply_num = type;
            return this;
        }

        public Topic.Builder favour_num(Integer type) {
            this.favour_num = type;
            return this;
        }

        public Topic.Builder favour_user_list_key(String type) {
            this.favour_user_list_key = type;
            return this;
        }
    }

}
