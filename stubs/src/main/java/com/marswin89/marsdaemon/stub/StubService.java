// Stand-in for the MarsDaemon keep-alive library's StubService (com.marswin89.marsdaemon.stub):
// the do-nothing service that keeps the assistant process alive.
package com.marswin89.marsdaemon.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class StubService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
