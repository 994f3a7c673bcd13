/*
 * Gives report outcomes their wire numbers, success 0 and failure 1; ReportRsp uses RET_SUCCESS as
 * DEFAULT_RESULT.
 */
package com.tencent.protocol.report;

import com.squareup.wire.ProtoEnum;

public enum EResultTypes
    implements ProtoEnum
{
    RET_SUCCESS(0),
    RET_FAIL(1); 

    private EResultTypes(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return this.value;
    }

    private final int  value;
}
