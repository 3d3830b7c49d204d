/*
 * Checks how each params class becomes the map sent with an event. Values of -1 and null are
 * dropped, a few keys are always present, and the BasicParams map is applied over the event's own
 * fields. Passing null for the basic params gives only the event's fields.
 */
package com.rr.mixpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rr.slots.AppTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ParamsTest extends AppTest {

    /**
     * Every number is -1 and the string is null, so nothing is set.
     */
    private static final BasicParams UNSET = new BasicParams(-1, -1, -1, -1, -1, -1, -1, -1, null);

    private static LevelUpParams levelUp(LevelUpParams.GameModeEnum mode) {
        return new LevelUpParams(-1, -1, -1, -1, -1, -1, -1, -1, mode, null, -1, -1);
    }

    private static TourneyParams tourney(TourneyParams.TourneyTypeEnum type) {
        return new TourneyParams(-1, -1, -1, -1, -1, -1, -1, -1, type, null, -1, -1, -1, -1);
    }

    private static SessionEndParams sessionEnd() {
        return new SessionEndParams(-1F, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
    }

    /** Checks the map's keys: the given event keys and the basic keys that are always sent. */
    private static void assertKeys(Map<String, Object> map, String... eventKeys) {
        // The four basic keys appear in every map built with basic params, even when their values
        // are unset.
        Set<String> expected = new HashSet<String>(Arrays.asList(eventKeys));
        expected.addAll(Arrays.asList("Total_Time_Spent", "UserID", "DeviceType", "Platform"));
        assertEquals(expected, map.keySet());
    }

    @Test
    public void unsetValuesAreLeftOut() {
        assertKeys(UNSET.convertToMap());
        assertKeys(new BuyIAPParams(-1, -1, null).convertToMap(UNSET));
        assertKeys(new FriendsEventParams(-1, -1).convertToMap(UNSET));
        // Game_Mode and TOURNEY_TYPE stay as keys even with a null enum, unlike the other fields.
        assertKeys(levelUp(null).convertToMap(UNSET), "Game_Mode");
        assertKeys(tourney(null).convertToMap(UNSET), "TOURNEY_TYPE");
        assertKeys(sessionEnd().convertToMap(UNSET));
    }

    @Test
    public void alwaysSentFieldsHaveTheirDefaults() {
        // Total_Time_Spent is present but null when unset, and UserID falls back to android_id
        // when no user is logged in.
        assertNull(UNSET.convertToMap().get("Total_Time_Spent"));
        assertEquals("android_id", UNSET.convertToMap().get("UserID"));
        // A null game mode is sent as TOURNEY, while a null tourney type stays null.
        assertEquals("TOURNEY", levelUp(null).convertToMap(null).get("Game_Mode"));
        assertEquals("CASUAL", levelUp(LevelUpParams.GameModeEnum.CASUAL).convertToMap(null).get("Game_Mode"));
        assertNull(tourney(null).convertToMap(null).get("TOURNEY_TYPE"));
        assertEquals("BIG_WINS", tourney(TourneyParams.TourneyTypeEnum.BIG_WINS).convertToMap(null).get("TOURNEY_TYPE"));
    }

    @Test
    public void basicParamsAreMergedLastAndWin() {
        final String[] shared = {"Amount_Paid", "Number_Friends", "Game_Mode", "TOURNEY_TYPE", "Session_Length"};
        // This subclass writes basic over one key of each event's map, so the checks below can see
        // whose value survives.
        BasicParams basic = new BasicParams(10, -1, -1, -1, -1, -1, -1, -1, "5") {
            @Override
            public HashMap<String, Object> convertToMap() {
                HashMap<String, Object> map = super.convertToMap();
                for (String key : shared) {
                    map.put(key, "basic");
                }
                return map;
            }
        };
        Map<String, Object> merged = new HashMap<String, Object>();
        // Each event map comes from convertToMap(basic). The putAll order here does not matter,
        // because every shared key already holds basic in each map.
        merged.putAll(new BuyIAPParams(1.99, 10, "item").convertToMap(basic));
        merged.putAll(new FriendsEventParams(3, -1).convertToMap(basic));
        merged.putAll(levelUp(LevelUpParams.GameModeEnum.CASUAL).convertToMap(basic));
        merged.putAll(tourney(TourneyParams.TourneyTypeEnum.SPEED).convertToMap(basic));
        SessionEndParams end = sessionEnd();
        end.setTimeSpent(60);
        merged.putAll(end.convertToMap(basic));
        for (String key : shared) {
            // Each event's own value for these keys was overwritten, which shows the basic map is
            // applied after the event's fields.
            assertEquals(key, "basic", merged.get(key));
        }
        // Balance_Credits comes from basic's first argument, 10.
        assertEquals(10, merged.get("Balance_Credits"));
    }

    @Test
    public void nullBasicParamsGiveOnlyTheEventsFields() {
        FriendsEventParams friends = new FriendsEventParams(3, -1);
        friends.setShareLocation("lobby");
        // With null basic params the four always-sent keys are missing as well, and a -1 argument
        // still drops its key.
        assertEquals(new HashSet<String>(Arrays.asList("Amount_Paid", "Credits_Received", "IAP_Item_Name")),
                new BuyIAPParams(0.99, 100, "item").convertToMap(null).keySet());
        assertEquals(new HashSet<String>(Arrays.asList("Number_Friends", "Share_Location")),
                friends.convertToMap(null).keySet());
    }
}
