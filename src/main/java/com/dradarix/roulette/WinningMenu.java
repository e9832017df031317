/*
 * Options screen for the winning training: the player picks chips/bet ranges, a bet count, bet
 * types and a mode, then Start opens either the table game or the numbers quiz. Every choice lives
 * in static Assets fields, so choices survive leaving and re-entering this screen, and both games
 * read them directly. update() handles touches: it toggles those fields and marks buttons pressed
 * on touch-down, then clears every pressed flag on touch-up. paint() redraws everything from the
 * same fields each frame. The hit areas in update() must stay in step with the draw positions in
 * paint().
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.Log;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input.TouchEvent;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

public class WinningMenu extends Screen {

	/**
	 * Left x of the chip, bet-count and bet-type button columns. In those columns row m starts at
	 * y 50 + 79*m (75 high plus a 4-pixel gap), so row 3 is at 287.
	 */
	private static final int TABLE_NUMBER_BUTTONS_X = 590;
	private static final int BETS_BUTTONS_X = 230;
	private static final int TYPE_OF_BETS_BUTTONS_X = 310;

	int touchX;
	int touchY;
	int waitFrame = 0;
	int sColor = Color.LTGRAY;
	int mbColor = Color.LTGRAY;
	boolean showHelp = false;
	Buttons btnTable;
	Buttons btnNumbers;
	Buttons btn3d;
	boolean[] val = new boolean[10];
	boolean hasMadeChoise = false;
	Buttons btnText;
	Paint paint, paint2, paint3, paint4,paint5;

	enum sprites {
		SixLines, Corner, Split, Street, Number, Exam
	};

	public WinningMenu(Game game) {
		super(game);
		// btn3d and btnText share the third slot of the mode column, and paint() draws only one of
		// them, chosen by Assets.winningTable.
		btnTable = new Buttons("Table", 75, 0.35f, true);
		btnNumbers = new Buttons("Number", 75, 0.35f, true);
		btn3d = new Buttons("3D", 75, 0.35f, true);
		btnText = new Buttons("Text", 75, 0.35f, true);
		paint = new Paint();
		paint.setTextSize(40);
		paint.setTextAlign(Align.LEFT);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		
		//reset buttons and values
		Assets.numbers[3].active = false;
		Assets.numbers[6].active = false;
		Assets.numbers[12].active = false;

		// Only the 1-bet button is marked active here, while Assets.maxBets keeps its old value.
		// paint() recomputes the active flags from maxBets, so this lasts only until the first
		// frame.
		Assets.numbers[1].active = true;
		if (Assets.debugLog) {Log.d("Maxbet: ", Integer.toString(Assets.maxBets));}

		// Start begins disabled; update() re-enables it once both a range and a type are chosen.
		Assets.startButton.active = false;

		if (Assets.winningTable) {
			btnTable.active = true;
			btnNumbers.active = false;
		} else {
			btnTable.active = false;
			btnNumbers.active = true;
		}
	}

	@Override
	public void update(float deltaTime) {

		// Re-synced every frame because a touch below can flip winningTable, so the highlight
		// always follows the static flag.
		if (Assets.winningTable) {
			btnTable.active = true;
			btnNumbers.active = false;
		} else {
			btnTable.active = false;
			btnNumbers.active = true;
		}

		// Start is enabled only while at least one chips/bet range and one bet type are chosen;
		// placeChips in both games keeps drawing until it hits a chosen range and type.
		Assets.startButton.active = false;
		for (int m = 0; m < Assets.winningTrainingBets.length; m++) {
			if (Assets.winningTrainingBets[m]) {
				Assets.startButton.active = true;
				break;
			}
		}
		boolean typeChosen = false;
		for (int m = 0; m < Assets.winningTypeOfBets.length; m++)
			typeChosen |= Assets.winningTypeOfBets[m].active;
		Assets.startButton.active &= typeChosen;
	
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			if (i <= touchEvents.size()) {
				TouchEvent event = touchEvents.get(i);
				if (event.type == TouchEvent.TOUCH_DOWN) {
					if (!showHelp) {
						// select game mode
						if (inBounds(event, TABLE_NUMBER_BUTTONS_X, 50, btnTable.getWidth(), 75)) {
							// Both the Table and the Number button flip the mode rather than set
							// it, so tapping the already active one switches to the other mode.
							Assets.winningTable = !Assets.winningTable;
						}
						if (inBounds(event, TABLE_NUMBER_BUTTONS_X, 130 - 1, btnNumbers.getWidth(), 75)) {
							Assets.winningTable = !Assets.winningTable;
						}

						// The third mode slot toggles 3D for the table game, or text questions for
						// the numbers quiz. This matches whichever of btn3d and btnText paint()
						// shows there.
						if (Assets.winningTable) {
							if (inBounds(event, TABLE_NUMBER_BUTTONS_X, 210 - 2, btn3d.getWidth(), 75)) {
								Assets.use3d = !Assets.use3d;
							}
						} else {
							if (inBounds(event, TABLE_NUMBER_BUTTONS_X, 210 - 2, btn3d.getWidth(), 75)) {
								Assets.winningGameNumbersText = !Assets.winningGameNumbersText;
							}
						}

						// select difficulty
						if (inBounds(event, 10, 50, Assets.winningChipsBets[0].getWidth(), Assets.winningChipsBets[0].height)) {
							// Each range button sets pressed for touch-down feedback and toggles
							// its own winningTrainingBets entry, so several ranges can be on at
							// once. WinnningGameNumbers.placeChips reads the five entries as
							// counts 1-5, 6-10, 11-20, 21-50 and 51-100.
							Assets.winningChipsBets[0].pressed = true;
							Assets.winningTrainingBets[0] = !Assets.winningTrainingBets[0];
						}

						if (inBounds(event, 10, 129, Assets.winningChipsBets[1].getWidth(), Assets.winningChipsBets[1].height)) {
							Assets.winningChipsBets[1].pressed = true;
							Assets.winningTrainingBets[1] = !Assets.winningTrainingBets[1];
						}

						if (inBounds(event, 10, 208, Assets.winningChipsBets[2].getWidth(), Assets.winningChipsBets[2].height)) {
							Assets.winningChipsBets[2].pressed = true;
							Assets.winningTrainingBets[2] = !Assets.winningTrainingBets[2];
						}

						if (inBounds(event, 10, 287, Assets.winningChipsBets[3].getWidth(), Assets.winningChipsBets[3].height)) {
							Assets.winningChipsBets[3].pressed = true;
							Assets.winningTrainingBets[3] = !Assets.winningTrainingBets[3];
						}

						if (inBounds(event, 10, 366, Assets.winningChipsBets[4].getWidth(), Assets.winningChipsBets[4].height)) {
							Assets.winningChipsBets[4].pressed = true;
							Assets.winningTrainingBets[4] = !Assets.winningTrainingBets[4];
						}

						// Select how many number you should set
						if (inBounds(event, BETS_BUTTONS_X, 50, 75, 75)) {
							// The bet-count buttons are exclusive: each clears the other three
							// active flags and sets Assets.maxBets to its value (1, 3, 6 or 12).
							// That value is also the index of its Assets.numbers button.
							Assets.numbers[1].pressed = true;
							Assets.numbers[1].active = true;
							Assets.numbers[3].active = false;
							Assets.numbers[6].active = false;
							Assets.numbers[12].active = false;
							Assets.maxBets = 1;
						}

						if (inBounds(event, BETS_BUTTONS_X, 129, 75, 75)) {
							Assets.numbers[3].pressed = true;
							Assets.numbers[1].active = false;
							Assets.numbers[3].active = true;
							Assets.numbers[6].active = false;
							Assets.numbers[12].active = false;
							Assets.maxBets = 3;
						}

						if (inBounds(event, BETS_BUTTONS_X, 208, 75, 75)) {
							Assets.numbers[6].pressed = true;
							Assets.numbers[1].active = false;
							Assets.numbers[3].active = false;
							Assets.numbers[6].active = true;
							Assets.numbers[12].active = false;
							Assets.maxBets = 6;
						}

						if (inBounds(event, BETS_BUTTONS_X, 287, 75, 75)) {
							Assets.numbers[12].pressed = true;
							Assets.numbers[1].active = false;
							Assets.numbers[3].active = false;
							Assets.numbers[6].active = false;
							Assets.numbers[12].active = true;
							Assets.maxBets = 12;
						}

						// select if straight up/split, corner etc
						for (int m = 0; m < 5; m++) {
							// Uses the same 79-pixel row step as paint(): for m = 2 the hit area
							// starts at y 2*75 + 50 + 8 = 208.
							if (inBounds(event, TYPE_OF_BETS_BUTTONS_X, (m * 75) + 50 + 4 * m, Assets.winningTypeOfBets[m].getWidth(), 75)) {
								// Types 0 to 2 always toggle. Types 3 and 4 toggle only when
								// Assets.inAppWinningTraining is true; otherwise the tap calls
								// AndroidGame.getSomLove with this screen instead.
								if (!(!Assets.inAppWinningTraining && (m >= 3))) {
									Assets.winningTypeOfBets[m].pressed = true;
									Assets.winningTypeOfBets[m].active = !Assets.winningTypeOfBets[m].active;
								} else {
									AndroidGame.getSomLove("inappwinningtraining", 110,this);
								}
							}
						}

						// select start game
						if (inBounds(event, 630, 366, Assets.startButton.getWidth(), 75)) {
							// A tap on a disabled Start does nothing; when it is enabled, the mode
							// picks the table game or the numbers quiz as the next screen.
							if (Assets.startButton.active) {
								if (Assets.winningTable) {
									game.setScreen(new WinningGame(game));
								} else {
									game.setScreen(new WinnningGameNumbers(game));
								}

							}
						}
					}

				}
				if (event.type == TouchEvent.TOUCH_UP) {
					// The last touch-up position is kept in Assets for drawTouch().
					Assets.debugTouchX = event.x;
					Assets.debugTouchY = event.y;
					if (!showHelp) {
						// Any touch-up releases every highlight, wherever it lands, so a press
						// dragged off its button still clears.
						for (int m = 0; m < 5; m++) {
							Assets.winningChipsBets[m].pressed = false;
						}

						for (int m = 0; m < 5; m++) {
							Assets.winningTypeOfBets[m].pressed = false;
						}

						Assets.numbers[1].pressed = false;
						Assets.numbers[3].pressed = false;
						Assets.numbers[6].pressed = false;
						Assets.numbers[12].pressed = false;

					}

				}

			}
		}

	}

	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		// Strict comparisons shrink the box by one pixel on each side: with x = 10 and width = 75,
		// only touch x values 11 to 83 match.
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		if (!showHelp) {
			g.clearScreen(Color.WHITE);
			g.drawImage(Assets.menu, 0, 0);

			// Select difficulty
			g.drawString("Chips/bet", 10, 46, paint);
			// Each range button is drawn with its pressed flag as feedback and its
			// winningTrainingBets entry as the selected state.
			Assets.winningChipsBets[0].draw(10, 50, Assets.winningChipsBets[0].pressed, Assets.winningTrainingBets[0], g);
			Assets.winningChipsBets[1].draw(10, 129, Assets.winningChipsBets[1].pressed, Assets.winningTrainingBets[1], g);
			Assets.winningChipsBets[2].draw(10, 208, Assets.winningChipsBets[2].pressed, Assets.winningTrainingBets[2], g);
			Assets.winningChipsBets[3].draw(10, 287, Assets.winningChipsBets[3].pressed, Assets.winningTrainingBets[3], g);
			Assets.winningChipsBets[4].draw(10, 366, Assets.winningChipsBets[4].pressed, Assets.winningTrainingBets[4], g);

			// Type of bets
			g.drawString("Type of bets", TYPE_OF_BETS_BUTTONS_X, 46, paint);
			for (int m = 0; m < 5; m++) {
				Assets.winningTypeOfBets[m].draw(TYPE_OF_BETS_BUTTONS_X, (m * 75) + 50 + 4 * m, Assets.winningTypeOfBets[m].pressed, Assets.winningTypeOfBets[m].active, g);
			}

			// Without Assets.inAppWinningTraining, a buy button is drawn at the right of the last
			// two type rows, the two types update() will not toggle in that case.
			if (!Assets.inAppWinningTraining) {
				Assets.buyButton.draw(TYPE_OF_BETS_BUTTONS_X + 173, 287, Assets.buyButton.pressed, Assets.buyButton.active, g);
				Assets.buyButton.draw(TYPE_OF_BETS_BUTTONS_X + 173, 365, Assets.buyButton.pressed, Assets.buyButton.active, g);
			}

			// Number of bets
			g.drawString("Bets", BETS_BUTTONS_X, 46, paint);
			// reset

			for (int m = 0; m < 15; m++) {
				// All fifteen number buttons are cleared first because
				// WinnningGameNumbers.resetGame sets every one active. Only the button matching
				// maxBets is lit again below.
				Assets.numbers[m].active = false;
			}

			switch (Assets.maxBets) {
			case 1:
				Assets.numbers[1].active = true;
				break;
			case 3:
				Assets.numbers[3].active = true;
				break;
			case 6:
				Assets.numbers[6].active = true;
				break;
			case 12:
				Assets.numbers[12].active = true;
				break;
			// Any maxBets other than 1, 3, 6 or 12 shows the 1-bet button as chosen, without
			// changing maxBets itself.
			default: {
				Assets.numbers[1].active = true;
			}
				break;
			}
			// draw
			Assets.numbers[1].draw(BETS_BUTTONS_X, 50, Assets.numbers[1].pressed, Assets.numbers[1].active, g);
			Assets.numbers[3].draw(BETS_BUTTONS_X, 129, Assets.numbers[3].pressed, Assets.numbers[3].active, g);
			Assets.numbers[6].draw(BETS_BUTTONS_X, 208, Assets.numbers[6].pressed, Assets.numbers[6].active, g);
			Assets.numbers[12].draw(BETS_BUTTONS_X, 287, Assets.numbers[12].pressed, Assets.numbers[12].active, g);

			// Start button
			Assets.startButton.draw(630, 366, Assets.startButton.pressed, Assets.startButton.active, g);

			// types of game modes
			btnTable.draw(TABLE_NUMBER_BUTTONS_X, 50, btnTable.pressed, btnTable.active, g);
			btnNumbers.draw(TABLE_NUMBER_BUTTONS_X, 130, btnNumbers.pressed, btnNumbers.active, g);

			if (Assets.winningTable) {
				// btn3d takes both pressed and active from Assets.use3d; btnText likewise takes
				// both from winningGameNumbersText.
				btn3d.draw(TABLE_NUMBER_BUTTONS_X, 210, Assets.use3d, Assets.use3d && Assets.winningTable, g);
			} else {
				btnText.draw(TABLE_NUMBER_BUTTONS_X, 210, Assets.winningGameNumbersText, Assets.winningGameNumbersText && !Assets.winningTable, g);
			}

		} else {
			// Help screen
			g.clearScreen(Color.WHITE);
			g.drawString("Help for winningtraining", 50, 50, paint4);
			g.drawString("Easy: places 1-5 chips per stack", 50, 100, paint4);
			g.drawString("Medium: places 2-10 chips per stack", 50, 150, paint4);
			g.drawString("Hard: places 2-20 chips per stack", 50, 200, paint4);
			g.drawString("Maxbets, maximum stacks to be placed", 50, 250, paint4);
			g.drawString("Press start to start the training", 50, 300, paint4);
			g.drawString("Number:35 Split:17 Corner:8 Street:11 DoubleStreet:5", 50, 350, paint4);
			g.drawString("Select what kind of bets should be valid", 50, 400, paint4);
			g.drawString("Close", 50, 450, paint2);
 
		}

		// The grid overlay is drawn last so it sits over either the menu or the help page.
		if (Assets.drawGrid)
			g.drawImage(Assets.GRID, 0, 0);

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

	@Override
	public void backButton() {

		// Back first closes the help page if it is shown; otherwise it leaves for the Selection
		// screen.
		if (showHelp) {
			showHelp = !showHelp;
		} else
			game.setScreen(new Selection(game));

	}
		
	void drawTouch(Graphics g) {
		// Draws the stored last touch-up point as text and as a 10-pixel square centred on it.
		g.drawString("X:" + Assets.debugTouchX, 100, 450, paint);
		g.drawString("Y:" + Assets.debugTouchY, 250, 450, paint);
		g.drawRect(Assets.debugTouchX - 5, Assets.debugTouchY - 5, 10, 10, Color.BLACK);
	}
}
