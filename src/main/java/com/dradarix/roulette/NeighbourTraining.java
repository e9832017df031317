/*
 * Runs a drill that shows a random roulette number and has the player tap where it lies on a
 * printed table image. updateRunning matches each touch against the spot coordinates in xpos and
 * ypos, stores the hit number in answer and checks it against question. A correct tap starts a
 * one-second wait, after which newNumber picks the next question. A wrong tap offers a button that
 * makes paint mark the correct spot. paint draws the image chosen by Assets.neighbourghTableChoice
 * and colours the tapped and revealed spots from the same fields.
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

public class NeighbourTraining extends Screen {
    //variables
    double distance;
    long timerDiff;
    long waitTimer;
    long oldTime;
    int question = 0;
    Ticker answerText=new Ticker();
    int touchRow;
    int touchCol;
    int level;
    GameState state = GameState.Ready;
    int numBets=0;

    int answer=-1;
    boolean buttonShowAnswer,haveAnswered,showAnswer,correct,visaVart,found;
    int jani,winner_r,sumAnswer;
    int winner_c = 0;

    /**
     * Screen centres of the number spots, indexed by number 0 to 36. xpos and ypos must both hold
     * 37 entries in the same order, and the centres fit the table image that paint draws at y 200.
     */
    int xpos[]={744,266,506,
    738,581,105,
    275,582,40,
     425,72,110,
    663,190,347,
            665,187,410,503,
            625,308,543,465,
            39,147,466,763,
            230,621,545,70,
            387,705,227,350,
            703,150};

    int ypos[]={317,237,317,
            240,319,239,
            323,242,300,
            243,240,320,
            239,320,240,
            325,240,323,
            241,323,238,322,241,
            260,239,322,281,325,
            244,244,
            320,243,325,238,325,239,325};

    // Styles
    Paint paint, paint2;

    public NeighbourTraining(Game game) {
        super(game);

        paint=new Paint();

        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);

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
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
           if (i >= touchEvents.size())
            break;
            Input.TouchEvent event = touchEvents.get(i);

            Assets.debugTouchX=event.x;
            Assets.debugTouchY=event.y;

            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                // Takes the lowest-numbered spot within 15 px of the touch and stops there, so
                // each tap checks at most one number.
                for(int m=0;m<xpos.length;m++) {
                    if (inRadius(event, xpos[m], ypos[m])) {
                        answer = m;
                        haveAnswered = true;
                        if(Assets.debugLog) Log.d("TableTraining found", "Found number: "+Integer.toString(m));
                        checkAnswer();
                        break;
                    }
                }

                // This button only responds once a wrong tap has offered it.
                if (buttonShowAnswer&&inBounds(event, 600, 400, Assets.showAnswerButton.getWidth(),75)) {
                    showAnswer = true;
                }
            }
            // check input events here
            if (event.type == Input.TouchEvent.TOUCH_UP) {

            }

        }

        // A tap during the wait runs checkAnswer again, so tapping another spot clears correct and
        // the question does not advance.
        if(correct){
            if(System.currentTimeMillis()-waitTimer>1000) newNumber();
        }

    }

    /**
     * Compares the tapped number directly with question. A wrong tap keeps the question and offers
     * the reveal button, so the player can tap again.
     */
    private void checkAnswer(){
        if(answer==question){
            correct=true;
            waitTimer=System.currentTimeMillis();
        } else {
            correct=false;
            buttonShowAnswer=true;
        }
    }

    private boolean inBounds(Input.TouchEvent event, int x, int y, int width,int height) {
        if(event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1) {
            return true;
        }
        else {return false;}
    }

    private boolean inRadius(Input.TouchEvent event, int x, int y) {
        if(Assets.debugLog) Log.d("Distance",Double.toString(calcDistance(event.x,event.y,x,y)));
        // The hit radius is 15 px. Example: a touch at (750, 325) against spot 0 at (744, 317)
        // gives dx 6 and dy 8, a distance of 10, so it hits.
        if(calcDistance(event.x,event.y,x,y)<15) {
            return true;
        } else return false;
    }
    private double calcDistance(int touchx,int touchy, int x,int y) {
        int disx = Math.abs(x-touchx);
        int disy = Math.abs(y-touchy);
        return Math.sqrt((disx*disx)+(disy*disy));
    }

    private void newNumber(){
        Random r = new Random();
        // Draws 0 to 36, then retries by recursion until the drawn number's group is enabled in
        // Assets.neighbourgval. At least one of flags 0 to 3 must therefore be active.
        question = r.nextInt(37);

        boolean valid=false;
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
        if(!valid) {
            newNumber();
        }
        haveAnswered = false;
        // answer returns to -1. haveAnswered being false keeps paint from using it as an index
        // into xpos.
        answer=-1;
        found=false;
        buttonShowAnswer= false;
        showAnswer = false;
        correct=false;

    }

    private boolean between(int low, int high, int q){
        if(q>=low&&q<=high) return true;
        else return false;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        
        g.clearScreen(Color.WHITE);
        g.drawImage(Assets.newBackground,0,0);
        if(Assets.neighbourghTableChoice){
            g.drawImage(Assets.neighprintbgWithNumbers,0,200);
        } else {
            g.drawImage(Assets.neighprintbg, 0, 200);
        }

        if (question>-1) answerText.draw(50,10,Integer.toString(question),g);

        if(haveAnswered){
            if (correct) g.drawScaledImage(Assets.settingsCheck,5,20,40,40,0,0,100,100);
            else {
                g.drawScaledImage(Assets.settingsUncheck, 5, 20, 40, 40, 0, 0, 100, 100);
                if(showAnswer){
                    buttonShowAnswer= false;
                }
            }
        }
        if(buttonShowAnswer&&!showAnswer){
            Assets.showAnswerButton.draw(600, 400, Assets.showAnswerButton.pressed, true, g);
        }

        // answer is at least 0 here, because haveAnswered is only set together with a matched spot
        // index.
        if(haveAnswered&&!correct){
            g.drawCircle(xpos[answer],ypos[answer],18, Color.RED);
        }
        if(haveAnswered&&correct){
            g.drawCircle(xpos[answer],ypos[answer],18, Color.GREEN);
        }
        // The reveal circle uses the 15 px hit radius, so it sits inside the 18 px ring drawn
        // around a tapped spot.
        if(showAnswer){
            g.drawCircle(xpos[question],ypos[question],15, Color.BLUE);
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

         // Returns to a fresh NeighbourMenu instance.
         game.setScreen(new NeighbourMenu(game));
    }

 private void drawGRID(Graphics g)
    {
        g.drawImage(Assets.GRID, 0, 0);
    }

    void updateScoreCount(){
        
    }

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
