/*
 * Carries a protobuf request of seven optional fields, keyed by tags 1 to 7, for the Wire runtime.
 * Callers fill a Builder through its chained setters and call build(). build() passes the builder
 * to the private constructor, which forwards every field to the public constructor and then hands
 * the builder to the Message base. Instances are immutable. equals and hashCode read the same
 * seven fields, so equal messages hash alike.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetFriendFlagReq extends Message {

    /**
     * No constructor here applies these defaults. A field that is never set stays null, so a
     * reader that needs a value must fall back to these constants itself.
     */
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_FRIEND_AREA_ID = 0;
    public static final String DEFAULT_FRIEND_OPENID = "";
    public static final String DEFAULT_FRIEND_NAME = "";
    public static final Integer DEFAULT_OP_TYPE = 0;
    public static final String DEFAULT_ROLEID = "";

    /**
     * Tag numbers are each field's identity on the wire. Changing one breaks compatibility with
     * data that is already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String uuid;

    /**
     * UINT32 maps to a Java Integer, so wire values above Integer.MAX_VALUE read back as negative
     * numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer friend_area_id;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String friend_openid;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String friend_name;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer op_type;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String roleid;


    /**
     * Sets the fields through the public constructor. setBuilder then lets the Message base take
     * the builder's unknown fields, which the public constructor alone never sets.
     */
    private SetFriendFlagReq(Builder builder) {
        this(builder.uuid, builder.type, builder.friend_area_id, builder.friend_openid, builder.friend_name, builder.op_type, builder.roleid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Takes the values as given with no null checks. A message made this way carries no unknown
     * fields.
     */
    public SetFriendFlagReq(String uuid, Integer type, Integer friend_area_id, String friend_openid, String friend_name, Integer op_type, String roleid) {
        this.uuid = uuid;
        this.type = type;
        this.friend_area_id = friend_area_id;
        this.friend_openid = friend_openid;
        this.friend_name = friend_name;
        this.op_type = op_type;
        this.roleid = roleid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the seven declared fields, each through the base's null-safe helper, so
        // two nulls match. The instanceof test is exact because the class is final.
        if (obj == this) return true;
        if (!(obj instanceof SetFriendFlagReq)) return false;
        SetFriendFlagReq other = (SetFriendFlagReq) obj;
        return equals(uuid, other.uuid)
                && equals(type, other.type)
                && equals(friend_area_id, other.friend_area_id)
                && equals(friend_openid, other.friend_openid)
                && equals(friend_name, other.friend_name)
                && equals(op_type, other.op_type)
                && equals(roleid, other.roleid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base's hashCode field, where zero means not yet computed. A
        // message whose fields hash to zero is recomputed on every call but still gives the same
        // result. Each field folds in as result*37 plus its hash, with null counting as 0. With
        // only type set to 1, the sum is 1 after type and 1*37^5 = 69343957 after the five later
        // fields.
        int result = hashCode;
        if (result == 0) {
            result = uuid != null ? uuid.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (friend_area_id != null ? friend_area_id.hashCode() : 0);
            result = result * 37 + (friend_openid != null ? friend_openid.hashCode() : 0);
            result = result * 37 + (friend_name != null ? friend_name.hashCode() : 0);
            result = result * 37 + (op_type != null ? op_type.hashCode() : 0);
            result = result * 37 + (roleid != null ? roleid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining. build() may be
     * called more than once and gives a new message each time.
     */
    public static final class Builder extends Message.Builder<SetFriendFlagReq> {

        public String uuid;
        public Integer type;
        public Integer friend_area_id;
        public String friend_openid;
        public String friend_name;
        public Integer op_type;
        public String roleid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing message so that a few fields can be changed. A null message
         * leaves every field null, as the no-argument constructor does. super(message) lets the
         * base pick up what the message holds beyond these fields.
         */
        public Builder(SetFriendFlagReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.uuid = message.uuid;
            this.type = message.type;
            this.friend_area_id = message.friend_area_id;
            this.friend_openid = message.friend_openid;
            this.friend_name = message.friend_name;
            this.op_type = message.op_type;
            this.roleid = message.roleid;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder friend_area_id(Integer friend_area_id) {
            this.friend_area_id = friend_area_id;
            return this;
        }

        public Builder friend_openid(String friend_openid) {
            this.friend_openid = friend_openid;
            return this;
        }

        public Builder friend_name(String friend_name) {
            this.friend_name = friend_name;
            return this;
        }

        public Builder op_type(Integer op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder roleid(String roleid) {
            this.roleid = roleid;
            return this;
        }

        /**
         * There are no required fields here, so build() skips checkRequiredFields and never
         * rejects an unset field.
         */
        @Override
        public SetFriendFlagReq build() {
            return new SetFriendFlagReq(this);
        }
    }

}
