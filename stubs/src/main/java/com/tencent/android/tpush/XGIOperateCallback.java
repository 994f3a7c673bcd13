// Stand-in for the XG push SDK's operation callback (com.tencent.android.tpush) as implemented by
// the app: data is the device token on registration.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
