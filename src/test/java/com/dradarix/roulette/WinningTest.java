package com.dradarix.roulette;

import static org.junit.Assert.*;

import com.dradarix.framework.Screen;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Covers the winning menu and its two games. The menu refuses to start without a range and a bet
 * type. WinningGame and WinnningGameNumbers judge typed answers and deal again, and test mode ends
 * when time runs out. Generated stakes and totals follow the chosen range, types and payouts. The
 * keypad's editing is checked on three screens.
 */
public class WinningTest extends AppTest {
    static final int CROSS = 0xFFD02020, CHIP3D = 0xFF1E50C8;

    WinningMenu openMenu() {
        start();
        tap(300, 87);
        return screen(WinningMenu.class);
    }

    @Test
    public void menuStartsTheChosenGameOnlyWithARangeAndABetType() {
        WinningMenu menu = openMenu();
        // With nothing chosen, the start tap leaves the menu current.
        tap(680, 400);
        assertSame(menu, game.getCurrentScreen());
        tap(100, 87);
        for (int row = 0; row < 3; row++)
            tap(400, 87 + 79 * row);
        tap(680, 400);
        assertSame(menu, game.getCurrentScreen());
        tap(400, 324);
        // The fourth bet type stays off after its tap while unbought.
        assertFalse(Assets.winningTypeOfBets[3].active);

        tap(400, 166);
        tap(620, 166);
        tap(620, 245);
        tap(680, 400);
        WinnningGameNumbers numbers = screen(WinnningGameNumbers.class);
        // These choices start the numbers game, whose question names a Corner bet.
        assertTrue(numbers.questionString.endsWith(" Corner"));
        back();
        screen(WinningMenu.class);

        tap(620, 87);
        tap(620, 245);
        tap(680, 400);
        WinningGame winning = screen(WinningGame.class);
        assertTrue(winning.show3d);
        int cell = 0;
        while (winning.bets[cell] == 0)
            cell++;
        // Cells run 7 to a row, 50 apart from x 100 and y 105; for example, cell 9 is drawn at x
        // 200, y 155.
        awaitColor(cell % 7 * 50 + 100, cell / 7 * 50 + 105, CHIP3D);
    }

    @Test
    public void winningGameJudgesTheTypedPayoutAndDealsAgainAfterASecond() {
        openMenu();
        tap(100, 87);
        tap(680, 400);
        WinningGame winning = screen(WinningGame.class);
        int sum = winning.sumAnswer;
        type((sum + 1) + "K");
        assertTrue(winning.haveAnswered);
        assertFalse(winning.correct);
        // A wrong answer draws the CROSS colour at 25, 430.
        awaitColor(25, 430, CROSS);
        tap(540, 450);
        assertTrue(winning.showAnswer);

        type(String.valueOf(sum));
        long answered = System.currentTimeMillis();
        type("K");
        assertTrue(winning.correct);
        await(() -> !winning.correct);
        // A right answer is kept for at least a second; the new deal then clears correct and
        // empties answer.
        assertTrue(System.currentTimeMillis() - answered >= 1000);
        assertEquals("", winning.answer);
    }

    @Test
    public void numbersGameAsksAProductAndJudgesTheAnswer() {
        openMenu();
        tap(100, 87);
        tap(620, 166);
        tap(680, 400);
        WinnningGameNumbers numbers = screen(WinnningGameNumbers.class);
        // questionString has the form count*pay, so the product of its two parts is the right
        // answer.
        String[] factors = numbers.questionString.split("\\*");
        int product = Integer.parseInt(factors[0]) * Integer.parseInt(factors[1]);
        type((product + 1) + "K");
        assertFalse(numbers.correct);
        type(product + "K");
        assertTrue(numbers.correct);
        // A digit typed after a right answer does not stay: the screen moves on and clears both
        // correct and answer.
        type("5");
        await(() -> !numbers.correct);
        assertEquals("", numbers.answer);
    }

    @Test
    public void winningTestCountsEachAnswerOnceAndEndsOnTime() {
        openMenu();
        tap(100, 87);
        Assets.testMode = true;
        tap(680, 400);
        WinningGame winning = screen(WinningGame.class);
        type((winning.sumAnswer + 1) + "K");
        assertEquals(1, winning.fails);
        synchronized (game) {
            // Pushing oldTime back by more than timer, under the lock, ends the test on the next
            // frame; the tap at 100, 400 then restarts it with fails reset.
            winning.oldTime -= winning.timer + 1000;
        }
        await(() -> winning.state == WinningGame.GameState.GameOver);
        tap(100, 400);
        assertEquals(WinningGame.GameState.Running, winning.state);
        assertEquals(0, winning.fails);
    }

    @Test
    public void stakesAndTotalsFollowTheChosenRangeTypesAndPayouts() {
        start();
        Assets.winningTrainingBets[2] = true;
        // With range 2 on, each stake is 0 or between 11 and 20, and the total is stake times
        // payout over all 43 cells.
        Assets.maxBets = 12;
        Assets.winningTypeOfBets[3].active = Assets.winningTypeOfBets[4].active = true;
        for (int round = 0; round < 40; round++) {
            WinningGame winning = new WinningGame(game);
            int sum = 0;
            for (int cell = 0; cell < 43; cell++) {
                int stake = winning.bets[cell];
                assertTrue(stake == 0 || stake >= 11 && stake <= 20);
                sum += stake * winning.payout[cell];
            }
            assertEquals(sum, winning.sumAnswer);
        }

        Assets.maxBets = 1;
        for (int type = 0; type < 4; type++)
            Assets.winningTypeOfBets[type].active = false;
        WinningGame straightUp = new WinningGame(game);
        // With maxBets 1 and types 0 to 3 off, exactly one stake is placed, and it pays 35 times
        // itself.
        assertEquals(35 * Arrays.stream(straightUp.bets).sum(), straightUp.sumAnswer);
        assertEquals(1, Arrays.stream(straightUp.bets).filter(stake -> stake != 0).count());
    }

    @Test
    public void numberQuestionsPayTheirBetType() {
        start();
        Assets.winningTrainingBets[4] = true;
        List<String> names = Arrays.asList(" Sixlines", " Corner", " Street", " Split", " Straight up");
        int[] pays = {5, 8, 11, 17, 35};
        for (int round = 0; round < 30; round++) {
            Assets.winningGameNumbersText = round % 2 == 0;
            WinnningGameNumbers numbers = new WinnningGameNumbers(game);
            String question = numbers.questionString;
            // The question is either count*pay or count followed by a bet name; splitting on * or
            // a space gives count first.
            int count = Integer.parseInt(question.split("[* ]")[0]);
            int pay = Assets.winningGameNumbersText
                    ? pays[names.indexOf(question.substring(question.indexOf(' ')))]
                    : Integer.parseInt(question.split("\\*")[1]);
            // Range 4 gives counts from 51 to 100, paid only at 5, 8 or 11.
            assertTrue(count > 50 && count <= 100);
            assertTrue(pay == 5 || pay == 8 || pay == 11);
            assertEquals(count * pay, numbers.qustionInt);
        }
    }

    @Test
    public void delRemovesTheLastDigitAndOverflowShowsE() {
        start();
        Assets.winningTrainingBets[0] = true;
        WinningGame winning = new WinningGame(game);
        keypad(winning, () -> winning.answer);
        WinnningGameNumbers numbers = new WinnningGameNumbers(game);
        keypad(numbers, () -> numbers.answer);
        PictureBets picture = new PictureBets(game);
        keypad(picture, () -> picture.answer);
    }

    /**
     * 12 then DEL leaves 1, and two more DELs empty the answer. Submitting eleven nines shows E,
     * and the next digit replaces the E.
     */
    void keypad(Screen screen, Supplier<String> answer) {
        show(screen);
        type("12D");
        assertEquals("1", answer.get());
        type("DD");
        assertEquals("", answer.get());
        type("99999999999K");
        assertEquals("E", answer.get());
        type("7");
        assertEquals("7", answer.get());
    }
}
