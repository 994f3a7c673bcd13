package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetHeroTagRsp extends Message {

   /**
    * Defaults for result and the four lists; neither constructor substitutes any of them for a
    * null argument.
    */
   public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
   public static final List<Integer> DEFAULT_HERO_HOT_LIST = Collections.emptyList();
   public static final List<Integer> DEFAULT_HERO_POWER_LIST = Collections.emptyList();
   public static final List<Integer> DEFAULT_HERO_NEW_LIST = Collections.emptyList();
   public static final List<Integer> DEFAULT_HERO_REMAKE_LIST = Collections.emptyList();
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32,
      label = Label.REQUIRED
   )
   public final Integer result;
   /**
    * UINT32 values map to Java Integer, so values above Integer.MAX_VALUE show up as negative
    * numbers in these lists.
    */
   @ProtoField(
      tag = 2,
      type = Datatype.UINT32,
      label = Label.REPEATED
   )
   public final List<Integer> hero_hot_list;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT32,
      label = Label.REPEATED
   )
   public final List<Integer> hero_power_list;
   /**
    * Tag numbering skips 4 and goes from 3 to 5 and 6; the tag, not the declaration order,
    * identifies each value in the encoded message.
    */
   @ProtoField(
      tag = 5,
      type = Datatype.UINT32,
      label = Label.REPEATED
   )
   public final List<Integer> hero_new_list;
   @ProtoField(
      tag = 6,
      type = Datatype.UINT32,
      label = Label.REPEATED
   )
   public final List<Integer> hero_remake_list;


   public GetHeroTagRsp(Integer result, List<Integer> hero_hot_list, List<Integer> hero_power_list, List<Integer> hero_new_list, List<Integer> hero_remake_list) {
      this.result = result;
      this.hero_hot_list = immutableCopyOf(hero_hot_list);
      this.hero_power_list = immutableCopyOf(hero_power_list);
      this.hero_new_list = immutableCopyOf(hero_new_list);
      this.hero_remake_list = immutableCopyOf(hero_remake_list);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetHeroTagRsp(GetHeroTagRsp.Builder builder) {
      this(builder.result, builder.hero_hot_list, builder.hero_power_list, builder.hero_new_list, builder.hero_remake_list);
      this.setBuilder(builder);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(!(other instanceof GetHeroTagRsp)) {
            equal = false;
         } else {
            GetHeroTagRsp rsp = (GetHeroTagRsp)other;
            // Stops at the first differing field, checking result before the four lists in
            // declaration order.
            if(!this.equals(this.result, rsp.result) || !this.equals(this.hero_hot_list, rsp.hero_hot_list) || !this.equals(this.hero_power_list, rsp.hero_power_list) || !this.equals(this.hero_new_list, rsp.hero_new_list) || !this.equals(this.hero_remake_list, rsp.hero_remake_list)) {
               equal = false;
            }
         }
      }
      return equal;
   }

   public int hashCode() {
      int remakeHash = 1;
      int hashCode = this.hashCode;
      // Folds result, then the hot, power, new and remake lists, multiplying the running sum by 37
      // before each addition. A null list counts as 1, the same as an empty list's hashCode, so
      // both give the same hash.
      if(hashCode == 0) {
         int resultPart = (this.result != null?this.result.hashCode():0) * 37;
         int hotHash;
         if(this.hero_hot_list != null) {
            hotHash = this.hero_hot_list.hashCode();
         } else {
            hotHash = 1;
         }

         int hotPart = (resultPart + hotHash) * 37;
         int listHash;
         if(this.hero_power_list != null) {
            listHash = this.hero_power_list.hashCode();
         } else {
            listHash = 1;
         }

         int powerPart = (hotPart + listHash) * 37;
         if(this.hero_new_list != null) {
            listHash = this.hero_new_list.hashCode();
         } else {
            listHash = 1;
         }

         if(this.hero_remake_list != null) {
            remakeHash = this.hero_remake_list.hashCode();
         }

         // Example: result 2 with all lists empty gives 74, then (74 + 1) * 37 = 2775, then (2775
         // + 1) * 37 = 102712, and finally (102712 + 1) * 37 + 1 = 3800382.
         hashCode = (powerPart + listHash) * 37 + remakeHash;
         this.hashCode = hashCode;
      }

      return hashCode;
   }

   public static final class Builder extends Message.Builder<GetHeroTagRsp> {

      public Integer result;
      public List<Integer> hero_hot_list;
      public List<Integer> hero_power_list;
      public List<Integer> hero_new_list;
      public List<Integer> hero_remake_list;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * Seeds a builder from a message: result is assigned directly and each list goes through
       * copyOf. A null message leaves every field null.
       */
      public Builder(GetHeroTagRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         } else {
            this.result = message.result;
            this.hero_hot_list = GetHeroTagRsp.copyOf(message.hero_hot_list);
            this.hero_power_list = GetHeroTagRsp.copyOf(message.hero_power_list);
            this.hero_new_list = GetHeroTagRsp.copyOf(message.hero_new_list);
            this.hero_remake_list = GetHeroTagRsp.copyOf(message.hero_remake_list);
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         }
      }

      public GetHeroTagRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      /**
       * Each list setter stores what checkForNulls returns and hands back the builder so calls can
       * chain.
       */
      public GetHeroTagRsp.Builder hero_hot_list(List<Integer> hero_hot_list) {
         this.hero_hot_list = checkForNulls(hero_hot_list);
         return this;
      }

      public GetHeroTagRsp.Builder hero_power_list(List<Integer> hero_power_list) {
         this.hero_power_list = checkForNulls(hero_power_list);
         return this;
      }

      public GetHeroTagRsp.Builder hero_new_list(List<Integer> hero_new_list) {
         this.hero_new_list = checkForNulls(hero_new_list);
         return this;
      }

      public GetHeroTagRsp.Builder hero_remake_list(List<Integer> hero_remake_list) {
         this.hero_remake_list = checkForNulls(hero_remake_list);
         return this;
      }

      /**
       * Only result is REQUIRED, so only it can stop build(); unset lists reach the constructor as
       * null.
       */
      public GetHeroTagRsp build() {
         this.checkRequiredFields();
         return new GetHeroTagRsp(this);
      }
   }
}
