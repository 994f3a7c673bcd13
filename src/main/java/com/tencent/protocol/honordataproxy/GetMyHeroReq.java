package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMyHeroReq extends Message {

   /**
    * Tag 1 and REQUIRED; only build() checks that it is set, since the public constructor takes
    * any value.
    */
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final UserId user_id;


   public GetMyHeroReq(UserId user_id) {
      this.user_id = user_id;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetMyHeroReq(GetMyHeroReq.Builder builder) {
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
      } else if(!(other instanceof GetMyHeroReq)) {
         equal = false;
      } else {
         // Two requests are equal exactly when their user_id values compare equal through the base
         // class's two-argument equals.
         equal = this.equals(this.user_id, ((GetMyHeroReq)other).user_id);
      }

      return equal;
   }

   public int hashCode() {
      int hashCode = this.hashCode;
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

   public static final class Builder extends Message.Builder<GetMyHeroReq> {

      public UserId user_id;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * Copies user_id out of an existing message; a null message yields a builder with nothing
       * set.
       */
      public Builder(GetMyHeroReq message) {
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

      public GetMyHeroReq.Builder user_id(UserId user_id) {
         this.user_id = user_id;
         return this;
      }

      /**
       * Runs the required-field check on user_id before any message is constructed.
       */
      public GetMyHeroReq build() {
         this.checkRequiredFields();
         return new GetMyHeroReq(this);
      }
   }
}
