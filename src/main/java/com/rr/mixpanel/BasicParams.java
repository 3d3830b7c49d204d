/*
 * Holds a player's profile snapshot (credits, level, XP, payment totals, streaks, biggest win,
 * time spent) and flattens it into a property map for analytics events. Each int starts at -1,
 * which convertToMap treats as not set and leaves out. Time spent, user id, device model and
 * platform are always written. The event parameter classes merge this map into their own, so its
 * keys appear on every event that is given a BasicParams.
 */
package com.rr.mixpanel;

import android.os.Build;
import android.util.Log;

import com.parse.ParseUser;

import java.util.HashMap;

public class BasicParams {
	public static final String BALANCE_CREDITS = "Balance_Credits";
	public static final String PLAYER_LEVEL = "Player_Level";
	public static final String PLAYER_XP = "Player_XP";
	public static final String NUM_PAYMENTS = "Number_Payments";
	public static final String TOTAL_MONEY_SPENT = "Total_Money_Spent";
	public static final String STREAK_COUNT = "Streak_Count";
	public static final String HIGHEST_STREAK_COUNT = "Highest_Streak_Count";
	public static final String BIGGEST_WIN = "Biggest_Win";
	public static final String USER_ID = "UserID";
	public static final String DEVICE_TYPE = "DeviceType";
	public static final String PLATFORM = "Platform";
	public static final String TOTAL_TIME_SPENT = "Total_Time_Spent";
	
	/**
	 * -1 is the not-set sentinel for each int below. A real value of -1 can never be sent, but 0
	 * and other negatives are.
	 */
	private int balanceCredits = -1;
	private int playerLevel = -1;
	private int playerXp = -1;
	private int numPayments = -1;
	private int totalMoneySpent = -1;
	private int streakCount = -1;
	private int highestStreakCount = -1;
	private int biggestWin = -1;
	private String totalTimeSpent = "";
	
	/**
	 * Every field must be supplied; pass -1 for any count that should be left out of the event.
	 */
	public BasicParams( int balanceCredits, int playerLevel, int playerXp, int numPayments, int totalMoneySpent, 
			int streakCount, int highestStreakCount, int biggestWin, String totalTimeSpent ) {
	
		this.balanceCredits = balanceCredits;
		this.playerLevel = playerLevel;
		this.playerXp = playerXp;
		this.numPayments = numPayments;
		this.totalMoneySpent = totalMoneySpent;
		this.streakCount = streakCount;
		this.highestStreakCount = highestStreakCount;
		this.biggestWin = biggestWin;
		this.totalTimeSpent = totalTimeSpent;
	}
	
	/**
	 * Builds a fresh map on each call. For example, playerLevel 5 with every other int at -1 and
	 * totalTimeSpent "10" yields five entries: Player_Level, Total_Time_Spent, UserID, DeviceType
	 * and Platform.
	 */
	public HashMap<String, Object> convertToMap() {
		HashMap<String, Object> basicParamsMap = new HashMap<String, Object>();
		try {
			if ( balanceCredits != -1 ) {
				basicParamsMap.put(BALANCE_CREDITS, balanceCredits);
			}
			
			if ( playerLevel != -1 ) {
				basicParamsMap.put(PLAYER_LEVEL, playerLevel);
			}
			if ( playerXp != -1 ) {
				basicParamsMap.put(PLAYER_XP, playerXp);
			}
			
			if ( numPayments != -1 ) {
				basicParamsMap.put(NUM_PAYMENTS, numPayments);
			}
			
			if ( totalMoneySpent != -1 ) {
				basicParamsMap.put(TOTAL_MONEY_SPENT, totalMoneySpent);
			}
			
			if ( streakCount != -1 ) {
				basicParamsMap.put(STREAK_COUNT, streakCount);
			}
			
			if ( highestStreakCount != -1 ) {
				basicParamsMap.put(HIGHEST_STREAK_COUNT, highestStreakCount);
			}
			
			if ( biggestWin != -1 ) {
				basicParamsMap.put(BIGGEST_WIN, biggestWin);
			}
			
			// the time spent is always logged
			
			basicParamsMap.put(TOTAL_TIME_SPENT, this.totalTimeSpent);
			
		} catch (Exception e) {
			// A failure while filling the counters is only logged. The user id and device entries
			// below are still added, and the map is still returned.
			Log.e("mixPanel", "Exception", e);
		}
		
		// The user id falls back in order: the Parse username, then the Parse user's email when
		// the name is null or empty, then the literal text android_id when there is no current
		// user or both are empty.
		String user_id = "";
		if ( ParseUser.getCurrentUser() != null ) {
			user_id = ParseUser.getCurrentUser().getUsername();
			if ( user_id == null || user_id.length() == 0 ) {
				user_id = ParseUser.getCurrentUser().getEmail();
			}
		}
		
		if ( user_id == null || user_id.length() == 0 ) {
			user_id = "android_id";
		}
		
		basicParamsMap.put( USER_ID, user_id );
		// Build.MODEL is the device model name reported by Android.
		basicParamsMap.put( DEVICE_TYPE, Build.MODEL );

		basicParamsMap.put( PLATFORM, "android" );
		
		return basicParamsMap;
	}
	
	/**
	 * Each getter returns -1, or an empty string for time spent, when the value was never set.
	 */
	public int getBalanceCredits() {
		return balanceCredits;
	}
	public void setBalanceCredits(int balanceCredits) {
		this.balanceCredits = balanceCredits;
	}
	public int getPlayerLevel() {
		return playerLevel;
	}
	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}
	public int getPlayerXp() {
		return playerXp;
	}
	public void setPlayerXp(int playerXp) {
		this.playerXp = playerXp;
	}
	public int getNumPayments() {
		return numPayments;
	}
	public void setNumPayments(int numPayments) {
		this.numPayments = numPayments;
	}
	public int getTotalMoneySpent() {
		return totalMoneySpent;
	}
	public void setTotalMoneySpent(int totalMoneySpent) {
		this.totalMoneySpent = totalMoneySpent;
	}
	public int getStreakCount() {
		return streakCount;
	}
	public void setStreakCount(int streakCount) {
		this.streakCount = streakCount;
	}
	public int getHighestStreakCount() {
		return highestStreakCount;
	}
	public void setHighestStreakCount(int highestStreakCount) {
		this.highestStreakCount = highestStreakCount;
	}
	public int getBiggestWin() {
		return biggestWin;
	}
	public void setBiggestWin(int biggestWin) {
		this.biggestWin = biggestWin;
	}
	public String getTotalTimeSpent() {
		return totalTimeSpent;
	}
	public void setTotalTimeSpent(String totalTimeSpent) {
		this.totalTimeSpent = totalTimeSpent;
	}

	

}
