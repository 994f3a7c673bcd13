/*
 * Immutable Wire request message holding a uuid, an openid and an area id. It is built either
 * through the public constructor or through the Builder, whose build forwards its three fields to
 * that constructor. equals and hashCode cover the same three fields, and the hash is cached after
 * first use.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHonorInfoReq extends Message
{
  public static final String DEFAULT_OPENID = "";
  public static final String DEFAULT_UUID = "";
  public static final Integer DEFAULT_AREAID = Integer.valueOf(0);

  /**
   * Declared first but carries tag 3. The wire order comes from the tags, not from the order in
   * which fields are declared.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer areaid;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String openid;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String uuid;

  /**
   * Takes uuid before openid, unlike GetGameFriendReq and GetRankReq, which take openid first.
   * Both are Strings, so swapped arguments compile and silently exchange the two values.
   */
  public GetHonorInfoReq(String uuid, String openid, Integer areaid)
  {
    this.uuid = uuid;
    this.openid = openid;
    this.areaid = areaid;
    // Never runs; the reference to Hack lets the class be patched at runtime.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private GetHonorInfoReq(Builder builder)
  {
    this(builder.uuid, builder.openid, builder.areaid);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GetHonorInfoReq))
      return false;
    GetHonorInfoReq req = (GetHonorInfoReq)other;
    return (equals(this.uuid, req.uuid)) && (equals(this.openid, req.openid)) && (equals(this.areaid, req.areaid));
  }

  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.uuid != null ? this.uuid.hashCode() : 0;
      hash = hash * 37 + (this.openid != null ? this.openid.hashCode() : 0);
      // Example: uuid and openid null with areaid 5 gives 0, then 0*37+0 = 0, then 0*37+5 = 5.
      hash = hash * 37 + (this.areaid != null ? this.areaid.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<GetHonorInfoReq>
  {
    public Integer areaid;
    public String openid;
    public String uuid;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(GetHonorInfoReq req)
    {
      super(req);
      if (req != null)
      {
        this.uuid = req.uuid;
        this.openid = req.openid;
        this.areaid = req.areaid;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * No field is required, so build succeeds even with every field still null.
     */
    public GetHonorInfoReq build()
    {
      return new GetHonorInfoReq(this);
    }

    public Builder uuid(String uuid)
    {
      this.uuid = uuid;
      return this;
    }

    public Builder openid(String openid)
    {
      this.openid = openid;
      return this;
    }

    public Builder areaid(Integer areaid)
    {
      this.areaid = areaid;
      return this;
    }
  }
}
