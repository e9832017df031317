/*
 * Runs a drill that shows a random roulette number from 0 to 36. The player types one or two split
 * answers for it on an on-screen keypad, and each entry is checked in turn against a per-number
 * table. update passes each frame's touch events to updateRunning, which edits the current entry
 * and runs checkAnswer on OK. One second after both entries pass, it calls newNumber for the next
 * question. paint redraws everything from the same fields every frame, and it also sets
 * buttonShowAnswer once a second entry has failed. newNumber keeps only numbers whose group is
 * switched on in Assets.neighbourgval, and it resets all per-question state.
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

public class NeighbourSeries extends Screen {
    //variables
    double distance;
    long timerDiff;
    long waitTimer;
    long oldTime;
    Ticker questionText= new Ticker(10,1,Color.YELLOW,Color.BLACK, false,3);
    int question = 0;
    Ticker answerText=new Ticker();
    /**
     * Indices of the non-digit keys in Assets.numbers. Digit keys use their own value 0 to 9 as
     * index, so the array needs at least 16 entries.
     */
    static final int DEL=13;
    static final int OK=14;
    static final int SLASH=15;
    int touchRow;
    int touchCol;
    int level;
    GameState state = GameState.Ready;
    int numBets=0;

    /**
     * The two typed entries. answerNumber selects which one the keypad edits, and correctA holds
     * the checked result of each.
     */
    String[] answer=new String[2];
    boolean buttonShowAnswer,haveAnswered,haveAnswered1,showAnswer,correct,visaVart,found;
    int answerNumber=0;
    int numCorrects=0;
    boolean[] correctA=new boolean[2];
    boolean[] siffra=new boolean[15];
    int jani,winner_r,sumAnswer;
    int winner_c = 0;

   /**
    * Accepted answers, indexed by question number over 37 rows. A row's two strings may be entered
    * in either order. An empty second string means the second entry must be left empty before
    * pressing OK. Example: for 17 the player may type 17/20 first and 14/17 second.
    */
   String strAnswer[][]= {
  // 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36
       {"0/2/3","0/3"},
       {"1",""},
       {"0/2/3",""}, 
       {"0/3","0/2/3"},
       {"4/7",""},
       {"5/8",""},
       {"6/9",""},
       {"4/7",""},
       {"5/8",""},        
       {"6/9",""},
       {"10/11",""},
       {"10/11",""},
       {"12/15",""},
       {"13/16",""},
       {"14/17",""},
       {"12/15",""},
       {"13/16",""},
       {"14/17","17/20"},
       {"18/21",""},
       {"19/22",""},
       {"17/20",""},
       {"18/21",""},
       {"19/22",""},        
       {"23/24",""},
       {"23/24",""},
       {"25/29",""},
       {"26","25/29"},
       {"27/30",""},
       {"25/29",""},
       {"25/29",""},
       {"27/30",""},        
       {"31/34",""},
       {"32/35",""},
       {"33/36",""},
       {"31/34",""},
       {"32/35",""},
       {"33/36",""}, 
     };

    // Styles
    Paint paint, paint2;

    /**
     * resetGame runs last so that question and both entries are set before the first update or
     * paint.
     */
    public NeighbourSeries(Game game) {
        super(game);

        paint=new Paint();

        paint.setTextSize(40);        
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        paint2=new Paint();

        paint2.setTextSize(75);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.BLACK);

        resetGame();
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        updateRunning(touchEvents, deltaTime);
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        // waitTimer is stamped when the second entry passes, so the next question appears on the
        // first frame more than 1000 ms later. Until then the keypad block below ignores every
        // key.
        if(correctA[0]&&correctA[1]){
            if(System.currentTimeMillis()-waitTimer>1000) newNumber();
        }
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
           // Stops the loop if the event list has become shorter than the length read before it.
           if (i >= touchEvents.size())
            break;
            Input.TouchEvent event = touchEvents.get(i);

            // Keeps the last touch position for the drawTouch debug overlay.
            Assets.debugTouchX=event.x;
            Assets.debugTouchY=event.y;

            if(event.type == Input.TouchEvent.TOUCH_DOWN) {

                // Reveals the accepted answers, but only while the button is offered and
                // Assets.testMode is off.
                if (inBounds(event, 500, 420, Assets.showAnswerButton.getWidth(),75)&&buttonShowAnswer&&!correct&&!Assets.testMode) {
                    Assets.showAnswerButton.pressed = true;
                    showAnswer = true;
                }
               // Tapping the keypad area after a checked answer clears that answer
               if(inBounds(event,500, 50,237,316)){
                    // This runs before the key handlers below, so the tap that clears a checked
                    // entry also types its own key into the fresh entry. The slash key at x 737
                    // lies outside this area and does not clear.
                    if(answerNumber==0&&haveAnswered) {
                        haveAnswered = false;
                        answer[answerNumber] = "";
                        showAnswer = false;
                    } else if( haveAnswered1&&answerNumber==1 ){
                        haveAnswered1=false;
                        answer[answerNumber] = "";
                        showAnswer = false;
                    }
              }
                // Keys stay live until both entries pass. The grid is three 75 px keys per row
                // with 4 px gaps, starting at (500, 50), matching where paint draws them.
                if(!correctA[0]||!correctA[1]){
                    if(inBounds(event,500, 50,75,75)){
                        answer[answerNumber]+="1";
                        Assets.numbers[1].pressed=true;
                    }
                    if(inBounds(event,579, 50,75,75)){
                        answer[answerNumber]+="2";
                        Assets.numbers[2].pressed=true;
                    }
                    if(inBounds(event,658, 50,75,75)){
                        answer[answerNumber]+="3";
                        Assets.numbers[3].pressed=true;
                    }
                    if(inBounds(event,500, 129,75,75)){
                        answer[answerNumber]+="4";
                        Assets.numbers[4].pressed=true;
                    }
                    if(inBounds(event,579, 129,75,75)){
                        answer[answerNumber]+="5";
                        Assets.numbers[5].pressed=true;
                    }
                    if(inBounds(event,658, 129,75,75)){
                        answer[answerNumber]+="6";
                        Assets.numbers[6].pressed=true;
                    }
                    if(inBounds(event,500, 208,75,75)){
                        answer[answerNumber]+="7";
                        Assets.numbers[7].pressed=true;
                    }
                    if(inBounds(event,579, 208,75,75)){
                        answer[answerNumber]+="8";
                        Assets.numbers[8].pressed=true;
                    }
                    if(inBounds(event,658, 208,75,75)){
                        answer[answerNumber]+="9";
                        Assets.numbers[9].pressed=true;
                    }
                    if(inBounds(event,737, 287,75,75)){
                        answer[answerNumber]+="/";
                        Assets.numbers[SLASH].pressed=true;
                    }
                    if(inBounds(event,579, 290,75,75)){
                        answer[answerNumber]+="0";
                        Assets.numbers[0].pressed=true;
                    }
                    // OK checks only the entry currently selected by answerNumber.
                    if(inBounds(event,658, 287,75,75)){
                        Assets.numbers[OK].pressed=true;
                        checkAnswer();

                    }
                    if(inBounds(event,500, 287,75,75)){
                        Assets.numbers[DEL].pressed=true;
                        // DEL on an empty entry does nothing.
                        if(answer[answerNumber].length()>0) {
                            answer[answerNumber] = answer[answerNumber].substring(0, answer[answerNumber].length() - 1);
                        }
                    }
                }

            }
            // check input events here
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Any lifted finger releases every key highlight, not only the key that was
                // pressed.
                for(int m=0;m<Assets.numbers.length;m++) {
                    Assets.numbers[m].pressed=false;
                }
                Assets.showAnswerButton.pressed=false;
            }

        }

        if(correct){
            if(System.currentTimeMillis()-waitTimer>1000) newNumber();
        }

    }

    /**
     * The first entry passes if it is non-empty and equals either accepted string; passing also
     * moves typing to the second entry. The second check needs both entries to match the row's
     * pair in either order. Example for 3, whose row is 0/3 and 0/2/3: typing 0/2/3, OK, then 0/3,
     * OK passes both.
     */
    private void checkAnswer(){
        if(Assets.debugLog) Log.d("Answer",answer[answerNumber] + " "+ strAnswer[question][answerNumber]);
        if(Assets.debugLog) Log.d("Answer",Integer.toString(answerNumber));
        if(answerNumber==0){
            if(answer[0].length()>0&&(answer[0].equals(strAnswer[question][0])||answer[0].equals(strAnswer[question][1])) ) {
                correctA[0] = true;

                answerNumber=1;
            }
            else if(!answer[0].equals(strAnswer[question][0])&&!answer[0].equals(strAnswer[question][1])) {
                correctA[0] = false;
                buttonShowAnswer= true;
            } else if(!answer[0].equals(strAnswer[question][0])&&!answer[0].equals(strAnswer[question][1])) {
                correctA[0] = false;
                buttonShowAnswer= true;
            }
            haveAnswered = true;
        } else {
            if((answer[0].equals(strAnswer[question][0])&&answer[1].equals(strAnswer[question][1])) || (answer[0].equals(strAnswer[question][1])&&answer[1].equals(strAnswer[question][0]))) {
                correctA[1] = true;
                // Starts the one-second pause after which updateRunning calls newNumber.
                waitTimer=System.currentTimeMillis();
            } else{
                correctA[1] = false;
            }
            haveAnswered1=true;
        }
    }

    /**
     * Uses strict bounds and drops one pixel at the far edges. With x 500 and width 75, only
     * touches from x 501 to 573 hit.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width,int height) {
        if(event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1) {
            return true;
        }
        else {return false;}
    }

    private void newNumber(){
        Random r = new Random();
        // Draws 0 to 36 with equal chance, then retries until the number's group is enabled.
        question = r.nextInt(37);

        boolean valid=false;
        answerNumber=0;
        correctA[0] = false;
        correctA[1] = false;
        haveAnswered = false;
        haveAnswered1= false;

        // Every number from 0 to 36 appears in exactly one case. Numbers in the first group also
        // pass when neighbourgval[2] is active.
        switch (question){
            case 0: case 3: case 12: case 15:case 26: case 32: case 35:
                if(Assets.neighbourgval[0].active||Assets.neighbourgval[2].active) valid=true;
                break;
            case 1: case 6: case 9: case 14: case 17: case 20: case 31: case 34:
                if(Assets.neighbourgval[3].active) valid=true;
                break;
            case 2: case 4: case 7: case 18: case 19: case 21: case 22: case 25: case 28: case 29:
                if(Assets.neighbourgval[2].active) valid=true;
                break;
            case 5: case 8: case 10: case 11: case 13: case 16: case 23: case 24: case 27: case 30:case 33: case 36:
                if(Assets.neighbourgval[1].active) valid=true;
                break;
        }
        // Retries by recursion, so at least one of neighbourgval[0] to [3] must be active for this
        // to return. The inner call resets its fields itself, and this call then resets them
        // again.
        if(!valid) {
            newNumber();
        }
        haveAnswered = false;
        answer[0] = "";
        answer[1] = "";
        found=false;
        buttonShowAnswer= false;
        showAnswer = false;
        correct=false;

    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        
        g.clearScreen(Color.WHITE);
        g.drawImage(Assets.newBackground,0,0);
        // Both entries are redrawn every frame from answer, so editing them needs no separate
        // redraw.
        answerText.draw(20,120,answer[0],g);
        answerText.draw(20,190,answer[1],g);
        for(int i=0;i<3;i++) {
            for(int k=0;k<3;k++) {
                // Key n, for n from 1 to 9, sits at row (n-1)/3 and column (n-1)%3, each step
                // being 75 px plus a 4 px gap. Key 5 lands at (579, 129), matching its hit box in
                // updateRunning.
                Assets.numbers[(i*3)+k+1].draw(((k)*75)+500+(k*4),((i)*75)+50+(i*4),Assets.numbers[(i*3)+k+1].pressed, true, g);
            }
        }
        Assets.numbers[DEL].draw(500,290,Assets.numbers[DEL].pressed,true,g);
        Assets.numbers[0].draw(579,290,Assets.numbers[0].pressed,true,g);
        Assets.numbers[OK].draw(658,290,Assets.numbers[OK].pressed,true,g);
        Assets.numbers[SLASH].draw(737,287,Assets.numbers[SLASH].pressed,true,g);

        if (question>-1) questionText.draw(20,20,Integer.toString(question),g);

        if(haveAnswered){
            if (correctA[0]) g.drawScaledImage(Assets.settingsCheck,410,130,50,50,0,0,100,100);
            else g.drawScaledImage(Assets.settingsUncheck, 410,130,50,50,0,0,100,100);
        }
        // A failed second entry offers the reveal button from here, on the paint after
        // checkAnswer, rather than in checkAnswer itself.
        if(haveAnswered1){
            if (correctA[1]) g.drawScaledImage(Assets.settingsCheck,410,200,50,50,0,0,100,100);
            else if (!correctA[1]) {
                g.drawScaledImage(Assets.settingsUncheck, 410, 200, 50, 50, 0, 0, 100, 100);
                buttonShowAnswer= true;

            }
        }
        if(buttonShowAnswer&&!showAnswer){
            Assets.showAnswerButton.draw(500, 404, Assets.showAnswerButton.pressed, true, g);
        }

        // The accepted strings are drawn below the typed entries until newNumber clears
        // showAnswer. Clearing buttonShowAnswer here keeps the button hidden while they show.
        if(showAnswer){
            answerText.draw(20,300,strAnswer[question][0],g);

            if(strAnswer[question][1]!="") answerText.draw(20,370,strAnswer[question][1],g);
            else  answerText.draw(20,370,"",g);


            buttonShowAnswer=false;
        }

        if(Assets.drawGrid) drawGRID(g);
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



    public void resetGame(){

        newNumber();


    }

    @Override
    public void dispose() { }

    @Override
    public void backButton() {
         goToMenu();
        
    }

    private void goToMenu()
    {

         // Replaces this screen with a new NeighbourMenu, so none of this drill's state carries
         // over.
         game.setScreen(new NeighbourMenu(game));
    }

 private void drawGRID(Graphics g)
    {
        g.drawImage(Assets.GRID, 0, 0);
    }

    void updateScoreCount(){
        
    }

     /**
      * Marks the last touch recorded by updateRunning with a 10 px square and prints its
      * coordinates.
      */
     void drawTouch(Graphics g){
         g.drawString("X:"+Assets.debugTouchX,100,450);
         g.drawString("Y:"+Assets.debugTouchY,250,450);
         g.drawRect(Assets.debugTouchX-5,Assets.debugTouchY-5,10,10, Color.BLACK);
     }

    enum GameState {
            Ready,
            Running,
            Paused,
            GameOver
        }

}
