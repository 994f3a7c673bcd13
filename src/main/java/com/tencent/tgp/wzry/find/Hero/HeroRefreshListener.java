/*
 * Declares one no-argument callback method for implementers to supply.
 */
package com.tencent.tgp.wzry.find.Hero;

public interface HeroRefreshListener {
    void startMtaStat();
}
