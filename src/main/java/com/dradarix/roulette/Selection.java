/*
 * Runs the main menu: update turns touches into screen changes and toggles, and paint draws the
 * same rows at the same coordinates, so the two must stay in step. Five button rows, a settings
 * button and a bottom-left grid toggle act on touch-up. A touch-down on the settings area only
 * sets settingsPressed, so paint shows the pressed image until the next touch-up clears it. The
 * instance flag showNagScreen switches update between the menu and an overlay with two targets,
 * and backButton, through showNagScreen(), either ends the process at once or raises that overlay.
 */
package com.dradarix.roulette;

import android.graphics.Paint;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

/**
 * Top-level menu screen. A touch-up on a button row opens that training screen, one on the settings
 * button opens settingsMenu, and the back button runs a two-step exit through the nag overlay.
 */
public class Selection extends Screen  {
    int touchX;
    int touchY;
    int waitFrame = 0;
	static final int WINNING_TRAINING=0,COLOR_TRAINING=0,TABLE_TRAINING=0,PICTURE_TRAINING=0,NEIGHBOUR_TRAINING=0;
	boolean settingsPressed = false;

    /**
     * Field initializers run after the super(game) call, so this reads game once the superclass
     * constructor is done; paint reuses it every frame.
     */
    Graphics g = game.getGraphics();
	Ticker test = new Ticker();
	Paint paint = new Paint();
	Paint paint2; 
	Paint paint3; 
	Paint paint4; 
	/**
	 * Diverts update to the overlay targets and makes paint draw Assets.nagScreen; it is separate
	 * from the static Assets.showNagScreen.
	 */
	private boolean showNagScreen =false;	
	
    public Selection(Game game) {
        super(game);
        paint.setTextSize(30); paint.setTextAlign(Paint.Align.CENTER); paint.setAntiAlias(true); paint.setColor(0xff000000 );
		paint2 = new Paint(); paint2.setTextSize(50); paint2.setTextAlign(Paint.Align.LEFT); paint2.setAntiAlias(true); paint2.setColor(0xff000000 );
		paint3 = new Paint(); paint3.setTextSize(50); paint3.setTextAlign(Paint.Align.LEFT); paint3.setAntiAlias(true); paint3.setColor(0xffcccccc );
        paint4= new Paint(); paint4.setTextSize(15); paint4.setTextAlign(Paint.Align.LEFT); paint4.setAntiAlias(true); paint4.setColor(0xffffffff );
		
		// Clears the shared bet limit held in Assets each time this menu is built.
		Assets.maxBets = 0;

    }

    @Override
    public void update(float deltaTime) {
    	List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
    	  int len = touchEvents.size();
	      for (int i = 0; i < len; i++) {
	    	  // len was read once, so the live size is checked again; if the list shrinks during
	    	  // the loop, this skips the index instead of reading past the end.
	    	  if(i< touchEvents.size()){
	    	  Input.TouchEvent event = touchEvents.get(i);
	    	  // touch down
	    	  if(event.type == Input.TouchEvent.TOUCH_DOWN) {
	    		  // Only the settings area reacts on touch-down, and only to light its pressed
	    		  // image; the screen switch waits for touch-up.
	    		  if(inBounds(event, 700, 400, 75, 75))
	    			  settingsPressed  = true;
	    	  }
    		  // touch up
    		  if(event.type == Input.TouchEvent.TOUCH_UP) {
    			  // Every touch-up position is stored in Assets, where drawTouch reads it.
    			  Assets.debugTouchX = event.x;
    			  Assets.debugTouchY = event.y;
    			  if(!showNagScreen){
    			  // Rows start at y = 50 + 79 * m for m = 0..4 (50, 129, 208, 287, 366), matching
    			  // paint. Each uses the first button's width, and since rows are 75 tall with a
    			  // 4-pixel gap, a touch matches at most one.
    			  if(inBounds(event, 50, 50, Assets.selectionButtons[0].getWidth(), 75))
    				  	game.setScreen(new WinningMenu(game));
    			  if(inBounds(event, 50, 129, Assets.selectionButtons[0].getWidth(), 75))
    				  game.setScreen(new ColorTraining(game));
    			  if(inBounds(event, 50, 208, Assets.selectionButtons[0].getWidth(), 75))
    				  game.setScreen(new TableMenu(game));
    			  if(inBounds(event, 50, 287, Assets.selectionButtons[0].getWidth(), 75))
    				  game.setScreen(new PictureMeny(game));
    			  if(inBounds(event, 50, 366, Assets.selectionButtons[0].getWidth(), 75))
    				  game.setScreen(new NeighbourMenu(game));
    			  if(inBounds(event, 0, 430, 50 , 50)){
    				  Assets.drawGrid = !Assets.drawGrid;
    			  }
    			  if(inBounds(event, 700, 400, 75, 75))
    				  game.setScreen(new settingsMenu(game));
    			  }else{
    				  //This is the NagScreen
    				  if(inBounds(event, 550, 300, 100 , 50)){
    					  //Open google play
    					  AndroidGame.openUrl("https://play.google.com/store/apps/details?id=com.dradarix.roulette");
    					  // Clears only the shared Assets flag, so later calls to showNagScreen()
    					  // end the process instead of raising the overlay; the instance flag here
    					  // stays set.
    					  Assets.showNagScreen = false;
    				  }
    				 if(inBounds(event, 250, 300, 190 , 50)){
    					 killApp();
    				 }
    			  }
    			  // Cleared on any touch-up, wherever it lands, so the settings image returns to
    			  // normal even if the finger moved off it.
    			  settingsPressed  = false;

    		  }
	      }
	      }

    }
    
    /**
     * Edges are strict: for x = 700 and width 75, only event.x from 701 to 773 counts.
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
    	g.drawImage(Assets.menu, 0, 0);

    	
    	for(int m=0;m<Assets.selectionButtons.length;m++){
			// Row m is drawn at y = 50 + 79 * m, the rows update tests, so index m in
			// Assets.selectionButtons must match the screen update opens for that row.
			Assets.selectionButtons[m].draw(50, m*75+50+(m*4),Assets.selectionButtons[m].pressed,true,g);
		}

    	if(settingsPressed){
    		g.drawImage(Assets.imageSettingsButtonPressed, 700, 400, 0, 0, 75 , 75);
    	}else{
    		g.drawImage(Assets.imageSettingsButton, 700, 400, 0, 0, 75 , 75);
    	}
    	// Drawn after the buttons so the overlay sits above them.
    	if(showNagScreen){    		
    		g.drawImage(Assets.nagScreen, 200, 50);
    	}
    	
        // The grid goes on after the overlay, so it covers the nag screen too.
        if(Assets.drawGrid){
        	g.drawImage(Assets.GRID, 0, 0);
        }
        g.drawString("To my wonderful wife and love in my life Mira", 50, 470, paint4);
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
       // The first press goes through showNagScreen(), which may end the process; a press while
       // the overlay is up only hides it.
       if(!showNagScreen)
    	   showNagScreen();
       else
    	   showNagScreen = false;
    }
    
    public void killApp(){
    	// Kills the current process by its own pid instead of leaving through the framework's
    	// screen flow.
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    void drawTouch(Graphics g)
    {
    	 g.drawString("X:"+Assets.debugTouchX, 100, 450, paint);
	     g.drawString("Y:"+Assets.debugTouchY, 250, 450, paint);
	     // Marks the last touch with a 10x10 box centred on it; a touch at (300, 200) gives a box
	     // from (295, 195).
	     g.drawRect(Assets.debugTouchX-5, Assets.debugTouchY-5, 10, 10, 0xff000000);
    }
    public void getList(){
    	
    }

	private void showNagScreen() {
		// The process ends when Assets.showNagScreen is false or any in-app flag is set; the
		// overlay is raised only when the shared flag is true and nothing was bought.
		if(!Assets.showNagScreen )
			killApp();
		else
			if(Assets.inAppColorBets || Assets.inAppExam || Assets.inAppNeighbourPrint || Assets.inAppPictureBets || Assets.inAppTableTraining || Assets.inAppWinningTraining)
				killApp();
		showNagScreen = true;

	}

	
}
