/*
 * Global static store that the roulette screens share: debug switches, game option flags, loaded
 * images, button instances, in-app purchase flags, statistics and bet payout multiples. Other
 * classes read and write these fields directly. load first calls Prefs.loadPrefs and then fills
 * each payout slot that is still zero with a default, so any non-zero payout already set is kept.
 */
package com.dradarix.roulette;

import com.dradarix.framework.Image;

public class Assets {
 
	public static boolean DEBUG = false;
    public static boolean DEBUG_GRID = false;
    public static boolean DEBUG_showTouch=false;
    public static Image DEBUG_BUTTON;
    /**
     * Last touch coordinates, written by ColorTraining.updateRunning on every event and read by
     * its drawTouch.
     */
    public static int debugTouchX,debugTouchY;
    public static boolean testMode = false;
    public static boolean use3d = false;
    public static boolean useZero = false;
    public static boolean winnerNumber = false;
    public static boolean winnerSplit = false;
    public static boolean winnerStreet = false;
    public static boolean winnerCorner = false;
    public static boolean winnerSixLines = false;
    public static boolean neighbourghTableChoice = false;
    public static boolean winningGameNumbersText = false;
    public static boolean[] tableval = new boolean[5];
    public static boolean winningTable = true;
    public static Buttons startButton , showAnswerButton , buyButton;
    public static Buttons numbers[] = new Buttons[16];
    public static Buttons mainMenu[] = new Buttons[5];
    public static Buttons winningChipsBets[] = new Buttons[5];
    public static Buttons winningTypeOfBets[]= new Buttons[5];
    public static boolean winningTrainingBets[] = new boolean[5];
    public static Buttons tableNumberRange[] = new Buttons[3];
    public static int maxBets;
    public static Buttons selectionButtons[] = new Buttons[5];
    public static Buttons pictureval[] = new Buttons[4];
    public static Buttons neighbourgval[] = new Buttons[4];
    /**
     * Payout per bet type at indexes 0 to 5; load forces index 0 to 0, and a zero at indexes 1 to
     * 5 means the slot has no value yet.
     */
    public static int betPayouts[]= new int[6];
    public static boolean inAppWinningTraining = false, inAppTableTraining = false, inAppPictureBets = false, inAppColorBets = false,  inAppUseZero = false, inAppNeighbourPrint = false, inAppExam = false;
    public static Image nagScreen, splash , menu , tickerBackground , colorTrainingBackground;
    public static Image chip,chip3d;
    public static Image background;
    public static Image GRID;
    public static Image imageBlackDiamond,imageRedDiamond,newKeys,newBackground , newBoard , neighprintbg ,neighprintbgWithNumbers ,imageKey,imageWinningTrainingBoard ,imageSettingsButton, imageSettingsButtonPressed  ;
    public static Image tableTrainingBackground;
    public static Image settingsCheck,settingsUncheck;
    public static Image unpressed_button,pressed_button;
    /**
     * These flags start from BuildConfig.DEBUG, which is false here, so they begin switched off.
     */
    public static boolean sara = BuildConfig.DEBUG;
    public static boolean freeGame;
    public static boolean debugLog = BuildConfig.DEBUG;
    public static boolean drawGrid = BuildConfig.DEBUG;
    public static boolean showNagScreen = BuildConfig.DEBUG;
    public static long statsTotalMoney , statsTotalScore ;
    public static int statsTotalDeaths;
    
    
    /**
     * Images and buttons are not assigned here; only preferences and payouts are set up.
     */
    public static void load(Roulette roulette) {
    	Prefs.loadPrefs();

    	// Slot 0 is reset every time, whatever Prefs stored, unlike slots 1 to 5.
    	betPayouts[0]=0;
    	// Only zero is replaced: a betPayouts[5] still at 0 becomes 35, while a stored 30 stays
    	// 30.
    	if(Assets.betPayouts[1]==0)Assets.betPayouts[1]=5;
    	if(Assets.betPayouts[2]==0)Assets.betPayouts[2]=8;
    	if(Assets.betPayouts[3]==0)Assets.betPayouts[3]=11;
    	if(Assets.betPayouts[4]==0)Assets.betPayouts[4]=17;
    	if(Assets.betPayouts[5]==0)Assets.betPayouts[5]=35;
    	
    }
    
    

}
