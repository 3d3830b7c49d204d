package com.chartboost.sdk.Tracking;

import android.util.Log;

/** Plain stand-in for Chartboost's purchase tracking: it logs what it is given and sends nothing. */
public class CBAnalytics {

    private static final String TAG = "CBAnalytics";

    /**
     * Only productID, price and currency are logged; the purchase data and signature are ignored.
     */
    public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price,
            String currency, String productID, String purchaseData, String purchaseSignature) {
        Log.d(TAG, "Google Play purchase " + productID + " " + price + " " + currency);
    }

    public static void trackInAppAmazonStorePurchaseEvent(String title, String description, String price,
            String currency, String productID, String userID, String purchaseToken) {
        Log.d(TAG, "Amazon purchase " + productID + " " + price + " " + currency);
    }
}
