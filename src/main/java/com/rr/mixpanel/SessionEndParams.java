/*
 * Collects end-of-session slot statistics passed to the constructor and turns them into a
 * string-keyed map for an analytics event. A value equal to -1 is treated as absent and left out
 * of the map. Other values go in under fixed tag names, some taken from the public constants below
 * and some written inline. Several counters are not declared here, so they come from the parent
 * CommonParams class. convertToMap then merges in the map from an optional BasicParams, whose
 * entries replace any with the same key.
 */
package com.rr.mixpanel;

import java.util.HashMap;

public class SessionEndParams extends CommonParams{
	// Attributes
	private float totalSessionPayout = -1F;
	private int totalCreditsGameplay = -1;
	private int totalCreditsLevelUp = -1;
	private int totalCreditsMonthlyCard = -1;
	private int totalCreditsReturnBonus = -1;
	private int totalCreditsBonus = -1;	
	private int totalBigWins = -1;
	private int totalCreditsIap = -1;
	
	// Tags
	public static String TOTAL_SESSION_PAYOUT = "Total_Session_Payout";
	/**
	 * Event property names, used as map keys; TOTAL_SESSION_PAYOUT above pairs with the float
	 * payout field.
	 */
	public static String TOTAL_CREDITS_GAMEPLAY = "Total_Credits_Gameplay";
	public static String TOTAL_CREDITS_LEVEL_UP = "Total_Credits_LevelUp";
	public static String TOTAL_CREDITS_MONTHLY_CARD = "Total_Credits_Monthly_Card";
	public static String TOTAL_CREDITS_RETURN_BONUS = "Total_Credits_Return_Bonus";
	public static String TOTAL_CREDITS_BONUS = "Total_Credits_Bonus";
	public static String TOTAL_BIG_WINS = "Total_Big_Wins";
	public static String TOTAL_CREDITS_IAP = "Total_Credits_Iap";
	/**
	 * Keys the inherited timeSpent value, so the session length reaches the map under this name.
	 */
	public static String SESSION_LENGTH = "Session_Length";	
	
	// ****************************
	// Constructor
	// ****************************

	public SessionEndParams(float totalSessionPayout, int numberSpins, 
			int numStatueWins, int numFeatureWins, int numJackpotWins, 
			int totalCreditsSpent, int totalCreditsGameplay, 
			int creditsMoneyPotTrigger, int credits345SymbolPayouts, 
			int creditsWildSymbol, int totalCreditsLevelUp, 
			int totalCreditsMonthlyCard, int totalCreditsReturnBonus, 
			int totalCreditsBonus, int totalBigWins, int totalCreditsIap, long timeSpent){
		// Every argument is stored exactly as given, with no range checks; passing -1 is how a
		// caller keeps a statistic out of the map.
		this.totalSessionPayout = totalSessionPayout;
		// numberSpins through creditsWildSymbol, totalCreditsSpent and timeSpent are not declared
		// in this class, so these assignments set inherited CommonParams state.
		this.numberSpins = numberSpins;
		this.numStatueWins = numStatueWins;
		this.numFeatureWins = numFeatureWins;
		this.numJackpotWins = numJackpotWins;
		this.totalCreditsSpent = totalCreditsSpent;
		this.totalCreditsGameplay = totalCreditsGameplay;
		this.creditsMoneyPotTrigger = creditsMoneyPotTrigger;
		this.credits345SymbolPayouts = credits345SymbolPayouts;
		this.creditsWildSymbol = creditsWildSymbol;
		this.totalCreditsLevelUp = totalCreditsLevelUp;
		this.totalCreditsMonthlyCard = totalCreditsMonthlyCard;
		this.totalCreditsReturnBonus = totalCreditsReturnBonus;
		this.totalCreditsBonus = totalCreditsBonus;
		this.totalBigWins = totalBigWins;
		this.totalCreditsIap = totalCreditsIap;
		this.timeSpent = timeSpent;
		
	}
	
	// ****************************
	// Public functions
	// ****************************
	
	public HashMap<String, Object> convertToMap(BasicParams parameters){
		// A new map is built on each call, so repeated calls return independent maps.
		HashMap<String, Object> sessionEndParams = new HashMap<String, Object>();		
		
		// The payout is a float, so this is an exact comparison with -1F. A payout of 0.0 is still
		// sent; only exactly -1.0 is skipped.
		if(totalSessionPayout != -1F)
			sessionEndParams.put(TOTAL_SESSION_PAYOUT, totalSessionPayout);
		// These keys are written inline, with the same spellings TourneyParams uses for the shared
		// counters.
		if(numberSpins != -1)
			sessionEndParams.put("Total_Num_Spins", numberSpins);
		if(numStatueWins != -1)
			sessionEndParams.put("Total_Number_Statue_Wins", numStatueWins);
		if(numFeatureWins != -1)
			sessionEndParams.put("Total_Number_Feature_Wins", numFeatureWins);
		if(numJackpotWins != -1)
			sessionEndParams.put("Total_Number_Jackpot_Wins", numJackpotWins);
		if(totalCreditsSpent != -1)
			sessionEndParams.put("Total_Credits_Spent", totalCreditsSpent);
		if(totalCreditsGameplay != -1)
			sessionEndParams.put(TOTAL_CREDITS_GAMEPLAY, totalCreditsGameplay);
		if(creditsMoneyPotTrigger != -1)
			sessionEndParams.put("Total_MoneyPot_Trigger_Credits", creditsMoneyPotTrigger);
		if(credits345SymbolPayouts != -1)
			sessionEndParams.put("Total_345_Symbol_Payouts", credits345SymbolPayouts);
		if(creditsWildSymbol != -1)
			sessionEndParams.put("Total_Credits_Wild_Symbol", creditsWildSymbol);
		if(totalCreditsLevelUp != -1)
			sessionEndParams.put(TOTAL_CREDITS_LEVEL_UP, totalCreditsLevelUp);
		if(totalCreditsMonthlyCard != -1)
			sessionEndParams.put(TOTAL_CREDITS_MONTHLY_CARD, totalCreditsMonthlyCard);
		if(totalCreditsReturnBonus != -1)
			sessionEndParams.put(TOTAL_CREDITS_RETURN_BONUS, totalCreditsReturnBonus);
		if(totalCreditsBonus != -1)
			sessionEndParams.put(TOTAL_CREDITS_BONUS, totalCreditsBonus);
		if(totalBigWins != -1)
			sessionEndParams.put(TOTAL_BIG_WINS, totalBigWins);
		if(totalCreditsIap != -1)
			sessionEndParams.put(TOTAL_CREDITS_IAP, totalCreditsIap);
		// timeSpent is a long, so -1 widens to -1L for the test, and the value is stored boxed as
		// a Long.
		if(timeSpent != -1)
			sessionEndParams.put(SESSION_LENGTH, timeSpent);
		
		// If basicParams != null, convert to map and append to this hash map.
		if(parameters != null){
			// putAll runs last, so a BasicParams key that matches one added above overwrites the
			// session value.
			sessionEndParams.putAll(parameters.convertToMap());
		}
		
		
		// The map is empty if every value was -1 and parameters was null.
		return sessionEndParams;
	}
}
