/*
 * Hosts a Cocos2d-x slot game and connects it to Android services: Facebook plugins, analytics,
 * push messaging, Chartboost interstitials, Parse accounts and in-app billing through either
 * Google Play or the Amazon store. The compile-time flag IS_AMAZON chooses the store. The native
 * game starts a purchase through onRecieveIAPRequest. The store's callback then maps the product
 * id through sendResponse to one of the native IAPResponse entry points, or calls
 * IAPResponseFailed. Each lifecycle override passes the Activity event to every plugin and SDK in
 * the same pattern, and the push receivers are registered on create and resume and dropped on
 * pause.
 */
package com.rr.slots;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Tracking.CBAnalytics;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;
import com.rr.facebook.FacebookConnectPlugin;
import com.rr.facebook.FacebookPickFriendPlugin;
import com.rr.facebook.FacebookPostPlugin;
import com.rr.facebook.FacebookSendRequestsPlugin;
import com.rr.mixpanel.MixPanelLogger;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class fortune extends Cocos2dxActivity {

    /**
     * Google Play billing helper, built in onCreate with mBillingHandler. It is used by
     * onActivityResult, the handler and onRecieveIAPRequest whenever IS_AMAZON is false, and
     * released in onDestroy.
     */
    BillingProcessor mBP;

    /**
     * Compile-time store switch. When false, the Amazon listener is never registered and every
     * purchase goes through mBP. When true, onActivityResult skips mBP and never calls super.
     */
    private static final boolean IS_AMAZON = false;
    /**
     * Gates Chartboost lifecycle forwarding, back handling and showChartBoost. Chartboost is still
     * started and given onCreate in onCreate whatever this flag says.
     */
    private static final boolean ENABLE_CHARTBOOST = true;

    /**
     * The four plugins stay null until onCreate builds them, so every other lifecycle override
     * depends on onCreate having run first.
     */
    protected FacebookConnectPlugin facebookLoginPlugin = null;
    protected FacebookPickFriendPlugin facebookFriendPlugin = null;
    protected FacebookPostPlugin facebookPostPlugin = null;
    protected FacebookSendRequestsPlugin facebookSendRequestsPlugin = null;

    /**
     * Used as both subject and title in showMail. shareBody is joined straight to the store link
     * with no separator.
     */
    private final String shareTitle = "Hey - Come Join Me on Big Hot Slots";
    private final String shareBody = "Let's play together.";

    /**
     * Product ids that sendResponse compares for exact equality and that onBillingInitialized
     * consumes. The credit packs map, largest first, to indices 1 through 6 for
     * IAPResponseCREDITS.
     */
    private static String iap_card = "fortune_monthly_card";
    private static String iap_credit_6250k = "fortune_coin_6250k";
    private static String iap_credit_2500k = "fortune_coin_2500k";
    private static String iap_credit_750k = "fortune_coin_750k";
    private static String iap_credit_300k = "fortune_coin_300k";
    private static String iap_credit_140k = "fortune_coin_140k";
    private static String iap_credit_50k = "fortune_coin_50000";
    private static String iap_lizard = "fortune_break_lizard";

    private static boolean checkRamSize = false;
    private static long preferedRamSize = 1024 * 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate, and it must run before the plugins attach to this
        // activity.
        super.onCreate(savedInstanceState);

        facebookLoginPlugin = new FacebookConnectPlugin(this);
        facebookFriendPlugin = new FacebookPickFriendPlugin(this);
        facebookPostPlugin = new FacebookPostPlugin(this);
        facebookSendRequestsPlugin = new FacebookSendRequestsPlugin(this);

        // Each plugin gets the same saved Bundle so it can read back what it wrote in
        // onSaveInstanceState.
        facebookLoginPlugin.onCreate(savedInstanceState);
        facebookFriendPlugin.onCreate(savedInstanceState);
        facebookPostPlugin.onCreate(savedInstanceState);
        facebookSendRequestsPlugin.onCreate(savedInstanceState);

        // initialize must come before createRegistrationEvent so the event has a logger to go to.
        MixPanelLogger.initialize(this);
        MixPanelLogger.createRegistrationEvent();

        // startService on a service that is already running only delivers another start command,
        // so recreating the activity does not start a second instance.
        Intent serviceIntent = new Intent(this, TaskEndCatchService.class);
        this.startService(serviceIntent);

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }
        int test = 0;
        if (test == 0) {
            // mBillingHandler's onBillingInitialized runs once this processor has connected, and
            // it consumes every known product.
            mBP = new BillingProcessor(this, base64EncodedPublicKey, mBillingHandler);
        }
        // After registration, Amazon results arrive only through mAmazonPurchasingListener.
        if (IS_AMAZON) PurchasingService.registerListener(this, mAmazonPurchasingListener);

        // Called here and again in onResume; registerReceivers swallows any failure.
        registerReceivers();
        PushManager mPushManager = PushManager.getInstance(this);
        // A startup exception is swallowed so push problems cannot abort onCreate, and
        // registration is still attempted after it.
        try {
            mPushManager.onStartup(this);
        } catch (Exception e) {
        }
        mPushManager.registerForPushNotifications();

        // Handle notification if the activity is started from there
        checkMessage(getIntent());

        String appToken = "YOUR_ADJUST_APP_TOKEN";

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        // Adjust.onCreate must run before trackEvent so the StartGame event goes to a configured
        // SDK.
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        AdjustEvent event = new AdjustEvent("StartGame");
        Adjust.trackEvent(event);

        // A home press pauses the native game through pauseGame; long presses are ignored.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener(){
            @Override
            public void onHomePressed() {
                pauseGame();
            }

            @Override
            public void onHomeLongPressed() {
            }
        });

        // The listener is set before watching starts, so no press is delivered without a handler.
        mHomeWatcher.startWatch();


        // Set your Chartboost App ID and App Signature here.
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // Full logging and activity-based impressions are set before Chartboost.onCreate so they
        // apply from the start.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setImpressionsUseActivities(true);
        Chartboost.onCreate(this);

        Chartboost.setAutoCacheAds(false);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // onStart and onStop forward to Chartboost only when the flag is on.
        if (ENABLE_CHARTBOOST) Chartboost.onStart(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if (ENABLE_CHARTBOOST) Chartboost.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Adjust.onResume here pairs with Adjust.onPause in onPause.
        if (ENABLE_CHARTBOOST) Chartboost.onResume(this);

        facebookLoginPlugin.onResume();
        facebookFriendPlugin.onResume();
        facebookPostPlugin.onResume();
        facebookSendRequestsPlugin.onResume();
        Adjust.onResume();

        // Registers the receivers again, because onPause unregistered them.
        registerReceivers();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (ENABLE_CHARTBOOST) Chartboost.onDestroy(this);

        facebookLoginPlugin.onDestroy();
        facebookFriendPlugin.onDestroy();
        facebookPostPlugin.onDestroy();
        facebookSendRequestsPlugin.onDestroy();
        MixPanelLogger.destroy();

        // The null check covers an onCreate that threw before mBP was assigned.
        if (mBP != null) mBP.release();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super saves the activity state first, then each plugin adds its own entries to the same
        // Bundle.
        super.onSaveInstanceState(outState);
        facebookLoginPlugin.onSaveInstanceState(outState);
        facebookFriendPlugin.onSaveInstanceState(outState);
        facebookPostPlugin.onSaveInstanceState(outState);
        facebookSendRequestsPlugin.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ENABLE_CHARTBOOST) Chartboost.onPause(this);

        // Receivers are dropped while paused. Failures are swallowed because a receiver may
        // already be unregistered.
        unregisterReceivers();
        facebookLoginPlugin.onPause();
        facebookFriendPlugin.onPause();
        facebookPostPlugin.onPause();
        facebookSendRequestsPlugin.onPause();
        Adjust.onPause();
    }

    @Override
    public void onBackPressed() {
        // Chartboost.onBackPressed returns true when it consumed the press, such as closing an
        // interstitial, and then the activity is not finished. When the flag is off, the
        // short-circuit skips Chartboost.
        if (!ENABLE_CHARTBOOST || !Chartboost.onBackPressed())
            super.onBackPressed();
        else
        { /* Nothing will run when a Chartboost interstitial is displayed */ }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every plugin sees every result regardless of request code. mBP then gets a turn, and
        // super runs only if mBP did not claim the result.
        facebookLoginPlugin.onActivityResult(requestCode, responseCode, intent);
        facebookFriendPlugin.onActivityResult(requestCode, responseCode, intent);
        facebookPostPlugin.onActivityResult(requestCode, responseCode, intent);
        facebookSendRequestsPlugin.onActivityResult(requestCode, responseCode, intent);

        if (IS_AMAZON == false) {
            // handleActivityResult returns true when the result belonged to a billing purchase
            // flow.
            if (!mBP.handleActivityResult(requestCode, responseCode, intent))
                super.onActivityResult(requestCode, responseCode, intent);
        }
    }

    // Only called when the activity is running and receiving a new intent
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before checkMessage because resetIntentValues reads getIntent(), not
        // its argument.
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessage(intent);
    }

    /**
     * The passed intent only decides whether a reset happens; the extras are always stripped from
     * the activity's current intent.
     */
    private void checkMessage(Intent intent) {
        if (null != intent) {
            resetIntentValues();
        }
    }


    /**
     * Removes at most one push extra per call, checked in the order receive, register, unregister,
     * register error, unregister error. For example, an intent that carries both the receive and
     * register extras loses only the receive extra.
     */
    private void resetIntentValues() {
        Intent mainAppIntent = getIntent();

        if (mainAppIntent.hasExtra(PushManager.PUSH_RECEIVE_EVENT)) {
            mainAppIntent.removeExtra(PushManager.PUSH_RECEIVE_EVENT);
        }
        else if (mainAppIntent.hasExtra(PushManager.REGISTER_EVENT)) {
            mainAppIntent.removeExtra(PushManager.REGISTER_EVENT);
        }
        else if (mainAppIntent.hasExtra(PushManager.UNREGISTER_EVENT)) {
            mainAppIntent.removeExtra(PushManager.UNREGISTER_EVENT);
        }
        else if (mainAppIntent.hasExtra(PushManager.REGISTER_ERROR_EVENT)) {
            mainAppIntent.removeExtra(PushManager.REGISTER_ERROR_EVENT);
        }
        else if (mainAppIntent.hasExtra(PushManager.UNREGISTER_ERROR_EVENT)) {
            mainAppIntent.removeExtra(PushManager.UNREGISTER_ERROR_EVENT);
        }

        // Stores the edited intent back so later getIntent() calls no longer see the removed
        // extra.
        setIntent(mainAppIntent);
    }

    public void registerReceivers() {
        // The action is built from the package name, so only this app's push broadcasts match.
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

        try {
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {

        }

        try {
            // Each registration has its own try, so a failure on the first does not skip the
            // second.
            registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "." + "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
        } catch (Exception e) {
            // pass
        }
    }

    /**
     * Mirrors registerReceivers; each unregister fails on its own without stopping the other.
     */
    public void unregisterReceivers() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            // pass through
        }

        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            //pass through
        }
    }

    /**
     * On a push registration broadcast, clears one push extra from the activity's intent through
     * checkMessage.
     */
    BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            checkMessage(intent);
        }
    };

    /**
     * Push messages that arrive while the activity is registered are consumed with no game action.
     */
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {

        }
    };

    /**
     * Maps a store product id to a native success callback; for example "fortune_coin_750k" leads
     * to IAPResponseCREDITS(3). An unknown id triggers no native call at all, neither success nor
     * failure, and a null id throws.
     */
    public void sendResponse(String productID) {
        if (productID.equals(iap_card)) {
            IAPResponseMonthlyCard();
        }
        else if (productID.equals(iap_credit_6250k)) {
            IAPResponseCREDITS(1);
        }
        else if (productID.equals(iap_credit_2500k)) {
            IAPResponseCREDITS(2);
        }
        else if (productID.equals(iap_credit_750k)) {
            IAPResponseCREDITS(3);
        }
        else if (productID.equals(iap_credit_300k)) {
            IAPResponseCREDITS(4);
        }
        else if (productID.equals(iap_credit_140k)) {
            IAPResponseCREDITS(5);
        }
        else if (productID.equals(iap_credit_50k)) {
            IAPResponseCREDITS(6);
        }
        else if (productID.equals(iap_lizard)) {
            IAPResponseLizard();
        }
    }

    /**
     * Native entry points called back into the game; none of them has a Java body.
     */
    static private native void IAPResponseFailed();
    static private native void IAPResponseMonthlyCard();
    static private native void IAPResponseCREDITS(int what);
    static private native void IAPResponseLizard();
    static private native void pauseGame();

    PurchasingListener mAmazonPurchasingListener = new PurchasingListener() {

        // Cached Amazon product data. It stays null until a successful onProductDataResponse, and
        // until then purchase analytics are skipped.
        Map <String, Product> products = null;

        /**
         * Notifies the application about the result of a
         * <code>getProductData(Set<String> skus)</code> call.
         *
         * @param response a response object for this callback
         * @see PurchasingService#getProductData(java.util.Set)
         */
        @Override
        public void onProductDataResponse(ProductDataResponse response) {
            // Unsuccessful responses leave the previous map in place.
            if (response.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
                products = response.getProductData();
            }
       }

        /**
         * PurchaseResponse callback to notify the application about the result of a
         * <code>purchase(String sku)</code> call.
         */
        @Override
        public void onPurchaseResponse(PurchaseResponse purchaseResponse) {

            final String requestId = purchaseResponse.getRequestId().toString();
            final String userId = purchaseResponse.getUserData().getUserId();
            final PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
            Log.d("Amazon Purchase", "onPurchaseResponse: requestId (" + requestId
                    + ") userId (" + userId
                    + ") purchaseRequestStatus (" + status + ")");

            // Every status except SUCCESSFUL and the default path ends in IAPResponseFailed.
            switch (status) {
            case SUCCESSFUL:

                Receipt receipt = purchaseResponse.getReceipt();
                // The game is credited first, then the analytics run inside a try so they cannot
                // block fulfillment. Currency.getInstance throws for a default locale with no
                // country, and that exception is swallowed by the catch.
                sendResponse(receipt.getSku());

                try {

                    if (products != null && products.containsKey(receipt.getSku())) {
                        Locale locale = Locale.getDefault();
                        Currency currency = Currency.getInstance(locale);
                        Product productData = products.get(receipt.getSku());

                        CBAnalytics.trackInAppAmazonStorePurchaseEvent(productData.getTitle(), productData.getDescription(), productData.getPrice(), currency.getCurrencyCode(), productData.getSku(), purchaseResponse.getUserData().getUserId(), receipt.getReceiptId());
                    }
                } catch (Exception e) {
                }

                // Then notify the service.
                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                break;

            // NOT_SUPPORTED falls through to FAILED and shares its handling.
            case NOT_SUPPORTED:
                // This occurs on devices where IAP is not supported.
            case FAILED:

                Log.d("Amazon Purchase", "onPurchaseResponse: failed so remove purchase request from local storage");

                IAPResponseFailed();
                break;
            // The invalid-SKU path reports failure the same way as FAILED.
            case INVALID_SKU:

                // The product SKU was invalid.
                Log.d("Amazon Purchase", "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                IAPResponseFailed();
                break;
            // Already purchased is also reported to the game as a failure.
            case ALREADY_PURCHASED:

                // Should not happen for a consumable.
                Log.d("Amazon Purchase", "onPurchaseResponse: already purchased, should never get here for a consumable.");
                IAPResponseFailed();
                break;

            // Any other status sends nothing to the game.
            default:
                break;
            }
        }

        /**
         * Notifies the application of a response to a <code>getUserData()</code> call.
         *
         * @param userDataResponse the UserDataResponse for this callback
         * @see PurchasingService#getUserData()
         */
        @Override
        public void onUserDataResponse(UserDataResponse userDataResponse) {
        }

        /**
         * Notifies the application of any purchases associated with this customer.
         *
         * @param response a response object for this callback
         * @see PurchasingService#getPurchaseUpdates(boolean)
         */
        @Override
        public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        }
    };

    /**
     * Google Play callbacks, called after mBP handles a purchase result or finishes connecting.
     */
    BillingProcessor.IBillingHandler mBillingHandler = new BillingProcessor.IBillingHandler() {
        @Override public void onProductPurchased(String productId, TransactionDetails details) {
            // Only an owned product is credited. It is consumed first so the same product can be
            // bought again.
            if (mBP.isPurchased(productId)) {
                mBP.consumePurchase(productId);
                try {
                    SkuDetails productData = mBP.getPurchaseListingDetails(productId);
                    // Analytics run in a try, so a null listing or missing purchase info cannot
                    // prevent sendResponse.
                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(productData.title, productData.description,  productData.priceText, productData.currency, productId, details.purchaseInfo.responseData, details.purchaseInfo.signature);

                }
                catch (Exception e) {
                }
                sendResponse(productId);
            }
            else {
                // The product is not owned, so the purchase is reported as failed.
                IAPResponseFailed();
            }
        }
        @Override public void onBillingError(int errorCode, Throwable error) {
            // Any code other than OK reports failure; an OK code is ignored.
            if (errorCode != Constants.BILLING_RESPONSE_RESULT_OK)
                IAPResponseFailed();
        }

        // Consumes every known product once billing is ready. Nothing is passed to sendResponse
        // here, so the game is not credited for products consumed this way.
        @Override
        public void onBillingInitialized() {
            /*
             * Called when BillingProcessor was initialized and it's ready to purchase
             */

            mBP.consumePurchase(iap_card);
            mBP.consumePurchase(iap_credit_6250k);
            mBP.consumePurchase(iap_credit_2500k);
            mBP.consumePurchase(iap_credit_750k);
            mBP.consumePurchase(iap_credit_300k);
            mBP.consumePurchase(iap_credit_140k);
            mBP.consumePurchase(iap_credit_50k);
            mBP.consumePurchase(iap_lizard);
        }
        // Restored history triggers no action.
        @Override
        public void onPurchaseHistoryRestored() {
            /*
             * Called when purchase history was restored and the list of all owned PRODUCT ID's
             * was loaded from Google Play
             */
        }
    };

    /**
     * No interstitial is shown when the flag is off.
     */
    public void showChartBoost() {
        if (ENABLE_CHARTBOOST) Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    /**
     * Opens the store page. Without an app that handles ACTION_VIEW, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    public void rateUS() {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rr.slots"));
        startActivity(browserIntent);
    }

    /**
     * Builds the share text from shareBody and this package's store link, for example "Let's play
     * together." followed directly by the link.
     */
    public void showMail()
    {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String packageName = getApplicationContext().getPackageName();
        String body = shareBody + "https://play.google.com/store/apps/details?id=" + packageName;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        sharingIntent.putExtra(Intent.EXTRA_TITLE, shareTitle);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);

        // The chooser lets the user pick any app that accepts text/plain ACTION_SEND.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Uri.parse does no validation, so a malformed url only fails when an activity is looked up.
     */
    public void showURL(String url) {

        Log.d("fortune", "showURL"+url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * On Amazon the result comes later through mAmazonPurchasingListener. On Google, a false
     * return or an exception reports failure at once; otherwise the result comes back through
     * onActivityResult and mBillingHandler.
     */
    public void onRecieveIAPRequest(String itemID) {
        if (IS_AMAZON) PurchasingService.purchase(itemID);
        else {
            try {
                if (mBP.purchase(this, itemID) == false) {
                    IAPResponseFailed();
                }
            }
            catch (Exception e) {
                IAPResponseFailed();
            }

        }
    }

    /**
     * Always posts under id 0, so each call replaces the previous notification from this method.
     * Tapping it opens this activity.
     */
    public void showNotification(String tickerText, String title, String content) {

        NotificationManager NM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notify = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());

        Intent intent = new Intent(this, fortune.class);
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        notify.setLatestEventInfo(getApplicationContext(), title, content, pending);
        NM.notify(0, notify);
    }

    /**
     * An already-signed-in Parse user skips sign-up altogether.
     */
    public void loginParse(String name) {
        
        if (ParseUser.getCurrentUser() != null) {
            startWithCurrentUser();
        } else {
            login(name);
        }
    }
    
    /**
     * Signs up with the first device account name as email, the given name as username and a
     * per-install password. If sign-up fails, it falls back to logging in with the same name and
     * password.
     */
    private void login(String name) {
        
        String accountName = null;
        // Use the name of the first device account
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccounts();
        if(accounts == null || accounts.length == 0){
            // Fall back to a random identifier
            SecureRandom random = new SecureRandom();
            // A random 130-bit number in base 32, so at most 26 digits, because each base-32 digit
            // holds 5 bits.
            accountName = new BigInteger(130, random).toString(32);
        } else {
            Account account = accounts[0];
            accountName = account.name;
        }

        // Each install has its own random password, kept in the game's private preferences
        if (!getPreferences(MODE_PRIVATE).contains("password")) {
            // commit writes at once, so the following getString sees the new value. The password
            // is created only once per install and reused on every later login.
            getPreferences(MODE_PRIVATE).edit().putString("password", new BigInteger(130, new SecureRandom()).toString(32)).commit();
        }
        // The null default is never returned, because the key was ensured just above.
        String password = getPreferences(MODE_PRIVATE).getString("password", null);

        // Build the user object and sign up
        ParseUser user = new ParseUser();
        // The account name is used as the email whether it came from the device or from the random
        // fallback.
        user.setEmail(accountName);
        user.setPassword(password);
        user.setUsername(name);

        // name and password are captured by the callbacks and so must stay effectively final.
        // Sign-up may fail because the username is already taken, and the login fallback then
        // succeeds only if that account was created with this install's stored password. A failed
        // login does nothing.
        user.signUpInBackground(new SignUpCallback() {
            public void done(ParseException e) {
                if (e != null) {
                    // Sign-up failed, so try logging in instead
                    ParseUser.logInInBackground(name, password,
                            new LogInCallback() {
                                @Override
                                public void done(ParseUser user, ParseException e) {
                                  if (e == null) {
                                      startWithCurrentUser();
                                  }

                                }
                            });
                } else {
                    startWithCurrentUser();
                }               
            }

        });
        
    }
    
    private void startWithCurrentUser() {
    }


}
