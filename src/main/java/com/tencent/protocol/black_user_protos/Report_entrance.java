/*
 * Lists the channels a report can come from, each carrying the protobuf number written on the
 * wire. getValue returns that number, which starts at 1 and so differs from ordinal().
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum Report_entrance implements ProtoEnum {
    /**
     * 游戏社区举报
     */
    Report_entrance_game_community(1),
    /**
     * 游服pc客户端举报
     */
    Report_entrance_pc_client(2),
    /**
     * 游服手机端举报
     */
    Report_entrance_phone(3),
    /**
     * 游服微信端举报
     */
    Report_entrance_wechat(4),
    Report_entrance_waterMsgFilter(5)
    ;

    private final int value;

    Report_entrance(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getValue() { return value; }
}
