package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small working replacement for Mixpanel's analytics client (served only as an AAR). Events are
 * queued by track and handed on to Android's log, one line each, by flush.
 */
public class MixpanelAPI {

    public static final String LOG_TAG = "Mixpanel";

    private static final Map<String, MixpanelAPI> instances = new HashMap<String, MixpanelAPI>();

    private final String token;
    private final List<JSONObject> queue = new ArrayList<JSONObject>();
    private String distinctId;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /**
     * The context is ignored, and instances are kept per token only.
     */
    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = instances.get(token);
        if (instance == null) {
            instance = new MixpanelAPI(token);
            instances.put(token, instance);
        }
        return instance;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject sent = new JSONObject(properties == null ? "{}" : properties.toString());
            // Before identify, the null value removes distinct_id, whereas Mixpanel sends an
            // anonymous id.
            sent.put("distinct_id", distinctId);
            sent.put("token", token);
            sent.put("time", System.currentTimeMillis() / 1000);
            queue.add(new JSONObject().put("event", eventName).put("properties", sent));
        } catch (JSONException e) {
            Log.e(LOG_TAG, "track " + eventName, e);
        }
    }

    public synchronized void flush() {
        for (JSONObject event : queue) {
            Log.i(LOG_TAG, event.toString());
        }
        queue.clear();
    }
}
