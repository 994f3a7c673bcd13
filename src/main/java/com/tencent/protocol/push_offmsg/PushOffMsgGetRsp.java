/*
 * Wire protobuf response message carrying a result code, optional error text, a list of MsgBody
 * entries, msg_ts and get_flag, with MsgBody as the nested entry type holding appid, msg, msgid
 * and msgtime. Both types are immutable once built and created through their nested Builders. Only
 * the outer Builder runs checkRequiredFields, since result is the single REQUIRED field across
 * both types. equals compares every field, and hashCode caches a 37-based fold of the field hashes
 * in the inherited hashCode field.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * 回包
 */
public final class PushOffMsgGetRsp
  extends Message
{
  /**
   * The constructors never substitute these defaults, so a field left unset on the builder stays
   * null rather than taking them.
   */
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
  public static final List<MsgBody> DEFAULT_MSG_BODY_LIST = Collections.emptyList();
  public static final Long DEFAULT_MSG_TS = Long.valueOf(0L);
  public static final Integer DEFAULT_GET_FLAG = Integer.valueOf(0);

  /**
   * 错误码
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  /**
   * 错误说明
   */
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString err_msg;

  /**
   * 离线消息列表
   */
  @ProtoField(tag=3, label=Message.Label.REPEATED)
  public final List<MsgBody> msg_body_list;

  /**
   * UINT64 is carried in a signed Long, so a wire value above Long.MAX_VALUE reads as negative in
   * Java.
   */
  @ProtoField(tag=4, type=Message.Datatype.UINT64)
  public final Long msg_ts;

  /**
   * 拉取标识
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer get_flag;

  /**
   * The public constructor stores all five fields first, then setBuilder hands the builder to the
   * Message base class.
   */
  private PushOffMsgGetRsp(Builder builder)
  {
    this(builder.result, builder.err_msg, builder.msg_body_list, builder.msg_ts, builder.get_flag);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public PushOffMsgGetRsp(Integer result, ByteString err_msg, List<MsgBody> msg_body_list, Long msg_ts, Integer get_flag)
  {
    this.result = result;
    this.err_msg = err_msg;
    // Only the repeated field goes through immutableCopyOf; the other four are assigned as given.
    this.msg_body_list = immutableCopyOf(msg_body_list);
    this.msg_ts = msg_ts;
    this.get_flag = get_flag;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PushOffMsgGetRsp)) {
      return false;
    }
    PushOffMsgGetRsp other = (PushOffMsgGetRsp)obj;
    // All five fields must match for equality, msg_body_list included; the && chain stops at the
    // first mismatch.
    return (equals(this.result, other.result)) && (equals(this.err_msg, other.err_msg)) && (equals(this.msg_body_list, other.msg_body_list)) && (equals(this.msg_ts, other.msg_ts)) && (equals(this.get_flag, other.get_flag));
  }

  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    // A computed hash of 0 cannot be told apart from "not cached", so in that case the fold runs
    // again on each call.
    if (result == 0) {
      int hashCode = this.result != null ? this.result.hashCode() : 0;
      // The fold adds 0 for a null scalar but 1 for a null list, matching the empty-list hash;
      // result 0 with everything else null gives 0, then 1 after the list, 37 after msg_ts, and
      // 1369 after get_flag on the next line.
      hashCode = (hashCode = (hashCode * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0)) * 37 + (this.msg_body_list != null ? this.msg_body_list.hashCode() : 1)) * 37 + (this.msg_ts != null ? this.msg_ts.hashCode() : 0);
      hashCode = hashCode * 37 + (this.get_flag != null ? this.get_flag.hashCode() : 0);
      this.hashCode = hashCode;
      result = hashCode;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PushOffMsgGetRsp>
  {
    public Integer result;
    public ByteString err_msg;
    public List<PushOffMsgGetRsp.MsgBody> msg_body_list;
    public Long msg_ts;
    public Integer get_flag;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public Builder(PushOffMsgGetRsp message)
    {
      super(message);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      // A null message leaves every field null; otherwise the list is taken through copyOf while
      // the scalars and the ByteString are assigned directly.
      if (message == null) {
        return;
      }
      this.result = message.result;
      this.err_msg = message.err_msg;
      this.msg_body_list = PushOffMsgGetRsp.copyOf(message.msg_body_list);
      this.msg_ts = message.msg_ts;
      this.get_flag = message.get_flag;
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder err_msg(ByteString err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder msg_body_list(List<PushOffMsgGetRsp.MsgBody> msg_body_list) {
      // checkForNulls runs before the list is stored, so a list it rejects never reaches build().
      this.msg_body_list = checkForNulls(msg_body_list);
      return this;
    }

    public Builder msg_ts(Long msg_ts) {
      this.msg_ts = msg_ts;
      return this;
    }

    public Builder get_flag(Integer get_flag) {
      this.get_flag = get_flag;
      return this;
    }

    @Override
    public PushOffMsgGetRsp build()
    {
      // checkRequiredFields fails the build when result is null; err_msg, msg_body_list, msg_ts
      // and get_flag may all stay unset.
      checkRequiredFields();
      return new PushOffMsgGetRsp(this);
    }
  }

  /**
   * One entry of msg_body_list; no field is REQUIRED, so any of the four may be null after
   * build().
   */
  public static final class MsgBody extends Message
  {
    /**
     * The constructors never apply these defaults, so a field not set on the builder stays null.
     */
    public static final Integer DEFAULT_APPID = Integer.valueOf(0);
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_MSGID = Integer.valueOf(0);
    public static final Integer DEFAULT_MSGTIME = Integer.valueOf(0);

    @ProtoField(tag=1, type=Message.Datatype.UINT32)
    public final Integer appid;

    @ProtoField(tag=2, type=Message.Datatype.BYTES)
    public final ByteString msg;

    @ProtoField(tag=3, type=Message.Datatype.UINT32)
    public final Integer msgid;

    /**
     * msgtime, like appid and msgid, is UINT32 in a signed Integer, so wire values above
     * 2147483647 read as negative.
     */
    @ProtoField(tag=4, type=Message.Datatype.UINT32)
    public final Integer msgtime;

    private MsgBody(Builder builder)
    {
      this(builder.appid, builder.msg, builder.msgid, builder.msgtime);
      setBuilder(builder);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public MsgBody(Integer appid, ByteString msg, Integer msgid, Integer msgtime)
    {
      this.appid = appid;
      this.msg = msg;
      this.msgid = msgid;
      this.msgtime = msgtime;
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof MsgBody)) {
        return false;
      }
      MsgBody other = (MsgBody)obj;
      // Equal only when appid, msg, msgid and msgtime all match pairwise.
      return (equals(this.appid, other.appid)) && (equals(this.msg, other.msg)) && (equals(this.msgid, other.msgid)) && (equals(this.msgtime, other.msgtime));
    }

    @Override
    public int hashCode()
    {
      int result = this.hashCode;
      // An entry with every field null hashes to 0 and so is recomputed on each call instead of
      // being cached.
      if (result == 0) {
        int hashCode = this.appid != null ? this.appid.hashCode() : 0;
        hashCode = hashCode * 37 + (this.msg != null ? this.msg.hashCode() : 0);
        // Same fold as the outer types with 0 for null fields; appid 1, msgid 2 and the rest null
        // gives 1, 37, 1371, then 50727.
        hashCode = (hashCode = hashCode * 37 + (this.msgid != null ? this.msgid.hashCode() : 0)) * 37 + (this.msgtime != null ? this.msgtime.hashCode() : 0);
        this.hashCode = hashCode;
        result = hashCode;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<PushOffMsgGetRsp.MsgBody>
    {
      public Integer appid;
      public ByteString msg;
      public Integer msgid;
      public Integer msgtime;

      public Builder()
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      public Builder(PushOffMsgGetRsp.MsgBody message)
      {
        super(message);
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        // A null message leaves all four builder fields null.
        if (message == null) {
          return;
        }
        this.appid = message.appid;
        this.msg = message.msg;
        this.msgid = message.msgid;
        this.msgtime = message.msgtime;
      }

      public Builder appid(Integer appid) {
        this.appid = appid;
        return this;
      }

      public Builder msg(ByteString msg) {
        this.msg = msg;
        return this;
      }

      public Builder msgid(Integer msgid) {
        this.msgid = msgid;
        return this;
      }

      public Builder msgtime(Integer msgtime) {
        this.msgtime = msgtime;
        return this;
      }

      @Override
      public PushOffMsgGetRsp.MsgBody build()
      {
        // With no REQUIRED field in MsgBody, build() constructs directly and never calls
        // checkRequiredFields.
        return new PushOffMsgGetRsp.MsgBody(this);
      }
    }
  }
}
