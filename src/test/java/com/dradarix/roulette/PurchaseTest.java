package com.dradarix.roulette;

import static org.junit.Assert.*;

import com.android.vending.billing.PlayBilling;

import org.junit.Test;

/**
 * Checks in-app purchases and Prefs. Unpaid purchases leave each menu's locked option off. Paid
 * ones unlock it, and the unlock is still there after Prefs reloads. Prefs must also save and
 * restore purchase flags, the nag flag, payouts and named boolean flags. PlayBilling.setPaid
 * decides whether a purchase answers paid. After each test, AppTest.stop resets it and clears the
 * stored settings.
 */
public class PurchaseTest extends AppTest {

    /** Taps each screen's locked option and returns whether each product is now unlocked. */
    boolean[] tapLockedOptions() {
        tap(300, 87);
        screen(WinningMenu.class);
        tap(400, 324);
        back();
        tap(300, 245);
        screen(TableMenu.class);
        tap(100, 245);
        back();
        tap(300, 324);
        screen(PictureMeny.class);
        tap(100, 245);
        back();
        tap(300, 403);
        screen(NeighbourMenu.class);
        tap(100, 245);
        back();
        screen(Selection.class);
        // The flags come in menu order: winning, table, picture, neighbour.
        return new boolean[] {Assets.inAppWinningTraining, Assets.inAppTableTraining, Assets.inAppPictureBets, Assets.inAppNeighbourPrint};
    }

    @Test
    public void unpaidPurchasesLeaveTheOptionsLocked() {
        start();
        assertArrayEquals(new boolean[4], tapLockedOptions());
        tap(300, 245);
        screen(TableMenu.class);
        tap(100, 245);
        assertFalse(Assets.tableNumberRange[2].active);
        // Reloading shows that nothing unpaid was stored.
        Prefs.loadPrefs();
        assertFalse(Assets.inAppTableTraining);
    }

    @Test
    public void paidPurchasesUnlockTheOptionsAndAreKept() {
        start();
        PlayBilling.setPaid(true);
        assertArrayEquals(new boolean[] {true, true, true, true}, tapLockedOptions());
        tap(300, 245);
        screen(TableMenu.class);
        tap(100, 245);
        assertTrue(Assets.tableNumberRange[2].active);

        // The flags are cleared in memory so that loadPrefs alone must restore them from storage.
        Assets.inAppWinningTraining = Assets.inAppTableTraining = Assets.inAppPictureBets = Assets.inAppNeighbourPrint = false;
        Prefs.loadPrefs();
        assertTrue(Assets.inAppWinningTraining && Assets.inAppTableTraining && Assets.inAppPictureBets && Assets.inAppNeighbourPrint);
    }

    @Test
    public void prefsKeepPurchasesPayoutsAndNamedFlags() {
        start();
        Assets.inAppExam = Assets.inAppColorBets = true;
        Assets.showNagScreen = false;
        Assets.betPayouts[1] = 6;
        Assets.betPayouts[2] = 0;
        Prefs.savePrefs();
        Assets.inAppExam = Assets.inAppColorBets = false;
        Assets.showNagScreen = true;
        // Payout 1 comes back as the saved 6, while payout 2, saved as 0, comes back as 8, the
        // value it has at start.
        Assets.load(game);
        assertTrue(Assets.inAppExam && Assets.inAppColorBets);
        assertFalse(Assets.showNagScreen);
        assertArrayEquals(new int[] {0, 6, 8, 11, 17, 35}, Assets.betPayouts);

        Prefs.savePrefs("tutorialSeen", true);
        assertTrue(Prefs.loadPrefs("tutorialSeen"));
        Prefs.savePrefs("tutorialSeen", false);
        assertFalse(Prefs.loadPrefs("tutorialSeen"));
        // A name never saved reads false.
        assertFalse(Prefs.loadPrefs("neverSaved"));
    }
}
