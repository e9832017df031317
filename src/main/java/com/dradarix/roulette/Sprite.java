/*
 * Describes one image region on a sprite sheet, with a second source origin (xp, yp) for its
 * pressed look and optional text, and draws it at a given screen position.
 */
package com.dradarix.roulette;

import android.graphics.Paint;

import com.dradarix.framework.Graphics;
import com.dradarix.framework.Image;

public class Sprite {
	public int x,y,xp,yp,w,h;
	public Image ss;
	public boolean pressed,active, button;
	public String text;
	public int textSize;
	public int color;
	
	public Sprite(int x, int y, int w, int h, int xpressed, int ypressed,Image spriteSheet)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.ss = spriteSheet;
		xp = xpressed;
		yp = ypressed;
		pressed = false;
		active = false;
		text = "";
		textSize = 0;
		// This constructor leaves text empty and textSize 0, so draw paints no text for such
		// sprites.
		color = 0x00000000;
	}
	public Sprite(int x, int y, int w, int h, int xpressed, int ypressed,Image spriteSheet,String text, int textSize,int color)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.ss = spriteSheet;
		xp = xpressed;
		yp = ypressed;
		pressed = false;
		active = false;
		this.text = text;
		this.textSize = textSize;
		this.color = color;
		
	}
	public void draw(int xpos,int ypos,Graphics g){
		// Neither constructor sets button, so it stays false unless a caller assigns it.
		if(!button){
			if(pressed)
				g.drawImage(ss, xpos, ypos,xp, yp, w, h);
			else
				g.drawImage(ss, xpos, ypos, x, y, w, h);
			if(text.length()!=0){
				if(textSize > 0){
					Paint paint = new Paint(); paint.setTextSize(textSize); paint.setTextAlign(Paint.Align.LEFT); paint.setAntiAlias(true); paint.setColor(color );
						// The baseline sits textSize - 5 below ypos; size 30 at ypos 100 draws at
						// 125.
						g.drawString(text, xpos, textSize+ypos-5, paint);
				}
			}
		}else{
			if(pressed){
				  // In button mode a 150x50 backdrop comes from fixed sheet coordinates, row 50
				  // when pressed and row 0 otherwise, and the sprite's own region is drawn over
				  // it; xp and yp are not used on this path.
				  g.drawImage(ss, xpos, ypos,650, 50, 150, 50);
			}
			else{
				 g.drawImage(ss, xpos, ypos,650, 0, 150, 50);
				}
			g.drawImage(ss, xpos, ypos, x, y, w, h);
			if(text.length()!=0){
				if(textSize > 0){
					Paint paint = new Paint(); paint.setTextSize(textSize); paint.setTextAlign(Paint.Align.LEFT); paint.setAntiAlias(true); paint.setColor(color );
					g.drawString(text, xpos+5, textSize+ypos-5, paint);
				}
			}
				
		}
	}

}
