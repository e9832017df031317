/*
 * Drives the colour and table trainings with taps and checks their verdicts: ColorTraining against
 * the red list for each number from 1 to 36, and TableTraining against its cell layout and the
 * dozens it may ask. Each test sets the question and verdict fields while holding the game lock,
 * so the change lands between two frames. It then taps and reads the verdict the screen leaves in
 * correct.
 */
package com.dradarix.roulette;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ColorTableTest extends AppTest {
    /**
     * Numbers missing from this list count as not red, so for them the diamond at y 345 is the
     * right answer.
     */
    static final List<Integer> RED = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
    static final int BLUE = 0xFF0000FF;

    @Test
    public void colorTrainingJudgesEveryNumbersColour() {
        start();
        tap(300, 166);
        ColorTraining colors = screen(ColorTraining.class);
        for (int number = 1; number <= 36; number++) {
            boolean red = RED.contains(number);
            // Each number is answered twice, right diamond first: y 140 is right for red and y 345
            // for the rest, so correct must hold exactly when the tapped diamond matches red.
            for (int diamond : new int[] {red ? 345 : 140, red ? 140 : 345}) {
                synchronized (game) {
                    colors.question = number;
                    colors.haveAnswered = false;
                }
                tap(620, diamond);
                assertEquals(diamond == 140 == red, colors.correct);
            }
        }
        // The screen itself clears haveAnswered after the last answer, and the test waits for that
        // before going back.
        await(() -> !colors.haveAnswered);
        back();
        screen(Selection.class);
    }

    /** The centre of number's cell: columns of three from x 100, 3, 6, ... on the top row. */
    void tapCell(int number) {
        // Example: 14 is index 13, so column 13 / 3 = 4 and row 13 % 3 = 1, which gives x 125 +
        // 200 = 325 and y 275 - 50 = 225.
        tap(125 + (number - 1) / 3 * 50, 275 - (number - 1) % 3 * 50);
    }

    @Test
    public void tableTrainingOnTheSecondDozenAsksItAndShowsTheCell() {
        start();
        tap(300, 245);
        screen(TableMenu.class);
        tap(100, 245);
        // The third dozen stays off after its tap while it is unbought; the check on question
        // shows that the next taps leave only the second dozen to be asked.
        assertFalse(Assets.tableNumberRange[2].active);
        tap(100, 87);
        tap(100, 166);
        tap(680, 400);
        TableTraining table = screen(TableTraining.class);
        assertTrue(table.question >= 13 && table.question <= 24);

        int question = table.question;
        // The wrong cell also lies in the second dozen: 14 when the question is 13, otherwise 13.
        tapCell(question == 13 ? 14 : 13);
        assertFalse(table.correct);
        tap(620, 437);
        assertTrue(table.showAnswer);
        // Once the answer is shown, the question's cell at tapCell's centre is drawn in BLUE.
        awaitColor(125 + (question - 1) / 3 * 50, 275 - (question - 1) % 3 * 50, BLUE);
        tapCell(question);
        assertTrue(table.correct);
    }

    @Test
    public void everyNumberHasItsCellForTouchAndShow() {
        start();
        TableTraining table = new TableTraining(game);
        show(table);
        for (int number = 1; number <= 36; number++) {
            synchronized (game) {
                table.question = number;
                table.correct = false;
            }
            tapCell(number);
            assertTrue(table.correct);
        }
        synchronized (game) {
            table.showAnswer = true;
            table.question = 36;
            table.answer = 0;
            table.correct = false;
        }
        // 36 is index 35, column 11, row 2, so its cell centre is x 675, y 175.
        awaitColor(675, 175, BLUE);
    }

    @Test
    public void tableQuestionsComeOnlyFromActiveDozens() {
        start();
        boolean[][] dozens = {{false, true, false}, {false, false, true}, {false, true, true}, {true, false, true}};
        for (boolean[] active : dozens) {
            for (int dozen = 0; dozen < 3; dozen++)
                Assets.tableNumberRange[dozen].active = active[dozen];
            // (question - 1) / 12 maps 1 to 12 to dozen 0, 13 to 24 to dozen 1 and 25 to 36 to
            // dozen 2. Thirty fresh questions per pattern must each land in an active dozen.
            for (int round = 0; round < 30; round++)
                assertTrue(active[(new TableTraining(game).question - 1) / 12]);
        }
    }
}
