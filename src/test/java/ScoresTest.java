/*
 * The high-score table, covering the name form after a loss, surviving a restart, and ranking in
 * insertScore. lose chooses a difficulty item and a final score, and saveName fills in the form
 * and presses Save. The file store under a host id lasts across starts, while the in-memory store
 * of Phone.start() does not.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoresTest {

    @Test
    public void theNameFormSavesTheEntryAtItsRankAndShowsTheTable() {
        Phone phone = Phone.start().lose(1, 12);

        phone.saveName("Bob");

        GameCanvas game = phone.canvas;
        assertEquals(GameCanvas.LS_HIGHSCORES, game.state);
        assertEquals(game, phone.host().getCurrent());
        // Rows with no entry read "***" with value -1.
        assertArrayEquals(new String[] {"Bob", "***", "***", "***", "***"}, game.scoreNames);
        assertArrayEquals(new int[] {12, -1, -1, -1, -1}, game.scoreValues);
        // Difficulty item 1 is stored as difficulty 2.
        assertArrayEquals(new int[] {2, -1, -1, -1, -1}, game.scoreDifficulties);
    }

    @Test
    public void theTableSurvivesARestartAndReturnsToTheMenuItCameFrom() {
        // Empties the kept store so Ann is alone on the table.
        Phone.wipe("scores");
        Phone.start("scores").lose(2, 7).saveName("Ann");

        Phone phone = Phone.start("scores");
        phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);

        GameCanvas game = phone.canvas;
        assertEquals(GameCanvas.LS_HIGHSCORES, game.state);
        assertEquals("Ann", game.scoreNames[0]);
        assertEquals(7, game.scoreValues[0]);
        assertEquals(3, game.scoreDifficulties[0]);
        phone.press(Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU, game.state);
        // Leaving the table returns to High scores, main menu item 3.
        assertEquals(3, game.menuIndex);
    }

    @Test
    public void insertScoreRanksATieAboveAndMovesTheLowerEntriesDown() {
        GameCanvas game = Phone.start().canvas;
        int[] scores = {50, 40, 30, 20, 10};
        for (int i = 0; i < scores.length; i++) {
            // Arguments are difficulty, score, row and name; i % 3 + 1 gives difficulties 1, 2, 3,
            // 1, 2.
            game.saveScore(i % 3 + 1, scores[i], i, "P" + i);
        }
        game.loadScores();

        GameScreen.score = 40;
        // 40 ties P1 and ranks above it at row 1.
        assertEquals(1, game.insertScore());
        assertEquals(1, GameCanvas.insertIndex);
        game.saveScore(3, 40, GameCanvas.insertIndex, "New");
        game.loadScores();
        assertArrayEquals(new String[] {"P0", "New", "P1", "P2", "P3"}, game.scoreNames);
        // The rows below 1 move down one, so 10 falls off the end.
        assertArrayEquals(new int[] {50, 40, 40, 30, 20}, game.scoreValues);
        assertArrayEquals(new int[] {1, 3, 2, 3, 1}, game.scoreDifficulties);

        GameScreen.score = 0;
        game.scoreValues[4] = 0;
        // Score 0 does not qualify even against an in-memory 0, and the stored table is unchanged,
        // so a reload gives back 20.
        assertEquals(0, game.insertScore());
        game.loadScores();
        assertEquals(20, game.scoreValues[4]);
    }
}
