/*
 * Immutable protobuf request message, built on the Wire library, that carries an openid, an area
 * id, a uuid and an offset/count pair. Callers either pass all five values to the public
 * constructor or fill a Builder through its chained setters and call build. build forwards the
 * builder's fields to that same constructor and then hands the builder to setBuilder. equals and
 * hashCode both cover all five fields, and the hash is cached in the inherited hashCode field
 * after its first computation.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetGameFriendReq extends Message
{
  public static final String DEFAULT_OPENID = "";
  public static final String DEFAULT_UUID = "";
  public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String openid;

  /**
   * UINT32 values are held in a signed Integer, so a value of 2^31 or more on the wire reads back
   * as a negative number.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer area_id;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String uuid;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer offset;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer count;

  /**
   * Arguments follow tag order 1 to 5. No value is checked or replaced with its DEFAULT_ constant,
   * so a null argument stays null in the message.
   */
  public GetGameFriendReq(String openid, Integer area_id, String uuid, Integer offset, Integer count)
  {
    this.openid = openid;
    this.area_id = area_id;
    this.uuid = uuid;
    this.offset = offset;
    this.count = count;
    // Never runs; the reference to Hack lets the class be patched at runtime.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private GetGameFriendReq(Builder builder)
  {
    this(builder.openid, builder.area_id, builder.uuid, builder.offset, builder.count);
    // Passes the builder to the inherited setBuilder only after the delegated constructor has
    // assigned every field.
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GetGameFriendReq))
      return false;
    GetGameFriendReq req = (GetGameFriendReq)other;
    return (equals(this.openid, req.openid)) && (equals(this.area_id, req.area_id)) && (equals(this.uuid, req.uuid)) && (equals(this.offset, req.offset)) && (equals(this.count, req.count));
  }

  public int hashCode()
  {
    int hash = this.hashCode;
    // Zero marks the hash as not yet computed, so a message whose hash really is 0 (for example,
    // all five fields null) is rehashed on every call. Example: offset 1, count 2 and the rest
    // null gives 0, 0, 0, 1, then 1*37+2 = 39.
    if (hash == 0)
    {
      hash = this.openid != null ? this.openid.hashCode() : 0;
      hash = hash * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
      hash = hash * 37 + (this.uuid != null ? this.uuid.hashCode() : 0);
      hash = hash * 37 + (this.offset != null ? this.offset.hashCode() : 0);
      hash = hash * 37 + (this.count != null ? this.count.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<GetGameFriendReq>
  {
    public Integer area_id;
    public Integer count;
    public Integer offset;
    public String openid;
    public String uuid;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(GetGameFriendReq req)
    {
      super(req);
      if (req != null)
      {
        this.openid = req.openid;
        this.area_id = req.area_id;
        this.uuid = req.uuid;
        this.offset = req.offset;
        this.count = req.count;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public GetGameFriendReq build()
    {
      return new GetGameFriendReq(this);
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained before build.
     */
    public Builder openid(String openid)
    {
      this.openid = openid;
      return this;
    }

    public Builder area_id(Integer area_id)
    {
      this.area_id = area_id;
      return this;
    }

    public Builder uuid(String uuid)
    {
      this.uuid = uuid;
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
