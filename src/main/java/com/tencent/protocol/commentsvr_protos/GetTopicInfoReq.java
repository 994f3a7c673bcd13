/*
 * Carries a request for one topic's information as an immutable Wire message of five scalar
 * fields. Callers set fields on the Builder and call build, which checks the four REQUIRED tags
 * (app_id, client_type, op_uuid, topic_id). The private constructor then copies the fields into
 * final fields, and only op_device_id may stay unset. equals and hashCode use all five fields, and
 * the hash is cached after the first call.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTopicInfoReq extends Message {
   /**
    * Defaults for absent fields. The constructors store whatever they receive, so an unset field
    * stays null rather than taking these values.
    */
   public static final String DEFAULT_TOPIC_ID = "";
   public static final String DEFAULT_OP_DEVICE_ID = "";
   public static final String DEFAULT_OP_UUID = "";
   public static final Integer DEFAULT_APP_ID;
   public static final Integer DEFAULT_CLIENT_TYPE;
   /**
    * UINT32 values are held in a signed Integer, so a wire value of 4294967295 reads as -1.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.UINT32
   )
   public final Integer app_id;
   /**
    * Required here, whereas the batch request leaves client_type optional, so a single-topic build
    * fails without it.
    */
   @ProtoField(
      label = Label.REQUIRED,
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
   /**
    * The topic is a single required string here, not the repeated list used by the batch request.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 5,
      type = Datatype.STRING
   )
   public final String topic_id;

    static {
        DEFAULT_APP_ID = Integer.valueOf(0);
        DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    }

   public GetTopicInfoReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id) {
      this.app_id = app_id;
      this.client_type = client_type;
      this.op_uuid = op_uuid;
      this.op_device_id = op_device_id;
      // All five arguments are stored as passed, null included; there is no list field to copy.
      this.topic_id = topic_id;
       if(Boolean.FALSE) {
           System.out.println(Hack.class);
       }
   }

   private GetTopicInfoReq(GetTopicInfoReq.Builder builder) {
      this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id);
      this.setBuilder(builder);
       if(Boolean.FALSE) {
           System.out.println(Hack.class);
       }
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetTopicInfoReq)) {
          return false;
      } else {
         GetTopicInfoReq o = (GetTopicInfoReq)other;
         // Fields are compared in declaration order, and the first mismatching field makes the
         // messages unequal.
         return this.equals(this.app_id, o.app_id) && this.equals(this.client_type, o.client_type) && this.equals(this.op_uuid, o.op_uuid) && this.equals(this.op_device_id, o.op_device_id) && this.equals(this.topic_id, o.topic_id);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         // Each null field adds 0. Example: app_id 1 with all other fields null gives 1, 37, 1369,
         // 50653, 1874161; with larger values the products wrap in int arithmetic.
         result = this.app_id != null?this.app_id.hashCode():0;
         result = result * 37 + (this.client_type != null?this.client_type.hashCode():0);
         result = result * 37 + (this.op_uuid != null?this.op_uuid.hashCode():0);
         result = result * 37 + (this.op_device_id != null?this.op_device_id.hashCode():0);
         result = result * 37 + (this.topic_id != null?this.topic_id.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetTopicInfoReq> {
      public Integer app_id;
      public Integer client_type;
      public String op_uuid;
      public String op_device_id;
      public String topic_id;

      public Builder() {
          if(Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }

      /**
       * A null message gives an empty builder. Otherwise each field is copied by plain assignment,
       * because none of them is a list.
       */
      public Builder(GetTopicInfoReq message) {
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
         this.topic_id = message.topic_id;
          if(Boolean.FALSE) {
             System.out.println(Hack.class);
          }
      }
 
      public GetTopicInfoReq.Builder app_id(Integer app_id) {
         this.app_id = app_id;
         return this;
      }

      public GetTopicInfoReq.Builder client_type(Integer client_type) {
         this.client_type = client_type;
         return this;
      }

      public GetTopicInfoReq.Builder op_uuid(String op_uuid) {
         this.op_uuid = op_uuid;
         return this;
      }

      public GetTopicInfoReq.Builder op_device_id(String op_device_id) {
         this.op_device_id = op_device_id;
         return this;
      }

      /**
       * Like the other setters, this stores the value unchecked and returns this, so calls can be
       * chained before build.
       */
      public GetTopicInfoReq.Builder topic_id(String topic_id) {
         this.topic_id = topic_id;
         return this;
      }

      public GetTopicInfoReq build() {
         // Building stops here if any of the four required fields is unset.
         this.checkRequiredFields();
         return new GetTopicInfoReq(this);
      }
   }
}
