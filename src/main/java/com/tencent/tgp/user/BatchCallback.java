package com.tencent.tgp.user;

/**
 * Requester handed back to a BatchLoader with each batch
 */
public interface BatchCallback<Key, Data> {

}
