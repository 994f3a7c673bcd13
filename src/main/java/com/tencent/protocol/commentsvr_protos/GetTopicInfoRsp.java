/*
 * Carries the reply for one topic as an immutable Wire message: a required result code and topic
 * ID, plus optional error text and three counters. The Builder collects the fields, build checks
 * the two required ones, and the private constructor copies them into final fields. equals
 * compares all six fields, and hashCode folds them with a factor of 37 and caches the result.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTopicInfoRsp extends Message {
   /**
    * Proto defaults, with every counter 0. The constructors never apply them, so an absent counter
    * is null and readers must fall back on these constants themselves.
    */
   public static final String DEFAULT_ERROR_MSG = "";
   public static final String DEFAULT_TOPIC_ID = "";
   public static final Integer DEFAULT_RESULT;
   public static final Integer DEFAULT_FAVOUR_NUM;
   public static final Integer DEFAULT_COMMENT_NUM;
   public static final Integer DEFAULT_FAVOURED;
   /**
    * result is REQUIRED, so a builder cannot produce a reply without it, even when error_msg is
    * set.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.UINT32
   )
   public final Integer result;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String error_msg;
   /**
    * topic_id is also REQUIRED, so every built reply names a topic.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.STRING
   )
   public final String topic_id;
   /**
    * The three counters carry no label, so the annotation's default applies and they may be
    * absent. Because a UINT32 is held in a signed Integer, a wire count of 2147483648 reads as
    * -2147483648.
    */
   @ProtoField(
      tag = 4,
      type = Datatype.UINT32
   )
   public final Integer favour_num;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT32
   )
   public final Integer comment_num;
   /**
    * favoured is a UINT32, not a boolean, so any unsigned value can arrive in it.
    */
   @ProtoField(
      tag = 6,
      type = Datatype.UINT32
   )
   public final Integer favoured;

    static {
        DEFAULT_RESULT = Integer.valueOf(0);
        DEFAULT_FAVOUR_NUM = Integer.valueOf(0);
        DEFAULT_COMMENT_NUM = Integer.valueOf(0);
        DEFAULT_FAVOURED = Integer.valueOf(0);
    }

   public GetTopicInfoRsp(Integer result, String error_msg, String topic_id, Integer favour_num, Integer comment_num, Integer favoured) {
      this.result = result;
      this.error_msg = error_msg;
      this.topic_id = topic_id;
      this.favour_num = favour_num;
      this.comment_num = comment_num;
      this.favoured = favoured;
       if(Boolean.FALSE) {
           System.out.println(Hack.class);
       }
   }

   private GetTopicInfoRsp(GetTopicInfoRsp.Builder builder) {
      this(builder.result, builder.error_msg, builder.topic_id, builder.favour_num, builder.comment_num, builder.favoured);
      // The builder reaches the base Message only after the public constructor has assigned all
      // six fields.
      this.setBuilder(builder);
       if(Boolean.FALSE) {
           System.out.println(Hack.class);
       }
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetTopicInfoRsp)) {
          return false;
      } else {
         GetTopicInfoRsp o = (GetTopicInfoRsp)other;
         return this.equals(this.result, o.result) && this.equals(this.error_msg, o.error_msg) && this.equals(this.topic_id, o.topic_id) && this.equals(this.favour_num, o.favour_num) && this.equals(this.comment_num, o.comment_num) && this.equals(this.favoured, o.favoured);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         // Example: result 0 with every other field null hashes to 0 at each step. The cached
         // value therefore stays 0, and the hash is recomputed on each call with the same result.
         result = this.result != null?this.result.hashCode():0;
         result = result * 37 + (this.error_msg != null?this.error_msg.hashCode():0);
         result = result * 37 + (this.topic_id != null?this.topic_id.hashCode():0);
         result = result * 37 + (this.favour_num != null?this.favour_num.hashCode():0);
         result = result * 37 + (this.comment_num != null?this.comment_num.hashCode():0);
         result = result * 37 + (this.favoured != null?this.favoured.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetTopicInfoRsp> {
      public Integer result;
      public String error_msg;
      public String topic_id;
      public Integer favour_num;
      public Integer comment_num;
      public Integer favoured;

      public Builder() {
          if(Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }

      /**
       * A null message yields an empty builder. Otherwise all six fields are assigned directly,
       * since none of them is a list.
       */
      public Builder(GetTopicInfoRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE) {
               System.out.println(Hack.class);
            }
            return;
         }
         this.result = message.result;
         this.error_msg = message.error_msg;
         this.topic_id = message.topic_id;
         this.favour_num = message.favour_num;
         this.comment_num = message.comment_num;
         this.favoured = message.favoured;
          if(Boolean.FALSE) {
             System.out.println(Hack.class);
          }
      }

      public GetTopicInfoRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      public GetTopicInfoRsp.Builder error_msg(String error_msg) {
         this.error_msg = error_msg;
         return this;
      }

      public GetTopicInfoRsp.Builder topic_id(String topic_id) {
         this.topic_id = topic_id;
         return this;
      }

      public GetTopicInfoRsp.Builder favour_num(Integer favour_num) {
         this.favour_num = favour_num;
         return this;
      }

      public GetTopicInfoRsp.Builder comment_num(Integer comment_num) {
         this.comment_num = comment_num;
         return this;
      }

      /**
       * The setters store their argument unchecked, null included, and return this for chaining.
       */
      public GetTopicInfoRsp.Builder favoured(Integer favoured) {
         this.favoured = favoured;
         return this;
      }

      public GetTopicInfoRsp build() {
         // Fails here when result or topic_id is unset, before the private constructor runs.
         this.checkRequiredFields();
         return new GetTopicInfoRsp(this);
      }
   }
}
