/*
 * Immutable Wire response message carrying a result code, a description string, a type and two
 * snapshot counts, one for today and one for the total. The public constructor takes the five
 * values in tag order. The Builder collects them through chained setters, and build passes them to
 * that constructor and registers the builder with setBuilder. equals compares all five fields, and
 * hashCode folds them in the same order and caches the result in the inherited hashCode field.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHonorInfoRsp extends Message
{
  public static final String DEFAULT_HONOR_INFO_DESC = "";
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_TODAY_HONOR_SNAPSHOT = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL_HONOR_SNAPSHOT = Integer.valueOf(0);

  /**
   * Fields are declared alphabetically, but the tags run result 1, honor_info_desc 2, type 3,
   * today_honor_snapshot 4 and total_honor_snapshot 5. The constructor follows the tag order.
   */
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String honor_info_desc;

  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer result;

  /**
   * Both snapshot fields are UINT32 held in a signed Integer, so a value of 2^31 or more on the
   * wire reads back as negative.
   */
  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer today_honor_snapshot;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer total_honor_snapshot;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer type;

  public GetHonorInfoRsp(Integer result, String honor_info_desc, Integer type, Integer today_honor_snapshot, Integer total_honor_snapshot)
  {
    this.result = result;
    this.honor_info_desc = honor_info_desc;
    this.type = type;
    this.today_honor_snapshot = today_honor_snapshot;
    this.total_honor_snapshot = total_honor_snapshot;
    // Never runs; the reference to Hack lets the class be patched at runtime.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private GetHonorInfoRsp(Builder builder)
  {
    this(builder.result, builder.honor_info_desc, builder.type, builder.today_honor_snapshot, builder.total_honor_snapshot);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GetHonorInfoRsp))
      return false;
    GetHonorInfoRsp rsp = (GetHonorInfoRsp)other;
    return (equals(this.result, rsp.result)) && (equals(this.honor_info_desc, rsp.honor_info_desc)) && (equals(this.type, rsp.type)) && (equals(this.today_honor_snapshot, rsp.today_honor_snapshot)) && (equals(this.total_honor_snapshot, rsp.total_honor_snapshot));
  }

  public int hashCode()
  {
    int hash = this.hashCode;
    // Zero doubles as the not-yet-computed marker. Example: result 0, honor_info_desc null, type 1
    // and both snapshots null gives 0, 0, 1, 37, 1369. A message whose fields are all null or 0
    // hashes to 0 and is recomputed on each call.
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.honor_info_desc != null ? this.honor_info_desc.hashCode() : 0);
      hash = hash * 37 + (this.type != null ? this.type.hashCode() : 0);
      hash = hash * 37 + (this.today_honor_snapshot != null ? this.today_honor_snapshot.hashCode() : 0);
      hash = hash * 37 + (this.total_honor_snapshot != null ? this.total_honor_snapshot.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<GetHonorInfoRsp>
  {
    public String honor_info_desc;
    public Integer result;
    public Integer today_honor_snapshot;
    public Integer total_honor_snapshot;
    public Integer type;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * A null rsp leaves every field null, the same result as the no-argument constructor.
     */
    public Builder(GetHonorInfoRsp rsp)
    {
      super(rsp);
      if (rsp != null)
      {
        this.result = rsp.result;
        this.honor_info_desc = rsp.honor_info_desc;
        this.type = rsp.type;
        this.today_honor_snapshot = rsp.today_honor_snapshot;
        this.total_honor_snapshot = rsp.total_honor_snapshot;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * Unset fields reach the message as null, because the DEFAULT_ constants are not applied here.
     */
    public GetHonorInfoRsp build()
    {
      return new GetHonorInfoRsp(this);
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    public Builder honor_info_desc(String honor_info_desc)
    {
      this.honor_info_desc = honor_info_desc;
      return this;
    }

    public Builder type(Integer type)
    {
      this.type = type;
      return this;
    }

    public Builder today_honor_snapshot(Integer today_honor_snapshot)
    {
      this.today_honor_snapshot = today_honor_snapshot;
      return this;
    }

    public Builder total_honor_snapshot(Integer total_honor_snapshot)
    {
      this.total_honor_snapshot = total_honor_snapshot;
      return this;
    }
  }
}
