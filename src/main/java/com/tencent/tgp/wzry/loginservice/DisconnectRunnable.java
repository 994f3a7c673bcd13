/*
 * Captures a ConnectorService and a millisecond delay; run forwards the delay unchanged to
 * loginViaProxy, and this class itself never waits or schedules anything.
 */
package com.tencent.tgp.wzry.loginservice;

final class DisconnectRunnable implements Runnable {

    private final ConnectorService service;
    private final long delayMillis;

    private DisconnectRunnable(final ConnectorService service, final long delayMillis) {
        this.service = service;
        this.delayMillis = delayMillis;
    }

    public static Runnable create(final ConnectorService service, final long delayMillis) {
        return new DisconnectRunnable(service, delayMillis);
    }

    @Override
    public void run() {
        this.service.loginViaProxy(this.delayMillis);
    }
}
