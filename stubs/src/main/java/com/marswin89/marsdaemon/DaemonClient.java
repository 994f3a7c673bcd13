// Stand-in for the MarsDaemon keep-alive library's client (com.marswin89.marsdaemon) as called:
// onAttachBaseContext starts the assistant process's service when running in the persistent
// process (the assistant's own watching is native in the library and left out), and tells the
// listener the persistent side started (a) or the assistant side started (b).
package com.marswin89.marsdaemon;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public class DaemonClient {

    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        if (configurations == null) {
            return;
        }
        String process = currentProcess(base);
        DaemonConfigurations.DaemonConfiguration persistent = configurations.PERSISTENT_CONFIG;
        DaemonConfigurations.DaemonConfiguration assistant = configurations.DAEMON_ASSISTANT_CONFIG;
        if (persistent != null && persistent.PROCESS_NAME.equals(process)) {
            if (assistant != null) {
                startService(base, assistant.SERVICE_NAME);
            }
            if (configurations.LISTENER != null) {
                configurations.LISTENER.a(base);
            }
        } else if (assistant != null && assistant.PROCESS_NAME.equals(process)) {
            if (persistent != null) {
                startService(base, persistent.SERVICE_NAME);
            }
            if (configurations.LISTENER != null) {
                configurations.LISTENER.b(base);
            }
        }
    }

    private static void startService(Context context, String serviceClass) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), serviceClass));
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }

    private static String currentProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
