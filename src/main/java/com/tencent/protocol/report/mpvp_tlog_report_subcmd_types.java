/*
 * Holds the one report subcommand, SUBCMD_REPORT, whose wire value 1 is returned by getValue().
 */
package com.tencent.protocol.report;

import com.squareup.wire.ProtoEnum;

public enum mpvp_tlog_report_subcmd_types
    implements ProtoEnum
{
    SUBCMD_REPORT(1);

    private mpvp_tlog_report_subcmd_types(int v)
    {
        value = v;
    }

    public final int getValue()
    {
        return value;
    }

    private final int  value;
}
