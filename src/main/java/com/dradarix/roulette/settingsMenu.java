/*
 * Lets the player set up a winning-training session (chips per bet, the maximum number of bets and
 * which bet types count) and then starts WinningGame. All choices live in static Assets fields.
 * update turns touch events into pressed/active flags and a new Assets.maxBets, and paint redraws
 * the buttons from those same flags. Touch-down makes a selection and touch-up clears every
 * pressed highlight. The back button closes the help page if it is showing, otherwise it returns
 * to Selection.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input.TouchEvent;
import com.dradarix.framework.Screen;
import com.dradarix.framework.implementation.AndroidGame;

import java.util.List;

public class settingsMenu extends Screen {
	int waitFrame = 0; 
	int sColor = Color.LTGRAY;
	int mbColor = Color.LTGRAY;
	boolean showHelp = false;
	boolean val[] = new boolean[10];
	boolean hasMadeChoise = false;
	Paint paint2;
	Paint paint3;
	Paint paint4;
	Paint paint5;
	int touchX;
	int touchY;
	int activeEdit = 0;
	Paint paint = new Paint();


	/**
	 * Marks option 1 as the highlighted max-bets button but leaves Assets.maxBets unchanged, only
	 * logging it. paint rebuilds the highlight from maxBets every frame, so a stored 6 still shows
	 * 6 after the first paint.
	 */
	public settingsMenu(Game game) {
		super(game);	
		paint.setTextSize(40);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		Assets.numbers[3].active = false;
		Assets.numbers[6].active = false;
		Assets.numbers[12].active = false;
		Assets.numbers[1].active = true;
		if(Assets.debugLog)
			Log.d("Maxbet: ", Integer.toString(Assets.maxBets));

		// Start stays disabled until update finds at least one active bet type.
		Assets.startButton.active = false;

	}

	@Override
	public void update(float deltaTime)
	{
		// Start is only available when at least one bet type is selected
		for(int i = 0; i < Assets.winningTypeOfBets.length; i ++)
		{
			// The first active type enables Start and ends the loop. Start is disabled only if the
			// last index is reached with none active. An empty array runs no iterations and leaves
			// the flag as it was.
			if(Assets.winningTypeOfBets[i].active)
			{
				Assets.startButton.active = true;
				break;
			}
			if(i == Assets.winningTypeOfBets.length - 1)
			{
				Assets.startButton.active = false;
			}
		}
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++)	
		{
			if(i > touchEvents.size())
				continue;

			TouchEvent event = touchEvents.get(i);
			// touch down
			if(event.type == TouchEvent.TOUCH_DOWN && !showHelp)
			{
				// The three chip options sit 79 px apart (y 50, 129, 208) and are mutually
				// exclusive, so each touch activates one and clears the other two.
				if(inBounds(event,10,50,Assets.winningChipsBets[0].getWidth(),Assets.winningChipsBets[0].height))
				{
					Assets.winningChipsBets[0].pressed = true;
					Assets.winningChipsBets[0].active = true;
					Assets.winningChipsBets[1].active = false;
					Assets.winningChipsBets[2].active = false;

				}
				if(inBounds(event,10,129,Assets.winningChipsBets[1].getWidth(),Assets.winningChipsBets[1].height))
				{
					Assets.winningChipsBets[1].pressed = true;
					Assets.winningChipsBets[0].active = false;
					Assets.winningChipsBets[1].active = true;
					Assets.winningChipsBets[2].active = false;

				}
				if(inBounds(event,10,208,Assets.winningChipsBets[2].getWidth(),Assets.winningChipsBets[2].height))
				{

					Assets.winningChipsBets[2].pressed = true;
					Assets.winningChipsBets[0].active = false;
					Assets.winningChipsBets[1].active = false;
					Assets.winningChipsBets[2].active = true;
				}

				// The max-bets buttons use fixed 75x75 boxes in the same 79 px column and write
				// the chosen count straight into Assets.maxBets.
				if(inBounds(event,250,50,75,75))
				{
					Assets.numbers[1].pressed = true;
					Assets.numbers[1].active = true;
					Assets.numbers[3].active = false;
					Assets.numbers[6].active = false;
					Assets.numbers[12].active = false;
					Assets.maxBets = 1;
				}
				if(inBounds(event,250,129,75,75))
				{
					Assets.numbers[3].pressed = true;
					Assets.numbers[1].active = false;
					Assets.numbers[3].active = true;
					Assets.numbers[6].active = false;
					Assets.numbers[12].active = false;
					Assets.maxBets = 3;

				}
				if(inBounds(event,250,208,75,75))
				{
					Assets.numbers[6].pressed = true;
					Assets.numbers[1].active = false;
					Assets.numbers[3].active = false;
					Assets.numbers[6].active = true;
					Assets.numbers[12].active = false;
					Assets.maxBets = 6;
				}
				if(inBounds(event,250,287,75,75))
				{
					Assets.numbers[12].pressed = true;
					Assets.numbers[1].active = false;
					Assets.numbers[3].active = false;
					Assets.numbers[6].active = false;
					Assets.numbers[12].active = true;
					Assets.maxBets = 12;
				}
				// Bet types from index 3 on require the in-app purchase
				for(int i1 = 0; i1 < 5; i1 ++)
					if(inBounds(event,350,50 + i1 * 75 + 4*i1,Assets.winningTypeOfBets[i1].getWidth(),75))
					{
						// Type buttons are stacked at 50 + 79*i1, so i1 = 3 sits at y 287 and i1 =
						// 4 at 366. Without the purchase, these two start the purchase flow
						// instead of toggling.
						if(!Assets.inAppWinningTraining && i1 >= 3)
						{
							AndroidGame.getSomLove("inappwinningtraining",110,this);
						}
						else
						{
							Assets.winningTypeOfBets[i1].pressed = true;
							// Each touch-down flips the type, so touching it twice deselects it
							// again.
							Assets.winningTypeOfBets[i1].active = !Assets.winningTypeOfBets[i1].active;

						}

					}	
				// A touch inside the Start area does nothing while Start is inactive.
				if(inBounds(event,630,366,Assets.startButton.getWidth(),75))
					if(Assets.startButton.active)
					{
						// WinningGame deals from winningTrainingBets: the range shown here.
						for(int i1 = 0; i1 < Assets.winningChipsBets.length; i1 ++)
							Assets.winningTrainingBets[i1] = Assets.winningChipsBets[i1].active;
						// winningTrainingBets must be at least as long as winningChipsBets,
						// because the loop above copies by index before the screen switch.
						game.setScreen(new WinningGame(game));
					}

			}	

			// touch up
			else if (event.type == TouchEvent.TOUCH_UP)
			{
				// Stores the release point that drawTouch shows.
				Assets.debugTouchX = event.x;
				Assets.debugTouchY = event.y;
				if(!showHelp)
				{
					// Clears every pressed flag on any release, wherever it happens, so no button
					// stays highlighted after a touch-down lands on it.
					for(int i1 = 0; i1 < 3; i1 ++)
						Assets.winningChipsBets[i1].pressed = false;
					for(int i1 = 0; i1 < 5; i1 ++)
						Assets.winningTypeOfBets[i1].pressed = false;
					Assets.numbers[1].pressed = false;
					Assets.numbers[3].pressed = false;
					Assets.numbers[6].pressed = false;
					Assets.numbers[12].pressed = false;
				}

			}

		}
	}
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) 
	{
		// The bounds are strict at both ends. With x = 250 and width = 75, only event.x from 251
		// to 323 counts as a hit.
		if(event.x > x && event.x < x + width - 1 && 
				event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}
	@Override
	public void paint(float deltaTime) 
	{
		Graphics g = game.getGraphics();

		if(!showHelp)
		{
			g.clearScreen(Color.WHITE);
			g.drawImage(Assets.menu,0,0);


			g.drawString("Chips/bet",10,46,paint);
			Assets.winningChipsBets[0].draw(10,50,Assets.winningChipsBets[0].pressed,Assets.winningChipsBets[0].active,g);
			Assets.winningChipsBets[1].draw(10,129,Assets.winningChipsBets[1].pressed,Assets.winningChipsBets[1].active,g);
			Assets.winningChipsBets[2].draw(10,208,Assets.winningChipsBets[2].pressed,Assets.winningChipsBets[2].active,g);

			g.drawString("Type of bets",350,46,paint);
			for(int i = 0; i < 5; i ++)
				Assets.winningTypeOfBets[i].draw(350,50 + i * 75 + 4*i,Assets.winningTypeOfBets[i].pressed,Assets.winningTypeOfBets[i].active,g);

			if(!Assets.inAppWinningTraining)
			{
				// The buy buttons are drawn at y 287 and 365, beside type buttons 3 and 4, which
				// stay locked without the purchase.
				Assets.buyButton.draw(523,287,Assets.buyButton.pressed,Assets.buyButton.active,g);
				Assets.buyButton.draw(523,365,Assets.buyButton.pressed,Assets.buyButton.active,g);
			}
			g.drawString("Bets",250,46,paint);
			// Clears indices 0 to 14, so numbers must hold at least 15 entries. One button is then
			// re-highlighted from maxBets. Any value outside 1, 3, 6 or 12 (for example 5) falls
			// back to highlighting 1.
			for(int i = 0; i < 15; i ++)
			{
				Assets.numbers[i].active = false;
			}
			switch(Assets.maxBets)
			{
			case(1):
				Assets.numbers[1].active = true;
				break;
			case(3):
				Assets.numbers[3].active = true;
				break;
			case(6):
				Assets.numbers[6].active = true;
				break;
			case(12):
				Assets.numbers[12].active = true;
				break;
			default :
				Assets.numbers[1].active = true;
				break;

			}

			// Only buttons 1, 3, 6 and 12 are drawn, matching the four touch regions in update.
			Assets.numbers[1].draw(250,50,Assets.numbers[1].pressed,Assets.numbers[1].active,g);
			Assets.numbers[3].draw(250,129,Assets.numbers[3].pressed,Assets.numbers[3].active,g);
			Assets.numbers[6].draw(250,208,Assets.numbers[6].pressed,Assets.numbers[6].active,g);
			Assets.numbers[12].draw(250,287,Assets.numbers[12].pressed,Assets.numbers[12].active,g);

			Assets.startButton.draw(630,366,Assets.startButton.pressed,Assets.startButton.active,g);

		}

		else
		{
			g.clearScreen(Color.WHITE);
			// The help page replaces the whole settings layout, listing difficulty ranges and
			// payouts per bet type.
			g.drawString("Help for winningtraining",50,50,paint4);
			g.drawString("Easy: places 1-5 chips per stack",50,100,paint4);
			g.drawString("Medium: places 2-10 chips per stack",50,150,paint4);
			g.drawString("Hard: places 2-20 chips per stack",50,200,paint4);
			g.drawString("Maxbets, maximum stacks to be placed",50,250,paint4);
			g.drawString("Press start to start the training",50,300,paint4);
			g.drawString("Number:35 Split:17 Corner:8 Street:11 DoubleStreet:5",50,350,paint4);
			g.drawString("Select what kind of bets should be valid",50,400,paint4);
			g.drawString("Close",50,450,paint2);
		}
		// The grid overlay is drawn last so it sits above either page.
		if(Assets.drawGrid)
		{
			g.drawImage(Assets.GRID,0,0);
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
	public void backButton()
	{
		// While help is showing, back only closes it and stays on this screen.
		if(showHelp)
			showHelp = !showHelp;
		else 
			game.setScreen(new Selection(game));


	}
	/**
	 * Writes the last touch-up coordinates and draws a 10x10 box centred on that point.
	 */
	void drawTouch(Graphics g)
	{
		g.drawString("X:" + Assets.debugTouchX,100, 450, paint);
		g.drawString("Y:" + Assets.debugTouchY,250, 450, paint);
		g.drawRect(Assets.debugTouchX - 5, Assets.debugTouchY - 5, 10, 10, Color.BLACK);	
	}

}
