/*
 * Protobuf enum of report reason codes 1 to 6, each exposing its wire number.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.ProtoEnum;

public enum ReportReason implements ProtoEnum {
    Report_Ad(1),
    Report_Sex(2),
    Report_Abuse(3),
    Report_Harass(4),
    Report_React(5),
    Report_Other(6);
    private final int value;

    private ReportReason(int value) {
        this.value = value;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Returns the number written on the wire, not ordinal(); Report_Ad gives 1 while its ordinal
     * is 0.
     */
    public final int getValue() {
        return value;
    }
}
