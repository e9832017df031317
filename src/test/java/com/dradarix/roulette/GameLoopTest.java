package com.dradarix.roulette;

import static org.junit.Assert.*;

import android.os.SystemClock;

import com.dradarix.framework.Game;
import com.dradarix.framework.Screen;

import org.junit.Test;

/**
 * Checks the screen lifecycle with a Recorder that only counts the calls it gets. setScreen
 * resumes the new screen and updates it once with a delta of zero before it returns. The loop then
 * keeps updating and painting that screen, and switching pauses and disposes the old one. Activity
 * pause and resume reach the current screen, and the back key goes to it as well.
 */
public class GameLoopTest extends AppTest {

    /** Counts what the game asks of it. */
    static class Recorder extends Screen {
        /**
         * These fields are volatile because the game's calls write them while the test thread
         * polls them in await.
         */
        volatile int updates, paints, pauses, resumes, backs, disposes;
        volatile float lastDelta = -1;

        Recorder(Game game) {
            super(game);
        }

        public void update(float deltaTime) {
            updates++;
            lastDelta = deltaTime;
        }

        public void paint(float deltaTime) {
            paints++;
        }

        public void pause() {
            pauses++;
        }

        public void resume() {
            resumes++;
        }

        public void backButton() {
            backs++;
        }

        public void dispose() {
            disposes++;
        }
    }

    @Test
    public void screensAreSwitchedRunPausedResumedAndGetTheBackKey() {
        start();
        Recorder first = new Recorder(game), second = new Recorder(game);
        synchronized (game) {
            game.setScreen(first);
            // The screen is already resumed and updated once while the lock is still held, with
            // lastDelta 0.
            assertEquals(1, first.resumes);
            assertEquals(1, first.updates);
            assertEquals(0, first.lastDelta, 0);
        }
        // A delta above 0 and below 1 shows that the loop now passes a real elapsed time.
        await(() -> first.paints > 2 && first.lastDelta > 0 && first.lastDelta < 1);
        assertThrows(IllegalArgumentException.class, () -> game.setScreen(null));

        show(second);
        assertEquals(1, first.pauses);
        assertEquals(1, first.disposes);
        int firstUpdates = first.updates;
        await(() -> second.paints > 2);
        // The replaced screen gets no further updates.
        assertEquals(firstUpdates, first.updates);

        back();
        assertEquals(1, second.backs);

        controller.pause();
        assertEquals(1, second.pauses);
        int paints = second.paints;
        SystemClock.sleep(100);
        // The view paints nothing during the 100 ms pause.
        assertEquals(paints, second.paints);
        controller.resume();
        assertEquals(2, second.resumes);
        await(() -> second.paints > paints);

        game.finish();
        controller.pause();
        assertEquals(1, second.disposes);
        // Cleared so that stop does not pause the activity a second time.
        controller = null;
    }
}
