package com.dradarix.roulette;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.vending.billing.PlayBilling;
import com.dradarix.framework.Screen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

/**
 * Starts the app as Android does, through its launcher activity, and plays it with touches on the
 * activity's view and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<Roulette> controller;
    Roulette game;

    /** Launches the activity as in a new process; the splash shows while LoadingScreen works. */
    Roulette launch() {
        Arrays.fill(Assets.winningTrainingBets, false);
        Assets.winningTable = true;
        Assets.winningGameNumbersText = false;
        controller = Robolectric.buildActivity(Roulette.class).setup();
        game = controller.get();
        return game;
    }

    /** Launches and waits for the main menu. */
    Selection start() {
        launch();
        return screen(Selection.class);
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause();
            Prefs.settings.edit().clear().commit();
        }
        PlayBilling.setPaid(false);
    }

    /** Waits until cond holds between two frames. */
    void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            synchronized (game) {
                if (cond.getAsBoolean())
                    return;
            }
            if (System.currentTimeMillis() > end)
                fail("timed out on " + game.getCurrentScreen());
            SystemClock.sleep(5);
        }
    }

    <T extends Screen> T screen(Class<T> type) {
        await(() -> type.isInstance(game.getCurrentScreen()));
        return type.cast(game.getCurrentScreen());
    }

    View view() {
        return game.getWindow().getDecorView();
    }

    /** A finger at x, y in game coordinates, sent to the view at its own scale. */
    void send(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        float scale = view().getWidth() / 854f;
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
        game.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down and up, handled in one frame; returns once the screen has handled them. */
    void tap(int x, int y) {
        synchronized (game) {
            Assets.debugTouchX = Assets.debugTouchY = -1;
            send(MotionEvent.ACTION_DOWN, x, y);
            send(MotionEvent.ACTION_UP, x, y);
        }
        await(() -> Assets.debugTouchX == x && Assets.debugTouchY == y);
    }

    /** Taps keypad keys: digits, '/', 'D' for DEL and 'K' for OK. */
    void type(String keys) {
        for (char key : keys.toCharArray()) {
            if (key >= '1' && key <= '9')
                tap(537 + 79 * ((key - '1') % 3), 87 + 79 * ((key - '1') / 3));
            else
                tap(key == '0' ? 616 : key == '/' ? 774 : key == 'D' ? 537 : 695, 340);
        }
    }

    /** Switches to screen as its menu would, between two frames. */
    void show(Screen screen) {
        synchronized (game) {
            game.setScreen(screen);
        }
    }

    void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Whether two colours differ by no more than the frame's rounding. */
    public static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8)
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 16)
                return false;
        return true;
    }

    /** What the screen shows now. */
    Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(view().getWidth(), view().getHeight(), Bitmap.Config.ARGB_8888);
        view().draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Waits until the screen shows a colour at x, y that passes the test. */
    void awaitPixel(int x, int y, IntPredicate test) {
        await(() -> test.test(frame().getPixel(x, y)));
    }

    /** Waits until the screen shows color at x, y. */
    void awaitColor(int x, int y, int color) {
        awaitPixel(x, y, shown -> near(color, shown));
    }
}
