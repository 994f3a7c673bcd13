// Stand-in for the crash-report SDK's UploadHandleListener (com.tencent.feedback.upload), with the
// members CrashReporter implements. The stand-in uploads nothing; it tells the listener that a
// report of type 206 (crash) was stored on the device.
package com.tencent.feedback.upload;

public interface UploadHandleListener {

    void onUploadStart(int type);

    void onUploadEnd(int type, int affectRowCount, long sizeOfBytes, long dbCost, boolean success, String errCode);
}
