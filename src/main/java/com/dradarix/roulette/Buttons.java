/*
 * A sprite-sheet button with a text label, drawn from Assets.newKeys. The three constructors set
 * the source rectangles for the normal and pressed frames, the width, the active and inactive text
 * colours and the label indent; all use height 75 and an anti-aliased paint of size 40. draw picks
 * the label colour from its active argument and always paints the pressed frame and the label
 * first; when not pressed it then paints the normal frame over them.
 */
package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;

import com.dradarix.framework.Graphics;
import com.dradarix.framework.Image;

public class Buttons {
	String text;
	Image spriteSheet;
	int srcX,srcY,srcPressedX,srcPressedY,width,height,color,inactiveColor,textIndent;
	boolean pressed,active;
	float scale;
	/**
	 * One Paint per button, so alignment and colour changes in draw stay with this button.
	 */
	private Paint paint = new Paint();

	
	/**
	 * Normal and pressed frames share one source point, so a pressed draw looks the same as a
	 * normal one.
	 */
	public Buttons(String text, int x,int y, int width, float scale) {
		textIndent=0;
		srcX=x;
		srcY=y;
		srcPressedX=x;
		srcPressedY=y;
		this.text=text;
		pressed=false;
		active=true;
		this.scale=scale;
		this.width=width;
		this.height=75;
		// The reference is read at construction time, so Assets.newKeys must already be loaded.
		spriteSheet=Assets.newKeys;
		color=Color.BLACK;
		inactiveColor=Color.WHITE;
		setPaint();
		
	}
	
	/**
	 * Fixed width of 525: the normal frame comes from row y 0 and the pressed frame from row y 75
	 * at the same x.
	 */
	public Buttons(String text, int x,float scale, boolean active) {
		srcX=x;
		srcY=0;
		srcPressedX=x;
		srcPressedY=75;
		this.text=text;
		pressed=false;
		this.active=active;
		this.scale=scale;
		this.width=525;
		this.height=75;
		spriteSheet=Assets.newKeys;
		color=Color.BLACK;
		inactiveColor=Color.LTGRAY;
		setPaint();
		
	}

	/**
	 * A 75-pixel square key at the sheet origin, with white text and a 17-pixel indent that
	 * centres the label.
	 */
	public Buttons(String text) {
		srcX=0;
		srcY=0;
		srcPressedX=0;
		srcPressedY=75;
		this.text=text;
		pressed=false;
		active=true;
		this.scale=1.0f;
		this.width=75;
		this.height=75;
		spriteSheet=Assets.newKeys;
		color=Color.WHITE;
		inactiveColor=Color.DKGRAY;
		setPaint();
		textIndent=17;
	}
	
	private void setPaint(){
		paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
	}

	/**
	 * Uses the pressed and active arguments, not the fields of the same names.
	 */
	public void draw(int x, int y,boolean pressed,boolean active,Graphics g){

		if(active)paint.setColor(color);
        else paint.setColor(inactiveColor);

		// Only the single-argument constructor sets a positive indent; the centred alignment then
		// stays for all later draws.
		if(textIndent>0)paint.setTextAlign(Paint.Align.CENTER);
		
		
		if (pressed) {
			g.drawScaledImage(spriteSheet, x, y,(int) (width * scale), height, srcPressedX,
					srcPressedY, width , height);
			// The baseline sits 20 pixels above the bottom: y 100 with height 75 gives 155; x
			// moves right by 20 plus textIndent.
			g.drawString(text, x+20+textIndent, height + y - 20,paint);

		} else {
			g.drawScaledImage(spriteSheet, x, y,(int) (width * scale), height, srcPressedX,
					srcPressedY, width , height);
			g.drawString(text, x+20+textIndent, height + y - 20,paint);
			// Drawn last, on top of the pressed frame and the label.
			g.drawScaledImage(spriteSheet, x, y,(int) (width * scale), height, srcX, srcY,
					width, height);
		}
	}
	public int getWidth(){
		// Truncated scaled width: 525 at scale 0.8 gives 420.
		return (int)(width * scale);
	}
}
