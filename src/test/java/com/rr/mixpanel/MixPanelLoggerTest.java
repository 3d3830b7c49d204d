/*
 * Checks, through Mixpanel's flushed log, what MixPanelLogger tracks: event names in call order,
 * chosen properties, the device id as distinct id, and that calls before initialize send nothing.
 * Each test sets a known Android id, logs some events, then calls flush, which destroys the logger
 * and reads back what was written.
 */
package com.rr.mixpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.rr.slots.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MixPanelLoggerTest extends AppTest {

    /**
     * The assertions below read 500 as Balance_Credits and 7 as Player_Level. Each -1 is unset and
     * is left out of the event maps.
     */
    private static final BasicParams BASIC = new BasicParams(500, 7, -1, -1, -1, -1, -1, -1, "90");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setDeviceId() {
        // The logger reports this id as distinct_id, which flush checks on every event.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Flushes, and gives each tracked event's properties, after checking its name and device id. */
    private static List<JSONObject> flush(String... names) throws Exception {
        // Destroying the logger flushes its queue into the log that flushedEventNames reads. The
        // names must then match exactly and in order.
        MixPanelLogger.destroy();
        assertEquals(Arrays.asList(names), flushedEventNames());
        List<JSONObject> properties = new ArrayList<JSONObject>();
        for (JSONObject event : flushedEvents()) {
            properties.add(event.getJSONObject("properties"));
            // This reads the properties just added, so each event's distinct_id is checked as it
            // is collected.
            assertEquals("device-1", properties.get(properties.size() - 1).getString("distinct_id"));
        }
        return properties;
    }

    @Test
    public void gameEventsAreTrackedWithTheirProperties() throws Exception {
        MixPanelLogger.initialize(app);
        // Kept in seconds, the unit of Create Time and Destroy Time; the checks below allow 5
        // seconds of drift either way.
        long now = System.currentTimeMillis() / 1000;
        MixPanelLogger.logRegistrationEvent(BASIC);
        // The create and destroy calls log Game Create and Game Destroy, each stamped with the
        // current time.
        MixPanelLogger.createRegistrationEvent();
        MixPanelLogger.destroyRegistrationEvent();
        MixPanelLogger.logBuyIapEvent(BASIC, new BuyIAPParams(0.99, 50000, "fortune_coin_50000"));
        MixPanelLogger.logLevelUpEvent(BASIC, new LevelUpParams(40, -1, -1, -1, -1, -1, -1, -1,
                LevelUpParams.GameModeEnum.CASUAL, "Egypt", -1, 120));
        MixPanelLogger.logTourneyCompletedEvent(BASIC, new TourneyParams(-1, -1, -1, -1, -1, -1, -1, -1,
                TourneyParams.TourneyTypeEnum.SPEED, null, 2, -1, 9000, 8));
        MixPanelLogger.logSessionEndEvent(BASIC, new SessionEndParams(1.5F, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, 3, -1, 600));
        MixPanelLogger.logTutorialViewedEvent(BASIC, 3);

        // Events come out in call order, so index 0 is Register and index 7 is Tutorial_Viewed.
        List<JSONObject> events = flush("Register", "Game Create", "Game Destroy", "Buy_IAP", "Level_Up",
                "Tourney", "Session_End", "Tutorial_Viewed");
        assertEquals(500, events.get(0).getInt("Balance_Credits"));
        assertTrue(Math.abs(events.get(1).getLong("Create Time") - now) <= 5);
        assertTrue(Math.abs(events.get(2).getLong("Destroy Time") - now) <= 5);
        assertEquals("fortune_coin_50000", events.get(3).getString("IAP_Item_Name"));
        // Player_Level comes from BASIC, which is merged into the IAP event.
        assertEquals(7, events.get(3).getInt("Player_Level"));
        // Enums are sent by their names.
        assertEquals("CASUAL", events.get(4).getString("Game_Mode"));
        assertEquals(120, events.get(4).getLong("Time_Spent_Last_Level"));
        assertEquals("SPEED", events.get(5).getString("TOURNEY_TYPE"));
        assertEquals(9000, events.get(5).getInt("SCORE"));
        assertEquals(600, events.get(6).getLong("Session_Length"));
        assertEquals(3, events.get(6).getInt("Total_Big_Wins"));
        assertEquals(3, events.get(7).getInt("Tutorial_Num"));
    }

    @Test
    public void friendsEventsSetTheirInviteGiftAndShareValues() throws Exception {
        MixPanelLogger.initialize(app);
        FriendsEventParams friends = new FriendsEventParams(12, -1);
        // Invite, gift and share events are all tracked under the one name Friends; the flags
        // decide which fields each event sets.
        MixPanelLogger.logFriendsInviteEvent(BASIC, true, false, false, "lobby", friends);
        // Null basic params are accepted, and the event then carries only its own fields.
        MixPanelLogger.logFriendsGiftEvent(null, true, false, true, null, friends);
        MixPanelLogger.friendsShareEvent(null, "big_win", friends);

        List<JSONObject> events = flush("Friends", "Friends", "Friends");
        JSONObject invite = events.get(0);
        assertEquals(12, invite.getInt("Number_Friends"));
        assertTrue(invite.getBoolean("Invite_Sent"));
        assertFalse(invite.getBoolean("Share"));
        // The invite event sends Gift_Sent as the number 0, not false: the flag belonging to the
        // other kind of event is filled with 0.
        assertEquals(0, invite.getInt("Gift_Sent"));
        assertEquals("lobby", invite.getString("Share_Location"));
        JSONObject gift = events.get(1);
        // The tracked property name really is spelled Gift_Receieved.
        assertTrue(gift.getBoolean("Gift_Receieved"));
        assertFalse(gift.getBoolean("Gift_Sent"));
        assertEquals(0, gift.getInt("Invite_Sent"));
        // A null location leaves the Share_Location key out entirely.
        assertFalse(gift.has("Share_Location"));
        JSONObject share = events.get(2);
        assertTrue(share.getBoolean("Share"));
        assertEquals("big_win", share.getString("Share_Location"));
    }

    @Test
    public void nothingIsTrackedBeforeInitializeAndGetInstanceInitializes() throws Exception {
        // Before initialize, these calls track nothing. The only event flushed later is the Game
        // Destroy logged after getInstance.
        MixPanelLogger.createRegistrationEvent();
        MixPanelLogger.logTutorialViewedEvent(BASIC, 1);
        // getInstance sets the logger up when no instance exists yet.
        assertNotNull(MixPanelLogger.getInstance(app));
        MixPanelLogger.destroyRegistrationEvent();
        flush("Game Destroy");

        long before = System.currentTimeMillis();
        // The session id is the given id followed by System.currentTimeMillis(), for example
        // device-1 followed by the millisecond clock.
        MixPanelLogger.setNewSessionId("device-1");
        // A fresh instance reads the id that was set statically, so the id is not tied to any one
        // instance.
        String sessionId = new MixPanelLogger().getSessionId();
        assertTrue(sessionId.startsWith("device-1"));
        long time = Long.parseLong(sessionId.substring("device-1".length()));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}
