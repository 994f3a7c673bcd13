package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMySkinListReq extends Message {

   /**
    * REQUIRED under tag 1; it is enforced by build(), not by the public constructor.
    */
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final UserId user_id;


   public GetMySkinListReq(UserId user_id) {
      this.user_id = user_id;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetMySkinListReq(GetMySkinListReq.Builder builder) {
      this(builder.user_id);
      this.setBuilder(builder);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   public boolean equals(Object other) {
      boolean equal;
      if(other == this) {
         equal = true;
      } else if(!(other instanceof GetMySkinListReq)) {
         equal = false;
      } else {
         equal = this.equals(this.user_id, ((GetMySkinListReq)other).user_id);
      }

      return equal;
   }

   public int hashCode() {
      int hashCode = this.hashCode;
      // Zero is read as no hash cached yet, so user_id's hash (0 when null) is computed and stored
      // on the first call.
      if(hashCode == 0) {
         if(this.user_id != null) {
            hashCode = this.user_id.hashCode();
         } else {
            hashCode = 0;
         }

         this.hashCode = hashCode;
      }

      return hashCode;
   }

   public static final class Builder extends Message.Builder<GetMySkinListReq> {

      public UserId user_id;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * Starts the builder from an existing message's user_id; passing null leaves it unset.
       */
      public Builder(GetMySkinListReq message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         } else {
            this.user_id = message.user_id;
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         }
      }

      /**
       * Sets user_id and returns this builder so calls can chain.
       */
      public GetMySkinListReq.Builder user_id(UserId user_id) {
         this.user_id = user_id;
         return this;
      }

      public GetMySkinListReq build() {
         this.checkRequiredFields();
         return new GetMySkinListReq(this);
      }
   }
}
