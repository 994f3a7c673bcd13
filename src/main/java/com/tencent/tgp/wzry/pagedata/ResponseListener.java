/*
 * Callback that receives page results; both views implement it by posting a response task.
 */
package com.tencent.tgp.wzry.pagedata;

import java.util.List;

public interface ResponseListener {
    void onDataResponse(boolean isFromCache, int errorCode, List items, Object data);
}
