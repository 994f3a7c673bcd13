/*
 * Immutable Wire request message with nine optional fields: an openid string and eight UINT32
 * values for account, OS, area, rank, time and range types, plus offset and count. Callers fill it
 * either through the nine-argument public constructor or through the Builder's chained setters and
 * build. build forwards the builder fields to that constructor and then calls setBuilder. equals
 * compares all nine fields, and hashCode folds them in the same order, caching the result in the
 * inherited hashCode field.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRankReq extends Message
{
  public static final String DEFAULT_OPENID = "";
  public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_OS_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_TIME_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_RANGE_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

  /**
   * Fields are declared alphabetically, while the tags run 1 to 9 in constructor order. The tags,
   * not the declaration order, fix the wire layout.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer account_type;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer area_id;

  /**
   * count (tag 9) and offset (tag 8) are both UINT32 held in a signed Integer, so a value of 2^31
   * or more on the wire reads back as negative.
   */
  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer count;

  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer offset;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String openid;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer os_type;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer rank_type;

  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer range_type;

  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer time_type;

  /**
   * Eight of the nine parameters are Integer, so an argument passed in the wrong position still
   * compiles and silently lands in another field. The order is openid, account_type, os_type,
   * area_id, rank_type, time_type, range_type, offset, count.
   */
  public GetRankReq(String openid, Integer account_type, Integer os_type, Integer area_id, Integer rank_type, Integer time_type, Integer range_type, Integer offset, Integer count)
  {
    this.openid = openid;
    this.account_type = account_type;
    this.os_type = os_type;
    this.area_id = area_id;
    this.rank_type = rank_type;
    this.time_type = time_type;
    this.range_type = range_type;
    this.offset = offset;
    this.count = count;
    // Never runs; the reference to Hack lets the class be patched at runtime.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private GetRankReq(Builder builder)
  {
    this(builder.openid, builder.account_type, builder.os_type, builder.area_id, builder.rank_type, builder.time_type, builder.range_type, builder.offset, builder.count);
    // Runs only after the delegated constructor has assigned all nine fields.
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GetRankReq))
      return false;
    GetRankReq req = (GetRankReq)other;
    return (equals(this.openid, req.openid)) && (equals(this.account_type, req.account_type)) && (equals(this.os_type, req.os_type)) && (equals(this.area_id, req.area_id)) && (equals(this.rank_type, req.rank_type)) && (equals(this.time_type, req.time_type)) && (equals(this.range_type, req.range_type)) && (equals(this.offset, req.offset)) && (equals(this.count, req.count));
  }

  public int hashCode()
  {
    int hash = this.hashCode;
    // Zero marks the hash as not yet computed. Example: offset 10, count 20 and the rest null
    // keeps the first seven steps at 0, then gives 0*37+10 = 10, then 10*37+20 = 390.
    if (hash == 0)
    {
      hash = this.openid != null ? this.openid.hashCode() : 0;
      hash = hash * 37 + (this.account_type != null ? this.account_type.hashCode() : 0);
      hash = hash * 37 + (this.os_type != null ? this.os_type.hashCode() : 0);
      hash = hash * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
      hash = hash * 37 + (this.rank_type != null ? this.rank_type.hashCode() : 0);
      hash = hash * 37 + (this.time_type != null ? this.time_type.hashCode() : 0);
      hash = hash * 37 + (this.range_type != null ? this.range_type.hashCode() : 0);
      hash = hash * 37 + (this.offset != null ? this.offset.hashCode() : 0);
      hash = hash * 37 + (this.count != null ? this.count.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<GetRankReq>
  {
    public Integer account_type;
    public Integer area_id;
    public Integer count;
    public Integer offset;
    public String openid;
    public Integer os_type;
    public Integer rank_type;
    public Integer range_type;
    public Integer time_type;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * A null req leaves all nine fields null. Otherwise each field is taken as is, so the builder
     * and req refer to the same immutable Integer and String values.
     */
    public Builder(GetRankReq req)
    {
      super(req);
      if (req != null)
      {
        this.openid = req.openid;
        this.account_type = req.account_type;
        this.os_type = req.os_type;
        this.area_id = req.area_id;
        this.rank_type = req.rank_type;
        this.time_type = req.time_type;
        this.range_type = req.range_type;
        this.offset = req.offset;
        this.count = req.count;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * Checks nothing and applies no defaults, so each unset field becomes null in the built
     * message.
     */
    public GetRankReq build()
    {
      return new GetRankReq(this);
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * Builder().openid(id).count(20).build().
     */
    public Builder openid(String openid)
    {
      this.openid = openid;
      return this;
    }

    public Builder account_type(Integer account_type)
    {
      this.account_type = account_type;
      return this;
    }

    public Builder os_type(Integer os_type)
    {
      this.os_type = os_type;
      return this;
    }

    public Builder area_id(Integer area_id)
    {
      this.area_id = area_id;
      return this;
    }

    public Builder rank_type(Integer rank_type)
    {
      this.rank_type = rank_type;
      return this;
    }

    public Builder time_type(Integer time_type)
    {
      this.time_type = time_type;
      return this;
    }

    public Builder range_type(Integer range_type)
    {
      this.range_type = range_type;
      return this;
    }

    public Builder offset(Integer offset)
    {
      this.offset = offset;
      return this;
    }

    public Builder count(Integer count)
    {
      this.count = count;
      return this;
    }
  }
}
