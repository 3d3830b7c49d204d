/*
 * Base holder for per-level play statistics: spin and win counts, credits spent and won per payout
 * type, map name, tourney rank and time spent. It has no map conversion of its own. A subclass
 * such as LevelUpParams assigns the protected fields in its constructor and decides which keys to
 * emit. The ints and timeSpent start at -1 and mapName at null, and those values mark a field as
 * not set.
 */
package com.rr.mixpanel;

public class CommonParams {
	/**
	 * Protected so subclasses can write these fields directly without going through the setters.
	 */
	protected int numberSpins = -1;
	protected int numStatueWins = -1;
	protected int numFeatureWins = -1;
	protected int numJackpotWins = -1;
	protected int totalCreditsSpent = -1;
	
	protected int creditsMoneyPotTrigger = -1;
	protected int credits345SymbolPayouts = -1;
	protected int creditsWildSymbol = -1;
	protected String mapName = null;
	protected int tourneyRank = -1;
	/**
	 * A long, unlike the int counters. The unit is whatever the caller passes in.
	 */
	protected long timeSpent = -1;
	
	/**
	 * Property names that subclasses use as map keys, one for each field above.
	 */
	public static final String TOTAL_NUM_SPINS = "Total_Num_Spins";
	public static final String TOTAL_STATUE_WINS = "Total_Number_Statue_Wins";
	public static final String TOTAL_FEATURE_WINS = "Total_Number_Feature_Wins";
	public static final String TOTAL_JACKPOT_WINS = "Total_Number_Jackpot_Wins";
	public static final String TOTAL_CREDITS_SPENT = "Total_Credits_Spent";
	public static final String CREDITS_MONEY_POT_TRIGGER = "Total_MoneyPot_Trigger_Credits";
	public static final String CREDITS_345_SYMBOL_PAYOUTS = "Total_345_Symbol_Payouts";
	public static final String CREDITS_WILD_SYMBOL = "Total_Credits_Wild_Symbol";
	public static final String MAP_NAME = "Map_Name";
	public static final String TOURNEY_RANK = "Tourney_Rank";
	public static final String TIME_SPENT_LAST_LEVEL = "Time_Spent_Last_Level";
	
	public int getNumberSpins() {
		return numberSpins;
	}
	public void setNumberSpins(int numberSpins) {
		this.numberSpins = numberSpins;
	}
	public int getNumStatueWins() {
		return numStatueWins;
	}
	public void setNumStatueWins(int numStatueWins) {
		this.numStatueWins = numStatueWins;
	}
	public int getNumFeatureWins() {
		return numFeatureWins;
	}
	public void setNumFeatureWins(int numFeatureWins) {
		this.numFeatureWins = numFeatureWins;
	}
	public int getNumJackpotWins() {
		return numJackpotWins;
	}
	public void setNumJackpotWins(int numJackpotWins) {
		this.numJackpotWins = numJackpotWins;
	}
	public int getTotalCreditsSpent() {
		return totalCreditsSpent;
	}
	public void setTotalCreditsSpent(int totalCreditsSpent) {
		this.totalCreditsSpent = totalCreditsSpent;
	}
	public int getCreditsMoneyPotTrigger() {
		return creditsMoneyPotTrigger;
	}
	public void setCreditsMoneyPotTrigger(int creditsMoneyPotTrigger) {
		this.creditsMoneyPotTrigger = creditsMoneyPotTrigger;
	}
	public int getCredits345SymbolPayouts() {
		return credits345SymbolPayouts;
	}
	public void setCredits345SymbolPayouts(int credits345SymbolPayouts) {
		this.credits345SymbolPayouts = credits345SymbolPayouts;
	}
	public int getCreditsWildSymbol() {
		return creditsWildSymbol;
	}
	public void setCreditsWildSymbol(int creditsWildSymbol) {
		this.creditsWildSymbol = creditsWildSymbol;
	}
	public String getMapName() {
		return mapName;
	}
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	public int getTourneyRank() {
		return tourneyRank;
	}
	public void setTourneyRank(int tourneyRank) {
		this.tourneyRank = tourneyRank;
	}
	/**
	 * Returns -1 until set. LevelUpParams emits it under Time_Spent_Last_Level only when it
	 * differs from -1.
	 */
	public long getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(long timeSpent) {
		this.timeSpent = timeSpent;
	}

	

}
