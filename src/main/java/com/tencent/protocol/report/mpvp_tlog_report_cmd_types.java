/*
 * Holds the single command code CMD_MPVP_TLOG_REPORT and exposes its fixed integer through
 * getValue() for the wire encoder.
 */
package com.tencent.protocol.report;

import com.squareup.wire.ProtoEnum;

public enum mpvp_tlog_report_cmd_types
    implements ProtoEnum
{
    CMD_MPVP_TLOG_REPORT(20596);

    private mpvp_tlog_report_cmd_types(int v)
    {
        value = v;
    }

    public final int getValue()
    {
        return value;
    }

    private final int  value;
}
