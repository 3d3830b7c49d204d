/*
 * Wraps a process-wide Mixpanel client held in static fields and sends the game's analytics events
 * through it. initialize, which getInstance also calls lazily, creates the client from a
 * string-resource token, records the device's ANDROID_ID as the identity, and stamps the session
 * start time. Each log method does nothing while the client is null. Otherwise it calls identify
 * with the device id, builds a property map from the given parameter objects, and calls track with
 * an event name from MixPanelEventKeys. destroy flushes queued events and turns the stored start
 * time into elapsed milliseconds.
 */
package com.rr.mixpanel;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.rr.slots.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class MixPanelLogger {

	
	/**
	 * Null until initialize succeeds; every log method checks it first.
	 */
	public static MixpanelAPI mMixPanel;
	
	private static String uniqueDeviceId;
	
	private static String analyticsSessionId;
	
	/**
	 * Holds the start time in milliseconds after initialize, and the elapsed milliseconds after
	 * destroy.
	 */
	private static long sessionLengthTime;
	
	/**
	 * Concatenates the device id and the millisecond clock. For example, "abc" at 1000 ms gives
	 * "abc1000". getSessionId returns null before the first call.
	 */
	public static void setNewSessionId(String deviceID) {
		analyticsSessionId = deviceID + System.currentTimeMillis(); // devID + current time in milliseconds		
	}
	
	public String getSessionId() {
		return analyticsSessionId;
	}
	
	public static void initialize( Context c ) {
		try {
			// initialize MixPanel
			String mixPanelToken = c.getResources().getString(R.string.mixpanel_token);
			mMixPanel = MixpanelAPI.getInstance(c, mixPanelToken);

			uniqueDeviceId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
			sessionLengthTime =  System.currentTimeMillis();
			
		} catch ( Exception ex ) {
			// Any failure, such as a missing resource or a failed client creation, is only logged
			// and leaves mMixPanel unchanged, so later events are dropped without notice.
			Log.e("error", "MixPanel initialize");
		}
	}
	
	public static MixpanelAPI getInstance(Context c) {
		
		// A failed initialize leaves mMixPanel null, so the next call tries again, and this method
		// may still return null.
		if ( mMixPanel == null ) {
			MixPanelLogger.initialize(c);
		}
		
		return mMixPanel;
	}
	
	public static void destroy() {
		if (mMixPanel != null) {
	         // Flushing pushes queued events to the client before the session's elapsed time is
	         // computed.
	         mMixPanel.flush();
	     }
		// Subtracts the start stamp stored by initialize. For example, a start of 5000 and a
		// current time of 65000 gives 60000 ms.
		sessionLengthTime =  System.currentTimeMillis() - sessionLengthTime;
	}
	
	public static void logRegistrationEvent(BasicParams parameters) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			// parameters must not be null here, because convertToMap is called on it directly.
			HashMap<String, Object> registrationParameters = parameters.convertToMap();
			mMixPanel.track(MixPanelEventKeys.REGISTER_EVENT, new JSONObject(registrationParameters));
		}
	}
	
	public static void createRegistrationEvent() {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> registrationParameters = new HashMap<String, Object>();
			long gameCreateTime = new Date().getTime();
			// Converts milliseconds to whole seconds, truncating: 123456 ms becomes 123.
			gameCreateTime = gameCreateTime/1000;
			registrationParameters.put("Create Time", gameCreateTime);
			mMixPanel.track(MixPanelEventKeys.CREATE_EVENT, new JSONObject(registrationParameters));
		}
	}
	
	public static void destroyRegistrationEvent() {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> registrationParameters = new HashMap<String, Object>();
			long gameDestroyTime = new Date().getTime();
			gameDestroyTime = gameDestroyTime/1000;
			registrationParameters.put("Destroy Time", gameDestroyTime);
			mMixPanel.track(MixPanelEventKeys.DESTROY_EVENT, new JSONObject(registrationParameters));
		}
	}
	
	public static void logBuyIapEvent(BasicParams parameters, BuyIAPParams iapParams) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			// iapParams must be non-null. A null BasicParams is allowed and just drops the player
			// entries.
			HashMap<String, Object> iapParameters = iapParams.convertToMap(parameters);
			mMixPanel.track( MixPanelEventKeys.BUY_IAP_EVENT, new JSONObject(iapParameters) );
		}
	}
	
	public static void logFriendsInviteEvent(BasicParams parameters, boolean inviteSent, boolean inviteReceived, boolean shared, String shareLocation, FriendsEventParams friendsParams) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> friendsParameters = friendsParams.convertToMap(parameters);
			
			
			// These puts run after the merge, so they override same-named keys. The gift keys get
			// the integer 0, not a boolean.
			friendsParameters.put(FriendsEventParams.INVITE_SENT, inviteSent);
			friendsParameters.put(FriendsEventParams.INVITE_ACCEPTED, inviteReceived);
			friendsParameters.put(FriendsEventParams.GIFT_RECEIVED, 0);
			friendsParameters.put(FriendsEventParams.GIFT_SENT, 0);
			friendsParameters.put(FriendsEventParams.SHARE_EVENT, shared);
			
			// A non-null shareLocation argument replaces any value that came from friendsParams.
			if ( shareLocation != null ) {
				friendsParameters.put(FriendsEventParams.SHARE_LOCATION, shareLocation);
			}
			
			mMixPanel.track( MixPanelEventKeys.FRIENDS, new JSONObject(friendsParameters) );
		}
	}
	
	public static void logFriendsGiftEvent(BasicParams parameters, boolean receiveGift, boolean sendGift, boolean shared, String shareLocation, FriendsEventParams friendsParams) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> friendsParameters = friendsParams.convertToMap(parameters);
			
			
			friendsParameters.put(FriendsEventParams.GIFT_SENT, sendGift);
			friendsParameters.put(FriendsEventParams.GIFT_RECEIVED, receiveGift);
			// Mirrors the invite event: the gift flags are booleans and the invite keys get the
			// integer 0.
			friendsParameters.put(FriendsEventParams.INVITE_SENT, 0);
			friendsParameters.put(FriendsEventParams.INVITE_ACCEPTED, 0);
			friendsParameters.put(FriendsEventParams.SHARE_EVENT, shared);
			
			if ( shareLocation != null ) {
				friendsParameters.put(FriendsEventParams.SHARE_LOCATION, shareLocation);
			}
			
			mMixPanel.track( MixPanelEventKeys.FRIENDS, new JSONObject(friendsParameters) );
		}
	}
	
	public static void friendsShareEvent(BasicParams parameters, String shareLocationScreen, FriendsEventParams friendsParams) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> friendsParameters = friendsParams.convertToMap(parameters);
			
			
			friendsParameters.put(FriendsEventParams.GIFT_SENT, 0);
			friendsParameters.put(FriendsEventParams.GIFT_RECEIVED, 0);
			friendsParameters.put(FriendsEventParams.INVITE_SENT, 0);
			friendsParameters.put(FriendsEventParams.INVITE_ACCEPTED, 0);
			friendsParameters.put(FriendsEventParams.SHARE_EVENT, true);
			// Put without a check, so a null argument overwrites any location set on friendsParams
			// with null.
			friendsParameters.put(FriendsEventParams.SHARE_LOCATION, shareLocationScreen);
			
			mMixPanel.track( MixPanelEventKeys.FRIENDS, new JSONObject(friendsParameters) );
		}
	}
	
	public static void logLevelUpEvent(BasicParams parameters, LevelUpParams levelUpParams) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> levelUpParamsMap = levelUpParams.convertToMap(parameters);
			mMixPanel.track( MixPanelEventKeys.LEVEL_UP, new JSONObject(levelUpParamsMap) );
		}
	}
	
	public static void logTourneyCompletedEvent( BasicParams parameters, TourneyParams tourneyParams ) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> tourneyParamsMap = tourneyParams.convertToMap(parameters);
			mMixPanel.track( MixPanelEventKeys.TOURNEY, new JSONObject(tourneyParamsMap) );
		}
	}
	
	public static void logSessionEndEvent( BasicParams parameters, SessionEndParams sessionEndParams ) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> sessionEndParamsMap = sessionEndParams.convertToMap(parameters);
			// Only this event's track call is wrapped. An exception here is printed and the caller
			// carries on.
			try {
				mMixPanel.track( MixPanelEventKeys.SESSION_END, new JSONObject(sessionEndParamsMap) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void logTutorialViewedEvent(BasicParams parameters, int tutorialScreenNumber ) {
		if ( mMixPanel != null ) {
			mMixPanel.identify(uniqueDeviceId);
			HashMap<String, Object> tutorialViewedParams = parameters.convertToMap();
			// Tutorial_Num is added after the BasicParams map as the one event-specific property.
			tutorialViewedParams.put(MixPanelEventKeys.TUTORIAL_NUM, tutorialScreenNumber);
			
			mMixPanel.track( MixPanelEventKeys.TUTORIAL_VIEWED, new JSONObject(tutorialViewedParams) );
		}
	}
}
