/*
 * Runs a drill that deals a random layout of single chips onto a board picture, and the player
 * types the total payout on an on-screen keypad. placeChips draws a layout from possitions, keeps
 * it only if validChips finds its size enabled in Assets.pictureval, fills bets and sums payout
 * into sumAnswer. updateRunning builds the answer string from touches and calls checkAnswer, which
 * sets correct and haveAnswered. After a correct answer, or after any answer in test mode, the
 * first frame past one second deals a new layout. In test mode a 120-second clock started by
 * resetGame ends in GameOver, and that screen offers a restart.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input.TouchEvent;
import com.dradarix.framework.Screen;

import java.util.List;
import java.util.Random;

public class PictureBets extends Screen {
	/**
	 * update and paint act only on Running and GameOver; the constructor leaves Ready at once
	 * through resetGame, and nothing shown here sets Paused.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Indices into Assets.numbers for the delete and check keys; entries 0–9 are the digit keys,
	 * so the touch-up loop clears entries 0 through 14.
	 */
	static final int DEL = 13;
	static final int OK = 14;
	Ticker answerText = new Ticker();
	GameState state = GameState.Ready;
	int numBets = 0;
	String answer = "";
	/**
	 * haveAnswered marks that the current entry was checked; while it is true the release on OK
	 * does not check again, and the next keypad press clears the entry.
	 */
	boolean showAnswer, buttonShowAnswer, correct, showHelp = false,
			haveAnswered;
	/**
	 * sumAnswer holds the expected total from placeChips, and checkAnswer compares the parsed
	 * entry against it.
	 */
	int sumAnswer, winner_c = 0, level, jani;
	/**
	 * Chip count per board position row * 7 + col; only indices 0–42 are cleared, filled or drawn,
	 * matching the 43 payout entries.
	 */
	int[] bets = new int[50];
	int score, fails;
	int winner_r;
	long timerDiff;
	int predefBets = 0;
	/**
	 * Test-mode limit in milliseconds (120 s), measured from oldTime.
	 */
	long timer = 120000;
	boolean visaVart;
	private long waitTime;

	boolean[] siffra = new boolean[15];
	long oldTime;
	long waitTimer;

	/*
	 * predefined bet layouts, each list of board positions ends with 0
	 */
	int[][] possitions 											= { { 3, 17, 0 }, { 4, 17, 0 }, { 5, 24, 0 },
																{ 3, 18, 0 }, { 5, 26, 0 }, { 3, 32, 0 },
																{ 4, 25, 0 }, { 4, 32, 0 }, { 3, 25, 0 },
																{ 5, 25, 0 }, { 4, 25, 0 }, { 25, 26, 0 },
																{ 25, 32, 0 }, { 18, 25, 0 }, { 19, 25, 0 },
																{ 24, 31, 0 }, { 18, 33, 0 }, { 3, 4, 5, 0 },
																{ 3, 4, 17, 0 }, { 3, 24, 31, 0 }, { 4, 18, 25, 0 },
																{ 5, 26, 33, 0 }, { 18, 19, 25, 0 }, { 17, 18, 19, 0 },
																{ 19, 26, 33, 0 }, { 17, 18, 24, 0 }, { 26, 32, 33, 0 },
																{ 17, 19, 25, 0 }, { 18, 25, 32, 0 }, { 24, 25, 26, 0 },
																{ 3, 4, 17, 18, 0 }, { 4, 17, 18, 19, 0 }, { 4, 17, 24, 31, 0 },
																{ 4, 24, 25, 26, 0 }, { 17, 24, 25, 31, 0 }, { 25, 31, 32, 33, 0 },
																{ 17, 18, 24, 25, 0 }, { 18, 24, 25, 32, 0 }, { 18, 24, 25, 26, 0 },
																{ 25, 26, 32, 33, 0 }, { 3, 24, 31, 32, 33, 0 }, { 17, 18, 19, 24, 26, 0 },
																{ 17, 19, 25, 31, 33, 0 }, { 18, 24, 25, 26, 32, 0 }, { 3, 4, 5, 17, 18, 19, 0 },
																{ 3, 4, 5, 24, 25, 26, 0 }, { 3, 4, 5, 31, 32, 33, 0 }, { 3, 4, 17, 18, 31, 32, 0 },
																{ 17, 18, 19, 31, 32, 33, 0 }, { 17, 18, 19, 31, 32, 33, 0 }, { 17, 18, 24, 25, 31, 32, 0 },
																{ 18, 19, 25, 26, 32, 33, 0 }, { 17, 19, 24, 26, 31, 33, 0 }, { 17, 19, 24, 26, 31, 33, 0 },
																{ 17, 18, 19, 25, 31, 32, 33, 0 }, { 17, 19, 24, 25, 26, 31, 33, 0 }, { 3, 4, 5, 24, 26, 31, 32, 33, 0 },
																{ 17, 18, 19, 24, 26, 31, 32, 33, 0 }, { 3, 4, 5, 24, 25, 26, 31, 32, 33, 0 }, { 17, 18, 19, 24, 25, 26, 31, 32, 33, 0 },
																{ 3, 4, 5, 17, 18, 19, 24, 26, 31, 32, 33, 0 }, { 3, 4, 5, 17, 18, 19, 24, 25, 26, 31, 32, 33, 0 } };
	
	/*
	 * payout per board position (row * 7 + col)
	 */
	int payout[] 												= {	0, 0, 11, 5, 11, 5, 11, 0, 0, 35,
																17, 35, 17, 35, 0, 0, 17, 8, 17, 8,
																17, 0, 0, 35, 17, 35, 17, 35, 0, 0,
																17, 8, 17, 8, 17, 0, 0, 35, 17, 35,
																17, 35, 0 };

	/**
	 * paint draws the chip counts, paint2 the game-over text and paint3 the test-mode countdown.
	 */
	Paint paint, paint2, paint3, paint4;

	public PictureBets(Game game) {
		super(game);
		paint = new Paint();
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		paint2 = new Paint();
		paint2.setTextSize(75);
		paint2.setTextAlign(Paint.Align.LEFT);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.BLACK);
		
		paint3 = new Paint();
		paint3.setTextSize(30);
		paint3.setTextAlign(Paint.Align.LEFT);
		paint3.setAntiAlias(true);
		paint3.setColor(Color.BLACK);
		
		paint4 = new Paint();
		paint4.setTextSize(50);
		paint4.setTextAlign(Paint.Align.LEFT);
		paint4.setAntiAlias(true);
		paint4.setColor(Color.BLACK);

		resetGame();
	}

	@Override
	public void update(float deltaTime) {

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		else if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * A release on "New Test", drawn with its baseline at y 400, starts a fresh test.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Stores the touch for the debug overlay that drawTouch renders.
			Assets.debugTouchX = event.x;
			Assets.debugTouchY = event.y;
			if (event.type == TouchEvent.TOUCH_UP && inBounds(event, 50, 350, 200, 100))
				resetGame();
		}
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		/*
		 * update times variables
		 */

		if (Assets.testMode) {
			// Once 120000 ms have passed since resetGame the state flips, but the touches of this
			// frame are still handled below.
			if (System.currentTimeMillis() - oldTime > timer) {
				state = GameState.GameOver;
			}
		}


		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			// Checks the bound again on each pass instead of trusting len, which was read before
			// the loop.
			if(i<touchEvents.size()) {
			TouchEvent event = touchEvents.get(i);
			Assets.debugTouchX=event.x;
			Assets.debugTouchY=event.y;

			if (event.type == TouchEvent.TOUCH_DOWN) {
				// This runs before the key checks so that a digit pressed after a checked answer
				// starts a new entry instead of extending the old one; the box spans x 500–725 and
				// y 50–362, which is the whole keypad.
				if (inBounds(event, 500, 50, 225, 312) && haveAnswered) {
					// reset screen
					haveAnswered = false;
					answer = "";
					showAnswer = false;
				}

				// Each box matches where drawRunning draws its key: columns at x 500, 579 and 658,
				// rows at y 50, 129, 208 and 287, each 75 square with a 4-pixel gap; the bottom
				// row is drawn at y 290 but tested from 287.
				if (inBounds(event, 500, 50, 75, 75)) {
					// 1
					answer = answer + "1";
					Assets.numbers[1].pressed = true;
				}
				if (inBounds(event, 579, 50, 75, 75)) {
					// 2
					answer = answer + "2";
					Assets.numbers[2].pressed = true;
				}
				if (inBounds(event, 658, 50, 75, 75)) {
					// 3
					answer = answer + "3";
					Assets.numbers[3].pressed = true;
				}
				if (inBounds(event, 500, 129, 75, 75)) {
					// 4
					answer = answer + "4";
					Assets.numbers[4].pressed = true;
				}
				if (inBounds(event, 579, 129, 75, 75)) {
					// 5
					answer = answer + "5";
					Assets.numbers[5].pressed = true;
				}
				if (inBounds(event, 658, 129, 75, 75)) {
					// 6
					answer = answer + "6";
					Assets.numbers[6].pressed = true;
				}
				if (inBounds(event, 500, 208, 75, 75)) {
					// 7
					answer = answer + "7";
					Assets.numbers[7].pressed = true;
				}
				if (inBounds(event, 579, 208, 75, 75)) {
					// 8
					answer = answer + "8";
					Assets.numbers[8].pressed = true;
				}
				if (inBounds(event, 658, 208, 75, 75)) {
					// 9
					answer = answer + "9";
					Assets.numbers[9].pressed = true;
				}
				if (inBounds(event, 500, 287, 75, 75)) {
					// delete last digit
					Assets.numbers[DEL].pressed = true;
					// Deleting from an empty entry does nothing.
					if (answer.length() > 0)
						answer = answer.substring(0, answer.length() - 1);
				}
				if (inBounds(event, 579, 287, 75, 75)) {
					// 0
					answer = answer + "0";
					Assets.numbers[0].pressed = true;
				}
				if (inBounds(event, 658, 287, 75, 75)) {
					// check the answer
					Assets.numbers[OK].pressed = true;
					checkAnswer();
				}
				// The reveal button is tested 16 pixels below where drawRunning draws it, and only
				// after a wrong answer outside test mode, which is also when it is shown.
				if (inBounds(event, 500, 404+16, Assets.showAnswerButton.getWidth(), 75)
						&& haveAnswered && !correct && !Assets.testMode) {
					Assets.showAnswerButton.pressed = true;
					showAnswer = true;
				}

			}
			if (event.type == TouchEvent.TOUCH_UP) {

				// A release on OK checks an answer that its press did not.
				if (inBounds(event, 658, 287, 75, 75) && !haveAnswered) {
					checkAnswer();
				}


				// Any release clears every key highlight and the reveal button's, whichever key
				// was under the finger.
				for (int m = 0; m < 15; m++) {
					Assets.numbers[m].pressed = false;
				}
				Assets.showAnswerButton.pressed = false;
			}
			}
		}
		// Advances once 1000 ms have passed since waitTimer. checkAnswer sets that timer after a
		// correct answer in any mode and after any answer in test mode; a wrong answer outside
		// test mode stays until the next keypad press.
		if (((Assets.testMode&&haveAnswered)||correct) && System.currentTimeMillis() - waitTimer > 1000) {
			haveAnswered = false;
			answer = "";
			correct = false;
			placeChips();

		}

	}

	/**
	 * An empty entry is ignored; otherwise an entry equal to sumAnswer adds to score and any other
	 * number adds to fails, and both set haveAnswered.
	 */
	private void checkAnswer() {

		if (answer.length() > 0) {
			int x;
			try {
			    x = Integer.parseInt(answer);
		
			if (x == sumAnswer) {
				correct = true;
				// Starts the one-second pause before updateRunning deals the next layout.
				waitTimer = System.currentTimeMillis();
				score++;
			} else {
				correct = false;
				buttonShowAnswer=true;
				fails++;
				if(Assets.testMode)
				waitTimer = System.currentTimeMillis();
			}
			haveAnswered = true;
			} 
			catch( NumberFormatException e) {
				// An entry too large for an int, such as eleven digits, lands here: it is shown as
				// E, counted as neither score nor fail, and the next keypad press clears it.
				if(Assets.debugLog)Log.d("roulette_trainer","there was an error parse the number",e);
				haveAnswered=true;
				correct=false;
				buttonShowAnswer=false;
				answer="E";
			}

		}

	}

	/**
	 * Both edges are exclusive and the far edge is one pixel short, so a box at x 500 with width
	 * 75 accepts x 501 to 573.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Inclusive at both ends: between(5, 5, 9) is true.
	 */
	private boolean between(int q, int low, int hi) {
		if (q <= hi && q >= low)
			return true;
		else
			return false;
	}

	/**
	 * Stores a random layout index in predefBets and reports whether that layout's size group is
	 * enabled; placeChips reads predefBets only when this returns true.
	 */
	private boolean validChips() {

		boolean valid = false;
		Random rnd = new Random();

		predefBets = rnd.nextInt(possitions.length);
		if(Assets.debugLog)Log.d("predefBets", Integer.toString(predefBets));
		if(Assets.debugLog)Log.d("predefBets_Length", Integer.toString(possitions[predefBets].length));
		
		// the length includes the terminating 0
		switch (possitions[predefBets].length) {
		// Lengths 3–4 are 2–3 chips (pictureval[0]), 5–6 are 4–5, 7–8 are 6–7 and 9–13 are 8–12,
		// matching the labels in PictureMeny.
		case 3:
		case 4:
			if (Assets.pictureval[0].active) {
				valid=true;
			}
			break;
		case 5:
		case 6:
			if (Assets.pictureval[1].active) {
				valid=true;
			}
			break;
		case 7:
		case 8:
			if (Assets.pictureval[2].active) {
				valid=true;
			}
			break;
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			if (Assets.pictureval[3].active) {
				valid=true;
			}
		break;
		default:
			valid=false;
			
		
			
		}
		

		return valid;

	}

	/**
	 * picks a random bet layout allowed by the selected sizes, places one chip
	 * on each of its positions and sums the payout
	 */

	private void placeChips() {
		// A rejected layout makes placeChips call itself again, so it returns only after it has
		// dealt a layout of an enabled size.
		if (validChips()) {
			for (int m = 0; m < 43; m++)
				bets[m] = 0;

			sumAnswer = 0;
			answer = "";
			haveAnswered = false;
			buttonShowAnswer = false;
			showAnswer = false;
			// With both set to 2, drawRunning puts the grey square at x 250, y 200.
			winner_r = 2;
			winner_c = 2;
			numBets = 0;

			// Reads positions up to the terminating 0. For {3, 17, 0}, payout[3] is 5 and
			// payout[17] is 8, so sumAnswer is 13; position 17 is row 2, column 3.
			for (int val = 0; possitions[predefBets][val] != 0; val++) {
				int position = possitions[predefBets][val];
				int bet = 1;
				if(Assets.debugLog)Log.d("Bets: ",
						"Placing:" + Integer.toString(bet) + " chips on pos:"
								+ Integer.toString(position));
				if(Assets.debugLog)Log.d("Bets: ",
						"Placing cips on row:"
								+ Integer.toString(position / 7)
								+ " col:" + Integer.toString(position % 7));
				sumAnswer += payout[position] * bet;
				bets[position] = bet;
				if(Assets.debugLog)Log.d("chipvalue", Integer.toString(sumAnswer));

				numBets++;

			}
			
			// A zero total deals again.
			if(sumAnswer==0)placeChips();
		} else
			placeChips();
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.clearScreen(Color.WHITE);
		

		if (state == GameState.GameOver) {
			drawGameOver(g);
		}

		if (state == GameState.Running) {
			drawRunning(g);
		}
		
		if (Assets.drawGrid) {
			drawGRID(g);
		}

	}

	private void drawGameOver(Graphics g) {
		g.drawString("Total corrects:" + Integer.toString(score), 100, 100,
				paint2);
		g.drawString("Total misses:" + Integer.toString(fails), 100, 200,
				paint2);
		g.drawString("New Test", 50, 400, paint2);

	}

	private void drawRunning(Graphics g) {
		int c;

		g.drawImage(Assets.newBackground, 0, 0);

		// Lays out digits 1–9 in a 3×3 grid at 79-pixel steps, so key 5 (row 1, col 1) lands at
		// 579, 129, the same box that updateRunning tests.
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				Assets.numbers[row * 3 + col + 1].draw(col * 75 + 500 + col * 4, row * 75 + 50 + row * 4, Assets.numbers[row * 3 + col + 1].pressed, true, g);

		Assets.numbers[DEL].draw(500, 290, Assets.numbers[DEL].pressed, true, g);
		Assets.numbers[0].draw(579, 290, Assets.numbers[0].pressed, true, g);
		Assets.numbers[OK].draw(658, 290, Assets.numbers[OK].pressed, true, g);

		// The square is drawn before the board image, which is copied from its top-left 400×300
		// region to 50, 100.
		if (winner_c != 0 && winner_r != 0) {
			int start_x = (winner_c - 1) * 100 + 150;
			int start_y = (winner_r - 1) * 100 + 100;
			g.drawRect(start_x, start_y, 100, 100, Color.LTGRAY);
		}
		g.drawImage(Assets.imageWinningTrainingBoard, 50, 100, 0, 0, 400, 300);

		// Each chip is centred on its cell: position 17 (row 2, col 3) puts the chip image at 230,
		// 180 and its count at 250, 205.
		for (c = 0; c < 43; c++) {
			if (bets[c] != 0) {

				g.drawImage(Assets.chip, (c % 7) * 50 + 100 - 20, (c / 7)
						* 50 + 100 - 20);
				g.drawString(Integer.toString(bets[c]),( (c % 7) * 50 + 100),
						(c / 7) * 50 + 100 + 5, paint);

				if (Assets.debugLog && visaVart)
					Log.d("Ritar",
							"Rad:" + Integer.toString(c / 7) + " Col:"
									+ Integer.toString(c % 7));
			}
		}

		// Cleared every frame, so the debug log above runs for at most one frame after visaVart is
		// set.
		visaVart = false;
		// The typed entry, or E after a parse failure, is drawn at the top.
		answerText.draw(50, 10, answer, g);
		if (haveAnswered) {
			if (correct) {
				g.drawScaledImage(Assets.settingsCheck, 5, 20, 40, 40, 0, 0,
						100, 100);
			} else {
				g.drawScaledImage(Assets.settingsUncheck, 5, 20, 40, 40, 0, 0,
						100, 100);
				
				if(!Assets.testMode)Assets.showAnswerButton.draw(500, 404, Assets.showAnswerButton.pressed, true, g);
				// showAnswer is set by a press on the reveal button and prints the expected total
				// under the board.
				if (showAnswer) {

					answerText.draw(50, 410, Integer
							.toString(sumAnswer), g);
					buttonShowAnswer = false;
				}
			}
		}
		// Seconds left: with 45,300 ms elapsed this is 120 − 45 = 75, because each integer
		// division drops its fraction separately.
		if(Assets.testMode)g.drawString(Long.toString(timer / 1000 - (System.currentTimeMillis() - oldTime) / 1000), 500, 450,
				paint3);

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
	 * Restarts the test-mode clock and the counts and deals the first layout; the constructor calls
	 * it once the paints exist.
	 */
	public void resetGame() {
		// Restarts the base time for the test-mode countdown and timeout.
		oldTime = System.currentTimeMillis();
		score = 0;
		fails = 0;
		for (int m = 0; m < 15; m++)
			siffra[m] = false;
		state = GameState.Running;

		placeChips();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		// Back returns to a new PictureMeny, so the size toggles can be changed.
		goToMenu();
	}

	private void goToMenu() {
		game.setScreen(new PictureMeny(game));
	}

	private void drawGRID(Graphics g) {
		g.drawImage(Assets.GRID, 0, 0);
	}
	
	private void updateScoreCount() {
	}
	
	/**
	 * Debug overlay that prints the last stored touch coordinates and marks them with a 10-pixel
	 * square.
	 */
	private void drawTouch(Graphics g) {
		g.drawString("X:"+Assets.debugTouchX,100,450);
		g.drawString("Y:"+Assets.debugTouchY,250,450);
		g.drawRect(Assets.debugTouchX-5, Assets.debugTouchY-5, 10, 10, Color.BLACK);
	}
	
}
