package com.dradarix.roulette;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Launches the app and checks the splash pixel while LoadingScreen is current. It then waits for
 * the main menu, checks the starting payouts and writes the menu frame to a PNG under target.
 */
public class StartTest extends AppTest {

    @Test
    public void splashShowsWhileLoadingThenTheMainMenu() throws Exception {
        launch();
        assertTrue(game.getCurrentScreen() instanceof LoadingScreen);
        assertTrue(near(0xFF5A0A1E, frame().getPixel(427, 240)));

        screen(Selection.class);
        assertArrayEquals(new int[] {0, 5, 8, 11, 17, 35}, Assets.betPayouts);
        awaitColor(700, 100, 0xFF2E8B57);
        Bitmap menu = frame();
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            menu.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
