/*
 * Settings reached as main menu item 4: the sound toggle, stored at once in the record store, and
 * Reset scores. openSettings leaves the title, moves down four items and opens the screen. Wiping
 * the host id first gives the sound test an empty store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest {

    private static Phone openSettings(Phone phone) {
        phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_SETTINGS, phone.canvas.state);
        return phone;
    }

    @Test
    public void soundIsSavedAtOnceAndRestoredAtTheNextStart() {
        Phone.wipe("settings");
        Phone phone = openSettings(Phone.start("settings"));
        // Starting from the wiped store's 0, left soft turns the sound to 1.
        phone.press(Phone.LEFT_SOFT);
        assertEquals(1, phone.canvas.soundOn);

        phone = Phone.start("settings");
        assertEquals(1, phone.canvas.soundOn);
        openSettings(phone).press(Phone.LEFT_SOFT);
        assertEquals(0, phone.canvas.soundOn);
        phone.canvas.soundOn = 1;
        // Reloading gives back the 0 just toggled, so the toggle was already saved.
        phone.canvas.loadSettings();
        assertEquals(0, phone.canvas.soundOn);
    }

    @Test
    public void resetScoresShowsTheEmptiedTableAndMenuReturnsToSettings() {
        Phone phone = openSettings(Phone.start());
        GameCanvas game = phone.canvas;
        for (int i = 0; i < 5; i++) {
            game.saveScore(1, 10 - i, i, "P" + i);
        }

        // Reset scores is the second row and opens the emptied table.
        phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_HIGHSCORES, game.state);
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1}, game.scoreValues);
        assertEquals("***", game.scoreNames[0]);

        // From the table back through settings, this path ends on Settings, menu item 4.
        phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT, Phone.UP, Phone.LEFT_SOFT);
        assertEquals(GameCanvas.LS_MENU, game.state);
        assertEquals(4, game.menuIndex);
    }
}
