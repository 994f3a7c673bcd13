/*
 * Turns a request result code into a user message: five negative codes get fixed Chinese texts,
 * and any other code keeps the message the caller passed in.
 */
package com.tencent.tgp.wzry.util;

public class ErrorMessages {
    public static String resolveErrorMessage(int resultCode, String msg) {
        if (resultCode == -5) {
            msg = "网络异常，请稍后重试";
        } else if (resultCode == -2) {
            msg = "连接超时，请稍后重试";
        } else if (resultCode == -4) {
            msg = "服务器失败,稍后再试";
        } else if (resultCode == -6) {
            msg = "协议解包失败";
        } else if (resultCode == -1) {
            msg = String.format("未知错误，请稍后重试(%d)", new Object[]{resultCode});
        }
        return msg;
    }

    public static String getErrorMessage(int resultCode) {
        // Unmapped codes fall back to the same server-failure text that -4 maps to.
        return resolveErrorMessage(resultCode, "服务器失败,稍后再试");
    }
}
