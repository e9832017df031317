package com.dradarix.framework.implementation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.android.vending.billing.PlayBilling;
import com.dradarix.framework.Audio;
import com.dradarix.framework.FileIO;
import com.dradarix.framework.Game;
import com.dradarix.framework.Graphics;
import com.dradarix.framework.Input;
import com.dradarix.framework.Screen;

/**
 * The activity that runs a game: it builds the frame buffer and the engine around it, shows the
 * frames in a render view and hands the back key and its own pause and resume to the screens.
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * This is the paid build.
     */
    public static final boolean FREE_GAME = false;
    /**
     * Game coordinates: the screens lay out in 800x480, and controls reach past x 800.
     */
    static final int FRAME_WIDTH = 854, FRAME_HEIGHT = 480;

    private static AndroidGame game;

    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = this;

        Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Config.ARGB_8888);
        DisplayMetrics display = getResources().getDisplayMetrics();
        float scaleX = (float) FRAME_WIDTH / display.widthPixels;
        float scaleY = (float) FRAME_HEIGHT / display.heightPixels;

        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, renderView, scaleX, scaleY);
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        renderView.pause();
        screen.pause();

        if (isFinishing())
            screen.dispose();
    }

    @Override
    public synchronized void onBackPressed() {
        screen.backButton();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    /**
     * The old screen is paused and disposed; the new one is resumed and updated once before it
     * becomes current.
     */
    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    /**
     * Opens the page in the browser or the store app.
     */
    public static void openUrl(String url) {
        game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Asks Google Play to buy the product; the game unlocks it only once it is paid.
     */
    public static void getSomLove(String productId, int requestCode, Screen screen) {
        if (PlayBilling.purchase(game, productId, requestCode))
            game.purchased(productId);
    }

    /**
     * Unlocks and keeps what the product pays for.
     */
    protected abstract void purchased(String productId);
}
