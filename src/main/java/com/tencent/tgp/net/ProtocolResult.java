/*
 * Base result type carrying a numeric result code and an optional error message, plus the shared
 * code and message constants.
 */
package com.tencent.tgp.net;

public class ProtocolResult {
    /**
     * Starts at RESULT_CODE_UNKNOWN (-1) until code such as JsonProtocol.parseBody sets it; 0
     * means success and every error code is negative.
     */
    public int result = RESULT_CODE_UNKNOWN;
    public String errMsg = null;

    // 返回码
    public static final int RESULT_CODE_SUCCESS = 0;                //请求成功
    public static final int RESULT_CODE_UNKNOWN = -1;            //未知错误
    public static final int RESULT_CODE_TIMEOUT = -2;            //请求超时
    public static final int RESULT_CODE_SENDFAIL = -3;            //发送请求失败
    public static final int RESULT_CODE_SERVERFAIL = -4;        //服务器错误
    public static final int RESULT_CODE_NO_NETWORK = -5;        //无网络
    public static final int RESULT_CODE_PROTO_UNPACK = -6;        //pb解包错误

    // 返回码错误描述
    public static final String ERROR_MSG__UNKNOWN = "未知错误";
    public static final String ERROR_MSG__TIMEOUT = "请求超时";
    public static final String ERROR_MSG__SENDFAIL = "请求失败";
    public static final String ERROR_MSG__SERVERFAIL = "服务器错误";
    public static final String ERROR_MSG__NO_NETWORK = "无网络";
    public static final String ERROR_MSG__PROTO_UNPACK = "PB解包错误";
}
