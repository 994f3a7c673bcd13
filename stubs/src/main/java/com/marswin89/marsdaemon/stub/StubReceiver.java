// Stand-in for the MarsDaemon keep-alive library's StubReceiver (com.marswin89.marsdaemon.stub): the
// receiver a daemon process names in its configuration; it only has to exist and receive.
package com.marswin89.marsdaemon.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StubReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
