/*
 * Sets up Parse in the Application's onCreate, which runs before any activity or service of the
 * process, so later Parse calls find it configured.
 */
package com.rr.slots;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts Parse once per process: the application id and client key come from the manifest's
 * meta-data, the server from R.string.parse_server.
 */
public class SlotsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .server(getString(R.string.parse_server))
                .build());
    }
}
