/*
 * Carries friend-count, credits and share-location data for the Friends event and merges it with a
 * BasicParams map. MixPanelLogger adds the invite, gift and share flags itself, using the key
 * constants declared here.
 */
package com.rr.mixpanel;

import java.util.HashMap;

public class FriendsEventParams {
	public static final String NUM_FRIENDS = "Number_Friends";
	public static final String CREDITS_RECEIVED = "Credits_Received";
	public static final String SHARE_LOCATION = "Share_Location";
	
	/**
	 * Flag keys written by MixPanelLogger after conversion, not by convertToMap.
	 */
	public static final String INVITE_SENT = "Invite_Sent";
	public static final String INVITE_ACCEPTED = "Invite_Accepted";
	public static final String GIFT_RECEIVED = "Gift_Receieved";
	public static final String GIFT_SENT = "Gift_Sent";
	public static final String SHARE_EVENT = "Share";
	
	private int numFriends = -1;
	private int creditsReceived = -1;
	private String shareLocation = null;
	
	private boolean inviteSent = false;
	private boolean inviteAccepted = false;
	private boolean receiveGift = false;
	private boolean sendGift = false;
	
	/**
	 * shareLocation is not a constructor argument. It stays null, and so stays out of the map,
	 * unless setShareLocation is called.
	 */
	public FriendsEventParams( int numFriends, int creditsReceived ) {
		this.numFriends = numFriends;
		this.creditsReceived = creditsReceived;
	}

	

	public String getShareLocation() {
		return shareLocation;
	}



	public void setShareLocation(String shareLocation) {
		this.shareLocation = shareLocation;
	}



	public int getNumFriends() {
		return numFriends;
	}

	public void setNumFriends(int numFriends) {
		this.numFriends = numFriends;
	}

	public int getCreditsReceived() {
		return creditsReceived;
	}

	public void setCreditsReceived(int creditsReceived) {
		this.creditsReceived = creditsReceived;
	}

	/**
	 * Fields at -1 or null are skipped, and BasicParams entries are merged last, so they win on
	 * any shared key.
	 */
	public HashMap<String, Object> convertToMap( BasicParams params ) {
		HashMap<String, Object> friendsEventParams = new HashMap<String, Object>();
		
		if ( shareLocation != null ) {
			friendsEventParams.put(SHARE_LOCATION, shareLocation);
		}
		
		if ( numFriends != -1 ) {
			friendsEventParams.put(NUM_FRIENDS, numFriends);
		}
		
		if ( creditsReceived != -1 ) {
			friendsEventParams.put( CREDITS_RECEIVED, creditsReceived);
		}
		
		if ( params != null ) {
			friendsEventParams.putAll(params.convertToMap());
		}
		
		return friendsEventParams;
	}
	
	
}
