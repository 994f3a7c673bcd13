/*
 * Interface fields are implicitly public static final, so this is a shared constant.
 */
package com.tencent.tgp.wzry.app;

import com.tencent.protocol.accesscomm.ClientTerminalType;

public interface ClientTypeConfig {
    // 客户端类型
    int clientType = ClientTerminalType.MWZRY_Android.getValue();
}
