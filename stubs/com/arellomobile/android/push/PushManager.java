/*
 * Keeps one client per application context. Registration broadcasts a random id to the
 * package-prefixed register action, and onStartup does nothing.
 */
package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Plain stand-in for the push service's client: no push server is reached. Registration hands a
 * new registration id to the app's own registration broadcast.
 */
public class PushManager {

    public static final String PUSH_RECEIVE_EVENT = "PUSH_RECEIVE_EVENT";
    public static final String REGISTER_EVENT = "REGISTER_EVENT";
    public static final String UNREGISTER_EVENT = "UNREGISTER_EVENT";
    public static final String REGISTER_ERROR_EVENT = "REGISTER_ERROR_EVENT";
    public static final String UNREGISTER_ERROR_EVENT = "UNREGISTER_ERROR_EVENT";

    private static PushManager instance;

    private final Context context;

    private PushManager(Context context) {
        this.context = context;
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushManager(context.getApplicationContext());
        }
        return instance;
    }

    public void onStartup(Context context) {
    }

    public void registerForPushNotifications() {
        Intent intent = new Intent(context.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
        intent.putExtra(REGISTER_EVENT, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }
}
