/*
 * Carries the reply to a batch topic-info request as an immutable Wire message: a required result
 * code, an optional error text and a repeated list of TopicInfo messages. It is made through its
 * Builder, whose build checks that result is set. The private constructor then copies the fields
 * and stores the list through immutableCopyOf. equals and hashCode cover all three fields.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetTopicInfoBatchRsp extends Message {
   /**
    * Defaults for absent fields. The constructors never fill them in, so unset fields read as
    * null.
    */
   public static final List<TopicInfo> DEFAULT_TOPIC_INFO_LIST = Collections.emptyList();
   public static final String DEFAULT_ERROR_MSG = "";
   public static final Integer DEFAULT_RESULT;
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
    * No Datatype is named here, unlike the scalar fields, because the entries are TopicInfo
    * messages rather than a scalar type.
    */
   @ProtoField(
      label = Label.REPEATED,
      tag = 3
   )
   public final List<TopicInfo> topic_info_list;

    static {
        DEFAULT_RESULT = Integer.valueOf(0);
    }

   public GetTopicInfoBatchRsp(Integer result, String error_msg, List<TopicInfo> topic_info_list) {
      this.result = result;
      this.error_msg = error_msg;
      // The list goes through immutableCopyOf, while result and error_msg are stored as passed.
      this.topic_info_list = immutableCopyOf(topic_info_list);
       if(Boolean.FALSE) {
          System.out.println(Hack.class);
       }
   }

   private GetTopicInfoBatchRsp(GetTopicInfoBatchRsp.Builder builder) {
      this(builder.result, builder.error_msg, builder.topic_info_list);
      this.setBuilder(builder);
       if(Boolean.FALSE) {
          System.out.println(Hack.class);
       }
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetTopicInfoBatchRsp)) {
          return false;
      } else {
         GetTopicInfoBatchRsp o = (GetTopicInfoBatchRsp)other;
         return this.equals(this.result, o.result) && this.equals(this.error_msg, o.error_msg) && this.equals(this.topic_info_list, o.topic_info_list);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.result != null?this.result.hashCode():0;
         result = result * 37 + (this.error_msg != null?this.error_msg.hashCode():0);
         // A null list contributes 1, the same as an empty list. Example: result 0, error_msg null
         // and an empty list give 0, 0, then 0*37+1 = 1, so the cached value is 1 and is not
         // recomputed.
         result = result * 37 + (this.topic_info_list != null?this.topic_info_list.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetTopicInfoBatchRsp> {
      public Integer result;
      public String error_msg;
      public List<TopicInfo> topic_info_list;

      public Builder() {
          if(Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }

      public Builder(GetTopicInfoBatchRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE) {
               System.out.println(Hack.class);
            }
            return;
         }
         this.result = message.result;
         this.error_msg = message.error_msg;
         // The list is taken through copyOf, while result and error_msg are assigned directly.
         this.topic_info_list = GetTopicInfoBatchRsp.copyOf(message.topic_info_list);
          if(Boolean.FALSE) {
             System.out.println(Hack.class);
          }
      }

      public GetTopicInfoBatchRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      public GetTopicInfoBatchRsp.Builder error_msg(String error_msg) {
         this.error_msg = error_msg;
         return this;
      }

      public GetTopicInfoBatchRsp.Builder topic_info_list(List<TopicInfo> topic_info_list) {
         // This is the only setter that passes its argument through checkForNulls; the other two
         // store whatever they are given.
         this.topic_info_list = checkForNulls(topic_info_list);
         return this;
      }

      public GetTopicInfoBatchRsp build() {
         // A builder without result fails here, before any message is made.
         this.checkRequiredFields();
         return new GetTopicInfoBatchRsp(this);
      }
   }
}
