// Stand-in for the crash-report SDK's CrashStrategyBean (com.tencent.feedback.eup): the report
// settings CrashReporter sets. The stand-in keeps them; its reports are written whole.
package com.tencent.feedback.eup;

public class CrashStrategyBean {
    private boolean merged = true;
    private boolean storeCrashSdcard;
    private int crashSdcardMaxSize;
    private int maxLogRow = 100;
    private String onlyLogTag;

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public void setStoreCrashSdcard(boolean storeCrashSdcard) {
        this.storeCrashSdcard = storeCrashSdcard;
    }

    public void setCrashSdcardMaxSize(int crashSdcardMaxSize) {
        this.crashSdcardMaxSize = crashSdcardMaxSize;
    }

    public void setMaxLogRow(int maxLogRow) {
        this.maxLogRow = maxLogRow;
    }

    public void setOnlyLogTag(String onlyLogTag) {
        this.onlyLogTag = onlyLogTag;
    }
}
