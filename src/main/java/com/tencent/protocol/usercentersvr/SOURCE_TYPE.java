/*
 * Lists source-type codes as a Wire protobuf enum, with each constant carrying the integer that
 * goes on the wire and that getValue returns.
 */
package com.tencent.protocol.usercentersvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum SOURCE_TYPE
  implements ProtoEnum
{
  /**
   * Values run consecutively from 100000 to 100019 in declaration order, so value minus 100000
   * equals ordinal(); inserting a constant mid-list would shift ordinals but not values.
   */
  SOURCE_TYPE_FRIEND_LIST(100000), 
  SOURCE_TYPE_SESSION_LIST(100001), 
  SOURCE_TYPE_INSIDE_SESSION(100002), 
  SOURCE_TYPE_GUEST_USER_DATA_UIN2UUID(100003), 
  SOURCE_TYPE_GUEST_USER_DATA_UUID2UIN(100004), 
  SOURCE_TYPE_LOL_LIKE_LIST_USER_PROFILE(100005), 
  SOURCE_TYPE_GAME_DATA_LIST(100006), 
  SOURCE_TYPE_USER_DATA_LIST_DEFAULT(100007), 
  SOURCE_TYPE_USER_DATA_LIST_PRAISE(100008), 
  SOURCE_TYPE_USER_DATA_LIST_SINGLE_CHAT(100009), 
  SOURCE_TYPE_USER_DATA_LIST_MULT_CHAT(100010), 
  SOURCE_TYPE_USER_DATA_LIST_MSG_PARSE(100011), 
  SOURCE_TYPE_USER_DATA_LIST_CONTACTS(100012), 
  SOURCE_TYPE_USER_DATA_LIST_CONVERSATION(100013), 
  SOURCE_TYPE_USER_DATA_LIST_FRIENDVERIFY(100014), 
  SOURCE_TYPE_USER_DATA_LIST_GROUPVERIFY(100015), 
  SOURCE_TYPE_USER_DATA_LIST_IMCONTACTS(100016), 
  SOURCE_TYPE_USER_DATA_LIST_OPERATORPROFILE(100017), 
  SOURCE_TYPE_USER_DATA_LIST_COMMENT(100018), 
  SOURCE_TYPE_USER_DATA_LIST_SERACH_CHAT(100019);

  private final int value;

  private SOURCE_TYPE(int value)
  {
    this.value = value;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  /**
   * Wire encodes a constant by this number rather than by its ordinal, so changing a value changes
   * what is sent and read.
   */
  public final int getValue()
  {
    return this.value;
  }
}
