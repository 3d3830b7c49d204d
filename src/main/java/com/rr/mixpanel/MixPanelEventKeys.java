/*
 * Names of the analytics events passed to MixpanelAPI.track, plus a few property keys.
 */
package com.rr.mixpanel;

public class MixPanelEventKeys {
	public static final String TUTORIAL_VIEWED = "Tutorial_Viewed";
	public static final String LEVEL_UP = "Level_Up";
	public static final String TOTAL_TIME_SPENT = "Total_Time_Spent";
	/**
	 * Used by logTutorialViewedEvent as a property key, not as an event name.
	 */
	public static final String TUTORIAL_NUM = "Tutorial_Num";
	/**
	 * These strings match the BasicParams property keys of the same names.
	 */
	public static final String BIGGEST_WIN = "Biggest_Win";
	public static final String HIGHEST_STREAK_COUNT = "Highest_Streak_Count";
	public static final String STREAK_COUNT = "Streak_Count";
	public static final String TOTAL_MONEY_SPENT = "Total_Money_Spent";
	public static final String NUM_PAYMENTS = "Number_Payments";
	public static final String PLAYER_LEVEL = "Player_Level";
	public static final String PLAYER_XP = "Player_XP";
	public static final String BALANCE_CREDITS = "Balance_Credits";
	public static final String BUY_IAP_EVENT = "Buy_IAP";
	public static final String SESSION_END = "Session_End";
	public static final String TOURNEY = "Tourney";
	
	public static final String FRIENDS = "Friends";
	
	public static final String REGISTER_EVENT = "Register";
	/**
	 * These two event names contain a space, unlike the others.
	 */
	public static final String CREATE_EVENT = "Game Create";
	public static final String DESTROY_EVENT ="Game Destroy";
	
}
