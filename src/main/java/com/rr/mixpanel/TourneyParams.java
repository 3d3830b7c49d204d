package com.rr.mixpanel;

import java.util.HashMap;

/**
 * Tournament analytics event. Numeric fields equal to -1 and a null map name are left out of the
 * map.
 */
public class TourneyParams extends CommonParams{
	// Enums
	public enum TourneyTypeEnum{
		SPEED,
		CREDITS,
		BIG_WINS,
		BIGGEST_WINS;
		
		/**
		 * Returns null for a null value, since no branch matches. Each name matches the constant's
		 * own name.
		 */
		public static String getStringValue(TourneyTypeEnum enumValue){
			String tourneyTypeString = null;
			
			if(enumValue == SPEED){
				tourneyTypeString = "SPEED";
			} else if(enumValue == CREDITS){
				tourneyTypeString = "CREDITS";
			} else if(enumValue == BIG_WINS){
				tourneyTypeString = "BIG_WINS";
			} else if(enumValue == BIGGEST_WINS){
				tourneyTypeString = "BIGGEST_WINS";
			}
			
			return tourneyTypeString;
		}
	}
	
	// Attributes
	private TourneyTypeEnum tourneyType;
	private int score;
	private int numPlayersInRoom;
	
	// Tags
	public static String TOURNEY_TYPE = "TOURNEY_TYPE";
	public static String NUM_PLAYERS_IN_ROOM = "NUM_PLAYERS_IN_ROOM";
	public static String SCORE = "SCORE";
	
	// ****************************
	// Constructor
	// ****************************

	/**
	 * @param numberSpins - Total number of spins player has done
	 * @param numStatueWins - Total number of statue wins
	 * @param numFeatureWins - Total number of feature wins
	 * @param numJackpotWins - Total number of Jackpot wins 
	 * @param totalCreditsSpent - Total number of credits spent 
	 * @param creditsMoneyPotTrigger - Total number of credits trigger from Money Pot
	 * @param credits345SymbolPayouts - Total number of payout credits from 345 Symbols
	 * @param creditsWildSymbol - Total number of credits from the Wild Symbol
	 * @param tourneyType - Type of tournament being played SPEED, CREDITS, BIG_WINS, BIGGEST_WINS
	 * @param mapName - Name of the map being played
	 * @param tourneyRank - Tourney rank for the tournament 
	 * @param timeSpent - Time spent
	 * @param score - Score
	 * @param numPlayersInRoom - Number of players in the room
	 */
	public TourneyParams(int numberSpins, 
			int numStatueWins, int numFeatureWins, 
			int numJackpotWins, int totalCreditsSpent, 
			int creditsMoneyPotTrigger, int credits345SymbolPayouts, 
			int creditsWildSymbol, TourneyTypeEnum tourneyType, 
			String mapName, int tourneyRank, long timeSpent,
			int score, int numPlayersInRoom){
		// Init
		this.numberSpins = numberSpins;
		this.numStatueWins = numStatueWins;
		this.numFeatureWins = numFeatureWins;
		this.numJackpotWins = numJackpotWins;
		this.totalCreditsSpent = totalCreditsSpent;
		this.creditsMoneyPotTrigger = creditsMoneyPotTrigger;
		this.credits345SymbolPayouts = credits345SymbolPayouts;
		this.creditsWildSymbol = creditsWildSymbol;
		this.tourneyType = tourneyType;
		this.mapName = mapName;
		this.tourneyRank = tourneyRank;
		this.timeSpent = timeSpent;
		this.score = score;
		this.numPlayersInRoom = numPlayersInRoom; 
	}
	
	// ****************************
	// Public functions
	// ****************************
	public HashMap<String, Object> convertToMap(BasicParams parameters){
		// Builds a new map on each call. Only TOURNEY_TYPE is always written; other values are
		// skipped when -1 or null.
		HashMap<String, Object> tourneyParams = new HashMap<String, Object>();
		
		if(numberSpins != -1)
			tourneyParams.put("Total_Num_Spins", numberSpins);
		if(numStatueWins != -1)
			tourneyParams.put("Total_Number_Statue_Wins", numStatueWins);
		if(numFeatureWins != -1)
			tourneyParams.put("Total_Number_Feature_Wins", numFeatureWins);
		if(numJackpotWins != -1)
			tourneyParams.put("Total_Number_Jackpot_Wins", numJackpotWins);
		if(totalCreditsSpent != -1)
			tourneyParams.put("Total_Credits_Spent", totalCreditsSpent);
		if(creditsMoneyPotTrigger != -1)
			tourneyParams.put("Total_MoneyPot_Trigger_Credits", creditsMoneyPotTrigger);
		if(credits345SymbolPayouts != -1)
			tourneyParams.put("Total_345_Symbol_Payouts", credits345SymbolPayouts);
		if(creditsWildSymbol != -1)
			tourneyParams.put("Total_Credits_Wild_Symbol", creditsWildSymbol);
		// A null map name is omitted rather than stored as a null value.
		if(mapName != null)
			tourneyParams.put("Map_Name", mapName);
		if(tourneyRank != -1)
			tourneyParams.put("Tourney_Rank", tourneyRank);
		// Here timeSpent is reported as Time_Spent_Last_Level, not the Session_Length key used at
		// session end.
		if(timeSpent != -1)
			tourneyParams.put("Time_Spent_Last_Level", timeSpent);
		

		// Always put, with no -1 check. A null tourneyType stores TOURNEY_TYPE with a null value.
		tourneyParams.put(TOURNEY_TYPE, TourneyTypeEnum.getStringValue(tourneyType));
		
		if(score != -1)
			tourneyParams.put(SCORE, score);
		if(numPlayersInRoom != -1)
			tourneyParams.put(NUM_PLAYERS_IN_ROOM, numPlayersInRoom);

		
		// If basicParams != null, convert to map and append to this hash map.
		if(parameters != null){
			// This runs last, so keys from parameters replace any tourney keys with the same name.
			tourneyParams.putAll(parameters.convertToMap());
		}
		
		return tourneyParams;
	}

}
