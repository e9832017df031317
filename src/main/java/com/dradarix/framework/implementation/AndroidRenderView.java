package com.dradarix.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Runs the frames on its own thread: update, then paint into the frame buffer, which this view
 * shows stretched to its size.
 */
public class AndroidRenderView extends View implements Runnable {
    private static final long FRAME_MILLIS = 16;

    AndroidGame game;
    Bitmap frameBuffer;
    Thread renderThread = null;
    volatile boolean running = false;
    Rect dstRect = new Rect();

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    /**
     * The time given to the screens is the time since the last frame, in seconds.
     */
    @Override
    public void run() {
        long startTime = System.nanoTime();
        while (running) {
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            // The back key reaches the screens between updates, never during one.
            synchronized (game) {
                game.getCurrentScreen().update(deltaTime);
            }
            synchronized (frameBuffer) {
                game.getCurrentScreen().paint(deltaTime);
            }
            postInvalidate();

            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void pause() {
        running = false;
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dstRect.set(0, 0, getWidth(), getHeight());
        synchronized (frameBuffer) {
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
        }
    }
}
