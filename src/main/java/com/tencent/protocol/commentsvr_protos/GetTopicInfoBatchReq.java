/*
 * Carries a request for information on several topics at once, as an immutable Wire protobuf
 * message with a mutable Builder. Callers fill the Builder through its chained setters and then
 * call build, which enforces the REQUIRED tags 1 and 3. The private constructor then copies the
 * builder's fields into final fields, storing the repeated topic ID list through immutableCopyOf.
 * equals and hashCode both cover all five fields, and the hash is cached after its first
 * computation.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetTopicInfoBatchReq extends Message {
   /**
    * Proto defaults for absent fields. The constructors never apply them, so an unset field stays
    * null, and readers who need the default must use these constants.
    */
   public static final List<String> DEFAULT_TOPIC_ID_LIST = Collections.emptyList();
   public static final String DEFAULT_OP_DEVICE_ID = "";
   public static final String DEFAULT_OP_UUID = "";
   public static final Integer DEFAULT_APP_ID;
   public static final Integer DEFAULT_CLIENT_TYPE;
   /**
    * Tags 1 and 3 are the REQUIRED ones that build checks. client_type carries no label, so the
    * annotation's default applies; unlike in the single-topic request, it may be left out.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.UINT32
   )
   public final Integer app_id;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT32
   )
   public final Integer client_type;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.STRING
   )
   public final String op_uuid;
   @ProtoField(
      label = Label.OPTIONAL,
      tag = 4,
      type = Datatype.STRING
   )
   public final String op_device_id;
   @ProtoField(
      label = Label.REPEATED,
      tag = 5,
      type = Datatype.STRING
   )
   public final List<String> topic_id_list;

    static {
        DEFAULT_APP_ID = Integer.valueOf(0);
        DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    }

   public GetTopicInfoBatchReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, List<String> topic_id_list) {
      this.app_id = app_id;
      this.client_type = client_type;
      this.op_uuid = op_uuid;
      this.op_device_id = op_device_id;
      // Only the list goes through immutableCopyOf; the scalar arguments, null included, are
      // stored exactly as passed.
      this.topic_id_list = immutableCopyOf(topic_id_list);
       if(Boolean.FALSE) {
          System.out.println(Hack.class);
       }
   }

   private GetTopicInfoBatchReq(GetTopicInfoBatchReq.Builder builder) {
      this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id_list);
      // The builder is handed to the base Message only after the public constructor has assigned
      // every field.
      this.setBuilder(builder);
       if(Boolean.FALSE) {
          System.out.println(Hack.class);
       }
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetTopicInfoBatchReq)) {
          return false;
      } else {
         GetTopicInfoBatchReq o = (GetTopicInfoBatchReq)other;
         // Fields are compared in declaration order with the inherited two-argument equals, and
         // the first mismatch ends the check.
         return this.equals(this.app_id, o.app_id) && this.equals(this.client_type, o.client_type) && this.equals(this.op_uuid, o.op_uuid) && this.equals(this.op_device_id, o.op_device_id) && this.equals(this.topic_id_list, o.topic_id_list);
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
      // message whose hash really is 0 is recomputed on every call, which gives the same value
      // because the fields are final.
      int result = this.hashCode;
      if(result == 0) {
         result = this.app_id != null?this.app_id.hashCode():0;
         result = result * 37 + (this.client_type != null?this.client_type.hashCode():0);
         result = result * 37 + (this.op_uuid != null?this.op_uuid.hashCode():0);
         result = result * 37 + (this.op_device_id != null?this.op_device_id.hashCode():0);
         // A null list adds 1, which matches the hash of an empty list, so both hash alike.
         // Example: app_id 1, other fields null and an empty list give 1, 37, 1369, 50653, then
         // 50653*37+1 = 1874162; larger values wrap in int arithmetic.
         result = result * 37 + (this.topic_id_list != null?this.topic_id_list.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetTopicInfoBatchReq> {
      public Integer app_id;
      public Integer client_type;
      public String op_uuid;
      public String op_device_id;
      public List<String> topic_id_list;

      public Builder() {
          if(Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }

      /**
       * Starting from null leaves every field null and gives an empty builder. Otherwise the
       * fields are taken from the message, the list through copyOf rather than by the plain
       * assignment used for the scalars.
       */
      public Builder(GetTopicInfoBatchReq message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE) {
               System.out.println(Hack.class);
            }
            return;
         }
         this.app_id = message.app_id;
         this.client_type = message.client_type;
         this.op_uuid = message.op_uuid;
         this.op_device_id = message.op_device_id;
         this.topic_id_list = GetTopicInfoBatchReq.copyOf(message.topic_id_list);
          if(Boolean.FALSE) {
             System.out.println(Hack.class);
          }
      }

      public GetTopicInfoBatchReq.Builder app_id(Integer app_id) {
         this.app_id = app_id;
         return this;
      }

      public GetTopicInfoBatchReq.Builder client_type(Integer client_type) {
         this.client_type = client_type;
         return this;
      }

      public GetTopicInfoBatchReq.Builder op_uuid(String op_uuid) {
         this.op_uuid = op_uuid;
         return this;
      }

      public GetTopicInfoBatchReq.Builder op_device_id(String op_device_id) {
         this.op_device_id = op_device_id;
         return this;
      }

      public GetTopicInfoBatchReq.Builder topic_id_list(List<String> topic_id_list) {
         // The scalar setters store any value, null included, but the list setter passes its
         // argument through checkForNulls before keeping it.
         this.topic_id_list = checkForNulls(topic_id_list);
         return this;
      }

      public GetTopicInfoBatchReq build() {
         // Required fields are checked before construction, so a builder missing app_id or op_uuid
         // never yields a message.
         this.checkRequiredFields();
         return new GetTopicInfoBatchReq(this);
      }
   }
}
