/*
 * Holds a single constant whose wire number, 20518, is what getValue() returns and what protobuf
 * encoding writes.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum honor_data_proxy_cmd_types implements ProtoEnum {

    CMD_HONOR_DATA_PROXY(20518);

    private final int value;

    honor_data_proxy_cmd_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
