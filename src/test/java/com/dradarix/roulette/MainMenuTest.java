package com.dradarix.roulette;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Checks the main menu: its five rows open their screens and back returns, and the corner toggles
 * grid drawing. Touches are scaled from the view's size into game coordinates. The back key shows
 * a nag whose buttons open the store or kill the process. The settings button opens settings,
 * whose start deals stakes in the chosen range.
 */
public class MainMenuTest extends AppTest {
    static final int MENU = 0xFF2E8B57, NAG = 0xFFF0E6C8;

    @Test
    public void rowsOpenTheirTrainingAndTheCornerTogglesTheGrid() {
        start();
        // Row n is tapped at y 87 + 79 * n, so the fifth row is at y 403.
        Class<?>[] screens = {WinningMenu.class, ColorTraining.class, TableMenu.class, PictureMeny.class, NeighbourMenu.class};
        for (int row = 0; row < screens.length; row++) {
            tap(300, 87 + 79 * row);
            screen(screens[row].asSubclass(com.dradarix.framework.Screen.class));
            back();
            screen(Selection.class);
        }
        tap(25, 455);
        assertTrue(Assets.drawGrid);
        // With the grid on, the pixel at 700, 120 leaves the menu colour; turning it off brings
        // that colour back.
        awaitPixel(700, 120, shown -> !near(MENU, shown));
        tap(25, 455);
        assertFalse(Assets.drawGrid);
        awaitColor(700, 120, MENU);
    }

    @Test
    @Config(qualifiers = "w427dp-h240dp-land-mdpi")
    public void touchesReachTheScreenInGameCoordinates() {
        start();
        assertEquals(427, view().getWidth());
        // The view is 427 wide, half of 854, so send scales 301 to 150.5 view pixels; the first
        // row still opens, so the game maps them back.
        tap(301, 87);
        screen(WinningMenu.class);
    }

    @Test
    public void backShowsTheNagWhoseButtonsOpenTheStoreAndQuit() {
        start();
        back();
        awaitColor(620, 150, NAG);
        // The button at x 600 starts a view intent for the store page without ending the process;
        // the one at x 345 kills it.
        tap(600, 325);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dradarix.roulette", store.getDataString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        tap(345, 325);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void secondBackHidesTheNagAndQuitsOnlyOnceNagIsOffOrSomethingBought() {
        start();
        back();
        back();
        // A second back hides the nag, and the menu colour returns where the nag was.
        awaitColor(620, 150, MENU);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        tap(300, 87);
        screen(WinningMenu.class);
        back();
        screen(Selection.class);

        // Once a product is bought, back quits at once.
        Assets.inAppPictureBets = true;
        back();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void storeButtonTurnsTheNagOffSoBackQuitsAtOnce() {
        start();
        back();
        tap(600, 325);
        // After the store button, the next back still doesn't quit, and the one after it does.
        back();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsButtonOpensSettingsWhoseStartDealsTheRangeShown() {
        start();
        // Waits for the settings button to be drawn before tapping it.
        awaitColor(715, 420, 0xFFC8C8C8);
        tap(737, 437);
        screen(settingsMenu.class);
        tap(100, 245);
        tap(680, 400);
        WinningGame winning = screen(WinningGame.class);
        for (int stake : winning.bets)
            assertTrue(stake == 0 || stake >= 11 && stake <= 20);
        back();
        screen(WinningMenu.class);
    }
}
