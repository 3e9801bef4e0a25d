/*
 * Walks the main menu with real key presses sent through Phone, which waits for the host's event
 * thread after each key, so the asserts read settled state. Setup presses the left soft key once
 * to leave the title screen. open moves the cursor down from item 0 the given number of times,
 * then selects. assertMenuAt checks that a screen came back to the menu on the item that opened
 * it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    private Phone phone;
    private GameCanvas game;

    @Before
    public void startAtTheMainMenu() {
        phone = Phone.start();
        game = phone.canvas;
        phone.press(Phone.LEFT_SOFT);
    }

    private void open(int item) {
        for (int i = 0; i < item; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.LEFT_SOFT);
    }

    private void assertMenuAt(int item) {
        assertEquals(GameCanvas.LS_MENU, game.state);
        assertEquals(item, game.menuIndex);
    }

    @Test
    public void theCursorWrapsAtBothEndsAndTheLeftSoftKeyOpensTheItem() {
        // Up from item 0 wraps to 6, the last of seven items.
        phone.press(Phone.UP);
        assertEquals(6, game.menuIndex);
        phone.press(Phone.DOWN);
        assertEquals(0, game.menuIndex);

        open(3);
        assertEquals(GameCanvas.LS_HIGHSCORES, game.state);
    }

    @Test
    public void helpTurnsThreePagesAndReturnsToHelp() {
        open(1);
        // Two left soft presses turn to page 2, and the right soft key leaves the last page in
        // place.
        phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(GameCanvas.LS_HELP, game.state);
        assertEquals(2, game.helpPage);

        phone.press(Phone.LEFT_SOFT);
        assertMenuAt(1);
        assertEquals(0, game.helpPage);

        // This time left soft opens help at page 0, the next turns to page 1, and right soft
        // leaves help from there with the page reset.
        phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(GameCanvas.LS_MENU, game.state);
        assertEquals(0, game.helpPage);
    }

    @Test
    public void gameControlsReturnToGameControls() {
        open(2);
        assertEquals(GameCanvas.LS_CONTROLS, game.state);
        phone.press(Phone.LEFT_SOFT);
        assertMenuAt(2);
    }

    @Test
    public void aboutShowsItsLinesAndReturnsToAbout() {
        open(5);
        assertEquals(GameCanvas.LS_ABOUT, game.state);
        assertEquals("All rights reserved.", game.aboutLines[5]);
        phone.press(Phone.LEFT_SOFT);
        assertMenuAt(5);
    }

    @Test
    public void exitEndsTheMidletOnlyOnYes() {
        open(6);
        assertEquals(GameCanvas.LS_EXIT_CONFIRM, game.state);
        // Right soft answers no: the menu comes back on Exit and the MIDlet is still current.
        phone.press(Phone.RIGHT_SOFT);
        assertMenuAt(6);
        assertSame(phone.midlet, MIDletBridge.getCurrentMIDlet());

        phone.press(Phone.LEFT_SOFT);
        phone.host().keyPressed(Phone.LEFT_SOFT);
        // Polls, because the MIDlet has ended only once the host has dropped its context.
        Phone.await("the MIDlet ended", () -> MIDletBridge.getMIDletContext(phone.midlet) == null);
    }
}
