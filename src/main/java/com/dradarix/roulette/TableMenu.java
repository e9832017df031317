/*
 * Lets the player pick among three number ranges before starting table training, keeping every
 * choice in static Assets fields so the choices outlast this screen. The constructor resets shared
 * bet state. update derives the start button's enabled state, then turns touch-downs into range
 * toggles, a purchase call or a switch to TableTraining, while touch-ups release every pressed
 * look. paint draws the rows, a buy button by the third row while that training is not owned and
 * the start button, or a plain help page when showHelp is set.
 */
package com.dradarix.roulette;

import android.graphics.Paint;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

public class TableMenu extends Screen {
    int touchX;
    int touchY;
    int waitFrame = 0;
	String maxBets = "Maxbets: 1   3   6   12";
	String startTraining = "START";
	int sColor =0xffcccccc;
	int mbColor =0xffcccccc;
	String[] text = {"1st 12","2nd 12","3rd 12"};
	boolean showHelp = false;
	boolean[] val = new boolean[10];

	Paint paint = new Paint();
	Paint paint2,paint3;
	Paint leftblack30 ,paint5;
	boolean hasMadeChoise;

    public TableMenu(Game game) {
        super(game);
        paint.setTextSize(30); paint.setTextAlign(Paint.Align.CENTER); paint.setAntiAlias(true); paint.setColor(0xff000000 );
		paint2 = new Paint(); paint2.setTextSize(50); paint2.setTextAlign(Paint.Align.LEFT); paint2.setAntiAlias(true); paint2.setColor(0xff000000 );
		paint3 = new Paint(); paint3.setTextSize(50); paint3.setTextAlign(Paint.Align.LEFT); paint3.setAntiAlias(true); paint3.setColor(0xffcccccc );
		leftblack30 = new Paint(); leftblack30.setTextSize(30); leftblack30.setTextAlign(Paint.Align.LEFT); leftblack30.setAntiAlias(true); leftblack30.setColor(0xff000000 );
		paint5 = new Paint(); paint5.setTextSize(30); paint5.setTextAlign(Paint.Align.LEFT); paint5.setAntiAlias(true); paint5.setColor(0xffcccccc );

		//empty bets
		Assets.maxBets = 0;
		// Only the third range is switched off here; the first two keep whatever active state
		// Assets holds from an earlier visit.
		Assets.tableNumberRange[2].active = false;
		// Clears entries 0 to 4 of Assets.tableval, so that array must hold at least five.
		for(int m=0;m<5;m++){
			Assets.tableval[m] = false;
		}
		
    }

    @Override
    public void update(float deltaTime) {
    	// Computed before this frame's touches are handled, so a toggle made below only enables or
    	// disables START on the next update.
    	if(Assets.tableNumberRange[0].active||Assets.tableNumberRange[1].active ||Assets.tableNumberRange[2].active){
    		Assets.startButton.active = true;
    	}
    	else{
    		Assets.startButton.active = false;
    	}

    	List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
    	  int len = touchEvents.size();
	      for (int i = 0; i < len; i++) {
	    	  if(i<=touchEvents.size()){
	    	  Input.TouchEvent event = touchEvents.get(i);
	    	  // touch down
	    	  if(event.type == Input.TouchEvent.TOUCH_DOWN) {
	    		  if(!showHelp){
	    			  // Touch-down toggles rather than sets, so each tap flips the range; pressed
	    			  // is set for the highlight and cleared again on touch-up.
	    			  if(inBounds(event, 50, 50, Assets.tableNumberRange[0].getWidth(), 75)){
	    				  Assets.tableNumberRange[0].active = !Assets.tableNumberRange[0].active ;
	    				  Assets.tableNumberRange[0].pressed = true;
	    				  }
	        		  if(inBounds(event, 50, 129, Assets.tableNumberRange[1].getWidth(), 75)){
	        			  Assets.tableNumberRange[1].active = !Assets.tableNumberRange[1].active  ;
	        			  Assets.tableNumberRange[1].pressed = true;
	        			  }
	        		  // The third row toggles only once in-app table training is owned; otherwise
	        		  // the same area calls AndroidGame.getSomLove with "inapptabletraining", 404
	        		  // and this screen.
	        		  if(Assets.inAppTableTraining){
		        		  if(inBounds(event, 50, 208, Assets.tableNumberRange[2].getWidth(), 75)){
		        			  Assets.tableNumberRange[2].active =  !Assets.tableNumberRange[2].active;
		        			  Assets.tableNumberRange[2].pressed = true;
		        		  }
	        		  }
	        		  else if(!Assets.inAppTableTraining && inBounds(event, 50, 208, Assets.tableNumberRange[2].getWidth(), 75)){
	        			  AndroidGame.getSomLove("inapptabletraining", 404, this);
	        		  }
	    		  }
	    		  // Start acts on touch-down and only while at least one range is active; unlike
	    		  // the range checks above, this test also runs while showHelp is set.
	    		  if(inBounds(event, 630, 366, Assets.startButton.getWidth(), 75)&& Assets.startButton.active){
	    			  	game.setScreen(new TableTraining(game));
	    		  }
	    	  }
    		  // touch up
    		  if(event.type == Input.TouchEvent.TOUCH_UP) {
    			  Assets.debugTouchX = event.x;
    			  Assets.debugTouchY = event.y;    				  
    			  // Any touch-up releases every range row and the start button, not only the one
    			  // under the finger.
    			  for(int m=0;m<Assets.tableNumberRange.length;m++){
    				  Assets.tableNumberRange[m].pressed = false;
    			  }
    			  Assets.startButton.pressed = false;
    		  }
	    	  }
	      }
    }
    
    /**
     * Strict bounds: the row at y = 208 with height 75 accepts event.y from 209 to 281 only.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 && 
            event.y > y && event.y < y + height - 1) 
            return true;
        else
            return false;
    }
    
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.menu, 0, 0);
        if(!showHelp){
	        for(int m=0;m<Assets.tableNumberRange.length;m++){
				// Rows use y = 50 + 79 * m, the same 50, 129 and 208 positions update tests,
				// passing both pressed and active to draw.
				Assets.tableNumberRange[m].draw(50, m*75+50+(m*4),Assets.tableNumberRange[m].pressed,Assets.tableNumberRange[m].active,g);
			}
	        if(!Assets.inAppTableTraining )
				Assets.buyButton.draw(170,208,Assets.buyButton.pressed,true,g);
			Assets.startButton.draw(630,366,Assets.startButton.pressed,Assets.startButton.active,g);
        }else{
     	   // The help view replaces the menu with a white page; its Close label is only drawn, and
     	   // back is what leaves it.
     	   g.clearScreen(0xffffffff);
     	   g.drawString("Close", 50, 450, paint2);
        } 
        if(Assets.drawGrid){
        	g.drawImage(Assets.GRID, 0, 0);
        }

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
    	// Back first leaves help, then leaves for Selection, whose constructor resets
    	// Assets.maxBets again.
    	if(showHelp)
    		showHelp = !showHelp;
    	else
    		game.setScreen(new Selection(game));
    }
	void drawTouch(Graphics g)
    {
    	 g.drawString("X:"+Assets.debugTouchX, 100, 450, paint);
	     g.drawString("Y:"+Assets.debugTouchY, 250, 450, paint);
	     g.drawRect(Assets.debugTouchX-5, Assets.debugTouchY-5, 10, 10, 0xff000000);
    }


	enum sprites { 
		SixLines,Corner,Split,Street,Number,Exam
	};
	void drawButton(int x,int y, Graphics g, boolean pressed, String text){
		  Paint thisText = new Paint();
		  thisText.setTextSize(40); thisText.setTextAlign(Paint.Align.LEFT); thisText.setAntiAlias(true); thisText.setColor(0xff000000 );
		  // The pressed image is offset 5 pixels up and left and drawn first, so the unpressed
		  // image is painted over it; the label baseline is 45 below y.
		  if(pressed) g.drawImage(Assets.pressed_button, x-5, y-5); 
		  g.drawImage(Assets.unpressed_button, x, y);
		  g.drawString(text, x+5, y + 45, thisText);
		}
}
