package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

/**
 * Plain stand-in for the Chartboost ad service: it fetches and shows no ads. An interstitial that
 * showInterstitial "shows" stays open until onBackPressed closes it.
 */
public class Chartboost {

    private static final String TAG = "Chartboost";

    private static boolean interstitialShown = false;

    /**
     * Only the app id is logged; the signature is ignored and, unlike Chartboost, no session is
     * started.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId " + appId);
    }

    /**
     * The level, like the flags set below, is ignored here.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setImpressionsUseActivities(boolean useActivities) {
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        interstitialShown = false;
    }

    public static void showInterstitial(String location) {
        Log.d(TAG, "showInterstitial " + location);
        interstitialShown = true;
    }

    /** Closes a shown interstitial and answers true; false while none is shown. */
    public static boolean onBackPressed() {
        boolean closed = interstitialShown;
        interstitialShown = false;
        return closed;
    }
}
