package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMyHeroRsp extends Message {

   public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
   public static final List<HeroDataItem> DEFAULT_MY_HERO_LIST = Collections.emptyList();
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32,
      label = Label.REQUIRED
   )
   public final Integer result;
   @ProtoField(
      tag = 2,
      label = Label.REPEATED
   )
   public final List<HeroDataItem> my_hero_list;
   /**
    * Tag 4 follows tag 2 with no field at tag 3; being optional, max_value may be null.
    */
   @ProtoField(
      tag = 4
   )
   public final MaxValue max_value;


   public GetMyHeroRsp(Integer result, List<HeroDataItem> my_hero_list, MaxValue max_value) {
      this.result = result;
      this.my_hero_list = immutableCopyOf(my_hero_list);
      this.max_value = max_value;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetMyHeroRsp(GetMyHeroRsp.Builder builder) {
      this(builder.result, builder.my_hero_list, builder.max_value);
      this.setBuilder(builder);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(!(other instanceof GetMyHeroRsp)) {
            equal = false;
         } else {
            GetMyHeroRsp rsp = (GetMyHeroRsp)other;
            if(!this.equals(this.result, rsp.result) || !this.equals(this.my_hero_list, rsp.my_hero_list) || !this.equals(this.max_value, rsp.max_value)) {
               equal = false;
            }
         }
      }
      return equal;
   }

   public int hashCode() {
      int maxValueHash = 0;
      int hashCode = this.hashCode;
      // Zero means no hash is cached yet. Example: result 1, an empty list and no max_value give 1
      // * 37 = 37, then (37 + 1) * 37 = 1406, plus 0 = 1406.
      if(hashCode == 0) {
         int partial = (this.result != null?this.result.hashCode():0) * 37;
         int listHash;
         if(this.my_hero_list != null) {
            listHash = this.my_hero_list.hashCode();
         } else {
            // A null list adds 1, matching the hashCode of an empty list, so both produce the same
            // hash.
            listHash = 1;
         }

         partial = (partial + listHash) * 37;
         if(this.max_value != null) {
            maxValueHash = this.max_value.hashCode();
         }

         hashCode = partial + maxValueHash;
         this.hashCode = hashCode;
      }

      return hashCode;
   }

   public static final class Builder extends Message.Builder<GetMyHeroRsp> {

      public Integer result;
      public List<HeroDataItem> my_hero_list;
      public MaxValue max_value;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * On a null message every builder field stays null. Otherwise the list is taken through
       * copyOf, and result and max_value are assigned as they are.
       */
      public Builder(GetMyHeroRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         } else {
            this.result = message.result;
            this.my_hero_list = GetMyHeroRsp.copyOf(message.my_hero_list);
            this.max_value = message.max_value;
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         }
      }

      public GetMyHeroRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      /**
       * Stores the list returned by checkForNulls and returns this so setters can chain.
       */
      public GetMyHeroRsp.Builder my_hero_list(List<HeroDataItem> my_hero_list) {
         this.my_hero_list = checkForNulls(my_hero_list);
         return this;
      }

      public GetMyHeroRsp.Builder max_value(MaxValue max_value) {
         this.max_value = max_value;
         return this;
      }

      public GetMyHeroRsp build() {
         this.checkRequiredFields();
         return new GetMyHeroRsp(this);
      }
   }
}
