/*
 * Drives the fortune activity through Robolectric to check its lifecycle, home handling, links,
 * notification and push intents. Native calls are read from NativeCalls and analytics events from
 * the flushed log.
 */
package com.rr.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.arellomobile.android.push.PushManager;
import com.rr.mixpanel.MixPanelLogger;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

public class FortuneTest extends AppTest {

    /**
     * The package-prefixed action that fortune's push message receiver listens for while the
     * activity is resumed.
     */
    private static final String PUSH_MESSAGE = "com.rr.slots.action.PUSH_MESSAGE_RECEIVE";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.rr.slots";

    /**
     * Scans the application's registered receivers for one whose filter has the given action.
     */
    private static boolean registered(String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchGoesThroughTheWholeLife() throws Exception {
        // setup runs create, start and resume, which starts TaskEndCatchService and registers the
        // push receiver.
        ActivityController<fortune> controller = Robolectric.buildActivity(fortune.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TaskEndCatchService.class.getName(), service.getComponent().getClassName());
        assertTrue(registered(PUSH_MESSAGE));

        controller.pause();
        // Pausing unregisters the receiver, so push messages reach the activity only while it is
        // resumed.
        assertFalse(registered(PUSH_MESSAGE));
        controller.stop().saveInstanceState(new Bundle()).destroy();
        // Game Create has been flushed by the end of the destroy sequence.
        assertTrue(flushedEventNames().contains("Game Create"));
    }

    @Test
    public void homePressPausesTheGame() {
        fortune activity = Robolectric.buildActivity(fortune.class).setup().get();
        // Broadcasts are delivered on the main looper, so it must be idled before checking. A
        // recentapps press calls no native method.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), NativeCalls.calls);

        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only a homekey press calls pauseGame.
        assertEquals(Collections.singletonList("pauseGame"), NativeCalls.calls);
    }

    @Test
    public void removedTaskLogsAndFlushesGameDestroy() throws Exception {
        // Without initialize the logger tracks nothing, so Game Destroy would never be flushed.
        MixPanelLogger.initialize(RuntimeEnvironment.getApplication());
        ServiceController<TaskEndCatchService> controller = Robolectric.buildService(TaskEndCatchService.class).create();
        controller.get().onTaskRemoved(new Intent());
        assertTrue(flushedEventNames().contains("Game Destroy"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void backPressClosesTheInterstitialThenLeaves() {
        fortune activity = Robolectric.buildActivity(fortune.class).setup().get();
        // The first back press after showing the interstitial only closes it; the second finishes
        // the activity.
        activity.showChartBoost();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheStoreAPageAndTheShareChooser() {
        fortune activity = Robolectric.buildActivity(fortune.class).setup().get();
        activity.rateUS();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the app's Play Store details URL.
        assertEquals(STORE_PAGE, store.getDataString());

        activity.showURL("https://example.org/news");
        assertEquals("https://example.org/news", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.showMail();
        // The share intent is wrapped in a chooser. Its text is the invitation followed directly
        // by the store URL, with no space between them.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Hey - Come Join Me on Big Hot Slots", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hey - Come Join Me on Big Hot Slots", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Let's play together." + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showNotificationPostsOne() {
        fortune activity = Robolectric.buildActivity(fortune.class).setup().get();
        activity.showNotification("ticker", "title", "content");
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("ticker", notification.tickerText);
        // The notification uses the app icon and, when tapped, opens fortune.
        assertEquals(R.drawable.icon, notification.icon);
        assertEquals("title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("content", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(fortune.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushEventsClearTheIntentsPushExtras() {
        ActivityController<fortune> controller = Robolectric.buildActivity(fortune.class).setup();
        fortune activity = controller.get();
        // A stored REGISTER_EVENT extra must be removed: registering broadcasts a new id, and the
        // activity's handling of that broadcast takes the extra out of its intent.
        activity.setIntent(new Intent().putExtra(PushManager.REGISTER_EVENT, "old-id"));
        PushManager.getInstance(activity).registerForPushNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getIntent().hasExtra(PushManager.REGISTER_EVENT));

        // A new intent carrying a push payload is handled at once, and its extra is removed.
        controller.newIntent(new Intent().putExtra(PushManager.PUSH_RECEIVE_EVENT, "{}"));
        assertFalse(activity.getIntent().hasExtra(PushManager.PUSH_RECEIVE_EVENT));

        // No assertion follows; this push message broadcast only has to be handled without
        // throwing.
        activity.sendBroadcast(new Intent(PUSH_MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
