/*
 * Protobuf enum with two room kinds: RoomFix encodes as 0 and RoomTemp as 1, the number getValue
 * returns to the Wire codec.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum RoomType implements ProtoEnum {
    RoomFix(0),
    RoomTemp(1);
    
    private final int value;
    private RoomType(int value) {
      this.value = value;
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    /**
     * Gets the value associated with this enum.
     */
    @Override
    public int getValue() {
      return value;
    }
}
