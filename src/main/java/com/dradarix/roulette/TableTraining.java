/*
 * Runs a drill screen that shows a random number from 1 to 36 and has the player tap that number's
 * cell on a three-row table grid. Each update turns TOUCH_UP events into a cell number in answer.
 * A tap anywhere inside the table area then makes checkAnswer compare answer with question. paint
 * reads the shared flags to draw a tick or cross and a red or green box on the tapped cell. After
 * a wrong answer and a tap on the show-answer button, it also draws a blue box on the correct
 * cell. A correct answer starts waitTimer, and about a second later newNumber draws the next
 * question and clears the flags.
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

public class TableTraining extends Screen {
	/**
	 * question is the number to find; answer is the number of the tapped cell, and it stays 0
	 * until a cell is tapped.
	 */
	Paint paint, paint2; Ticker answerText = new Ticker(); int question, answer, touchRow, touchCol, winner_c, winner_r; boolean correct;
	
	/**
	 * haveAnswered gates the tick or cross, buttonShowAnswer gates the button, and showAnswer
	 * gates the blue box on the correct cell.
	 */
	boolean showAnswer, haveAnswered, found, buttonShowAnswer;
	
	enum GameState {
		Ready, Running, Paused, GameOver
	}
	
	GameState state = GameState.Ready;
	long oldTime; long timerDiff;
	
	int numBets = 0, jani; long waitTimer; boolean visaVart;
	int level, sumAnswer;

	public TableTraining(Game game) {
		super(game);
		paint = new Paint();
		paint.setTextSize(20);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		paint2 = new Paint();
		paint2.setTextSize(75);
		paint2.setTextAlign(Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.BLACK);
		resetGame();
	}
	
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		updateRunning(touchEvents, deltaTime);
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
			
		for (int i = 0; i < len; i++) {
			// The current size is checked again before each get, so get is never called past the
			// end if the list shrinks during the loop.
			if (i < touchEvents.size()) {
			TouchEvent event = touchEvents.get(i);
			Assets.debugTouchX = event.x;
			Assets.debugTouchY = event.y;
			
			if (event.type == TouchEvent.TOUCH_DOWN) {

			}
				
			// Cells are 50 by 50, with columns at x 100 to 650. Numbers leaving remainder 1, 2 and
			// 0 mod 3 sit in rows at y 250, 200 and 150, so 5 is at (150, 200). A tap that hits no
			// cell leaves answer at its previous value.
			if (event.type == TouchEvent.TOUCH_UP) { 
				if (inBounds(event, 100, 250, 50, 50)) {
					answer = 1;
				}
				
				if (inBounds(event, 100, 200, 50, 50)) {
					answer = 2;
				}
				
				if (inBounds(event, 100, 150, 50, 50)) {
					answer = 3;
				}
				
				if (inBounds(event, 150, 250, 50, 50)) {
					answer = 4;
				}

				if (inBounds(event, 150, 200, 50, 50)) {
					answer = 5;
				}
				
				if (inBounds(event, 150, 150, 50, 50)) {
					answer = 6;
				}
				
				if (inBounds(event, 200, 250, 50, 50)) {
					answer = 7;
				}
				
				if (inBounds(event, 200, 200, 50, 50)) {
					answer = 8;
				}
				
				if (inBounds(event, 200, 150, 50, 50)) {
					answer = 9;
				}
				
				if (inBounds(event, 250, 250, 50, 50)) {
					answer = 10;
				}
				
				if (inBounds(event, 250, 200, 50, 50)) {
					answer = 11;
				}
				
				if (inBounds(event, 250, 150, 50, 50)) {
					answer = 12;
				}
				
				if (inBounds(event, 300, 250, 50, 50)) {
					answer = 13;
				}
				
				if (inBounds(event, 300, 200, 50, 50)) {
					answer = 14;
				}
				
				if (inBounds(event, 300, 150, 50, 50)) {
					answer = 15;
				}
				
				if (inBounds(event, 350, 250, 50, 50)) {
					answer = 16;
				}
				
				if (inBounds(event, 350, 200, 50, 50)) {
					answer = 17;
				}
				
				if (inBounds(event, 350, 150, 50, 50)) {
					answer = 18;
				}
				
				if (inBounds(event, 400, 250, 50, 50)) {
					answer = 19;
				}
				
				if (inBounds(event, 400, 200, 50, 50)) {
					answer = 20;
				}
				
				if (inBounds(event, 400, 150, 50, 50)) {
					answer = 21;
				}
				
				if (inBounds(event, 450, 250, 50, 50)) {
					answer = 22;
				}
				
				if (inBounds(event, 450, 200, 50, 50)) {
					answer = 23;
				}
				
				if (inBounds(event, 450, 150, 50, 50)) {
					answer = 24;
				}
				
				if (inBounds(event, 500, 250, 50, 50)) {
					answer = 25;
				}
				
				if (inBounds(event, 500, 200, 50, 50)) {
					answer = 26;
				}
				
				if (inBounds(event, 500, 150, 50, 50)) {
					answer = 27;
				}
				
				if (inBounds(event, 550, 250, 50, 50)) {
					answer = 28;
				}
				
				if (inBounds(event, 550, 200, 50, 50)) {
					answer = 29;
				}
				
				if (inBounds(event, 550, 150, 50, 50)) {
					answer = 30;
				}
				
				if (inBounds(event, 600, 250, 50, 50)) {
					answer = 31;
				}
				
				if (inBounds(event, 600, 200, 50, 50)) {
					answer = 32;
				}
				
				if (inBounds(event, 600, 150, 50, 50)) {
					answer = 33;
				}
				
				if (inBounds(event, 650, 250, 50, 50)) {
					answer = 34;
				}
				
				if (inBounds(event, 650, 200, 50, 50)) {
					answer = 35;
				}
				
				if (inBounds(event, 650, 150, 50, 50)) {
					answer = 36;
				}
				
				// This check runs after the cell checks, so it sees the number just set. A tap on
				// a cell border inside the table hits no cell, so it checks the previous answer
				// again.
				if (inBounds(event, 100, 150, 600, 150)) {
					if (answer > 0) {
						checkAnswer();
					}
				}
				
				if (buttonShowAnswer) {
					// The button area is 600,400, as wide as the button image and 75 high. It only
					// responds after a wrong answer has set buttonShowAnswer.
					if (inBounds(event, 600, 400, Assets.showAnswerButton.getWidth(), 75)) {
						showAnswer = true;
					}
				}
				
			}
			}
		}
		// BELOW ARE TIMERS / TIME-BASED CALCULATIONS:

		if (correct) {
			// This runs on every update, even without touches, so a correct question stays on
			// screen for about 1000 ms before the next one.
			if (System.currentTimeMillis() - waitTimer > 1000) {
				newNumber();
			}
		}
	}

	
	private void checkAnswer() {
		haveAnswered = true;
		if (answer == question) {
			correct = true;
			waitTimer = System.currentTimeMillis();
		} else {
			correct = false;
			buttonShowAnswer = true;
		}
	}
	
	/**
	 * The strict comparisons and the -1 leave the edges out: with x=100 and width=50, only x from
	 * 101 to 148 counts.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y
				+ height - 1)
			return true;
		else
			return false;
	}
	
	/**
	 * Draws until the number lies in an active dozen; TableMenu starts only with one active.
	 */
	private void newNumber() {
		Random r = new Random();
		// This gives 1 to 36. (question - 1) / 12 then maps 1–12 to index 0, 13–24 to 1 and 25–36
		// to 2.
		question = r.nextInt(36) + 1; 
		
		// Accept the number only if it lies in the active table ranges
		boolean valid = Assets.tableNumberRange[(question - 1) / 12].active;
		if (Assets.tableNumberRange[0].active && !Assets.tableNumberRange[1].active && !Assets.tableNumberRange[2].active) {
			if (between(1, 12, question)) {
				valid = true;
			}
		} else if (Assets.tableNumberRange[1].active && Assets.tableNumberRange[0].active && !Assets.tableNumberRange[2].active) {
			if (between(1, 24, question)) {
				valid = true;
			}
		} 
		if (Assets.tableNumberRange[0].active && Assets.tableNumberRange[1].active && Assets.tableNumberRange[2].active) {
			valid = true;
		} 
		if (Assets.tableNumberRange[0].active && Assets.tableNumberRange[2].active && !Assets.tableNumberRange[1].active) { 
			if (between(1, 12, question) || between(25, 36, question)) {
				valid = true;
			}		
		} 
			
		// Draws again by recursion until a number is valid. Each level runs the reset below,
		// including outer levels after the inner call returns, so the question left is the one
		// from the innermost call.
		if (!valid) {
			newNumber();
		}
		
		// reset
		haveAnswered = false;
		// Clearing answer to 0 stops paint from drawing the red or green box, and stops
		// checkAnswer from running, until a new cell is tapped.
		touchCol = touchRow = answer = 0; 
		found = false; buttonShowAnswer = false; 
		showAnswer = false; correct = false;
	} 
	
	/**
	 * Both bounds are inclusive.
	 */
	private boolean between(int low, int high, int q) {
		if (q >= low && q <= high) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.clearScreen(Color.WHITE);
		g.drawImage(Assets.newBackground, 0, 0);

		if (question > 0) {
			answerText.draw(50, 10, Integer.toString(question), g);
		}
		
		if (haveAnswered) {
			if (correct) {
				g.drawImage(Assets.settingsCheck, 350, 50);
			} else {
				g.drawImage(Assets.settingsUncheck, 350, 50);
				// This repeats checkAnswer's setting on every frame while the answer is wrong. The
				// showAnswer block below clears it again once the answer is shown.
				buttonShowAnswer = true; 
			}
		}
		
		if(buttonShowAnswer && !showAnswer) {
			Assets.showAnswerButton.draw(600, 400, Assets.showAnswerButton.pressed, true, g);
		}
		
		if (showAnswer) {
			// The number is turned back into its cell. For 6: 6 % 3 = 0 gives row 3 and column 2 -
			// 1 = 1, and (3 - 3) * -1 = 0, so the box lands at (150, 150). For 1: row 1 becomes (1
			// - 3) * -1 = 2 and column is 0, which gives (100, 250).
			winner_r = question % 3;
			winner_c = question / 3;
			if (winner_r == 0) {
				winner_r = 3;
				winner_c--;
			}
			winner_r = (winner_r - 3) * - 1;
			// Logs only on frames whose millisecond clock happens to be a multiple of 500.
			if (Assets.debugLog && System.currentTimeMillis() % 500 == 0) {
				Log.d("Correct", "Row:" + Integer.toString(winner_r) + " Col:" + Integer.toString(winner_c));
			}
			g.drawRect(( (winner_c) * 50 ) + 100, ( (winner_r) * 50 ) + 150, 50, 50, Color.BLUE);
			buttonShowAnswer = false;
		}
		
		
		// Uses the same number-to-cell mapping for the tapped cell, drawn red while the answer is
		// wrong.
		if (answer > 0 && !correct) {
			touchRow = answer % 3;
			touchCol = answer / 3;
			if (touchRow == 0) {
				touchRow = 3;
				touchCol--;
			}
			touchRow = (touchRow - 3) * - 1;
			g.drawRect(( (touchCol) * 50 ) + 100, ( (touchRow) * 50 ) + 150, 50, 50, Color.RED);
		}
		
		// Once the answer is correct, the tapped cell is drawn green until newNumber clears
		// answer.
		if (answer > 0 && correct) {
			touchRow = answer % 3;
			touchCol = answer / 3;
			if (touchRow == 0) {
				touchRow = 3;
				touchCol--;
			}
			touchRow = (touchRow - 3) * - 1;
			g.drawRect(( (touchCol) * 50 ) + 100, ( (touchRow) * 50 ) + 150, 50, 50, Color.GREEN);
		}
		// Drawn last, so it lies over the highlight rectangles.
		g.drawImage(Assets.tableTrainingBackground, 0, 0);
		if (Assets.drawGrid) {drawGRID(g);}
	}
	
	/**
	 * System.gc only asks the JVM to collect garbage.
	 */
	private void nullify() {

		// Call garbage collector to clean up memory.
		System.gc();

	}
	

	@Override
	public void pause() {}

	@Override
	public void resume() {}
	
	public void playAgain() {}

	public void resetGame() {
		// Starting or resetting draws a first question and clears the answer state.
		newNumber();
	}

	@Override
	public void dispose() {}
	
	@Override
	public void backButton() {
		// Back leaves this screen for a new Selection screen.
		goToMenu();
	}
	private void goToMenu() {
		game.setScreen(new Selection(game));
	}
	
	private void drawGRID(Graphics g) {
		g.drawImage(Assets.GRID, 0, 0);
	}
	
	/**
	 * Debug aid that shows the last touch position, which updateRunning stores in Assets.
	 */
	void drawTouch(Graphics g) {
		// DEBUG touch
		g.drawString("X:" + Assets.debugTouchX, 100, 450);
		g.drawString("Y:" + Assets.debugTouchY, 250, 450);
		g.drawRect(Assets.debugTouchX - 5, Assets.debugTouchY - 5, 10, 10,
				Color.BLACK);
	}
	
	void updateScoreCount()  {}
}
