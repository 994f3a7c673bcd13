/*
 * Holds one immutable Wire protobuf message that names who acted on whom and gives an operation
 * code, with four optional extras: an opaque byte payload, a byte session identifier and two
 * 32-bit numbers. A caller fills the nested Builder field by field. build() then checks that the
 * three required fields are set before the private constructor copies every builder field into the
 * final fields and attaches the builder's unknown fields. Equality compares all seven fields, and
 * hashCode computes a combined value once and keeps it in the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.OPTIONAL;
import static com.squareup.wire.Message.Label.REQUIRED;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class forbid_user_broad_cast_msg extends Message
{
    /**
     * One default per field, each zero or empty; the constructors never apply them, so a field
     * that was not set stays null on the message.
     */
    public static final Long DEFAULT_OPERATOR_UIN = Long.valueOf(0);
    public static final Long DEFAULT_OPERATED_UIN = Long.valueOf(0);
    public static final Integer DEFAULT_OPERATION_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ADDITIONAL_MSG = ByteString.EMPTY; //拉黑的人给被拉黑的人发的信息
    public static final ByteString DEFAULT_CORPS_SESSION_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_LEGION_ID = Integer.valueOf(0); //被拉黑的人所在军团
    public static final Integer DEFAULT_AREAID = Integer.valueOf(0); //被拉黑的人所在大区


    /**
     * Tags 1 to 3 are REQUIRED and 4 to 7 OPTIONAL; the tag numbers, not the field names, identify
     * each value on the wire. A UINT64 above Long.MAX_VALUE reads back as a negative Long.
     */
    @ProtoField(label = REQUIRED, type = UINT64, tag = 1)
    public final Long operator_uin;

    @ProtoField(label = REQUIRED, type = UINT64, tag = 2)
    public final Long operated_uin;

    @ProtoField(label = REQUIRED, type = UINT32, tag = 3)
    public final Integer operation_type;

    @ProtoField(label = OPTIONAL, type = BYTES, tag = 4)
    public final ByteString additional_msg;
    @ProtoField(label = OPTIONAL, type = BYTES, tag = 5)
    public final ByteString corps_session_id;
    /**
     * A UINT32 above 2147483647 is held in the Integer as a negative number; areaid below works
     * the same way.
     */
    @ProtoField(label = OPTIONAL, type = UINT32, tag = 6)
    public final Integer legion_id;
    @ProtoField(label = OPTIONAL, type = UINT32, tag = 7)
    public final Integer areaid;

    /**
     * Takes each value as given without checking the required ones, so a message made here can
     * have a null operator_uin, operated_uin or operation_type; only Builder.build() enforces
     * them.
     */
    public forbid_user_broad_cast_msg(Long operator_uin, Long operated_uin, Integer operation_type,
    		ByteString additional_msg, ByteString corps_session_id, 
    		Integer legion_id, Integer areaid)
    {
        this.operator_uin = operator_uin;
        this.operated_uin = operated_uin;
        this.operation_type = operation_type;
        this.additional_msg = additional_msg;
        this.corps_session_id = corps_session_id; 
        this.legion_id = legion_id;
        this.areaid = areaid;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private forbid_user_broad_cast_msg(Builder builder)
    {
        this(builder.operator_uin, builder.operated_uin, builder.operation_type, builder.additional_msg, builder.corps_session_id, builder.legion_id, builder.areaid);
        // Runs after the field copy so the message also carries any unknown fields the builder
        // holds, meaning values under tags this class does not declare.
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof forbid_user_broad_cast_msg)) return false;
        forbid_user_broad_cast_msg o = (forbid_user_broad_cast_msg)obj;
        // Uses the inherited null-safe two-argument equals, so two messages that both have null in
        // the same field compare equal on it.
        return equals(operator_uin, o.operator_uin) && equals(operated_uin, o.operated_uin) && equals(operation_type, o.operation_type) && equals(additional_msg, o.additional_msg)
        	&& equals(corps_session_id, o.corps_session_id) && equals(legion_id, o.legion_id) && equals(areaid, o.areaid);
    }

    @Override
    public int hashCode()
    {
        // The cache treats 0 as not yet computed, so a message whose combined value is 0 is
        // recomputed on every call. For example, all seven fields null gives 0*37+0 at each step
        // and a final 0. The fields are final, so a cached nonzero value stays valid.
        int result = hashCode;
        if (result == 0)
        {
            result = (operator_uin != null ? operator_uin.hashCode() : 0);
            result = result * 37 + (operated_uin != null ? operated_uin.hashCode() : 0);
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            result = result * 37 + (additional_msg != null ? additional_msg.hashCode() : 0);
            result = result * 37 + (corps_session_id != null ? corps_session_id.hashCode() : 0);
            result = result * 37 + (legion_id != null ? legion_id.hashCode() : 0);
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Public fields can be set directly or through the chained setters, each of which stores its
     * argument and returns this so calls can be strung together before build().
     */
    public static final class Builder extends Message.Builder<forbid_user_broad_cast_msg>
    {

        public Long operator_uin;
        public Long operated_uin;
        public Integer operation_type;
        public ByteString additional_msg;
        public ByteString corps_session_id;
        public Integer legion_id;
        public Integer areaid;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing message so a caller can change a few fields and build a new one;
         * a null message returns before any copy, leaving every field null.
         */
        public Builder(forbid_user_broad_cast_msg message)
        {
            super(message);
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.operator_uin = message.operator_uin;
            this.operated_uin = message.operated_uin;
            this.operation_type = message.operation_type;
            this.additional_msg = message.additional_msg;
            this.corps_session_id = message.corps_session_id;
            this.legion_id = message.legion_id;
            this.areaid = message.areaid;
        }

        public Builder operator_uin(Long operator_uin)
        {
            this.operator_uin = operator_uin;
            return this;
        }

        public Builder operated_uin(Long operated_uin)
        {
            this.operated_uin = operated_uin;
            return this;
        }

        public Builder operation_type(Integer operation_type)
        {
            this.operation_type = operation_type;
            return this;
        }

        public Builder additional_msg(ByteString additional_msg)
        {
            this.additional_msg = additional_msg;
            return this;
        }
        
        public Builder corps_session_id(ByteString corps_session_id)
        {
            this.corps_session_id = corps_session_id;
            return this;
        }
        
        public Builder legion_id(Integer legion_id)
        {
            this.legion_id = legion_id;
            return this;
        }
        
        public Builder areaid(Integer areaid)
        {
            this.areaid = areaid;
            return this;
        }

        @Override
        public forbid_user_broad_cast_msg build()
        {
            // Fails with an exception if operator_uin, operated_uin or operation_type is still
            // null, because those fields are labelled REQUIRED; the four optional fields may stay
            // null.
            checkRequiredFields();
            return new forbid_user_broad_cast_msg(this);
        }
    }
}
