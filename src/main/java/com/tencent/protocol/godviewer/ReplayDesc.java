/*
 * Immutable Wire protobuf message describing a replay: a play URL, size, version strings, uint32
 * counters and times, raw tag bytes, win and loss BattleDetail lists, a PlayerInfo, two
 * ActionValue entries, and replay, game and platform ids. Instances come from the public
 * constructor or from Builder, whose build() runs Wire's required-field check before passing
 * itself to the private constructor. That constructor forwards every builder field to the public
 * one, then calls setBuilder. equals and hashCode both cover all seventeen fields, and a nonzero
 * hash is cached in Message's hashCode field.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ReplayDesc extends Message {
    /**
     * Defaults per field kind: empty strings, zero for the uint32 fields, and empty lists from
     * Collections.emptyList for the repeated fields.
     */
    public static final String DEFAULT_APPVERSION = "";
    public static final String DEFAULT_GAMEID = "";
    public static final String DEFAULT_PLAYURL = "";
    public static final String DEFAULT_REPLAYID = "";
    public static final String DEFAULT_RESVERSION = "";
    public static final Integer DEFAULT_SIZE = 0;
    public static final List<ByteString> DEFAULT_TAGLIST = Collections.emptyList();
    public static final List<BattleDetail> DEFAULT_WINDETAIL = Collections.emptyList();
    public static final List<BattleDetail> DEFAULT_LOSEDETAIL = Collections.emptyList();
    public static final Integer DEFAULT_UPLOADTIME = 0;
    public static final Integer DEFAULT_PLAYTIME = 0;
    public static final Integer DEFAULT_VIEWNUM = 0;
    public static final Integer DEFAULT_PLATID = 0;
    public static final Integer DEFAULT_DIFFTIME = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String playurl;

    /**
     * Declared uint32 but held in a signed Integer, so wire values of 2^31 or more read back
     * negative, e.g. 4294967295 becomes -1; the same holds for every UINT32 field here.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer size;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String appversion;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String resversion;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.UINT32)
    public final Integer viewnum;

    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.UINT32)
    public final Integer uploadtime;

    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.UINT32)
    public final Integer playtime;

    /**
     * Each tag stays as raw ByteString bytes; nothing in this class decodes them.
     */
    @ProtoField(label = Label.REPEATED, tag = 8, type = Datatype.BYTES)
    public final List<ByteString> taglist;

    /**
     * No type is given, so both detail lists are encoded as repeated nested BattleDetail messages.
     */
    @ProtoField(label = Label.REPEATED, tag = 9)
    public final List<BattleDetail> winDetail;

    @ProtoField(label = Label.REPEATED, tag = 10)
    public final List<BattleDetail> loseDetail;

    /**
     * Required nested message: Builder.build() refuses to build while it is null, like every other
     * REQUIRED field here (fourteen of the seventeen).
     */
    @ProtoField(label = Label.REQUIRED, tag = 11)
    public final PlayerInfo recommandPlayer;

    @ProtoField(label = Label.REQUIRED, tag = 12)
    public final ActionValue winhitvalue;

    @ProtoField(label = Label.REQUIRED, tag = 13)
    public final ActionValue losehitvalue;

    @ProtoField(label = Label.REQUIRED, tag = 14, type = Datatype.STRING)
    public final String replayid;

    @ProtoField(label = Label.REQUIRED, tag = 15, type = Datatype.STRING)
    public final String gameid;

    @ProtoField(label = Label.REQUIRED, tag = 16, type = Datatype.UINT32)
    public final Integer platid;

    @ProtoField(label = Label.REQUIRED, tag = 17, type = Datatype.UINT32)
    public final Integer difftime;

    /**
     * Performs no required-field or null checks, so a message made directly through this
     * constructor can lack required values that build() would insist on.
     */
    public ReplayDesc(String playurl, Integer size, String appversion, String resversion, Integer viewnum, Integer uploadtime, Integer playtime, List<ByteString> taglist, List<BattleDetail> winDetail, List<BattleDetail> loseDetail, PlayerInfo recommandPlayer, ActionValue winhitvalue, ActionValue losehitvalue, String replayid, String gameid, Integer platid, Integer difftime) {
        this.playurl = playurl;
        this.size = size;
        this.appversion = appversion;
        this.resversion = resversion;
        this.viewnum = viewnum;
        this.uploadtime = uploadtime;
        this.playtime = playtime;
        // The three lists are stored through Wire's immutableCopyOf rather than as the caller's
        // list objects.
        this.taglist = immutableCopyOf(taglist);
        this.winDetail = immutableCopyOf(winDetail);
        this.loseDetail = immutableCopyOf(loseDetail);
        this.recommandPlayer = recommandPlayer;
        this.winhitvalue = winhitvalue;
        this.losehitvalue = losehitvalue;
        this.replayid = replayid;
        this.gameid = gameid;
        this.platid = platid;
        this.difftime = difftime;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Used only by Builder.build(), after checkRequiredFields has passed.
     */
    private ReplayDesc(Builder builder) {
        this(builder.playurl, builder.size, builder.appversion, builder.resversion, builder.viewnum, builder.uploadtime, builder.playtime, builder.taglist, builder.winDetail, builder.loseDetail, builder.recommandPlayer, builder.winhitvalue, builder.losehitvalue, builder.replayid, builder.gameid, builder.platid, builder.difftime);
        // Runs after all fields are set so Wire can take builder-held state such as unknown fields
        // into this message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            z = true;
        } else if (!(obj instanceof ReplayDesc)) {
            z = false;
        } else {
            ReplayDesc o = (ReplayDesc) obj;
            // Compares field by field with Message's null-aware equals helper and stops at the
            // first mismatch; two nulls count as equal.
            z = equals(this.playurl, o.playurl) && equals(this.size, o.size) && equals(this.appversion, o.appversion) && equals(this.resversion, o.resversion) && equals(this.viewnum, o.viewnum) && equals(this.uploadtime, o.uploadtime) && equals(this.playtime, o.playtime) && equals(this.taglist, o.taglist) && equals(this.winDetail, o.winDetail) && equals(this.loseDetail, o.loseDetail) && equals(this.recommandPlayer, o.recommandPlayer) && equals(this.winhitvalue, o.winhitvalue) && equals(this.losehitvalue, o.losehitvalue) && equals(this.replayid, o.replayid) && equals(this.gameid, o.gameid) && equals(this.platid, o.platid) && equals(this.difftime, o.difftime);
        }
        return z;
    }

    public int hashCode() {
        int i = this.hashCode;
        // Zero means "not yet computed", so a message whose fields happen to hash to 0 is rehashed
        // on every call.
        if (i == 0) {
            // Each step multiplies the running total by 37 and adds the next field's hash, e.g.
            // with playurl hashing to 0 and size 5 the total after size is 0*37+5 = 5.
            int result = (this.playurl != null ? this.playurl.hashCode() : 0) * 37;
            result = ((result + (this.size != null ? this.size.hashCode() : 0)) * 37) + (this.appversion != null ? this.appversion.hashCode() : 0);
            result = (((((result * 37) + (this.resversion != null ? this.resversion.hashCode() : 0)) * 37) + (this.viewnum != null ? this.viewnum.hashCode() : 0)) * 37) + (this.uploadtime != null ? this.uploadtime.hashCode() : 0);
            // Null lists contribute 1 while other null fields contribute 0, so a null list and an
            // empty list can give different hashes.
            result = (((((result * 37) + (this.playtime != null ? this.playtime.hashCode() : 0)) * 37) + (this.taglist != null ? this.taglist.hashCode() : 1)) * 37) + (this.winDetail != null ? this.winDetail.hashCode() : 1);
            result = ((((result * 37) + (this.loseDetail != null ? this.loseDetail.hashCode() : 1)) * 37) + (this.recommandPlayer != null ? this.recommandPlayer.hashCode() : 0)) * 37;
            result += this.winhitvalue != null ? this.winhitvalue.hashCode() : 0;
            result = (((result * 37) + (this.losehitvalue != null ? this.losehitvalue.hashCode() : 0)) * 37) + (this.replayid != null ? this.replayid.hashCode() : 0);
            result = (((((result * 37) + (this.gameid != null ? this.gameid.hashCode() : 0)) * 37) + (this.platid != null ? this.platid.hashCode() : 0)) * 37) + (this.difftime != null ? this.difftime.hashCode() : 0);
            i = result;
            this.hashCode = result;
        }
        return i;
    }

    /**
     * Mutable counterpart of ReplayDesc; its public fields can also be assigned directly, which
     * skips the null-element check in the list setters.
     */
    public static final class Builder extends Message.Builder<ReplayDesc> {
        public String playurl;
        public Integer size;
        public String appversion;
        public String resversion;
        public Integer viewnum;
        public Integer uploadtime;
        public Integer playtime;
        public List<ByteString> taglist;
        public List<BattleDetail> winDetail;
        public List<BattleDetail> loseDetail;
        public PlayerInfo recommandPlayer;
        public ActionValue winhitvalue;
        public ActionValue losehitvalue;
        public String replayid;
        public String gameid;
        public Integer platid;
        public Integer difftime;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds a builder from an existing message, e.g. to change one field and build again.
         */
        public Builder(ReplayDesc message) {
            super(message);
            // A null message leaves every field unset, the same as the no-argument constructor.
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.playurl = message.playurl;
            this.size = message.size;
            this.appversion = message.appversion;
            this.resversion = message.resversion;
            this.viewnum = message.viewnum;
            this.uploadtime = message.uploadtime;
            this.playtime = message.playtime;
            // Lists pass through copyOf, while every other field is assigned as the same reference
            // the message holds.
            this.taglist = ReplayDesc.copyOf(message.taglist);
            this.winDetail = ReplayDesc.copyOf(message.winDetail);
            this.loseDetail = ReplayDesc.copyOf(message.loseDetail);
            this.recommandPlayer = message.recommandPlayer;
            this.winhitvalue = message.winhitvalue;
            this.losehitvalue = message.losehitvalue;
            this.replayid = message.replayid;
            this.gameid = message.gameid;
            this.platid = message.platid;
            this.difftime = message.difftime;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder playurl(String playurl) {
            this.playurl = playurl;
            return this;
        }

        public Builder size(Integer size) {
            this.size = size;
            return this;
        }

        public Builder appversion(String appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder resversion(String resversion) {
            this.resversion = resversion;
            return this;
        }

        public Builder viewnum(Integer viewnum) {
            this.viewnum = viewnum;
            return this;
        }

        public Builder uploadtime(Integer uploadtime) {
            this.uploadtime = uploadtime;
            return this;
        }

        public Builder playtime(Integer playtime) {
            this.playtime = playtime;
            return this;
        }

        public Builder taglist(List<ByteString> taglist) {
            // checkForNulls rejects a list that holds a null element; winDetail and loseDetail
            // below go through the same check.
            this.taglist = checkForNulls(taglist);
            return this;
        }

        public Builder winDetail(List<BattleDetail> winDetail) {
            this.winDetail = checkForNulls(winDetail);
            return this;
        }

        public Builder loseDetail(List<BattleDetail> loseDetail) {
            this.loseDetail = checkForNulls(loseDetail);
            return this;
        }

        public Builder recommandPlayer(PlayerInfo recommandPlayer) {
            this.recommandPlayer = recommandPlayer;
            return this;
        }

        public Builder winhitvalue(ActionValue winhitvalue) {
            this.winhitvalue = winhitvalue;
            return this;
        }

        public Builder losehitvalue(ActionValue losehitvalue) {
            this.losehitvalue = losehitvalue;
            return this;
        }

        public Builder replayid(String replayid) {
            this.replayid = replayid;
            return this;
        }

        public Builder gameid(String gameid) {
            this.gameid = gameid;
            return this;
        }

        public Builder platid(Integer platid) {
            this.platid = platid;
            return this;
        }

        public Builder difftime(Integer difftime) {
            this.difftime = difftime;
            return this;
        }

        public ReplayDesc build() {
            // Fails when any required field is still null, before a message is created.
            checkRequiredFields();
            return new ReplayDesc(this);
        }
    }
}
