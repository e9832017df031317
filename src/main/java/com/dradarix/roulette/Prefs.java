/*
 * Loads and saves the unlock flags, the nag-screen flag and six bet payout values between Assets
 * and shared preferences. The static settings field copies AndroidFileIO.sharedPreferences when
 * the class is first initialized, so that field must be assigned before any Prefs method runs.
 */
package com.dradarix.roulette;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradarix.framework.implementation.AndroidFileIO;

public class Prefs {
	public static final String PREFS_NAME = "PainGame";
	static SharedPreferences settings = AndroidFileIO.sharedPreferences;
	Context context = AndroidFileIO.context;

	/**
	 * Keys that are missing default to false for unlocks, true for the nag screen and 0 for
	 * payouts.
	 */
	public static void loadPrefs() {
		Assets.inAppExam = settings.getBoolean("inAppExam", false);
		Assets.inAppPictureBets = settings.getBoolean("inAppPictureBets", false);
		Assets.inAppColorBets = settings.getBoolean("inAppColorBets", false);
		Assets.inAppWinningTraining = settings.getBoolean("inAppWinningTraining", false);
		Assets.inAppTableTraining = settings.getBoolean("inAppTableTraining", false);
		Assets.inAppUseZero = settings.getBoolean("inAppUseZero", false);
		Assets.inAppNeighbourPrint = settings.getBoolean("inAppNeighbourPrint", false);
		Assets.showNagScreen = settings.getBoolean("showNagScreen", true);
		// Payouts are stored under betPayouts0 through betPayouts5, the same keys that savePrefs
		// writes.
		for (int m=0;m<6;m++){
			Assets.betPayouts[m]=settings.getInt("betPayouts"+Integer.toString(m),0);
		}

	}

	public static void savePrefs() {
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean("inAppExam", Assets.inAppExam);
		editor.putBoolean("inAppPictureBets", Assets.inAppPictureBets);
		editor.putBoolean("inAppColorBets", Assets.inAppColorBets);
		editor.putBoolean("inAppWinningTraining", Assets.inAppWinningTraining);
		editor.putBoolean("inAppTableTraining", Assets.inAppTableTraining);
		editor.putBoolean("inAppUseZero", Assets.inAppUseZero);
		editor.putBoolean("inAppNeighbourPrint", Assets.inAppNeighbourPrint);
		editor.putBoolean("showNagScreen", Assets.showNagScreen);
		for (int m=0;m<6;m++){
			editor.putInt("betPayouts"+Integer.toString(m),Assets.betPayouts[m]);
		}
		// Commit the edits!
		editor.commit();

	}
	
	/**
	 * Writes one boolean under any key; loadPrefs(String) reads it back with false as the default.
	 */
	public static void savePrefs(String name, Boolean value) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();

	}

	public static boolean loadPrefs(String name) {
		return(settings.getBoolean(name,false));
	}

}
