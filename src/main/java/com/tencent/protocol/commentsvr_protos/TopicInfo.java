/*
 * Immutable Wire protobuf message with a topic id and its comment and favour counts, all optional.
 * build() copies the Builder fields into the message and does not check for nulls. The public
 * constructor takes the values directly in tag order. equals requires all three fields to match,
 * and hashCode combines them with factor 37 and caches the result.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TopicInfo extends Message {

    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_COMMENT_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_FAVOUR_NUM = Integer.valueOf(0);

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer comment_num;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer favour_num;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String topic_id;

    private TopicInfo(TopicInfo.Builder builder) {
        this(builder.topic_id, builder.comment_num, builder.favour_num);
        setBuilder(builder);
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Parameters follow tag order: topic_id 1, comment_num 2, favour_num 3.
     */
    public TopicInfo(String topic_id, Integer comment_num, Integer favour_num) {
        this.topic_id = topic_id;
        this.comment_num = comment_num;
        this.favour_num = favour_num;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public boolean equals(Object obj) {
        if (obj == this) {
        	return true;
        }

        if (!(obj instanceof TopicInfo)) {
        	return false;
        }

        TopicInfo other = (TopicInfo) obj;

        return true
                && (equals(topic_id, other.topic_id))
                && (equals(comment_num, other.comment_num))
                && (equals(favour_num, other.favour_num));
    }

    /**
     * For example, topic_id null, comment_num 3 and favour_num 5 give 0, then 0*37+3 = 3, then
     * 3*37+5 = 116, which is cached.
     */
    public int hashCode() {
        int result2 = hashCode;
        if (result2 == 0) {
            result2 = topic_id != null ? topic_id.hashCode() : 0;
            result2 = result2 * 37 + (comment_num != null ? comment_num.hashCode() : 0);
            result2 = result2 * 37 + (favour_num != null ? favour_num.hashCode() : 0);
            hashCode = result2;
        }
        return result2;
    }

    public static final class Builder extends Message.Builder<TopicInfo> {
        public Integer comment_num;
        public Integer favour_num;
        public String topic_id;

        /**
         * A null message leaves all three fields null; otherwise the references are copied.
         */
        public Builder(TopicInfo message) {
            super(message);
            if (message == null) {
            	if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            } else {
                this.topic_id = message.topic_id;
                this.comment_num = message.comment_num;
                this.favour_num = message.favour_num;
                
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
         * All fields are optional, so any combination of nulls builds.
         */
        public TopicInfo build() {
            return new TopicInfo(this);
        }

        public TopicInfo.Builder topic_id(String type) {
            this.topic_id = type;
            return this;
        }

        public TopicInfo.Builder comment_num(Integer type) {
            this.comment_num = type;
            return this;
        }

        public TopicInfo.Builder favour_num(Integer type) {
            this.favour_num = type;
            return this;
        }
    }

}
