// Stand-in for the MTA statistics SDK (com.tencent.stat), which has no Maven artifact: the
// report strategies the app picks from.
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}
