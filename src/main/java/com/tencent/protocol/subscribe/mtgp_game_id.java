/*
 * Maps game constants to fixed protobuf numbers returned by getValue. The numbers are neither
 * contiguous nor in declaration order, so ordinal() is not the wire value: MTGP_GAME_ID_WZRY has
 * ordinal 3 but value 8194.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mtgp_game_id implements ProtoEnum{

    MTGP_GAME_ID_DNF(1),

    MTGP_GAME_ID_CF(2),	

    MTGP_GAME_ID_LOL(26),

    MTGP_GAME_ID_WZRY(8194),

    MTGP_GAME_ID_NBA2K(31),

    ;

  private final int value;
  private mtgp_game_id(int value) {
    this.value = value;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public int getValue() { return value; }
}
