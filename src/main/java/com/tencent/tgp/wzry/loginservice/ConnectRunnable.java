/*
 * Captures a ConnectorService and a delay in milliseconds; run forwards that same delay to
 * fetchProxyIpsAndTicket, and this class itself never waits or schedules anything.
 */
package com.tencent.tgp.wzry.loginservice;

final class ConnectRunnable implements Runnable {

    private final ConnectorService service;
    private final long delayMillis;

    private ConnectRunnable(final ConnectorService service, final long delayMillis) {
        this.service = service;
        this.delayMillis = delayMillis;
    }

    public static Runnable create(final ConnectorService service, final long delayMillis) {
        return new ConnectRunnable(service, delayMillis);
    }

    @Override
    public void run() {
        this.service.fetchProxyIpsAndTicket(this.delayMillis);
    }
}
