package com.dradarix.roulette;

import android.graphics.Color;
import android.graphics.Paint;

import com.dradarix.framework.Graphics;

/**
 * A line of text in a box on Assets.tickerBackground, with its top left corner at x, y.
 */
public class Ticker {
	static final int TEXT_SIZE = 50;
	int padding, border, textColor, backgroundColor, widthInChars;
	Paint paint = new Paint();

	/**
	 * Black text on the ticker background, the box as wide as the text.
	 */
	public Ticker() {
		this(5, 0, Color.BLACK, Color.TRANSPARENT, false, 0);
	}

	/**
	 * padding: pixels between text and box; border: a frame that many pixels wide in the text
	 * colour; backgroundColor fills the box over the ticker background; bold text; the box is
	 * widthInChars digits wide, or as wide as the text when 0.
	 */
	public Ticker(int padding, int border, int textColor, int backgroundColor, boolean bold, int widthInChars) {
		this.padding = padding;
		this.border = border;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.widthInChars = widthInChars;
		paint.setTextSize(TEXT_SIZE);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(bold);
		paint.setColor(textColor);
	}

	public void draw(int x, int y, String text, Graphics g) {
		int textWidth = (int) (widthInChars > 0 ? paint.measureText("0") * widthInChars : paint.measureText(text));
		int inner = border + padding;
		int width = textWidth + 2 * inner;
		int height = (int) (paint.descent() - paint.ascent()) + 2 * inner;

		if (border > 0)
			g.drawRect(x, y, width, height, textColor);
		g.drawScaledImage(Assets.tickerBackground, x + border, y + border, width - 2 * border, height - 2 * border,
				0, 0, Assets.tickerBackground.getWidth(), Assets.tickerBackground.getHeight());
		if (Color.alpha(backgroundColor) != 0)
			g.drawRect(x + border, y + border, width - 2 * border, height - 2 * border, backgroundColor);
		g.drawString(text, x + inner, (int) (y + inner - paint.ascent()), paint);
	}
}
