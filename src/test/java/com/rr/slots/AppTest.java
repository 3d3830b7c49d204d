/*
 * Base for all Robolectric tests here. Before each test it clears the recorded native calls,
 * starts a ParseServer at the app's configured address, unsets the analytics logger and empties
 * the log. After each test it stops the server and resets Parse. flushedEvents then reads back,
 * from the log, what Mixpanel flushed.
 */
package com.rr.slots;

import android.app.Application;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.ParseTestReset;
import com.parse.server.ParseServer;
import com.rr.mixpanel.MixPanelLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as it runs here: its Application (Parse) and the stand-in Parse server at the
 * app's setting, with fortune's native calls recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeCalls.class)
public abstract class AppTest {

    /**
     * Subclasses read its request count to see how many Parse calls were made.
     */
    protected ParseServer parseServer;

    @Before
    public void startParseServer() throws Exception {
        NativeCalls.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        parseServer = new ParseServer(app.getString(R.string.parse_server));
        // analytics start uninitialized, with no event left from an earlier test
        MixPanelLogger.mMixPanel = null;
        // Flushing before ShadowLog.clear sends any queued event into the log that is then wiped,
        // so flushedEvents sees only this test's events.
        MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token)).flush();
        ShadowLog.clear();
    }

    @After
    public void stopParseServer() {
        // The server stops first, then Parse is reset so the next test can initialize it again.
        parseServer.stop();
        ParseTestReset.reset();
    }

    /** The events that Mixpanel has flushed to the log. */
    public static List<JSONObject> flushedEvents() throws Exception {
        List<JSONObject> events = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MixpanelAPI.LOG_TAG)) {
            // Each INFO item under Mixpanel's tag is parsed as one event object; items at other
            // levels are skipped.
            if (item.type == Log.INFO) {
                events.add(new JSONObject(item.msg));
            }
        }
        return events;
    }

    /** The names of the events that Mixpanel has flushed to the log. */
    public static List<String> flushedEventNames() throws Exception {
        List<String> names = new ArrayList<String>();
        for (JSONObject event : flushedEvents()) {
            names.add(event.getString("event"));
        }
        return names;
    }
}
