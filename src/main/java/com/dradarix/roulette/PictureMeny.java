/*
 * Shows the menu where the player picks which layout sizes PictureBets may deal, and then starts
 * it. The four toggles live in Assets.pictureval and PictureBets.validChips reads them, so the
 * choice carries over into the drill. update enables Start only while at least one toggle is on.
 * The last two toggles respond only when Assets.inAppPictureBets is true; otherwise a touch on
 * their area calls AndroidGame.getSomLove. Back goes to Selection.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input.TouchEvent;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

public class PictureMeny extends Screen {

	boolean showHelp = false;
	String pictureText[]={"2-3 bets","4-5 bets","6-7 bets","8-12 bets"};


	Paint leftblack30;


	public PictureMeny(Game game) {
		super(game);


		leftblack30 = new Paint();
		leftblack30.setTextSize(30);
		leftblack30.setTextAlign(Paint.Align.LEFT);
		leftblack30.setAntiAlias(true);
		leftblack30.setColor(Color.BLACK);
	}


	@Override
	public void update(float deltaTime) {
		
		// Start is recomputed every frame, so turning off the last toggle disables it at once.
		if((!Assets.pictureval[1].active) && (!Assets.pictureval[0].active) && (!Assets.pictureval[2].active) && (!Assets.pictureval[3].active)){
			Assets.startButton.active=false;
		} else {
			Assets.startButton.active=true;
		}
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		{


			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				if(i<touchEvents.size()) {
				TouchEvent event = touchEvents.get(i);
					if (event.type == TouchEvent.TOUCH_DOWN) {
						// While help is shown the toggles ignore touches, but Start below still
						// works.
						if(!showHelp){
								// Rows match the draw position m*75+50+m*4, which gives y 50, 129,
								// 208 and 287; every row uses the width of pictureval[0].
								if (inBounds(event, 50, 50, Assets.pictureval[0].getWidth(), 75))
									Assets.pictureval[0].active=!Assets.pictureval[0].active;
		
								if (inBounds(event, 50, 129, Assets.pictureval[0].getWidth(), 75))
									Assets.pictureval[1].active=!Assets.pictureval[1].active;
								
								if(Assets.inAppPictureBets){
									if (inBounds(event, 50, 208, Assets.pictureval[0].getWidth(), 75))
										Assets.pictureval[2].active=!Assets.pictureval[2].active;
									if (inBounds(event, 50, 287, Assets.pictureval[0].getWidth(), 75))
										Assets.pictureval[3].active=!Assets.pictureval[3].active;
								}else{
									// One box 154 high, from y 208 to 362, covers both locked
									// rows.
									if(!Assets.inAppPictureBets)if (inBounds(event, 50, 208, Assets.pictureval[0].getWidth(), 154)){
										AndroidGame.getSomLove("inapppicturebets", 107, this);
									}
								}
							}
						// Start reacts on press, not on release.
						if (inBounds(event, 630, 366, Assets.startButton.getWidth(), 75) && Assets.startButton.active) {
							game.setScreen(new PictureBets(game));

						}

					}
					if (event.type == TouchEvent.TOUCH_UP) {

						Assets.debugTouchX=event.x;
						Assets.debugTouchY=event.y;

						if(!showHelp){

						}

						// Help toggles on a release inside x 50–150 and y 400–450.
						if(inBounds(event,50,400,100,50)){
							showHelp=!showHelp;
						}


					}
				}
			}
		}

	}

	/**
	 * Same exclusive box test as in PictureBets.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}



	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.clearScreen(Color.WHITE);
		g.drawImage(Assets.menu, 0, 0);


		for(int m=0;m<Assets.pictureval.length;m++){
			Assets.pictureval[m].draw(50, m*75+50+m*4, Assets.pictureval[m].pressed, Assets.pictureval[m].active, g);
		}

		if(!Assets.inAppPictureBets){
			// Places each buy button so that its right edge lines up with the toggle's right edge
			// at 50 + width, on the two locked rows.
			Assets.buyButton.draw(Assets.pictureval[3].getWidth() - Assets.buyButton.getWidth() + 50, 208, false, true, g);
			Assets.buyButton.draw(Assets.pictureval[3].getWidth() - Assets.buyButton.getWidth() + 50, 287, false, true, g);
		}


		Assets.startButton.draw(630, 366, Assets.startButton.pressed, Assets.startButton.active, g);

		if(Assets.drawGrid)g.drawImage(Assets.GRID, 0, 0);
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
		game.setScreen(new Selection(game));

	}

	/**
	 * Draws the pressed image 5 pixels up and to the left, then the unpressed image over it, then
	 * the label 45 pixels down; it builds a new Paint on every call.
	 */
	void drawButton(int x, int y, Graphics g, boolean pressed, String text) {

		Paint thisText = new Paint();
		thisText.setTextSize(40);
		thisText.setTextAlign(Paint.Align.LEFT);
		thisText.setAntiAlias(true);
		thisText.setColor(Color.BLACK);

		if (pressed)
			g.drawImage(Assets.pressed_button, x - 5, y - 5);
		g.drawImage(Assets.unpressed_button, x, y);

		g.drawString(text, x + 5, y + 45, thisText);
	}
}
