/*
 * Callback interface through which network code reports counters, timings, errors, requests,
 * connections, domain results and details; the interface fixes only the order of each method's
 * values.
 */
package com.tencent.qt.alg.network;

public interface NetworkReporter {
    void reportCounters(int count1, int count2, int count3, int count4, int status);
    void reportTimings(int t1, int t2, int t3, int t4, int t5, int status);
    void reportError(int code, String msg, int value);
    void reportRequest(int type, String target, int value1, int value2, int value3, int value4, int value5, boolean flag);
    void reportConnection(int type, String target, int value1, int value2, boolean flag);
    void reportDomainResult(int code, String domain, int value, String msg, boolean aBoolean);
    void reportDetail(int code, String target, String msg, int value);
}
