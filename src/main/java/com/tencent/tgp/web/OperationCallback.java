/*
 * Base for asynchronous operation callbacks. Subclasses must handle the result, may override
 * onFailure (which does nothing by default), and can show a fixed network-error toast using the
 * application instance as context.
 */
package com.tencent.tgp.web;

import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.app.TApplication;

public abstract class OperationCallback<OperationObject> {
    abstract public void onOperationResult(int errCode, OperationObject object);

    public void onFailure(int errCode, String msg) {
        // default implementation do nothing
    }

    public void showNetworkErrorToast() {
        ToastUtil.show(TApplication.getInstance(), "网络异常", false);
    }
}
