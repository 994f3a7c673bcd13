/*
 * Freezes one verification outcome into a Runnable: the return code, decoded user name, signature
 * bytes, time and WUserSigInfo. When run, it replays them into
 * ImageCodeVerifyActivity.handleVerifyResult, so whichever thread or handler runs the task
 * delivers the result.
 */
package com.tencent.tgp.wzry.login;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * 委托给ImageCodeVerifyActivity的handleVerifyResult方法
 */
final class ImageCodeLoginTask implements Runnable {
    private final ImageCodeVerifyActivity activity;
    private final long time;
    private final String decodeUserName;
    /**
     * The array is stored by reference, not copied, so edits the caller makes before run() reach
     * the handler.
     */
    private final byte[] signature;
    private final int ret;
    private final WUserSigInfo userSigInfo;

    /**
     * The constructor's parameter order differs from the field order, but run() passes ret, name,
     * signature, time and info in the order handleVerifyResult takes them.
     */
    private ImageCodeLoginTask(ImageCodeVerifyActivity activity, int ret, String decodeUserName,
                               byte[] signature, long time, WUserSigInfo userSigInfo) {
        this.activity = activity;
        this.ret = ret;
        this.decodeUserName = decodeUserName;
        this.signature = signature;
        this.time = time;
        this.userSigInfo = userSigInfo;
    }

    public static Runnable create(ImageCodeVerifyActivity activity, int ret, String decodeUserName,
                                  byte[] signature, long time, WUserSigInfo userSigInfo) {
        return new ImageCodeLoginTask(activity, ret, decodeUserName, signature, time, userSigInfo);
    }

    @Override
    public void run() {
        activity.handleVerifyResult(ret, decodeUserName, signature, time, userSigInfo);
    }
}
