/*
 * Holds one immutable protobuf message with two UINT32 numbers and a repeated list of Friend
 * messages, which Wire encodes from the ProtoField tags. The Builder gathers values, and build()
 * passes them to the positional constructor, which stores an immutable copy of the list. The copy
 * constructor takes a separate list back, so builder edits never reach a built message. equals and
 * hashCode cover the three fields in tag order, and the hash is cached after first use.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SNSFriend extends Message
{
  public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_SERVER_ID = Integer.valueOf(0);
  public static final List<Friend> DEFAULT_FRIEND_LIST = Collections.emptyList();

  /**
   * REPEATED field. The constructor stores it through immutableCopyOf, so callers cannot alter a
   * built message's list.
   */
  @ProtoField(tag=3, label=Message.Label.REPEATED)
  public final List<Friend> friend_list;

  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer area_id;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer server_id;

  private SNSFriend(Builder builder)
  {
    this(builder.area_id, builder.server_id, builder.friend_list);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public SNSFriend(Integer area_id, Integer server_id, List<Friend> friend_list)
  {
    this.area_id = area_id;
    this.server_id = server_id;
    this.friend_list = immutableCopyOf(friend_list);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SNSFriend))
      return false;
    SNSFriend friend = (SNSFriend)other;
    // List equality compares elements in order, so the same friends in a different order make two
    // messages unequal.
    return equals(this.area_id, friend.area_id)
        && equals(this.server_id, friend.server_id)
        && equals(this.friend_list, friend.friend_list);
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Example: area_id 1, server_id 2 and an empty friend list give 1*37+2=39, then
      // 39*37+1=1444, since an empty List hashes to 1.
      result = this.area_id != null ? this.area_id.hashCode() : 0;
      result = result * 37 + (this.server_id != null ? this.server_id.hashCode() : 0);
      // an absent list hashes as 1, unlike the scalar fields
      result = result * 37 + (this.friend_list != null ? this.friend_list.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SNSFriend>
  {
    public Integer area_id;
    public List<Friend> friend_list;
    public Integer server_id;

    public Builder()
    {

      if (Boolean.FALSE){
        System.out.println(Hack.class);
        return;
      }

    }

    public SNSFriend build()
    {
      return new SNSFriend(this);
    }

    public Builder friend_list(List<Friend> friend_list)
    {
      // checkForNulls rejects a list containing a null element by throwing NullPointerException,
      // so a bad list fails at this setter call.
      this.friend_list = Message.Builder.checkForNulls(friend_list);
      return this;
    }

    public Builder(SNSFriend friend)
    {
      super(friend);
      if (friend == null)
      {
        if(Boolean.FALSE){
          System.out.println(Hack.class);
          return;
        }
        return;
      }
      this.area_id = friend.area_id;
      this.server_id = friend.server_id;
      // copyOf gives the builder its own list instead of the message's immutable one, so later
      // edits through the builder stay off the source message.
      this.friend_list = SNSFriend.copyOf(friend.friend_list);
      if(Boolean.FALSE){
        System.out.println(Hack.class);
        return;
      }
    }

    public Builder server_id(Integer server_id)
    {
      this.server_id = server_id;
      return this;
    }

    public Builder area_id(Integer area_id)
    {
      this.area_id = area_id;
      return this;
    }
  }
}
