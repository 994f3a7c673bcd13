// Stand-in for the MarsDaemon keep-alive library's configuration (com.marswin89.marsdaemon) as
// called: two process/service/receiver triples that watch each other, and a listener
// (obfuscated callbacks a/b, onWatchDaemonDaed).
package com.marswin89.marsdaemon;

import android.content.Context;

public class DaemonConfigurations {

    public final DaemonConfiguration PERSISTENT_CONFIG;
    public final DaemonConfiguration DAEMON_ASSISTANT_CONFIG;
    public final DaemonListener LISTENER;

    public DaemonConfigurations(DaemonConfiguration persistent, DaemonConfiguration assistant,
                                DaemonListener listener) {
        this.PERSISTENT_CONFIG = persistent;
        this.DAEMON_ASSISTANT_CONFIG = assistant;
        this.LISTENER = listener;
    }

    public static class DaemonConfiguration {
        public final String PROCESS_NAME;
        public final String SERVICE_NAME;
        public final String RECEIVER_NAME;

        public DaemonConfiguration(String processName, String serviceName, String receiverName) {
            this.PROCESS_NAME = processName;
            this.SERVICE_NAME = serviceName;
            this.RECEIVER_NAME = receiverName;
        }
    }

    public interface DaemonListener {
        void a(Context context);

        void b(Context context);

        void onWatchDaemonDaed();
    }
}
