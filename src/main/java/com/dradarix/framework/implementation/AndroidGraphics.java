/*
 * Implements the game's drawing calls on a Canvas wrapped around the frame buffer bitmap, so every
 * call changes that bitmap and nothing reaches the display until the render view copies it. Images
 * are decoded from assets with a requested pixel format and wrapped in AndroidImage with the
 * format the bitmap actually ended up with. The paints and rectangles are fields reused by every
 * call, so draws must not overlap on one instance.
 */
package com.dradarix.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.dradarix.framework.Graphics;
import com.dradarix.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the off-screen frame buffer that the render view shows.
 */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * Shared by lines, rectangles, pixels and default text; each of those sets its colour first,
     * so one call's colour never carries into the next.
     */
    Paint paint = new Paint();
    /**
     * Stroke-only paint, so circles come out as rings rather than discs.
     */
    Paint ringPaint = new Paint();
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        ringPaint.setStyle(Style.STROKE);
        ringPaint.setStrokeWidth(3);
    }

    /**
     * Cuts the columns from srcCutStartX, srcCutX wide, over the image's whole height, and
     * scales them to width by height.
     */
    @Override
    public Image newImage(String file, ImageFormat format, int width, int height, int srcCutStartX, int srcCutX) {
        // Example from the test: start 75 and width 525 keep columns 75 to 599, which are then
        // scaled to 30 by 20. A cut reaching past the image width makes createBitmap throw
        // IllegalArgumentException.
        Bitmap source = decode(file, format);
        Bitmap cut = Bitmap.createBitmap(source, srcCutStartX, 0, srcCutX, source.getHeight());
        // Filtering is on, so the scaled image is smoothed rather than sampled nearest-pixel.
        return image(Bitmap.createScaledBitmap(cut, width, height, true));
    }

    @Override
    public Image newImage(String file, ImageFormat format) {
        return image(decode(file, format));
    }

    private Bitmap decode(String file, ImageFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The requested config is only a preference to the decoder; image() reads back the config
        // that was actually used.
        if (format == ImageFormat.RGB565)
            options.inPreferredConfig = Config.RGB_565;
        else if (format == ImageFormat.ARGB4444)
            options.inPreferredConfig = Config.ARGB_4444;
        else
            options.inPreferredConfig = Config.ARGB_8888;

        try (InputStream in = assets.open(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null for data it cannot decode. Turning that into an
            // IOException sends it down the same path as a missing asset.
            if (bitmap == null)
                throw new IOException("not an image");
            return bitmap;
        } catch (IOException e) {
            // Callers get an unchecked exception naming the asset, and the stream is already
            // closed by then.
            throw new RuntimeException("Couldn't load bitmap from asset '" + file + "'", e);
        }
    }

    /**
     * The format reported is the one the bitmap really has, which the platform may have changed.
     */
    private Image image(Bitmap bitmap) {
        ImageFormat format;
        // Any config other than RGB_565 and ARGB_4444 is reported as ARGB8888.
        if (bitmap.getConfig() == Config.RGB_565)
            format = ImageFormat.RGB565;
        else if (bitmap.getConfig() == Config.ARGB_4444)
            format = ImageFormat.ARGB4444;
        else
            format = ImageFormat.ARGB8888;
        return new AndroidImage(bitmap, format);
    }

    @Override
    public void clearScreen(int color) {
        // drawRGB fills the whole canvas opaquely; the alpha byte of color is dropped.
        canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        // Right and bottom edges are exclusive: x 10 with width 20 colours columns 10 to 29, as
        // the test checks.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawPixel(int x, int y, int color) {
        paint.setColor(color);
        // A one-by-one rectangle covers exactly the pixel at x, y.
        canvas.drawRect(x, y, x + 1, y + 1, paint);
    }

    /**
     * A ring three pixels wide, so a smaller ring inside it stays visible.
     */
    @Override
    public void drawCircle(float cx, float cy, int radius, int color) {
        ringPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }

    @Override
    public void drawCircle(int cx, int cy, int radius, int color) {
        drawCircle((float) cx, (float) cy, radius, color);
    }

    @Override
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // The destination takes the source size, so the region is copied without scaling.
        drawScaledImage(image, x, y, srcWidth, srcHeight, srcX, srcY, srcWidth, srcHeight);
    }

    @Override
    public void drawScaledImage(Image image, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + width, y + height);
        // Works only with AndroidImage; the null paint draws with default bitmap settings.
        canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // Unscaled, with the top left corner at x, y.
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        // y is the text baseline, so the glyphs extend above it by the paint's ascent.
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        // Drawn over the current contents, so an alpha below 255 tints the frame rather than
        // replacing it.
        canvas.drawARGB(a, r, g, b);
    }

    /**
     * Black text in the platform's default size.
     */
    @Override
    public void drawString(String text, int x, int y) {
        // The shared paint keeps its default text size.
        paint.setColor(Color.BLACK);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public int getWidth() {
        // Reports the frame buffer size, not the size of the screen.
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
