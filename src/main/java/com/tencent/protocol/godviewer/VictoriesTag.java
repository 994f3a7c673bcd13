/*
 * Wire protobuf enum of two tags whose wire numbers, 256 and 512, are each a single bit (1<<8 and
 * 1<<9); getValue returns that number.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum VictoriesTag implements ProtoEnum {
    TAG_PENTA_KILL(256),
    TAG_ULTRA_KILL(512);
    
    private final int value;

    private VictoriesTag(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return this.value;
    }
}
