/*
 * Serializable contract for a timer job: an id, an enabled flag, the work to run and a start entry
 * point.
 */
package com.tencent.tgp.push.timer;

import java.io.Serializable;

public interface TimerJob extends Serializable {
    int getId();

    boolean isEnabled();

    void work();

    void start();
}
