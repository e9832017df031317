/*
 * Arithmetic quiz for the winning training: each question is a chip count times the payout
 * multiplier of a bet type, drawn at random from the ranges and types enabled in WinningMenu's
 * static Assets flags. The player types digits on an on-screen keypad, and OK parses them and
 * compares the result with qustionInt. A correct answer records waitTimer, and updateRunning asks
 * placeChips for the next question once a second has passed. The fields answer, haveAnswered and
 * correct are shared by touch handling, checkAnswer, placeChips and drawRunning. The state enum
 * picks which update and draw path runs.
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

import java.util.List;
import java.util.Random;

public class WinnningGameNumbers extends Screen {

	/**
	 * Assets.numbers indexes for the delete and OK keys; indexes 0 to 9 are the digit keys.
	 */
	static final int DEL = 13;
	static final int OK = 14;
	String questionStringText;
	GameState state = GameState.Ready;
	Ticker questionTicker = new Ticker(5, 1, Color.YELLOW, Color.BLACK, false, 7);
	long timer;
	Ticker answerTicker = new Ticker();
	String answerString;
	String questionString;
	String answer = "";
	int qustionInt;
	int answerInt;

	boolean[] siffra = new boolean[15];
	boolean haveAnswered = false;
	boolean correct = false;
	long oldTime;
	Paint paint, paint2, paint3;
	long waitTimer;
	private long waitTime;

	enum GameState {
		Ready, Running, Paused, GameOver
	}

	public WinnningGameNumbers(Game game) {
		super(game);

		paint = new Paint();
		paint.setTextSize(20);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		paint2 = new Paint();
		paint2.setTextSize(75);
		paint2.setTextAlign(Align.LEFT);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.BLACK);

		paint3 = new Paint();
		paint3.setTextSize(50);
		paint3.setTextAlign(Align.LEFT);
		paint3.setAntiAlias(true);
		paint3.setColor(Color.WHITE);

		resetGame();

	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Only Running and GameOver handle input; in any other state the touches are fetched and
		// ignored.
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		else if (state == GameState.GameOver) {

			updateGameOver(touchEvents, deltaTime);
		}
	}

	private void updateGameOver(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for (int j = 0; j < len; j++) {
			TouchEvent event = touchEvents.get(j);
			Assets.debugTouchX = event.x;
			Assets.debugTouchY = event.y;
			if (event.type == TouchEvent.TOUCH_DOWN) {

			}
			if (event.type == TouchEvent.TOUCH_UP) {
				// Releasing inside the New Test area places a fresh question and returns to
				// Running.
				if (inBounds(event, 50, 350, 200, 100)) {
					state = GameState.Running;
					resetGame();
				}
			}

		}

	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		// placeChips clears correct, so the next question is placed once, on the first frame more
		// than 1000 ms after the correct answer.
		if (correct) {
			if (System.currentTimeMillis() - waitTimer > 1000) {
				placeChips();
			}
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			if (i < touchEvents.size()) {
				TouchEvent event = touchEvents.get(i);

				Assets.debugTouchX = event.x;
				Assets.debugTouchY = event.y;
				if (event.type == TouchEvent.TOUCH_DOWN) {
					// The first keypad tap after an answer empties the old entry before the tapped
					// key is handled. So tapping 7 after a wrong 296 gives 7, not 2967.
					if (inBounds(event, 500, 50, 225, 312) && haveAnswered) {
						haveAnswered = false;
						answer = "";
					}

					// Keys sit on a 3-by-4 grid at x 500, 579, 658 and y 50, 129, 208, 287. Digits
					// only append to the answer string; parsing waits for OK.
					if (inBounds(event, 500, 50, 75, 75)) {
						answer += "1";
						Assets.numbers[1].pressed = true;
					}

					if (inBounds(event, 500 + 79, 50, 75, 75)) {
						answer += "2";
						Assets.numbers[2].pressed = true;
					}

					if (inBounds(event, 500 + 79 * 2, 50, 75, 75)) {
						answer += "3";
						Assets.numbers[3].pressed = true;
					}

					if (inBounds(event, 500, 50 + 79, 75, 75)) {
						answer += "4";
						Assets.numbers[4].pressed = true;
					}

					if (inBounds(event, 500 + 79, 50 + 79, 75, 75)) {
						answer += "5";
						Assets.numbers[5].pressed = true;
					}

					if (inBounds(event, 500 + 79 * 2, 50 + 79, 75, 75)) {
						answer += "6";
						Assets.numbers[6].pressed = true;
					}

					if (inBounds(event, 500, 50 + 79 * 2, 75, 75)) {
						answer += "7";
						Assets.numbers[7].pressed = true;
					}

					if (inBounds(event, 500 + 79, 50 + 79 * 2, 75, 75)) {
						answer += "8";
						Assets.numbers[8].pressed = true;
					}

					if (inBounds(event, 500 + 79 * 2, 50 + 79 * 2, 75, 75)) {
						answer += "9";
						Assets.numbers[9].pressed = true;
					}

					if (inBounds(event, 500, 50 + 79 * 3, 75, 75)) {
						// Delete removes the last character and does nothing on an empty entry.
						Assets.numbers[DEL].pressed = true;
						if (answer.length() > 0) {
							answer = answer.substring(0, answer.length() - 1);
						}
					}

					if (inBounds(event, 500 + 79, 50 + 79 * 3, 75, 75)) {
						answer += "0";
						Assets.numbers[0].pressed = true;
					}

					if (inBounds(event, 500 + 79 * 2, 50 + 79 * 3, 75, 75)) {
						Assets.numbers[OK].pressed = true;
						checkAnswer();
					}

					// The show-answer button only gets a pressed highlight, and only while the
					// answer is not correct and Assets.testMode is off.
					if (inBounds(event, 500, 420, Assets.showAnswerButton.getWidth(), 75)) {
						if (correct) {

						} else {
							if (!Assets.testMode)
								Assets.showAnswerButton.pressed = true;
						}
					}
				}

				if (event.type == TouchEvent.TOUCH_UP) {

					// A release on OK checks an answer that its press did not.
					if (inBounds(event, 500 + 79 * 2, 50 + 79 * 3, 75, 75) && !haveAnswered) {
						checkAnswer();
					}
					// Every touch-up clears all 15 key highlights and the show-answer highlight.
					for (int m = 0; m < 15; m++) {
						Assets.numbers[m].pressed = false;
					}
					Assets.showAnswerButton.pressed = false;
				}

			}
		}
		// Copied each frame so drawRunning shows the entry as typed so far.
		answerString = answer;
	}

	/**
	 * An empty entry is ignored, so pressing OK with nothing typed leaves haveAnswered false. Any
	 * parsed or failed entry sets haveAnswered, which shows the mark and makes the next keypad tap
	 * start a new entry.
	 */
	private void checkAnswer() {
		if (answer.length() > 0) {
			try {
				answerInt = Integer.parseInt(answer);
				if (answerInt == qustionInt) {
					correct = true;
					haveAnswered = true;
					waitTimer = System.currentTimeMillis();

				} else {

					correct = false;
					haveAnswered = true;

				}
			} catch (NumberFormatException e) {
				// parseInt throws when the digits exceed the int range, for example eleven nines.
				// The entry then becomes E and counts as answered, with correct unchanged.
				if (Assets.debugLog) 
				Log.d("number_error", "there was an error parse the number", e);
				haveAnswered = true;
				answer = "E";

			}

		}
	}

	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Both loops below redraw until they hit an enabled choice, so at least one type and one range
	 * must be on. WinningMenu requires both before it enables Start.
	 */
	private void placeChips() {
		haveAnswered = false;
		correct = false;
		int questionMulti = 0;
		boolean valid = false;
		Random rnd = new Random();

		while (!valid) {
			// Type index 0 to 4 matches the winningTypeOfBets rows in WinningMenu.
			int x = rnd.nextInt(5);
			if (Assets.winningTypeOfBets[x].active)
				valid = true;
			else
				valid = false;
			questionMulti = x;
		}

		// Maps the type index to the multiplier listed on the menu's help page: 0 gives 5, 1 gives
		// 8, 2 gives 11, 3 gives 17 and 4 gives 35.
		switch (questionMulti) {
		case 0:
			questionMulti = 5;
			break;
		case 1:
			questionMulti = 8;
			break;
		case 2:
			questionMulti = 11;
			break;
		case 3:
			questionMulti = 17;
			break;
		case 4:
			questionMulti = 35;
			break;
		default:
			questionMulti = 1;
			break;
		}
		int questionCount = 0;
		valid = false;
		while (!valid) {
			// x is uniform over 1 to 100 and is kept only if its band is enabled. With only entry
			// 0 on, about 5 in 100 draws succeed.
			int x = rnd.nextInt(100)+1;
			if (x <= 5 && Assets.winningTrainingBets[0]) {
				valid = true;
				questionCount = x;

			} else if (x > 5 && x <= 10 && Assets.winningTrainingBets[1]) {
				valid = true;
				questionCount = x;
			} else if (x > 10 && x <= 20 && Assets.winningTrainingBets[2]) {
				valid = true;
				questionCount = x;
			} else if (x > 20 && x <= 50 && Assets.winningTrainingBets[3]) {
				valid = true;
				questionCount = x;
			} else if (x > 50 && x <= 100 && Assets.winningTrainingBets[4]) {
				valid = true;
				questionCount = x;

			}

		}
		// Example: count 37 from band 21-50 with type index 1 gives 37 * 8 = 296, shown as 37*8,
		// or as 37 Corner in text mode.
		qustionInt = questionMulti * questionCount;
		answer = "";
		haveAnswered = false;

		if (Assets.winningGameNumbersText) {
			switch (questionMulti) {
			case 5:
				questionStringText = " Sixlines";
				break;
			case 8:
				questionStringText = " Corner";
				break;
			case 11:
				questionStringText = " Street";
				break;
			case 17:
				questionStringText = " Split";
				break;
			case 35:
				questionStringText = " Straight up";
				break;
			}
			questionString = Integer.toString(questionCount) + questionStringText;
		} else
			questionString = Integer.toString(questionCount) + "*" + Integer.toString(questionMulti);
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		if (state == GameState.GameOver) {
			drawGameOver(g);
		} else if (state == GameState.Running) {
			drawRunning(g);
		}
		if (Assets.drawGrid)
			drawGRID(g);
	}

	private void drawGameOver(Graphics g) {
		g.clearScreen(Color.WHITE);
		g.drawString("New Test", 50, 400, paint2);
	}

	private void drawRunning(Graphics g) {
		g.clearScreen(Color.WHITE);
		g.drawImage(Assets.newBackground, 0, 0);
		// Text questions are drawn directly with paint3; multiplication questions go through
		// questionTicker.
		if (Assets.winningGameNumbersText)
			g.drawString(questionString, 100, 75, paint3);
		else
			questionTicker.draw(10, 10, questionString, g);
		answerTicker.draw(100, 100, answerString, g);

		for (int m = 0; m < 3; m++) {
			for (int j = 0; j < 3; j++) {
				// Key m*3+j+1 goes at column j, row m with a 79-pixel step; m = 1, j = 2 draws key
				// 6 at (658, 129).
				Assets.numbers[j + 1 + m * 3].draw(500 + j * 75 + 4 * j, 50 + m * 75 + 4 * m, Assets.numbers[j + 1 + m * 3].pressed, true, g);
			}
		}
		Assets.numbers[DEL].draw(500, 290, Assets.numbers[DEL].pressed, true, g);
		Assets.numbers[0].draw(579, 290, Assets.numbers[0].pressed, true, g);
		Assets.numbers[OK].draw(658, 290, Assets.numbers[OK].pressed, true, g);
		// The check or cross shows only after an entry has been checked, and goes away when a new
		// entry starts or a new question is placed.
		if (haveAnswered) {
			if (correct)

				g.drawScaledImage(Assets.settingsCheck, 50, 105, 40, 40, 0, 0, 100, 100);
			else
				g.drawScaledImage(Assets.settingsUncheck, 50, 105, 40, 40, 0, 0, 100, 100);
		}
	}

	private void nullify() {

		System.gc();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	public void playAgain() {

	}

	/**
	 * Places the first question, marks all 15 keys active and enters Running; called by the
	 * constructor and by New Test.
	 */
	public void resetGame() {

		placeChips();
		for (int i = 0; i < 15; i++) {
			Assets.numbers[i].active = true;
		}
		state = GameState.Running;

	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		// Back opens a new WinningMenu, whose constructor resets the bet-count highlight.
		goToMenu();

	}

	private void goToMenu() {
		game.setScreen(new WinningMenu(game));

	}

	private void drawGRID(Graphics g) {
		g.drawImage(Assets.GRID, 0, 0);
	}

	void updateScoreCount() {
	}

	void drawTouch(Graphics g) {
		g.drawString("X:" + Assets.debugTouchX, 100, 450);
		g.drawString("Y:" + Assets.debugTouchY, 250, 450);
		g.drawRect(Assets.debugTouchX - 5, Assets.debugTouchY - 5, 10, 10, Color.BLACK);
	}
}
