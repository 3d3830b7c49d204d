/*
 * Checks how fortune reports in-app purchases to the game through NativeCalls. It covers the
 * product-to-credits mapping, the Google billing handler's failures, Amazon purchase results, and
 * store answers handed back through onActivityResult.
 */
package com.rr.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.RequestId;
import com.anjlab.android.iab.v3.Constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PurchaseTest extends AppTest {

    private fortune activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(fortune.class).setup().get();
        // setup may already make native calls, so the list is cleared after launch.
        NativeCalls.calls.clear();
    }

    private static PurchaseResponse amazonResponse(PurchaseResponse.RequestStatus status) {
        // Builds an Amazon response for the fortune_monthly_card SKU with the given status; only
        // the status changes between calls.
        return new PurchaseResponseBuilder()
                .setRequestId(new RequestId())
                .setRequestStatus(status)
                .setUserData(new UserDataBuilder().setUserId("amazon-user").setMarketplace("US").build())
                .setReceipt(new ReceiptBuilder().setReceiptId("receipt-1").setSku("fortune_monthly_card")
                        .setProductType(ProductType.CONSUMABLE).setPurchaseDate(new Date()).build())
                .build();
    }

    private static boolean amazonSdkLogged(String message) {
        // Searches the log items under the Kiwi tag, which this test reads for the Amazon SDK's
        // messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kiwi")) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void requestWithNoStoreFails() {
        // With no store set up in the test, the request is answered with one failure.
        activity.onRecieveIAPRequest("fortune_coin_50000");
        assertEquals(Collections.singletonList("IAPResponseFailed"), NativeCalls.calls);
    }

    @Test
    public void eachProductReachesItsOwnCredits() {
        for (String product : new String[] {"fortune_monthly_card", "fortune_coin_6250k", "fortune_coin_2500k",
                "fortune_coin_750k", "fortune_coin_300k", "fortune_coin_140k", "fortune_coin_50000",
                "fortune_break_lizard", "fortune_coin_1"}) {
            // sendResponse maps each product to its native call. Larger coin packs get lower
            // numbers, from 6250k as 1 down to 50000 as 6.
            activity.sendResponse(product);
        }
        // fortune_coin_1 matches no product and adds no call, so nine products give eight calls.
        assertEquals(Arrays.asList("IAPResponseMonthlyCard", "IAPResponseCREDITS(1)", "IAPResponseCREDITS(2)",
                "IAPResponseCREDITS(3)", "IAPResponseCREDITS(4)", "IAPResponseCREDITS(5)", "IAPResponseCREDITS(6)",
                "IAPResponseLizard"), NativeCalls.calls);
    }

    @Test
    public void billingHandlerFailsUnheldPurchasesAndErrors() {
        // A purchase that was never made fails. Of the two billing errors only one reports
        // failure, so three calls give two failures.
        activity.mBillingHandler.onProductPurchased("fortune_coin_750k", null);
        activity.mBillingHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_OK, null);
        activity.mBillingHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        assertEquals(Arrays.asList("IAPResponseFailed", "IAPResponseFailed"), NativeCalls.calls);
        // onBillingInitialized only has to run without throwing.
        activity.mBillingHandler.onBillingInitialized();
    }

    @Test
    public void amazonResultsGiveCreditsOrFail() {
        // The listener is registered with the SDK before responses are fed to it by hand.
        PurchasingService.registerListener(activity, activity.mAmazonPurchasingListener);
        activity.mAmazonPurchasingListener.onPurchaseResponse(amazonResponse(PurchaseResponse.RequestStatus.SUCCESSFUL));
        assertEquals(Collections.singletonList("IAPResponseMonthlyCard"), NativeCalls.calls);
        // A successful response both reports the card and notifies fulfillment, which shows up in
        // the SDK log.
        assertTrue(amazonSdkLogged("sendNotifyFulfillment"));

        NativeCalls.calls.clear();
        for (PurchaseResponse.RequestStatus status : new PurchaseResponse.RequestStatus[] {
                PurchaseResponse.RequestStatus.FAILED, PurchaseResponse.RequestStatus.INVALID_SKU,
                PurchaseResponse.RequestStatus.ALREADY_PURCHASED, PurchaseResponse.RequestStatus.NOT_SUPPORTED}) {
            activity.mAmazonPurchasingListener.onPurchaseResponse(amazonResponse(status));
        }
        // Every status other than success gives exactly one failure.
        assertEquals(Collections.nCopies(4, "IAPResponseFailed"), NativeCalls.calls);
    }

    @Test
    public void storeAnswerWithAForeignSignatureIsRefused() {
        Intent answer = new Intent()
                .putExtra(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_OK)
                .putExtra(Constants.INAPP_PURCHASE_DATA, "{\"productId\":\"fortune_coin_6250k\",\"purchaseToken\":\"t\","
                        + "\"developerPayload\":\"\",\"purchaseTime\":0,\"purchaseState\":0}")
                .putExtra(Constants.RESPONSE_INAPP_SIGNATURE, "c2lnbmF0dXJl");
        // This request code routes the answer into billing handling. The answer's signature does
        // not pass, so one failure is reported.
        activity.onActivityResult(32459, Activity.RESULT_OK, answer);
        assertEquals(Collections.singletonList("IAPResponseFailed"), NativeCalls.calls);

        NativeCalls.calls.clear();
        // Any other request code with no data calls nothing native.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), NativeCalls.calls);
    }
}
