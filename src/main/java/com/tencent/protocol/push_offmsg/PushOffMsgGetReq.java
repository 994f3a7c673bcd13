/*
 * Wire protobuf request message with appid, token and msg_ts, immutable once built. Its Builder
 * refuses to build unless appid and token, the two fields labelled REQUIRED, are set; equals and
 * hashCode cover all three fields.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushOffMsgGetReq
  extends Message
{
  public static final Integer DEFAULT_APPID = Integer.valueOf(0);
  public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
  /**
   * The constructors never apply these defaults, so an unset msg_ts stays null.
   */
  public static final Long DEFAULT_MSG_TS = Long.valueOf(0L);

  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer appid;

  @ProtoField(tag=2, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString token;

  @ProtoField(tag=3, type=Message.Datatype.UINT64)
  public final Long msg_ts;

  /**
   * The public constructor stores the fields first, then setBuilder passes the builder to the
   * Message base class.
   */
  private PushOffMsgGetReq(Builder builder)
  {
    this(builder.appid, builder.token, builder.msg_ts);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public PushOffMsgGetReq(Integer appid, ByteString token, Long msg_ts)
  {
    this.appid = appid;
    this.token = token;
    this.msg_ts = msg_ts;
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
    if (!(obj instanceof PushOffMsgGetReq)) {
      return false;
    }
    PushOffMsgGetReq other = (PushOffMsgGetReq)obj;
    return (equals(this.appid, other.appid)) && (equals(this.token, other.token)) && (equals(this.msg_ts, other.msg_ts));
  }

  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    // A computed hash of 0 is indistinguishable from "not cached" and is recomputed on every call.
    if (result == 0) {
      result = this.appid != null ? this.appid.hashCode() : 0;
      // Fields fold left to right as h*37 plus the field hash, 0 for null; appid 1 with token and
      // msg_ts null gives 1, then 37, then 1369.
      result = (result = result * 37 + (this.token != null ? this.token.hashCode() : 0)) * 37 + (this.msg_ts != null ? this.msg_ts.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PushOffMsgGetReq>
  {
    public Integer appid;
    public ByteString token;
    public Long msg_ts;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public Builder(PushOffMsgGetReq message)
    {
      super(message);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      // A null message leaves all three builder fields null.
      if (message == null) {
        return;
      }
      this.appid = message.appid;
      this.token = message.token;
      this.msg_ts = message.msg_ts;
    }

    public Builder appid(Integer appid) {
      this.appid = appid;
      return this;
    }

    public Builder token(ByteString token) {
      this.token = token;
      return this;
    }

    public Builder msg_ts(Long msg_ts) {
      this.msg_ts = msg_ts;
      return this;
    }

    @Override
    public PushOffMsgGetReq build()
    {
      // checkRequiredFields fails the build when appid or token is null; msg_ts is optional and
      // may stay unset.
      checkRequiredFields();
      return new PushOffMsgGetReq(this);
    }
  }
}
