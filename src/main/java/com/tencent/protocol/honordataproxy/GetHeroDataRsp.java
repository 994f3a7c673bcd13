/*
 * Holds a protobuf response message with a required unsigned result code and an optional
 * HeroDataItem, built through the nested Builder and compared by value. Callers fill a Builder
 * through its chained setters and then call build(). build() checks required fields and passes the
 * builder to the private constructor, which delegates to the public field constructor. Equality
 * and hashing cover both fields, and the hash is computed once and cached in the inherited
 * hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHeroDataRsp extends Message {

   /**
    * Zero default for result; neither constructor applies it, so an unset result stays null in the
    * object.
    */
   public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32,
      label = Label.REQUIRED
   )
   public final Integer result;
   /**
    * Optional field at tag 2, so hero may be null in a valid message.
    */
   @ProtoField(
      tag = 2
   )
   public final HeroDataItem hero;


   public GetHeroDataRsp(Integer result, HeroDataItem hero) {
      this.result = result;
      this.hero = hero;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetHeroDataRsp(GetHeroDataRsp.Builder builder) {
      this(builder.result, builder.hero);
      this.setBuilder(builder);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(!(other instanceof GetHeroDataRsp)) {
            equal = false;
         } else {
            GetHeroDataRsp rsp = (GetHeroDataRsp)other;
            if(!this.equals(this.result, rsp.result) || !this.equals(this.hero, rsp.hero)) {
               equal = false;
            }
         }
      }
      return equal;
   }

   public int hashCode() {
      int heroHash = 0;
      int hashCode = this.hashCode;
      // Zero marks the cache as empty. For example, result 5 with no hero gives 5 * 37 + 0 = 185,
      // which is stored for later calls.
      if(hashCode == 0) {
         int resultPart = (this.result != null?this.result.hashCode():0) * 37;
         if(this.hero != null) {
            heroHash = this.hero.hashCode();
         }

         hashCode = resultPart + heroHash;
         this.hashCode = hashCode;
      }

      return hashCode;
   }

   public static final class Builder extends Message.Builder<GetHeroDataRsp> {

      public Integer result;
      public HeroDataItem hero;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      public Builder(GetHeroDataRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         } else {
            this.result = message.result;
            this.hero = message.hero;
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         }
      }

      public GetHeroDataRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      public GetHeroDataRsp.Builder hero(HeroDataItem hero) {
         this.hero = hero;
         return this;
      }

      /**
       * The required-field check runs before construction, so a builder with result unset never
       * reaches the private constructor.
       */
      public GetHeroDataRsp build() {
         this.checkRequiredFields();
         return new GetHeroDataRsp(this);
      }
   }
}
