/*
 * Builds the Level_Up event properties from the CommonParams statistics plus a game mode, then
 * merges in the player's BasicParams map.
 */
package com.rr.mixpanel;

import java.util.HashMap;

public class LevelUpParams extends CommonParams{
	public static final String GAME_MODE = "Game_Mode";
	
	private GameModeEnum gameMode;
	public LevelUpParams( int numberSpins, int numStatueWins,
			int numFeatureWins, int numJackpotWins, int totalCreditsSpent,
			int creditsMoneyPotTrigger, int credits345SymbolPayouts,
			int creditsWildSymbol, GameModeEnum gameMode, String mapName, int tourneyRank, long timeSpent) {
		// The fields live in CommonParams. This constructor overwrites each default, so passing -1
		// or null keeps that value out of the map.
		super();
		this.numberSpins = numberSpins;
		this.numStatueWins = numStatueWins;
		this.numFeatureWins = numFeatureWins;
		this.numJackpotWins = numJackpotWins;
		this.totalCreditsSpent = totalCreditsSpent;
		this.creditsMoneyPotTrigger = creditsMoneyPotTrigger;
		this.credits345SymbolPayouts = credits345SymbolPayouts;
		this.creditsWildSymbol = creditsWildSymbol;
		this.gameMode = gameMode;
		this.mapName = mapName;
		this.tourneyRank = tourneyRank;
		this.timeSpent = timeSpent;
	}
	
	public enum GameModeEnum {
		CASUAL,
		TOURNEY;
		/**
		 * Any value other than CASUAL, including null, maps to "TOURNEY".
		 */
		public static String getStringValue(GameModeEnum enumValue) {
			String gameModeString;
			if ( enumValue == GameModeEnum.CASUAL ) {
				gameModeString = "CASUAL";
			} else {
				gameModeString = "TOURNEY";
			}
			
			return gameModeString;
		}
	}
	

	public GameModeEnum getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameModeEnum gameMode) {
		this.gameMode = gameMode;
	}

	public HashMap<String, Object> convertToMap(BasicParams parameters) {
		HashMap<String, Object> levelUpParams = new HashMap<String, Object>();
		
		if ( numberSpins != -1 ) {
			levelUpParams.put(TOTAL_NUM_SPINS, numberSpins);
		}
		
		if ( numStatueWins != -1 ) {
			levelUpParams.put(TOTAL_STATUE_WINS, numStatueWins);
		}
		if ( numFeatureWins != -1 ) {
			levelUpParams.put(TOTAL_FEATURE_WINS, numFeatureWins);
		}
		if ( numJackpotWins != -1 ) {
			levelUpParams.put(TOTAL_JACKPOT_WINS, numJackpotWins);
		}
		
		if ( totalCreditsSpent != -1 ) {
			levelUpParams.put(TOTAL_CREDITS_SPENT, totalCreditsSpent);
		}
		
		if ( creditsMoneyPotTrigger != -1 ) {
			levelUpParams.put(CREDITS_MONEY_POT_TRIGGER, creditsMoneyPotTrigger);
		}
		
		if ( credits345SymbolPayouts != -1 ) {
			levelUpParams.put(CREDITS_345_SYMBOL_PAYOUTS, credits345SymbolPayouts);
		}
		
		if ( creditsWildSymbol != -1 ) {
			levelUpParams.put(CREDITS_WILD_SYMBOL, creditsWildSymbol);
		}
		
		// Written without a check, unlike the other fields, so a null gameMode is sent as
		// "TOURNEY".
		levelUpParams.put(GAME_MODE, GameModeEnum.getStringValue(this.gameMode));
		
		if ( mapName != null ) {
			levelUpParams.put(MAP_NAME, mapName);
		}
		
		if ( tourneyRank != -1 ) {
			levelUpParams.put(TOURNEY_RANK, tourneyRank);
		}
		
		// timeSpent is a long and -1 is widened for the compare, so only exactly -1 skips it.
		if ( timeSpent != -1 ) {
			levelUpParams.put(TIME_SPENT_LAST_LEVEL, timeSpent);
		}
		
		// BasicParams entries go in last, so its keys win on any clash. A null argument omits
		// them.
		if ( parameters != null ) {
			levelUpParams.putAll(parameters.convertToMap());
		}
		
		return levelUpParams;
	}

}
