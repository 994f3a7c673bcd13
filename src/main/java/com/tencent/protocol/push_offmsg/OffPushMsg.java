/*
 * Wire protobuf message types for a batch of offline push entries: OffPushMsg holds a repeated
 * list of OffMsg, and each OffMsg carries push_id, push_time, a byte payload, msgid and
 * expire_time. Both are immutable once built; callers fill a nested Builder through chained
 * setters and call build(), while the Builder(message) constructors load an existing message back
 * for editing. equals compares field by field, and hashCode computes lazily and caches in the
 * inherited hashCode field.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class OffPushMsg
  extends Message
{
  /**
   * The constructors shown never read this default, so an unset list is not replaced by it here.
   */
  public static final List<OffMsg> DEFAULT_OFF_MSG_LIST = Collections.emptyList();

  @ProtoField(tag=1, label=Message.Label.REPEATED)
  public final List<OffMsg> off_msg_list;

  /**
   * Used by build(): the public constructor stores the list first, then setBuilder hands the
   * builder to the Message base class.
   */
  private OffPushMsg(Builder builder)
  {
    this(builder.off_msg_list);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public OffPushMsg(List<OffMsg> off_msg_list)
  {
    // The list is stored through Wire's immutableCopyOf helper for repeated fields, not assigned
    // directly.
    this.off_msg_list = immutableCopyOf(off_msg_list);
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
    if (!(obj instanceof OffPushMsg)) {
      return false;
    }
    OffPushMsg other = (OffPushMsg)obj;
    return equals(this.off_msg_list, other.off_msg_list);
  }

  @Override
  public int hashCode()
  {
    // The inherited hashCode field is a cache where 0 means not yet computed; a null list gives 1,
    // and an empty list also hashes to 1 under the List contract, so both give a nonzero value
    // that is cached on the first call.
    int result = this.hashCode;
    if (result == 0) {
      result = this.off_msg_list != null ? this.off_msg_list.hashCode() : 1;
      this.hashCode = result;
    }
    return result;
  }

  public static final class OffMsg extends Message
  {
    /**
     * The constructors never apply these defaults, so a field left unset on the builder stays
     * null.
     */
    public static final String DEFAULT_PUSH_ID = "";
    public static final Integer DEFAULT_PUSH_TIME = Integer.valueOf(0);
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_MSGID = Integer.valueOf(0);
    public static final Integer DEFAULT_EXPIRE_TIME = Integer.valueOf(0);

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public final String push_id;

    /**
     * UINT32 travels in a signed Integer, so a wire value above 2147483647 reads as negative in
     * Java; the same holds for msgid and expire_time.
     */
    @ProtoField(tag=2, type=Message.Datatype.UINT32)
    public final Integer push_time;

    @ProtoField(tag=3, type=Message.Datatype.BYTES)
    public final ByteString msg;

    @ProtoField(tag=4, type=Message.Datatype.UINT32)
    public final Integer msgid;

    @ProtoField(tag=5, type=Message.Datatype.UINT32)
    public final Integer expire_time;

    private OffMsg(Builder builder)
    {
      this(builder.push_id, builder.push_time, builder.msg, builder.msgid, builder.expire_time);
      setBuilder(builder);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public OffMsg(String push_id, Integer push_time, ByteString msg, Integer msgid, Integer expire_time)
    {
      this.push_id = push_id;
      this.push_time = push_time;
      this.msg = msg;
      this.msgid = msgid;
      this.expire_time = expire_time;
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
      if (!(obj instanceof OffMsg)) {
        return false;
      }
      OffMsg other = (OffMsg)obj;
      // Equal only when all five fields match pairwise; the && chain stops at the first mismatch.
      return (equals(this.push_id, other.push_id)) && (equals(this.push_time, other.push_time)) && (equals(this.msg, other.msg)) && (equals(this.msgid, other.msgid)) && (equals(this.expire_time, other.expire_time));
    }

    @Override
    public int hashCode()
    {
      int result = this.hashCode;
      // An entry with every field null hashes to 0, which looks like "not cached", so its hash is
      // recomputed on each call.
      if (result == 0) {
        int hashCode = this.push_id != null ? this.push_id.hashCode() : 0;
        // Each step multiplies by 37 and adds the next field's hash, 0 for null; push_time 2 with
        // everything else null gives 0, 2, 74, 2738, then 101306.
        hashCode = (hashCode = ((hashCode * 37 + (this.push_time != null ? this.push_time.hashCode() : 0)) * 37 + (this.msg != null ? this.msg.hashCode() : 0)) * 37 + (this.msgid != null ? this.msgid.hashCode() : 0)) * 37 + (this.expire_time != null ? this.expire_time.hashCode() : 0);
        this.hashCode = hashCode;
        result = hashCode;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<OffPushMsg.OffMsg>
    {
      public String push_id;
      public Integer push_time;
      public ByteString msg;
      public Integer msgid;
      public Integer expire_time;

      public Builder()
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      public Builder(OffPushMsg.OffMsg message)
      {
        super(message);
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        // A null message leaves every builder field null, the same as the no-argument constructor.
        if (message == null) {
          return;
        }
        this.push_id = message.push_id;
        this.push_time = message.push_time;
        this.msg = message.msg;
        this.msgid = message.msgid;
        this.expire_time = message.expire_time;
      }

      public Builder push_id(String push_id)
      {
        this.push_id = push_id;
        return this;
      }

      public Builder push_time(Integer push_time) {
        this.push_time = push_time;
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

      public Builder expire_time(Integer expire_time) {
        this.expire_time = expire_time;
        return this;
      }

      /**
       * No OffMsg field is REQUIRED, so build() skips checkRequiredFields and any mix of set and
       * unset fields builds.
       */
      @Override
      public OffPushMsg.OffMsg build()
      {
        return new OffPushMsg.OffMsg(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<OffPushMsg>
  {
    public List<OffPushMsg.OffMsg> off_msg_list;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public Builder(OffPushMsg message)
    {
      super(message);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      // A null message leaves off_msg_list null; otherwise the list is taken through Wire's copyOf
      // helper.
      if (message == null) {
        return;
      }
      this.off_msg_list = OffPushMsg.copyOf(message.off_msg_list);
    }

    public Builder off_msg_list(List<OffPushMsg.OffMsg> off_msg_list)
    {
      // The list passes through checkForNulls before it is stored, so a list that check rejects
      // never reaches build().
      this.off_msg_list = checkForNulls(off_msg_list);
      return this;
    }

    @Override
    public OffPushMsg build()
    {
      return new OffPushMsg(this);
    }
  }
}
