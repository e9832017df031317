/*
 * Shows the neighbour training menu. The player toggles four option rows held in
 * Assets.neighbourgval, picks Series or Table mode, and in Table mode can toggle "Show num". Start
 * then opens NeighbourSeries or NeighbourTraining. update hit-tests touches against fixed pixel
 * rectangles that match where paint draws each button. Choices pass to the next screen through
 * Assets fields such as neighbourgval and neighbourghTableChoice. Rows 2 and 3 are locked unless
 * Assets.inAppNeighbourPrint is set, and a touch on them then calls AndroidGame.getSomLove.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

public class NeighbourMenu extends Screen {

	/**
	 * While true, touches on the option rows and mode buttons are ignored, and back clears it
	 * instead of leaving.
	 */
	boolean showHelp = false;
	boolean neigtype;
	Buttons typeSeries;
	Buttons typeTable;
	Buttons showNumbers;
	
	Paint paint2;
	
	public NeighbourMenu(Game game) {
		super(game);
		// Each visit starts with only the first row selected and "Show num" off, matching
		// showNumbers' initial state.
		Assets.neighbourghTableChoice = false;
		for(int m = 0; m < Assets.neighbourgval.length; ++m)
			Assets.neighbourgval[m].active = false;
		Assets.neighbourgval[0].active = true;
		paint2 = new Paint();
		paint2.setTextSize(40);
		paint2.setTextAlign(Paint.Align.LEFT);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.BLACK);
		typeSeries = new Buttons("Series", 75, 0.5f, true);
		typeTable = new Buttons("Table", 75, 0.5f, false);
		showNumbers = new Buttons("Show num", 75, 0.5f, false);
	}
	
	@Override
	public void update(float deltaTime) {
		// Start is enabled only if at least one row is active. This is recomputed each frame
		// before touches are handled, so turning off the last row disables Start on the next
		// frame.
		if (Assets.neighbourgval[0].active || Assets.neighbourgval[1].active ||
			Assets.neighbourgval[2].active || Assets.neighbourgval[3].active)
			Assets.startButton.active = true;
		else
			Assets.startButton.active = false;

		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; ++i) {
			// This re-check guards against the list shrinking while the loop runs.
			if (i < touchEvents.size()) {
				Input.TouchEvent event = touchEvents.get(i);
				// touch down
				if (event.type == Input.TouchEvent.TOUCH_DOWN) {
					
					if(!showHelp) {
						// Row m sits at y = 50 + m*(75+4). For example, row 2 is at 50 + 150 + 8 =
						// 208, the same y where the buy overlay is drawn.
						if (inBounds(event, 50, 50, Assets.neighbourgval[0].getWidth(), 75)) {
							Assets.neighbourgval[0].active = !Assets.neighbourgval[0].active;
						}
						
						if (inBounds(event, 50, 50+75+4, Assets.neighbourgval[1].getWidth(), 75)) {
							Assets.neighbourgval[1].active = !Assets.neighbourgval[1].active;
						}
						
						if(Assets.inAppNeighbourPrint) {
							if (inBounds(event, 50, 50+75*2+4*2, Assets.neighbourgval[2].getWidth(), 75)) {
								Assets.neighbourgval[2].active = !Assets.neighbourgval[2].active;
							}
							if (inBounds(event, 50, 50+75*3+4*3, Assets.neighbourgval[3].getWidth(), 75)) {
								Assets.neighbourgval[3].active = !Assets.neighbourgval[3].active;
							}
						} else {
							// The locked area spans rows 2 and 3 together: its height is 75*2 + 4
							// = 154, covering y 208 to 362, which includes row 3 at 287.
							if(!Assets.inAppNeighbourPrint && 
									inBounds(event, 50, 50+75*2+4*2, Assets.neighbourgval[2].getWidth(), 75*2+4))
								AndroidGame.getSomLove("inappneighbourprint", 106, this);
						}
						
						
												
						// Series and Table are exclusive, since each clears the other's active
						// flag. Their areas (y 50 to 125 and 129 to 204) do not overlap.
						if (inBounds(event, 500, 50, typeSeries.getWidth(), 75)) {
							typeSeries.active = true;
							typeSeries.pressed = true;
							typeTable.active = false;
						}
						if (inBounds(event, 500, 125+4, typeTable.getWidth(), 75)) {
							typeSeries.active = false;
							typeTable.pressed = true;
							typeTable.active = true;
						}
						
						// "Show num" reacts only in Table mode. Switching back to Series leaves
						// neighbourghTableChoice as it was.
						if(typeTable.active) {
							if (inBounds(event, 500, 50+75*2+4*2, showNumbers.getWidth(), 75)) {
								Assets.neighbourghTableChoice = !Assets.neighbourghTableChoice;
								showNumbers.active = Assets.neighbourghTableChoice;
								showNumbers.pressed = true;
							}
						}
						
					}
					
					// Start
					if(inBounds(event, 630, 366, Assets.startButton.getWidth(), 75) && Assets.startButton.active) {
						if(typeTable.active)
							game.setScreen(new NeighbourTraining(game));
					}
					if(inBounds(event, 630, 366, Assets.startButton.getWidth(), 75) && Assets.startButton.active) {
						if(typeSeries.active)
							game.setScreen(new NeighbourSeries(game));
					}
						
				}
				// touch up
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// Touch up clears the pressed highlight on every button and records the touch
					// position for debugging.
					for(int m = 0; m < Assets.neighbourgval.length; ++m)
						Assets.neighbourgval[m].pressed = false;
					Assets.startButton.pressed = false;
					typeSeries.pressed = false;
					typeTable.pressed = false;
					showNumbers.pressed = false;
					Assets.debugTouchX = event.x;
					Assets.debugTouchY = event.y;
					
					if(!showHelp) {

					}
					
					// Help toggles on touch up within the 100x50 area at (50, 400).
					if (inBounds(event, 50, 400, 100, 50)) {
						showHelp = !showHelp;
					}
				}
			}
		}
	}
	
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		// The bounds are exclusive on all sides and trimmed by one pixel, so a 75-high row at y =
		// 50 accepts y from 51 to 123.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.clearScreen(0xffffffff);
		g.drawImage(Assets.menu, 0, 0);
		
		// The count of 4 is fixed here and uses the same row formula as the hit tests in update.
		for(int m = 0; m < 4; ++m) {
			Assets.neighbourgval[m].draw(50, 50+m*75+4*m, Assets.neighbourgval[m].pressed, Assets.neighbourgval[m].active, g);
		}

		
		if(!Assets.inAppNeighbourPrint) {
			// Buy overlays are right-aligned to the width of row 0, at the y of rows 2 and 3 (208
			// and 287).
			Assets.buyButton.draw(50+Assets.neighbourgval[0].getWidth()-Assets.buyButton.getWidth(), 208, false, true, g);
			Assets.buyButton.draw(50+Assets.neighbourgval[0].getWidth()-Assets.buyButton.getWidth(), 50+75*3+4*3, false, true, g);
		}
		
		typeSeries.draw(500, 50, typeSeries.pressed, typeSeries.active, g);
		typeTable.draw(500, 125+4, typeTable.pressed, typeTable.active, g);
		
		// Drawn only in Table mode, matching the touch check in update.
		if(typeTable.active) 
			showNumbers.draw(500, 50+75*2+4*2, showNumbers.pressed, showNumbers.active, g);
		
		Assets.startButton.draw(630, 366, Assets.startButton.pressed, Assets.startButton.active, g);
		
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
		// When help is showing, the first back press only closes help, and the next one returns to
		// Selection.
		if(showHelp)
			showHelp = !showHelp;
		else
			game.setScreen(new Selection(game));
	}
}
