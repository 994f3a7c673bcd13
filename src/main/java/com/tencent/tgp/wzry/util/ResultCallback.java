package com.tencent.tgp.wzry.util;

/**
 * 异步执行结果回调接口<br>
 */
public interface ResultCallback<TYPE> {

    /**
     * 异步执行结果
     *
     * @param success 是否执行成功
     * @param data    返回数据
     */
    void onResult(boolean success, TYPE data);
}
