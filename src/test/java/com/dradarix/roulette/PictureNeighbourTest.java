package com.dradarix.roulette;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;

/**
 * Checks picture bets and the neighbour trainings. Picture bets judges typed totals against
 * sumAnswer and counts fails and score. Its test mode ends when time runs out and restarts on a
 * tap. The test also checks the sums and chip counts of generated layouts. The series screen must
 * accept both neighbour lines in either order, and table mode must find each number at its xpos
 * and ypos.
 */
public class PictureNeighbourTest extends AppTest {

    @Test
    public void pictureBetsJudgesTheTotalOfTheLayout() {
        start();
        tap(300, 324);
        screen(PictureMeny.class);
        tap(100, 245);
        // The third picture option stays off after its tap while unbought.
        assertFalse(Assets.pictureval[2].active);
        tap(680, 400);
        PictureBets picture = screen(PictureBets.class);
        int sum = picture.sumAnswer;
        // sum + 1 is always wrong, so it is judged incorrect and counted as one fail.
        type((sum + 1) + "K");
        assertFalse(picture.correct);
        assertEquals(1, picture.fails);
        tap(540, 450);
        assertTrue(picture.showAnswer);
        type(sum + "K");
        assertTrue(picture.correct);
        assertEquals(1, picture.score);
        back();
        screen(PictureMeny.class);
    }

    @Test
    public void pictureTestEndsOnTimeAndNewTestStartsAgain() {
        start();
        Assets.testMode = true;
        PictureBets picture = new PictureBets(game);
        show(picture);
        type((picture.sumAnswer + 1) + "K");
        synchronized (game) {
            // Pushing oldTime back by more than timer, under the lock, makes the test's time run
            // out on the next frame.
            picture.oldTime -= picture.timer + 1000;
        }
        await(() -> picture.state == PictureBets.GameState.GameOver);
        type("1K");
        // An answer typed after GameOver is not counted, so fails stays 1.
        assertEquals(1, picture.fails);
        // The tap at 100, 400 starts a new test, which sets the state back to Running and resets
        // fails.
        tap(100, 400);
        assertEquals(PictureBets.GameState.Running, picture.state);
        assertEquals(0, picture.fails);
    }

    @Test
    public void layoutsHaveTheChosenSizeAndPayTheirPositions() {
        start();
        Assets.pictureval[0].active = false;
        Assets.pictureval[3].active = true;
        for (int round = 0; round < 30; round++) {
            PictureBets picture = new PictureBets(game);
            int sum = 0, chips = 0;
            for (int position = 0; position < 43; position++) {
                // The total is each position's chip count times its payout, over all 43 positions;
                // chips counts the same positions.
                sum += picture.bets[position] * picture.payout[position];
                chips += picture.bets[position];
            }
            assertEquals(sum, picture.sumAnswer);
            // With the first size option off and the fourth on, each layout's chip count must fall
            // in 4 to 5 or 8 to 12.
            assertTrue(chips >= 4 && chips <= 5 || chips >= 8 && chips <= 12);
        }
    }

    NeighbourMenu openMenu() {
        start();
        tap(300, 403);
        return screen(NeighbourMenu.class);
    }

    @Test
    public void seriesTakesBothNeighbourLinesInEitherOrder() {
        openMenu();
        tap(100, 245);
        assertFalse(Assets.neighbourgval[2].active);
        tap(680, 400);
        NeighbourSeries series = screen(NeighbourSeries.class);
        awaitColor(25, 60, Color.BLACK);
        awaitColor(22, 150, 0xFFFFF4C0);
        for (int question : new int[] {0, 3, 26, 32, 35}) {
            // An empty second line means the question has one line, which is tried once; otherwise
            // both orders are tried.
            for (int order = 0; order < (series.strAnswer[question][1].isEmpty() ? 1 : 2); order++) {
                synchronized (game) {
                    series.question = question;
                    series.answerNumber = 0;
                    series.answer[0] = series.answer[1] = "";
                    series.correctA[0] = series.correctA[1] = false;
                }
                // Under the lock, the answer slots and their verdicts are cleared so each order
                // starts from the first slot.
                String first = series.strAnswer[question][order], second = series.strAnswer[question][1 - order];
                // 9 is never a full line, so it is rejected; the first line is then accepted, but
                // typing it again is not accepted for the second slot.
                type("9K");
                assertFalse(series.correctA[0]);
                type(first + "K");
                assertTrue(series.correctA[0]);
                type(first + "K");
                assertFalse(series.correctA[1]);
                // DEL is pressed once per character of the repeated line to empty the second slot
                // before the other line is typed.
                type("D".repeat(first.length()) + second + "K");
                assertTrue(series.correctA[1]);
            }
        }
        synchronized (game) {
            series.question = 4;
            series.answerNumber = 0;
            series.answer[0] = series.answer[1] = "";
            series.correctA[0] = series.correctA[1] = false;
        }
        // OK on an empty answer is rejected.
        type("K");
        assertFalse(series.correctA[0]);
        type("47");
        // A tap 40 above type's DEL still lands on DEL and removes the 7.
        tap(537, 300);
        assertEquals("4", series.answer[0]);
        type("/7");
        // A tap 40 above type's OK still submits, and 4/7 is accepted as question 4's first line.
        tap(695, 300);
        assertTrue(series.correctA[0]);
        back();
        screen(NeighbourMenu.class);
    }

    @Test
    public void tableModeFindsEachNumberOnTheRacetrack() {
        openMenu();
        tap(550, 166);
        tap(550, 245);
        // The two taps in the right column switch the training to table mode.
        assertTrue(Assets.neighbourghTableChoice);
        tap(680, 400);
        NeighbourTraining training = screen(NeighbourTraining.class);
        awaitColor(400, 300, 0xFFB0D0E8);
        for (int number = 0; number <= 36; number++) {
            synchronized (game) {
                training.question = number;
                training.correct = false;
            }
            // Each number is first tried at the next number's spot, with 36 wrapping to 0 through
            // % 37, which must be wrong; it is then tried at its own spot.
            tap(training.xpos[(number + 1) % 37], training.ypos[(number + 1) % 37]);
            assertFalse(training.correct);
            tap(training.xpos[number], training.ypos[number]);
            assertTrue(training.correct);
        }
        synchronized (game) {
            training.correct = false;
            // buttonShowAnswer is set so that the tap at 620, 437 shows the answer.
            training.buttonShowAnswer = true;
        }
        tap(620, 437);
        assertTrue(training.showAnswer);
    }
}
