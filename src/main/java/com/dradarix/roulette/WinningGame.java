/*
 * Runs a roulette payout drill on a touch screen. placeChips picks a random cell of a 3×3 area,
 * stacks random chip amounts on the board positions listed for that cell, and sums chips times
 * payout into sumAnswer; the player then types a total on a keypad and OK compares it. update
 * routes touches to updateRunning or updateGameOver by state, and paint draws the matching screen
 * from the same fields, so answer, haveAnswered, correct and bets are shared between input and
 * drawing. In test mode a two-minute clock counts hits and misses and deals a new round one second
 * after each answer, then switches to a game-over screen whose button calls resetGame. Outside
 * test mode only a correct answer advances, and a wrong one offers a show-answer button.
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

public class WinningGame extends Screen {
    /**
     * Ready and Paused are not handled by update or paint; the constructor's resetGame moves
     * straight to Running.
     */
    enum GameState {
        Ready, Running, Paused, GameOver
    }

    Boolean showHelp;
    Boolean showAnswer;
    Boolean buttonShowAnswer;

    long timer;         //The desired playing time
    long oldTime;       //used to check the passing time
    long timerDiff;
    private long waitTime;

    int level;
    int jani;
    int minStack;
    int score;
    int fails;
    /**
     * Time of the last scored answer; updateRunning deals the next round once more than 1000 ms
     * have passed since it.
     */
    long waitTimer;

    GameState state = GameState.Ready;
    Ticker answerText = new Ticker();

    int numBets = 0;

    int temp3ddisplacer = 0;

    boolean correct;
    boolean haveAnswered;
    boolean visaVart;
    /**
     * Read once when the screen is built, so a later change to Assets.use3d only affects a newly
     * built screen.
     */
    boolean show3d = Assets.use3d;

    String answer = "";
    int amount = 10;			//This is for the 3dchip displacement on the boss

    boolean[] siffra = new boolean[15];
    /**
     * DEL and OK index Assets.numbers after the ten digit keys 0–9, which is why the key loops
     * cover 15 entries.
     */
    static final int DEL = 13;
    static final int OK = 14;
    int sumAnswer;
    /**
     * Each of winner_r and winner_c ranges 1–3 once a round is dealt; a 0 makes drawRunning skip
     * the highlight.
     */
    int winner_r;   // 1,2,3
    int winner_c = 0;// 1,2,3
    /**
     * Chip count per board position m, where m / 7 is the board row and m % 7 the column; only
     * indices 0–42 are cleared and drawn.
     */
    int[] bets = new int[50];
    /**
     * One row per grid cell, indexed (row - 1) * 3 + col - 1, listing the board positions that pay
     * on that cell; placeChips stops at the first 0, so shorter lists are padded with zeros. Row
     * 2, col 3 gives index 5 and the eight positions 5, 6, 19, 20, 26, 27, 33, 34.
     */
    int[][] possitions = {
            {2, 3, 9, 10, 16, 17, 	0, 0, 0, 	0, 0, 0},
            {3, 4, 5, 10, 11, 12, 	17, 18, 19, 	0, 0, 0},
            {5, 6, 12, 13, 19, 20, 	0, 0, 0, 	0, 0, 0},
            {2, 3, 	16, 17, 23, 24, 	30, 31, 0, 	0, 0, 0},
            {3, 4, 5, 	17, 18, 19, 	24, 25, 26, 	31, 32, 33},
            {5, 6, 	19, 20, 26, 27, 	33, 34, 0, 	0, 0, 0},
            {2, 3, 	30, 31, 37, 38, 	0, 0, 0, 	0, 0, 0},
            {3, 4, 5, 	31, 32, 33, 	38, 39, 40, 	0, 0, 0},
            {5, 6, 	33, 34, 40, 41, 	0, 0, 0, 	0, 0, 0},
    };

    int[] payout = {
            0, 0, 11, 5, 11, 5, 11,
            0, 0, 35, 17, 35, 17, 35,
            0, 0, 17, 8, 17, 8 ,17,
            0, 0, 35, 17, 35, 17, 35,
            0, 0, 17, 8, 17, 8, 17,
            0, 0, 35, 17, 35, 17, 35,
            0};

    /**
     * Type letter per board position, with the same 43-entry indexing as bets. Letters 'b' to 'f'
     * select Assets.winningTypeOfBets[letter - 'b'], and 'a' to 'f' select
     * Assets.betPayouts[letter - 'a']; 'a' matches no case in the type switch, so an 'a' position
     * never receives chips.
     */
    char[] betTypes = {'a','a','d','b','d','b','d',
            'a','a','f','e','f','e','f',
            'a','a','e','c','e','c','e',
            'a','a','f','e','f','e','f',
            'a','a','e','c','e','c','e',
            'a','a','f','e','f','e','f',
            'a',
    };


    Paint paint;
    Paint paint2;
    Paint paint3;

    /**
     * paint draws chip values, paint2 the game-over text and paint3 the test countdown; resetGame
     * deals the first round and leaves the state Running.
     */
    public WinningGame(Game game) {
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
        paint3.setColor(Color.BLACK);

        resetGame();
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // In Ready or Paused the touch events are fetched but ignored.
        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        else if(state == GameState.GameOver)
            updateGameOver(touchEvents, deltaTime);
    }

    /**
     * A release on the "New Test" area starts a fresh round. The box spans y 351 to 448
     * around the text drawn with its baseline at y 400.
     */
    private void updateGameOver(List<TouchEvent> touchEvents, float t) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            Assets.debugTouchX = event.x;
            Assets.debugTouchY = event.y;
            if(event.type == TouchEvent.TOUCH_DOWN) {	//Not used
            }
            if(event.type == TouchEvent.TOUCH_UP) {
                if(inBounds(event, 50, 350, 200, 100) ) {
                    state = GameState.Running;
                    // resetGame zeroes score and fails and restarts the test clock before dealing
                    // the first round.
                    resetGame();
                }

            }
        }
    }

    /**
     * Keys register on press; all pressed highlights clear on any release.
     */
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

        // Checked before touches are handled, so events in the frame where the time runs out still
        // act on the running round.
        if(Assets.testMode) {
            if((System.currentTimeMillis() - oldTime) > timer)
                state = GameState.GameOver;
        }

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            if(i < touchEvents.size()){
                TouchEvent event = touchEvents.get(i);
                Assets.debugTouchX = event.x;
                Assets.debugTouchY = event.y;
                if(event.type == TouchEvent.TOUCH_DOWN) {

                    //This is a bit of a special case
                    if(inBounds(event, 500, 50, 225, 312)) {	//numbers
                        // The keypad area is x 501–723, y 51–360 and covers every key. After an
                        // answer, the first press on any key wipes it so new input starts empty;
                        // this runs before the key checks below, so that press's own digit is
                        // kept.
                        if(haveAnswered){
                            haveAnswered = false;
                            answer = "";
                            showAnswer = false;
                        }
                    }

                    // Keys sit 79 px apart (75 px wide plus a 4 px gap), matching where
                    // drawRunning draws them; inBounds accepts x 501–573 for this key.
                    if(inBounds(event, 500, 50, 75, 75)) {
                        answer += "1";
                        Assets.numbers[1].pressed = true;
                    }
                    if(inBounds(event, 579, 50, 75, 75)) {
                        answer += "2";
                        Assets.numbers[2].pressed = true;
                    }
                    if(inBounds(event, 658, 50, 75, 75)) {
                        answer += "3";
                        Assets.numbers[3].pressed = true;
                    }
                    if(inBounds(event, 500, 129, 75, 75)) {
                        answer += "4";
                        Assets.numbers[4].pressed = true;
                    }
                    if(inBounds(event, 579, 129, 75, 75)) {
                        answer += "5";
                        Assets.numbers[5].pressed = true;
                    }
                    if(inBounds(event, 658, 129, 75, 75)) {
                        answer += "6";
                        Assets.numbers[6].pressed = true;
                    }
                    if(inBounds(event, 500, 208, 75, 75)) {
                        answer += "7";
                        Assets.numbers[7].pressed = true;
                    }
                    if(inBounds(event, 579, 208, 75, 75)) {
                        answer += "8";
                        Assets.numbers[8].pressed = true;
                    }
                    if(inBounds(event, 658, 208, 75, 75)) {
                        answer += "9";
                        Assets.numbers[9].pressed = true;
                    }
                    // DEL removes the last character, and does nothing on an empty
                    // answer.
                    if(inBounds(event, 500, 287, 75, 75)){
                        Assets.numbers[DEL].pressed = true;
                        if(answer.length() > 0) {
                            answer = answer.substring(0, answer.length() - 1);
                        }
                    }
                    if(inBounds(event, 579, 287, 75, 75)) {
                        answer += "0";
                        Assets.numbers[0].pressed = true;
                    }
                    // OK checks the typed total.
                    if(inBounds(event, 658, 287, 75, 75)) {
                        Assets.numbers[OK].pressed = true;
                        // A press on OK right after an answer finds an empty string, because the
                        // keypad check above cleared it, so nothing is scored.
                        checkAnswer();
                    }

                    // Active only after a wrong answer outside test mode, the same condition under
                    // which drawRunning shows the button.
                    if(inBounds(event, 500, 420, Assets.showAnswerButton.getWidth(), 75) && haveAnswered && !correct && !Assets.testMode) {
                        Assets.showAnswerButton.pressed = true;
                        showAnswer= true;
                    }

                } //end touch down
                if(event.type == TouchEvent.TOUCH_UP) {
                    // A release on OK checks an answer that its press did not.
                    if(inBounds(event, 658, 287, 75, 75) && !haveAnswered) {
                        checkAnswer();
                    }

                    // A release clears every key highlight, not only the one under the finger.
                    for(int m= 0; m < 15; m++) {
                        Assets.numbers[m].pressed = false;
                    }
                    Assets.showAnswerButton.pressed = false;
                }

            }



        }

        // In test mode every answer, right or wrong, moves on after one second; otherwise only a
        // correct one does. correct is cleared here because placeChips resets the other round
        // fields but not this one.
        if((Assets.testMode && haveAnswered) || correct) {
            if(System.currentTimeMillis() - waitTimer > 1000) {
                haveAnswered = false;
                answer = "";
                correct = false;
                placeChips();
            }
        }
    }

    /**
     * Parses the typed digits and compares them with sumAnswer; an empty answer is ignored and
     * leaves haveAnswered false. More digits than an int holds, such as eleven nines, throw
     * NumberFormatException, which marks the answer as given and shows "E" without counting a
     * miss; in test mode the round still advances, timed from the earlier waitTimer.
     */
    private void checkAnswer() {
        try {
            if(answer.length() > 0) {
                int x = Integer.parseInt(answer);
                if(x == sumAnswer) {
                    correct = true;
                    waitTimer = System.currentTimeMillis();
                    if(Assets.testMode)
                        score++;
                }
                else {
                    correct = false;
                    if(!Assets.testMode)
                        buttonShowAnswer = true;
                    if(Assets.testMode) {
                        waitTimer = System.currentTimeMillis();
                        fails++;
                    }
                }
                haveAnswered = true;
            }
        }
        catch(NumberFormatException e) {
            if(Assets.debugLog)
                Log.d("number_error", "there was an error parse the number", e);
            haveAnswered = true;
            answer = "E";
        }
    }

    /**
     * Strict on both sides and one pixel short on the far edge: with x 500 and width 75 only
     * 501–573 hit, so neighbouring keys 79 px apart never both match.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1 )
            return true;
        else
            return false;
    }


    /**
     * Deals a new round: clears bets and the answer state, picks a cell, then walks that cell's
     * possitions list in order.
     */
    private void placeChips() {
        for(int m = 0; m < 43; m++) {
            bets[m] = 0;
        }
        sumAnswer = 0;
        answer = "";
        haveAnswered = false;
        buttonShowAnswer = false;
        showAnswer = false;

        Random rnd = new Random();
        // row and col are each 1–3, so the cell index (row - 1) * 3 + col - 1 runs 0–8.
        int row = rnd.nextInt(3) + 1;
        int col = rnd.nextInt(3) + 1;
        winner_r = row;
        winner_c = col;


        if(Assets.debugLog) {
            Log.d("x_possition", Integer.toString( (row - 1) * 3 + col ));
        }

        if(Assets.debugLog)
            Log.d("possition r c", "Row:" + Integer.toString(row) + " Col:" + Integer.toString(col));

        numBets = 0;
        boolean valid = false;

        // valid is false at the top of each pass: it is set only by an enabled type, reused by the
        // bet loop below, and cleared again before the next position.
        for(int val = 0; val < 12; val++){
            if(possitions[(row - 1) * 3 + col - 1][val] != 0) {
                switch(betTypes[possitions[(row-1)*3+col-1][val]])
                {
                    case 'b':
                        if(Assets.winningTypeOfBets[0].active)
                            valid = true;
                        break;
                    case 'c':
                        if(Assets.winningTypeOfBets[1].active)
                            valid = true;
                        break;
                    case 'd':
                        if(Assets.winningTypeOfBets[2].active)
                            valid = true;
                        break;
                    case 'e':
                        if(Assets.winningTypeOfBets[3].active)
                            valid = true;
                        break;
                    case 'f':
                        if(Assets.winningTypeOfBets[4].active)
                            valid = true;
                        break;

                    default:
                        break;
                }

                if(valid) {
                    int position = possitions[(row - 1) * 3 + col - 1][val];
                    int bet = 0;
                    valid = false;
                    // Draws 1–100 uniformly and redraws until the value falls in an enabled band:
                    // 1–5, 6–10, 11–20, 21–50 or 51–100 for winningTrainingBets[0] to [4]. Wider
                    // bands come up more often; with only [0] and [4] on, 5 of the 55 accepted
                    // values are 1–5.
                    while(!valid) {
                        bet = rnd.nextInt(100) + 1;
                        if(bet <= 5 && Assets.winningTrainingBets[0] == true) {
                            valid = true;
                        }
                        else if(bet <= 10 && bet > 5 && Assets.winningTrainingBets[1] == true) {
                            valid = true;
                        }
                        else if(bet <= 20 && bet > 10 && Assets.winningTrainingBets[2] == true) {
                            valid = true;
                        }
                        else if(bet > 20 && bet <= 50 && Assets.winningTrainingBets[3] == true) {
                            valid = true;
                        }
                        else if(bet > 50 && bet <= 100 && Assets.winningTrainingBets[4] == true) {
                            valid = true;
                        }
                    }

                    if(Assets.debugLog) {
                        Log.d("Bets: ", "Placing:" + Integer.toString(bet) +
                                " chips on pos:" + Integer.toString(position));
                    }

                    if(Assets.debugLog) {
                        Log.d("Bets: ", "Placing cips on row:"
                                + Integer.toString(position / 7) + " col:" + Integer.toString(position % 7));
                    }

                    // Example: 12 chips on position 18, type 'e', add 12 * Assets.betPayouts[4] to
                    // the expected total.
                    int currentPayout = 0;
                    switch(betTypes[position]){
                        case 'a':
                            currentPayout = Assets.betPayouts[0];
                            break;
                        case 'b':
                            currentPayout = Assets.betPayouts[1];
                            break;
                        case 'c':
                            currentPayout = Assets.betPayouts[2];
                            break;
                        case 'd':
                            currentPayout = Assets.betPayouts[3];
                            break;
                        case 'e':
                            currentPayout = Assets.betPayouts[4];
                            break;
                        case 'f':
                            currentPayout = Assets.betPayouts[5];
                            break;
                    }

                    sumAnswer += bet * currentPayout;
                    bets[position] = bet;
                    if(Assets.debugLog)
                        Log.d("chipvalue",Integer.toString(sumAnswer));
                    numBets++;
                    // Stops once Assets.maxBets positions have chips, so earlier entries in the
                    // cell's list are filled first.
                    if(numBets >= Assets.maxBets)
                        break;
                    else
                        valid = false;
                }
            }
            else {
                break;
            }

        }

        // A cell whose positions all have disabled types yields 0, so the whole deal is redone
        // with a new random cell.
        if(sumAnswer == 0) {
            placeChips();
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        if(state == GameState.GameOver)
            drawGameOver(g);
        else if(state == GameState.Running)
            drawRunning(g);

        // The grid overlay is drawn last, on top of either screen.
        if(Assets.drawGrid)
            drawGRID(g);
    }

    private void drawGameOver(Graphics g) {
        g.clearScreen(0xffffffff);
        g.drawString("Total corrects:"+Integer.toString(score), 100, 100, paint2);
        g.drawString("Total misses:"+Integer.toString(fails), 100, 200, paint2);
        g.drawString("New Test", 50, 400, paint2);
    }

    private void drawRunning(Graphics g) {
        g.clearScreen(0xffffffff);

        g.drawImage(Assets.newBackground, 0, 0);
        for(int row = 0; row < 3; row++) {
            for(int col = 0; col < 3; col++) {
                Assets.numbers[row * 3 + col + 1].draw(col * 75 + 500 + col * 4, row * 75 + 50 + row * 4,
                        Assets.numbers[row * 3 + col + 1].pressed, true, g);
            }
        }
        Assets.numbers[DEL].draw(500, 290, Assets.numbers[DEL].pressed, true, g);
        Assets.numbers[0].draw (579, 290, Assets.numbers[0].pressed, true, g);
        Assets.numbers[OK].draw(658, 290, Assets.numbers[OK].pressed, true, g);

        //Draw winner field
        if(winner_c != 0 && winner_r != 0) {
            // Cell col 1–3 maps to x 150, 250, 350 and row 1–3 to y 100, 200, 300 for the 100 px
            // square; it is drawn before the board image, which is painted over it.
            int start_x = 50 + (winner_c - 1) * 100;
            int start_y = 50 + (winner_r - 1) * 100;
            g.drawRect(start_x + 100, start_y + 50, 100, 100, Color.LTGRAY);
        }


        g.drawImage(Assets.imageWinningTrainingBoard, 50, 100, 0, 0, 400, 300);

        // Position m = 17 (row 2, col 3) puts a flat chip at x 230, y 180, with its value centred
        // at x 249, y 206.
        for(int m = 0; m < 43; m++) {
            if(bets[m] != 0) {
                // Reset per position so each stack starts its sway from the same offset.
                temp3ddisplacer = 0;
                amount = 10;        //This is for the 3dchip displacement on the boss
                if(!show3d) {
                    g.drawImage(Assets.chip, (m % 7) * 50 + 100 - 20, (m / 7) * 50 + 100 - 20);
                    g.drawString(Integer.toString(bets[m]), (m % 7) * 50 + 99, (m / 7) * 50 + 106, paint);
                }
                else {
                    // Each chip sits 8 px above the last, and every fifth chip shifts the stack
                    // sideways. The offset runs +10, 0, -10, 0, +10 for chips 0, 5, 10, 15, 20,
                    // because amount flips sign once the offset passes ±9.
                    for(int i = 0; i < bets[m]; i++) {
                        if(i % 5 == 0) {
                            temp3ddisplacer += amount;
                            if(temp3ddisplacer > 9 || temp3ddisplacer < -9)
                                amount *= -1;
                        }
                        g.drawImage(Assets.chip3d, (m % 7) * 50 + 90 - 20 + temp3ddisplacer, (m / 7) * 50 + 110 - 20 - (i * 8));

                    }

                }

                if(Assets.debugLog && visaVart) {
                    Log.d("Ritar" , "Rad:" + Integer.toString(m / 7) + " Col:" + Integer.toString(m % 7));
                }
            }
        }
        visaVart = false;

        // When showAnswer is set, the correct total is drawn at the same spot over the typed
        // answer.
        answerText.draw(50, 410, answer, g);

        if(haveAnswered) { // answered
            if(correct) {
                g.drawScaledImage(Assets.settingsCheck, 5, 410, 40, 40, 0, 0, 100, 100);
            }
            else {
                g.drawScaledImage(Assets.settingsUncheck, 5, 410, 40,40, 0, 0, 100, 100);
                if(!Assets.testMode)
                    Assets.showAnswerButton.draw(500, 404, Assets.showAnswerButton.pressed, true, g);
                if(showAnswer){
                    answerText.draw(50, 410, Integer.toString(sumAnswer), g);
                    buttonShowAnswer = false;
                }
            }
        }
        // Whole seconds left: 120 minus the elapsed seconds, each floored first; after 45.3 s it
        // shows 75.
        if(Assets.testMode)
            g.drawString(Long.toString((timer / 1000) - ((System.currentTimeMillis() - oldTime) / 1000)), 500, 450, paint3);
    }

    /**
     * Only asks the runtime to run garbage collection.
     */
    private void nullify() {
        System.gc();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void playAgain() {}

    /**
     * Re-enables all 15 keypad keys and, in test mode, starts a 120,000 ms clock from now before
     * dealing the first round.
     */
    public void resetGame() {
        for(int m = 0; m < 15; m++) {
            Assets.numbers[m].active = true;
        }
        if(level > 5) {
            minStack = 2;
        }

        if(Assets.testMode) {
            timer = 2 * (60 * 1000);
            oldTime = System.currentTimeMillis();
        }

        score = 0;
        fails = 0;

        placeChips();   //The first bets

        state = GameState.Running;
    }


    @Override
    public void dispose() {
    }

    /**
     * Leaves for WinningMenu, discarding the current round and score.
     */
    @Override
    public void backButton() {
        goToMenu();
    }

    private void goToMenu() {
        game.setScreen(new WinningMenu(game));
    }

    void updateScoreCount() {

    }

    private void drawGRID(Graphics g) {
        g.drawImage(Assets.GRID, 0, 0);
    }

    /**
     * Debug helper: prints the last touch coordinates recorded by the update methods and marks
     * them with a 10 px square.
     */
    void drawTouch(Graphics g) {
        g.drawString("X:"+Assets.debugTouchX, 100, 450);
        g.drawString("Y:"+Assets.debugTouchY, 250, 450);
        g.drawRect(Assets.debugTouchX - 5, Assets.debugTouchY - 5, 10, 10, Color.BLACK);
    }
}
