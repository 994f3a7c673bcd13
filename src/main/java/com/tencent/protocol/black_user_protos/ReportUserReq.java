/*
 * Wire protobuf message for a request that reports a user. It records where the report came from,
 * a reason id and message text, optional ids of the reported and reporting users, and up to two
 * RoomKey rooms. Callers fill the nested Builder field by field and call build(). build() checks
 * the three REQUIRED fields and then passes the builder to the private constructor, which yields
 * an immutable message. equals compares all thirteen fields, and hashCode caches a hash combined
 * from the same thirteen.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Immutable: every field is final and set once, in the public constructor.
 */
public final class ReportUserReq extends Message {

    /**
     * Proto schema defaults. A message field left unset stays null, so readers fall back on these
     * constants themselves. The entrance default is the enum constant whose wire value is 1.
     */
    public static final Report_entrance DEFAULT_REPORT_ENTRANCE = Report_entrance.Report_entrance_game_community;
    public static final Integer DEFAULT_REPORTED_REASON_ID = 0;
    public static final ByteString DEFAULT_REPORT_MSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_REPORTED_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_REPORTED_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_REPORTED_QQ = 0;
    public static final ByteString DEFAULT_REPORTED_APPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_REPORT_REMARK = ByteString.EMPTY;
    public static final ByteString DEFAULT_REPORT_UUID = ByteString.EMPTY;

    /**
     * 举报人QQ
     */
    public static final Long DEFAULT_REPORT_QQ = 0L;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    /**
     * 举报位置
     */
    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
    public final Report_entrance report_entrance;
    /**
     * UINT32 is held in a signed Integer, so wire values above 2147483647 read as negative numbers
     * here, as they do for the other UINT32 fields.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer reported_reason_id;
    /**
     * Required raw bytes. An empty ByteString counts as set, and only null fails the build()
     * check.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString report_msg;
    /**
     * 被举报的uuid
     */
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString reported_uuid;
    /**
     * 被举报的openid
     */
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString reported_openid;
    /**
     * 被举报的qq
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer reported_qq;
    /**
     * Nested RoomKey message. Tags go from 7 to 9, and fields are matched by tag number on the
     * wire rather than by declaration order, so renumbering any tag breaks decoding on the other
     * side.
     */
    @ProtoField(tag = 7)
    public final RoomKey root_room;
    @ProtoField(tag = 9)
    public final RoomKey self_room;
    @ProtoField(tag = 10, type = Datatype.BYTES)
    public final ByteString reported_appid;
    @ProtoField(tag = 11, type = Datatype.BYTES)
    public final ByteString report_remark;
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString report_uuid;
    /**
     * UINT64 held in a signed Long, so the reporting QQ can use 64 bits while reported_qq above is
     * limited to 32.
     */
    @ProtoField(tag = 13, type = Datatype.UINT64)
    public final Long report_qq;
    @ProtoField(tag = 14, type = Datatype.UINT32)
    public final Integer client_type;

    /**
     * Takes every field in tag order with no checks. Unlike build(), it accepts null for the
     * REQUIRED entrance, reason id and message.
     */
    public ReportUserReq(Report_entrance report_entrance, Integer reported_reason_id, ByteString report_msg, ByteString reported_uuid, ByteString reported_openid, Integer reported_qq, RoomKey root_room, RoomKey self_room, ByteString reported_appid, ByteString report_remark, ByteString report_uuid, Long report_qq, Integer client_type) {
        this.report_entrance = report_entrance;
        this.reported_reason_id = reported_reason_id;
        this.report_msg = report_msg;
        this.reported_uuid = reported_uuid;
        this.reported_openid = reported_openid;
        this.reported_qq = reported_qq;
        this.root_room = root_room;
        this.self_room = self_room;
        this.reported_appid = reported_appid;
        this.report_remark = report_remark;
        this.report_uuid = report_uuid;
        this.report_qq = report_qq;
        this.client_type = client_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called only from Builder.build(), after the required-field check. It copies the builder's
     * values through the public constructor, then setBuilder hands the builder to Message so it
     * can take over the builder's base-class state.
     */
    private ReportUserReq(Builder builder) {
        this(builder.report_entrance, builder.reported_reason_id, builder.report_msg, builder.reported_uuid, builder.reported_openid, builder.reported_qq, builder.root_room, builder.self_room, builder.reported_appid, builder.report_remark, builder.report_uuid, builder.report_qq, builder.client_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReportUserReq)) return false;
        ReportUserReq o = (ReportUserReq) obj;
        // Each pair goes through Message's null-safe equals helper, so two messages with the same
        // field null are equal. RoomKey fields compare by RoomKey.equals, that is, by value.
        return equals(report_entrance, o.report_entrance)
                && equals(reported_reason_id, o.reported_reason_id)
                && equals(report_msg, o.report_msg)
                && equals(reported_uuid, o.reported_uuid)
                && equals(reported_openid, o.reported_openid)
                && equals(reported_qq, o.reported_qq)
                && equals(root_room, o.root_room)
                && equals(self_room, o.self_room)
                && equals(reported_appid, o.reported_appid)
                && equals(report_remark, o.report_remark)
                && equals(report_uuid, o.report_uuid)
                && equals(report_qq, o.report_qq)
                && equals(client_type, o.client_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a Message field used as a cache, and 0 means not yet computed. A message
        // whose combined hash happens to be 0 therefore recomputes it on every call. Caching holds
        // because all fields are final.
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order as result * 37 + fieldHash, with 0 for a null
            // field, so reordering these lines changes every hash value.
            result = report_entrance != null ? report_entrance.hashCode() : 0;
            result = result * 37 + (reported_reason_id != null ? reported_reason_id.hashCode() : 0);
            result = result * 37 + (report_msg != null ? report_msg.hashCode() : 0);
            result = result * 37 + (reported_uuid != null ? reported_uuid.hashCode() : 0);
            result = result * 37 + (reported_openid != null ? reported_openid.hashCode() : 0);
            result = result * 37 + (reported_qq != null ? reported_qq.hashCode() : 0);
            result = result * 37 + (root_room != null ? root_room.hashCode() : 0);
            result = result * 37 + (self_room != null ? self_room.hashCode() : 0);
            result = result * 37 + (reported_appid != null ? reported_appid.hashCode() : 0);
            result = result * 37 + (report_remark != null ? report_remark.hashCode() : 0);
            result = result * 37 + (report_uuid != null ? report_uuid.hashCode() : 0);
            result = result * 37 + (report_qq != null ? report_qq.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable companion with one public field and one chained setter per message field. build()
     * copies the current values into a new message, so the builder can be changed and built again
     * without affecting messages already built.
     */
    public static final class Builder extends Message.Builder<ReportUserReq> {

        /**
         * Fields are public, so callers may also assign them directly instead of using the
         * setters.
         */
        public Report_entrance report_entrance;
        public Integer reported_reason_id;
        public ByteString report_msg;
        public ByteString reported_uuid;
        public ByteString reported_openid;
        public Integer reported_qq;
        public RoomKey root_room;
        public RoomKey self_room;
        public ByteString reported_appid;
        public ByteString report_remark;
        public ByteString report_uuid;
        public Long report_qq;
        public Integer client_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copy constructor. super(message) takes the base-class state, and a null message leaves
         * every field null, as the no-arg constructor does.
         */
        public Builder(ReportUserReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.report_entrance = message.report_entrance;
            this.reported_reason_id = message.reported_reason_id;
            this.report_msg = message.report_msg;
            this.reported_uuid = message.reported_uuid;
            this.reported_openid = message.reported_openid;
            this.reported_qq = message.reported_qq;
            this.root_room = message.root_room;
            this.self_room = message.self_room;
            this.reported_appid = message.reported_appid;
            this.report_remark = message.report_remark;
            this.report_uuid = message.report_uuid;
            this.report_qq = message.report_qq;
            this.client_type = message.client_type;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls can
         * chain. Setting a required field to null makes build() fail later rather than here.
         */
        public Builder report_entrance(Report_entrance report_entrance) {
            this.report_entrance = report_entrance;
            return this;
        }

        public Builder reported_reason_id(Integer reported_reason_id) {
            this.reported_reason_id = reported_reason_id;
            return this;
        }

        public Builder report_msg(ByteString report_msg) {
            this.report_msg = report_msg;
            return this;
        }

        public Builder reported_uuid(ByteString reported_uuid) {
            this.reported_uuid = reported_uuid;
            return this;
        }

        public Builder reported_openid(ByteString reported_openid) {
            this.reported_openid = reported_openid;
            return this;
        }

        public Builder reported_qq(Integer reported_qq) {
            this.reported_qq = reported_qq;
            return this;
        }

        public Builder root_room(RoomKey root_room) {
            this.root_room = root_room;
            return this;
        }

        public Builder self_room(RoomKey self_room) {
            this.self_room = self_room;
            return this;
        }

        public Builder reported_appid(ByteString reported_appid) {
            this.reported_appid = reported_appid;
            return this;
        }

        public Builder report_remark(ByteString report_remark) {
            this.report_remark = report_remark;
            return this;
        }

        public Builder report_uuid(ByteString report_uuid) {
            this.report_uuid = report_uuid;
            return this;
        }

        public Builder report_qq(Long report_qq) {
            this.report_qq = report_qq;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        @Override
        public ReportUserReq build() {
            // checkRequiredFields throws when report_entrance, reported_reason_id or report_msg is
            // still null, so build() never returns a message without them.
            checkRequiredFields();
            return new ReportUserReq(this);
        }

    }

}
