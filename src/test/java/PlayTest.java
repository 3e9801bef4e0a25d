/*
 * Each test starts its own Phone and drives play with real keys, waiting for the state changes
 * that the game loop makes on its own timer. The tests cover choosing a difficulty, the intro,
 * moving the player, and how a level ends. Where a test sets GameScreen fields mid-game, it does
 * so through onHost, so the writes land between frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PlayTest {

    @Test
    public void newGamePicksTheDifficultyAndThePlayStartsWhenTheIntroEnds() {
        Phone phone = Phone.start();
        GameCanvas game = phone.canvas;
        // From the title screen, the first left soft opens the menu and the second picks New game.
        phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU_PAUSE_DIFFICULTY, game.state);

        // Up wraps from the first difficulty item to the last, which gives difficulty 3 and a rnd
        // drawn from 15 to 20.
        phone.press(Phone.UP, Phone.LEFT_SOFT);

        assertEquals(3, GameScreen.difficulty);
        assertTrue(GameScreen.rnd >= 15 && GameScreen.rnd <= 20);
        assertEquals(GameCanvas.LS_INTRO_LEVEL, game.state);
        Phone.await("the intro scrolled up", () -> game.game.scrollY == 0);
        phone.awaitState(GameCanvas.LS_GAME);
        Phone.await("the game images", () -> GameCanvas.shoesImage != null);
        // Once play starts, shoesImage has been loaded, but bips1Image is still null.
        assertEquals(null, GameCanvas.bips1Image);
    }

    @Test
    public void difficultyBacksOutToNewGameAndAnyKeySkipsTheIntro() {
        Phone phone = Phone.start();
        GameCanvas game = phone.canvas;
        // Right soft backs out of the difficulty screen to the main menu on New game, item 0.
        phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT, Phone.DOWN, Phone.RIGHT_SOFT);
        assertEquals(GameCanvas.LS_MENU, game.state);
        assertEquals(0, game.menuIndex);

        phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        // The first difficulty item gives difficulty 1 and a rnd from 5 to 10.
        assertEquals(1, GameScreen.difficulty);
        assertTrue(GameScreen.rnd >= 5 && GameScreen.rnd <= 10);
        phone.press(Phone.DOWN);

        assertEquals(GameCanvas.LS_GAME, game.state);
    }

    @Test
    public void leftAndRightMoveThePlayerAndRosesAreCaught() {
        Phone phone = Phone.start();
        phone.startGame(0);
        Block player = phone.canvas.game.b3;

        // Both the arrow and KEY_NUM4 move the player left; together they reach x 62 and face
        // direction 0.
        phone.press(Phone.LEFT, Canvas.KEY_NUM4);
        assertEquals(62, player.x);
        assertEquals(0, GameScreen.playerDir);
        phone.host().keyRepeated(Phone.RIGHT);
        phone.press(Canvas.KEY_NUM6);
        assertEquals(70, player.x);
        assertEquals(1, GameScreen.playerDir);
        // The key repeat and KEY_NUM6 bring x back to 70 and face right, and the hit box trails x
        // by 6 pixels.
        assertEquals(player.x + 6, player.rect.x);

        Phone.await("a rose caught", () -> GameScreen.rosesCaught > 0);
    }

    @Test
    public void aFullLadderClimbsToTheCongratulationsAndAScoreGoesToTheNameForm() {
        Phone phone = Phone.start();
        phone.startGame(0);
        phone.onHost(() -> {
            // One more rose makes 5, which is 5 times difficulty 1, so a step is added and the
            // ladder reaches 8.
            GameScreen.jumpCount = 7;
            GameScreen.rosesCaught = 4;
            GameScreen.score = 20;
        });

        phone.awaitState(GameCanvas.LS_LEVEL_CLEAR);
        phone.awaitState(GameCanvas.LS_CONGRATS);
        // On the congratulations screen, the player is at x 9.
        assertEquals(9, phone.canvas.game.b3.x);
        phone.press(Phone.LEFT_SOFT);

        // A score of 20 leads to the name form, a Form, rather than back to the canvas.
        assertTrue(phone.host().getCurrent() instanceof Form);
    }

    @Test
    public void noHealthLeftLosesAndANoScoreGoesBackToTheMainMenu() {
        // Losing with score 0 skips the name form, so the canvas stays current.
        Phone phone = Phone.start().lose(2, 0);

        assertEquals(GameCanvas.LS_MENU, phone.canvas.state);
        assertEquals(phone.canvas, phone.host().getCurrent());
    }
}
