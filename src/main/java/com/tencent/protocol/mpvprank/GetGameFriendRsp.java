/*
 * Immutable Wire response message that pairs a result code and a total count with a repeated list
 * of GameFriendInfo entries. The public constructor stores the list through immutableCopyOf. In
 * the Builder, the copy constructor passes the list through copyOf and the list setter passes it
 * through checkForNulls. build sends the builder's three fields back through the public
 * constructor. equals compares the three fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetGameFriendRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REPEATED, tag=2)
  public final List<GameFriendInfo> game_friend_info;
  public static final List<GameFriendInfo> DEFAULT_GAME_FRIEND_INFO = Collections.emptyList();
  public static final Integer DEFAULT_TOTAL_COUNT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer result;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer total_count;

  /**
   * The list is not stored as given but as whatever immutableCopyOf returns. result and
   * total_count are assigned as given, null included.
   */
  public GetGameFriendRsp(Integer result, List<GameFriendInfo> list, Integer total_count)
  {
    this.result = result;
    this.game_friend_info = immutableCopyOf(list);
    this.total_count = total_count;
    // Never runs; the reference to Hack lets the class be patched at runtime.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private GetGameFriendRsp(Builder builder)
  {
    this(builder.result, builder.game_friend_info, builder.total_count);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GetGameFriendRsp))
      return false;
    GetGameFriendRsp rsp = (GetGameFriendRsp)other;
    return (equals(this.result, rsp.result)) && (equals(this.game_friend_info, rsp.game_friend_info)) && (equals(this.total_count, rsp.total_count));
  }

  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      // A null list adds 1, where a null scalar adds 0. Example: result 0, list null and
      // total_count null gives 0, then 0*37+1 = 37, then 37*37+0 = 1369.
      hash = hash * 37 + (this.game_friend_info != null ? this.game_friend_info.hashCode() : 1);
      hash = hash * 37 + (this.total_count != null ? this.total_count.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<GetGameFriendRsp>
  {
    public List<GameFriendInfo> game_friend_info;
    public Integer result;
    public Integer total_count;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(GetGameFriendRsp rsp)
    {
      super(rsp);
      if (rsp != null)
      {
        this.result = rsp.result;
        // The list goes through copyOf, whereas the two scalar fields are assigned directly.
        this.game_friend_info = GetGameFriendRsp.copyOf(rsp.game_friend_info);
        this.total_count = rsp.total_count;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public GetGameFriendRsp build()
    {
      return new GetGameFriendRsp(this);
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    /**
     * Unlike the scalar setters, this one stores the value checkForNulls returns rather than the
     * argument itself.
     */
    public Builder game_friend_info(List<GameFriendInfo> list)
    {
      this.game_friend_info = checkForNulls(list);
      return this;
    }

    public Builder total_count(Integer total_count)
    {
      this.total_count = total_count;
      return this;
    }
  }
}
