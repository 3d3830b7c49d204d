package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the Facebook SDK 3 helper that follows an activity's life for the SDK's
 * session. No Facebook service is reached, so no session opens and the callback is never called.
 */
public class UiLifecycleHelper {

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Results are ignored here, whereas the SDK passes them to the active session.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
