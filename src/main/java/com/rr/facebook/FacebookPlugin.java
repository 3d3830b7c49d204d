/*
 * Forwards each activity lifecycle call, one to one, to a UiLifecycleHelper that each plugin
 * instance builds for its activity. Nothing here calls these methods, so the owning activity must
 * call each one from its matching callback, onCreate first and onDestroy last.
 */
package com.rr.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.UiLifecycleHelper;

/**
 * The activity life that each Facebook plugin hands on to its own Facebook UiLifecycleHelper.
 */
public class FacebookPlugin {

    private final UiLifecycleHelper uiHelper;

    public FacebookPlugin(Activity activity) {
        // No status callback is passed, so session changes reach no code here.
        uiHelper = new UiLifecycleHelper(activity, null);
    }

    public void onCreate(Bundle savedInstanceState) {
        uiHelper.onCreate(savedInstanceState);
    }

    public void onResume() {
        uiHelper.onResume();
    }

    public void onPause() {
        uiHelper.onPause();
    }

    public void onDestroy() {
        uiHelper.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        uiHelper.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }
}
