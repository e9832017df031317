/*
 * On its first update, loads the images and builds the shared button objects stored in static
 * fields of Assets, then resets several game option flags. It then waits until at least two
 * seconds have passed since the update began and switches to the Selection screen. While this
 * runs, paint shows Assets.splash, which this screen reads but does not load, so it must already
 * be set. The later screens read everything set here through Assets.
 */
package com.dradarix.roulette;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Screen;

public class LoadingScreen extends Screen{

	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		// The start time is taken before loading, so the two-second minimum includes loading time.
		// If loading alone takes longer, the wait below ends at once.
		long waitTime = System.currentTimeMillis();
		Graphics g = game.getGraphics();
		Assets.menu = g.newImage("bg_main.png", Graphics.ImageFormat.ARGB8888);
		Assets.nagScreen = g.newImage("nagscreen.png", Graphics.ImageFormat.ARGB4444);
		Assets.GRID = g.newImage("GRID.png", Graphics.ImageFormat.ARGB8888);
		Assets.chip = g.newImage("chip.png", Graphics.ImageFormat.ARGB8888);
		Assets.chip3d = g.newImage("3dchip.png", Graphics.ImageFormat.ARGB8888);
		Assets.newKeys = g.newImage("keys_new.png", Graphics.ImageFormat.ARGB8888);
		// These option flags are reset every time this screen's update runs, so values from an
		// earlier session do not carry over.
		Assets.drawGrid = false;
		Assets.imageWinningTrainingBoard = g.newImage("winningboard.png", Graphics.ImageFormat.ARGB8888);
		Assets.maxBets = 0;
		Assets.freeGame = false;
		Assets.useZero = false;
		Assets.testMode = false;
		Assets.settingsCheck = g.newImage("check.png", Graphics.ImageFormat.ARGB4444);
		Assets.settingsUncheck = g.newImage("uncheck.png", Graphics.ImageFormat.ARGB4444);
		Assets.DEBUG_GRID = true;
		Assets.tableTrainingBackground = g.newImage("where_number.png", Graphics.ImageFormat.ARGB8888);
		Assets.neighprintbg = g.newImage("neighbourprint.png", Graphics.ImageFormat.ARGB8888);
		Assets.neighprintbgWithNumbers = g.newImage("neighhprint_w_numbers.png", Graphics.ImageFormat.ARGB8888);
		Assets.tickerBackground = g.newImage("tickerBackground.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.imageBlackDiamond = g.newImage("black_diamond.png", Graphics.ImageFormat.ARGB4444);
		Assets.imageRedDiamond = g.newImage("red_diamond.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.imageSettingsButton = g.newImage("settings.png", Graphics.ImageFormat.ARGB4444);
		Assets.imageSettingsButtonPressed = g.newImage("settings_pressed.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.showNagScreen = true;
		
		// numbers
		Assets.numbers[0] = new Buttons("0");
		Assets.numbers[1] = new Buttons("1");
		Assets.numbers[2] = new Buttons("2");
		Assets.numbers[3] = new Buttons("3");
		Assets.numbers[4] = new Buttons("4");
		Assets.numbers[5] = new Buttons("5");
		Assets.numbers[6] = new Buttons("6");
		Assets.numbers[7] = new Buttons("7");
		Assets.numbers[8] = new Buttons("8");
		Assets.numbers[9] = new Buttons("9");
		Assets.numbers[10] = new Buttons("10");
		Assets.numbers[11] = new Buttons("11");
		Assets.numbers[12] = new Buttons("12");
		Assets.numbers[13] = new Buttons("DEL");
		Assets.numbers[14] = new Buttons("OK");
		Assets.numbers[15] = new Buttons("/");
		
		// Winning Training
		Assets.startButton = new Buttons("Start", 75, 0.3f, true);
		Assets.winningChipsBets[0] = new Buttons("1-5", 75, 0.4f, true);
		Assets.winningChipsBets[1] = new Buttons("6-10", 75, 0.4f, false);
		Assets.winningChipsBets[2] = new Buttons("11-20", 75, 0.4f, false);
		Assets.winningChipsBets[3] = new Buttons("21-50", 75, 0.4f, false);
		Assets.winningChipsBets[4] = new Buttons("51-100", 75, 0.4f, false);
		Assets.winningTypeOfBets[0] = new Buttons("SixLines", 75, 0.5f, true);
		Assets.winningTypeOfBets[1] = new Buttons("Corner", 75, 0.5f, true);
		Assets.winningTypeOfBets[2] = new Buttons("Street", 75, 0.5f, true);
		Assets.winningTypeOfBets[3] = new Buttons("Split", 75, 0.5f, false);
		Assets.winningTypeOfBets[4] = new Buttons("StraightUp", 75, 0.5f, false);
		
		// Main menu		
		Assets.selectionButtons[0] = new Buttons("Winning Training", 75, 1f, true);
		Assets.selectionButtons[1] = new Buttons("Color Training", 75, 1f, true);
		Assets.selectionButtons[2] = new Buttons("Table Training", 75, 1f, true);
		Assets.selectionButtons[3] = new Buttons("Picture Training", 75, 1f, true);
		Assets.selectionButtons[4] = new Buttons("Neighbour Training", 75, 1f, true);
		
		// This uses a different constructor from the other buttons. NeighbourMenu draws it over
		// the locked option rows.
		Assets.buyButton = new Buttons("", 75, 225, 90, 1.0f);
		
		// TableBets trainer
		Assets.showAnswerButton = new Buttons("Show", 75, 0.3f, true);
		Assets.newBoard = g.newImage("board.png", Graphics.ImageFormat.ARGB4444);
		Assets.newBackground = g.newImage("newBackground.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.tableNumberRange[0] = new Buttons("1:st 12", 75, 0.4f, true);
		Assets.tableNumberRange[1] = new Buttons("2:nd 12", 75, 0.4f, false);
		Assets.tableNumberRange[2] = new Buttons("3:rd 12", 75, 0.4f, false);
		
		Assets.pictureval[0] = new Buttons("2-3 Bets", 75, 0.5f, true);
		Assets.pictureval[1] = new Buttons("4-5 Bets", 75, 0.5f, true);
		Assets.pictureval[2] = new Buttons("6-7 Bets", 75, 0.5f, false);
		Assets.pictureval[3] = new Buttons("8-12 Bets", 75, 0.5f, false);
		
		// Exactly four entries are filled. NeighbourMenu draws and hit-tests indices 0 to 3 and
		// resets their active state itself.
		Assets.neighbourgval[0] = new Buttons("0-Play", 75, 0.5f, true);
		Assets.neighbourgval[1] = new Buttons("Le Tiers", 75, 0.5f, false);
		Assets.neighbourgval[2] = new Buttons("Les Volsins", 75, 0.5f, false);
		Assets.neighbourgval[3] = new Buttons("Orphans", 75, 0.5f, false);
		
		Assets.use3d = false;
		
		// When Assets.sara is set, every in-app flag is switched on. Otherwise they are left
		// untouched, not reset to false.
		if(Assets.sara) {
			Assets.inAppColorBets = true;
			Assets.inAppExam = true;
			Assets.inAppPictureBets = true;
			Assets.inAppTableTraining = true;
			Assets.inAppUseZero = true;
			Assets.inAppWinningTraining = true;
			Assets.inAppNeighbourPrint = true; 
		}
		
		while (System.currentTimeMillis() - waitTime < 2000){
			// busy-wait so the splash stays up for at least two seconds
		}
		// Replacing the screen from inside update ends this screen, so the loading and waiting run
		// once per LoadingScreen instance.
		game.setScreen(new Selection(game));
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// The splash is drawn at the origin with no scaling or clearing.
		g.drawImage(Assets.splash, 0, 0);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * Back presses are ignored while loading.
	 */
	@Override
	public void backButton() {
		
	}
}
