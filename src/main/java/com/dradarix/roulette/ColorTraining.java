/*
 * A red or black quiz screen: it shows a random number from 1 to 36, the player taps the red or
 * the black diamond, and a tick or cross appears. update passes each frame's touch events to
 * updateRunning, which sets answer on a touch-down within 60 pixels of a diamond centre and grades
 * it against numberArray. Grading stamps waitTimer, and once more than a second has passed
 * newNumber sets the next question. paint draws the background, the diamonds, the number and the
 * result mark; the back button opens a new Selection screen.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input;
import com.dradarix.framework.Screen;

import java.util.List;
import java.util.Random;

public class ColorTraining extends Screen {
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	GameState state = GameState.Ready;

	int numBets = 0;
	// 0 = red, 1 = black for the numbers 1 to 36
	int[] numberArray = new int[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, 1, 0,
			1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 0 };
	
	int answer = 0, level, question;
	long waitTimer;
	Ticker answerText = new Ticker();
	int jani,sumAnswer;
	/**
	 * haveAnswered keeps the result mark shown and delays the next question; correct selects tick
	 * or cross.
	 */
	boolean visaVart,haveAnswered,correct;
	Paint paint, paint2;

	/**
	 * The constructor draws the first question through resetGame, so question is at least 1 before
	 * checkAnswer indexes numberArray.
	 */
	public ColorTraining(Game game) {
		super(game);
		paint = new Paint();
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);

		paint2 = new Paint();
		paint2.setTextSize(100);
		paint2.setTextAlign(Paint.Align.LEFT);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.BLACK);

		resetGame();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		updateRunning(touchEvents, deltaTime);
	}
	
    /**
     * A hit needs a distance strictly below 60: a touch at (660, 170) is 50 from (620, 140), so it
     * counts.
     */
    private boolean inRadius(Input.TouchEvent event, int x, int y){
    	
    	if(Assets.debugLog)Log.d("Distance",Double.toString(calcDistance(event.x,event.y,x,y)));
    	return (calcDistance(event.x,event.y,x,y)<60.0);
    	
    }
    
	/**
	 * Plain Euclidean distance; the sign flips do not change it, since both differences are
	 * squared.
	 */
	private double calcDistance(int tx,int ty, int x , int y){
		int disx, disy;
		disx = x-tx;
		disy = y-ty;
		if(disx<0)disx=disx*-1;
		if(disy<0)disy = disy*-1;
		
		return Math.sqrt((disx*disx)+(disy*disy));
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			// The size is checked again on each pass, so if the list shrinks during the loop, get
			// is not called past its end.
			if(i<touchEvents.size()){
			Input.TouchEvent event = touchEvents.get(i);
			Assets.debugTouchX = event.x;
			Assets.debugTouchY = event.y;
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Centres are the diamonds drawn at (550, 50) and (550, 255) offset by (70, 90);
				// answer 0 means red and 1 means black, matching numberArray.
				if(inRadius(event,620,140)){
					answer = 0;
					checkAnswer();
				}
				// The centres are 205 apart and the radius is 60, so one touch can match at most
				// one diamond.
				if(inRadius(event,620,345)){
					answer = 1;
					checkAnswer();
				}
				
				
			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				
			}
		}
		}
		// The next number waits more than 1000 ms after grading; a tap in that time grades the
		// same question again and restarts the timer.
		if(haveAnswered&&(System.currentTimeMillis()-waitTimer)>1000){
			newNumber();
			haveAnswered=false;
		}
	}
	private void checkAnswer(){
		// question runs from 1 to 36, so question-1 indexes the 36 entries: question 1 reads entry
		// 0, which is 0, red.
		if(answer == numberArray[question-1]){
			correct=true;
			waitTimer=System.currentTimeMillis();
			}else{
			correct=false;
			waitTimer=System.currentTimeMillis();
		}
		
		haveAnswered = true;
	}

	/**
	 * Strictly inside, with a one-pixel margin at the far edges: for x 10 and width 100, only
	 * event.x from 11 to 108 passes.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}
	
	private void newNumber(){
		Random generator = new Random();
		// nextInt(36) gives 0 to 35, so question falls in 1 to 36.
		question = generator.nextInt(36)+1;
		haveAnswered=false;
		if(question==0)newNumber();
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.clearScreen(0xFFFFFFFF);
		g.drawImage(Assets.newBackground, 0, 0);
		g.drawImage(Assets.imageRedDiamond, 550, 50);
		g.drawImage(Assets.imageBlackDiamond, 550, 255);
		// The question number is drawn as text through the Ticker at (50, 20).
		answerText.draw(50, 20, Integer.toString(question) , g);
		// The mark shows only while haveAnswered is set, about one second after each tap.
		if(haveAnswered)if(correct){
			// Scales a 100 by 100 source region down to 40 by 40 at (5, 20).
			g.drawScaledImage(Assets.settingsCheck, 5, 20, 40, 40, 0, 0, 100, 100);
		}else{
			g.drawScaledImage(Assets.settingsUncheck, 5, 20, 40, 40, 0, 0, 100, 100);
		}

        // drawGrid starts from BuildConfig.DEBUG.
        if(Assets.drawGrid)drawGRID(g);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	public void playAgain() {

	}

	public void resetGame() {
		newNumber();

	}

	@Override
	public void dispose() {

	}

	public void backButton() {
        goToMenu();
	}

	/**
	 * A new Selection screen is built on each call; this one is not kept.
	 */
	private void goToMenu() {
		game.setScreen(new Selection(game));
	}
	
    private void drawGRID(Graphics g){
     g.drawImage(Assets.GRID, 0, 0);
    }
    
    /**
     * Debug view of the last recorded touch: its coordinates as text, and a 10 by 10 square
     * centred on it.
     */
    void drawTouch(Graphics g){
		g.drawString("X:"+Assets.debugTouchX, 100, 450);
		
		g.drawString("Y:"+Assets.debugTouchY, 250, 450);
		
		g.drawRect(Assets.debugTouchX-5, Assets.debugTouchY-5, 10, 10, Color.BLACK);
		
}


    void updateScoreCount(){
    	
    }
}
