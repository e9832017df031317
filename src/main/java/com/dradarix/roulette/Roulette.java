package com.dradarix.roulette;

import com.dradarix.framework.Graphics;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

/**
 * The launcher activity: the splash shows while LoadingScreen loads, then the main menu.
 */
public class Roulette extends AndroidGame {

	@Override
	public Screen getInitScreen() {
		Assets.load(this);
		Assets.splash = getGraphics().newImage("splash.png", Graphics.ImageFormat.RGB565);
		Screen loadingScreen = new LoadingScreen(this);
		// LoadingScreen moves on within its first update, so the splash is put in the frame now.
		loadingScreen.paint(0);
		return loadingScreen;
	}

	@Override
	protected void purchased(String productId) {
		if (productId.equals("inappwinningtraining"))
			Assets.inAppWinningTraining = true;
		else if (productId.equals("inapppicturebets"))
			Assets.inAppPictureBets = true;
		else if (productId.equals("inapptabletraining"))
			Assets.inAppTableTraining = true;
		else if (productId.equals("inappneighbourprint"))
			Assets.inAppNeighbourPrint = true;
		Prefs.savePrefs();
	}
}
