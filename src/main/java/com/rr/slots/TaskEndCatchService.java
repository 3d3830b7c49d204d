/*
 * The game starts this service so that removing its task reaches onTaskRemoved.
 */
package com.rr.slots;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rr.mixpanel.MixPanelLogger;

/**
 * Stays when the game's task is swiped away, and then logs the game's end and flushes it.
 */
public class TaskEndCatchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The end event is logged before destroy, which flushes, so the event goes out in that
        // flush.
        MixPanelLogger.destroyRegistrationEvent();
        MixPanelLogger.destroy();
        stopSelf();
    }
}
