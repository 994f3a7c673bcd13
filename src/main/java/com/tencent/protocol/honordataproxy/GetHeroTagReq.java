package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHeroTagReq extends Message {

   /**
    * Tag 1 and REQUIRED, which makes it the field that build() checks; the public constructor
    * itself accepts null.
    */
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final UserId user_id;


   public GetHeroTagReq(UserId user_id) {
      this.user_id = user_id;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetHeroTagReq(GetHeroTagReq.Builder builder) {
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
      } else if(!(other instanceof GetHeroTagReq)) {
         equal = false;
      } else {
         equal = this.equals(this.user_id, ((GetHeroTagReq)other).user_id);
      }

      return equal;
   }

   public int hashCode() {
      // The hash is just user_id's hash, or 0 when it is null. Because 0 also means not yet
      // cached, a zero result is recomputed on each call.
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

   public static final class Builder extends Message.Builder<GetHeroTagReq> {

      public UserId user_id;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * Seeds the builder from an existing message for editing; a null message leaves user_id
       * unset.
       */
      public Builder(GetHeroTagReq message) {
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

      public GetHeroTagReq.Builder user_id(UserId user_id) {
         this.user_id = user_id;
         return this;
      }

      public GetHeroTagReq build() {
         this.checkRequiredFields();
         return new GetHeroTagReq(this);
      }
   }
}
