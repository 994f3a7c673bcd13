/*
 * Lists the interface kinds as a protobuf enum whose wire numbers run 0 to 6 in declaration order,
 * so ordinal and getValue agree here. InfSvrResult uses InfCmd as its default.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum InfType implements ProtoEnum {
    InfCmd(0),
    InfVoice(1),
    InfVideo(2),
    InfQTX(3),
    InfAppRouter(4),
    InfLolChatCmd(5),
    InfP2PServerCmd(6);
    
    private final int value;
    private InfType(int value) {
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
