package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMySkinListRsp extends Message {

   /**
    * Zero or empty defaults for the three fields; the constructors do not substitute them for null
    * arguments.
    */
   public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
   public static final List<Integer> DEFAULT_SKIN_ID_LIST = Collections.emptyList();
   public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32,
      label = Label.REQUIRED
   )
   public final Integer result;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT32,
      label = Label.REPEATED
   )
   public final List<Integer> skin_id_list;
   /**
    * Optional, so total may be null; UINT32 values beyond Integer.MAX_VALUE appear negative in
    * this Integer.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.UINT32
   )
   public final Integer total;


   public GetMySkinListRsp(Integer result, List<Integer> skin_id_list, Integer total) {
      this.result = result;
      this.skin_id_list = immutableCopyOf(skin_id_list);
      this.total = total;
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   private GetMySkinListRsp(GetMySkinListRsp.Builder builder) {
      this(builder.result, builder.skin_id_list, builder.total);
      this.setBuilder(builder);
      if(Boolean.FALSE.booleanValue()) {
         System.out.println(Hack.class);
      }

   }

   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(!(other instanceof GetMySkinListRsp)) {
            equal = false;
         } else {
            GetMySkinListRsp rsp = (GetMySkinListRsp)other;
            if(!this.equals(this.result, rsp.result) || !this.equals(this.skin_id_list, rsp.skin_id_list) || !this.equals(this.total, rsp.total)) {
               equal = false;
            }
         }
      }
      return equal;
   }

   public int hashCode() {
      int totalHash = 0;
      int hashCode = this.hashCode;
      // Example: result 0, skin_id_list [7] and total 3. The list hash is 31 * 1 + 7 = 38, so (0 +
      // 38) * 37 = 1406, then 1406 + 3 = 1409, which is cached.
      if(hashCode == 0) {
         int partial = (this.result != null?this.result.hashCode():0) * 37;
         int listHash;
         if(this.skin_id_list != null) {
            listHash = this.skin_id_list.hashCode();
         } else {
            // A null list adds 1, the same as an empty list, while a null total adds 0 through its
            // preset value.
            listHash = 1;
         }

         partial = (partial + listHash) * 37;
         if(this.total != null) {
            totalHash = this.total.hashCode();
         }

         hashCode = partial + totalHash;
         this.hashCode = hashCode;
      }

      return hashCode;
   }

   public static final class Builder extends Message.Builder<GetMySkinListRsp> {

      public Integer result;
      public List<Integer> skin_id_list;
      public Integer total;


      public Builder() {
         if(Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
         }

      }

      /**
       * Starts from an existing message: result and total are assigned as references and
       * skin_id_list goes through copyOf. A null message leaves all three unset.
       */
      public Builder(GetMySkinListRsp message) {
         super(message);
         if(message == null) {
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         } else {
            this.result = message.result;
            this.skin_id_list = GetMySkinListRsp.copyOf(message.skin_id_list);
            this.total = message.total;
            if(Boolean.FALSE.booleanValue()) {
               System.out.println(Hack.class);
            }

         }
      }

      public GetMySkinListRsp.Builder result(Integer result) {
         this.result = result;
         return this;
      }

      public GetMySkinListRsp.Builder skin_id_list(List<Integer> skin_id_list) {
         this.skin_id_list = checkForNulls(skin_id_list);
         return this;
      }

      public GetMySkinListRsp.Builder total(Integer total) {
         this.total = total;
         return this;
      }

      /**
       * Fails the required-field check when result is unset; skin_id_list and total may stay null.
       */
      public GetMySkinListRsp build() {
         this.checkRequiredFields();
         return new GetMySkinListRsp(this);
      }
   }
}
