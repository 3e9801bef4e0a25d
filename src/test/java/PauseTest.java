/*
 * Pausing during play, driven by real keys on an easy game that setup starts. awaitPlay records
 * the frame counter and waits until it changes while the state is LS_GAME, which shows the game
 * loop is running. An unchanged counter after a sleep shows it has stopped. The pause menu's
 * screens are opened by setting menuIndex directly, and each must return to the item that opened
 * it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

public class PauseTest {

    private Phone phone;
    private GameCanvas game;

    @Before
    public void startEasyGame() {
        phone = Phone.start();
        game = phone.canvas;
        phone.startGame(0);
    }

    private void awaitPlay() {
        int counter = game.game.counter;
        Phone.await("play going on", () -> game.game.counter != counter && game.state == GameCanvas.LS_GAME);
    }

    @Test
    public void theRightSoftKeyPausesAndResumesAndTheLeftOpensThePauseMenu() throws InterruptedException {
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(GameCanvas.LS_PAUSE, game.state);
        int counter = game.game.counter;
        Thread.sleep(100);
        // 100 ms with no change in the frame counter shows the pause stops the game loop.
        assertEquals(counter, game.game.counter);

        phone.press(Phone.RIGHT_SOFT);
        awaitPlay();

        // Right soft pauses, and left soft from the pause screen opens the pause menu with the
        // game still marked paused.
        phone.press(Phone.RIGHT_SOFT, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU_PAUSE, game.state);
        assertTrue(game.paused);
    }

    @Test
    public void continueResumesAndNewGameLeavesThePausedGame() throws InterruptedException {
        // During play, left soft goes straight to the pause menu, and a second press on item 0
        // resumes.
        phone.press(Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU_PAUSE, game.state);
        phone.press(Phone.LEFT_SOFT);
        awaitPlay();
        Thread.sleep(100);
        // Play still running after the sleep shows Continue resumed the game for good.
        awaitPlay();

        // Item 1, New game, leads to the difficulty screen and clears the paused flag.
        phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU_PAUSE_DIFFICULTY, game.state);
        assertFalse(game.paused);
    }

    @Test
    public void thePauseMenuWrapsAndItsScreensReturnToTheItemThatOpenedThem() {
        phone.press(Phone.LEFT_SOFT, Phone.UP);
        // The pause menu has eight items, so Up from 0 wraps to 7.
        assertEquals(7, game.menuIndex);
        phone.press(Phone.DOWN);
        assertEquals(0, game.menuIndex);

        int[] screens = {GameCanvas.LS_HELP, GameCanvas.LS_CONTROLS, GameCanvas.LS_HIGHSCORES,
                GameCanvas.LS_SETTINGS, GameCanvas.LS_ABOUT, GameCanvas.LS_EXIT_CONFIRM};
        // Items 2 to 7 open the screens in the order of the array, so item 2 is at index 0.
        for (int item = 2; item <= 7; item++) {
            game.menuIndex = (byte) item;
            phone.press(Phone.LEFT_SOFT);
            assertEquals(screens[item - 2], game.state);
            if (item == 5) {
                // In settings, the cursor has to move two rows down before left soft returns.
                phone.press(Phone.DOWN, Phone.DOWN);
            }
            // Help and the exit question return on the right soft key, and the other screens
            // return on the left.
            phone.press(item == 2 || item == 7 ? Phone.RIGHT_SOFT : Phone.LEFT_SOFT);
            assertEquals(GameCanvas.LS_MENU_PAUSE, game.state);
            assertEquals(item, game.menuIndex);
        }
    }

    @Test
    public void hidingTheScreenPausesOnlyDuringPlay() {
        // Showing another screen in place of the canvas during play acts like a pause key, opening
        // the paused pause menu.
        phone.host().setCurrent(new Form("Call"));
        phone.settle();
        assertEquals(GameCanvas.LS_MENU_PAUSE, game.state);
        assertTrue(game.paused);

        phone.host().setCurrent(game);
        phone.settle();
        // New game, then backing out of difficulty, leads to the main menu, where hiding the
        // screen has no effect.
        phone.press(Phone.DOWN, Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(GameCanvas.LS_MENU, game.state);
        phone.host().setCurrent(new Form("Call"));
        phone.settle();
        assertEquals(GameCanvas.LS_MENU, game.state);
    }
}
