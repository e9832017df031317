/*
 * Drawing-surface contract: loads images in one of three pixel formats and draws lines,
 * rectangles, pixels, circles, bitmaps and text in integer screen coordinates, with colours passed
 * as packed ints.
 */
package com.dradarix.framework;

public interface Graphics {
    public static enum ImageFormat {
        ARGB8888, ARGB4444, RGB565
    }

    Image newImage(String file, ImageFormat format, int width, int height, int srcCutStartX, int srcCutX);

    Image newImage(String file, ImageFormat format);

    void clearScreen(int color);

    void drawLine(int x, int y, int x2, int y2, int color);

    void drawRect(int x, int y, int width, int height, int color);
    
    void drawPixel(int x, int y, int color);

    void drawCircle(float cx, float cy, int radius, int color);

    void drawCircle(int cx, int cy, int radius, int color);

    void drawImage(Image image, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight);

    /**
     * Takes a destination size separate from the source rectangle; Buttons, for example, passes
     * width*scale as the destination width while keeping the source width, which stretches the
     * sprite horizontally.
     */
    void drawScaledImage(Image image, int x, int y, int width, int height,
            int srcX, int srcY, int srcWidth, int srcHeight);

    void drawImage(Image image, int x, int y);

    /**
     * Overload taking a Paint, so the caller controls text size, alignment, colour and
     * anti-aliasing, as Buttons and ColorTraining set them.
     */
    void drawString(String text, int x, int y, android.graphics.Paint paint);
    void drawARGB(int a, int r, int g, int b);

    void drawString(String text, int x, int y);
    
    public int getWidth();
    public int getHeight();


}
