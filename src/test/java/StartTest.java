/*
 * On a fresh start, the title tune plays, and the first left soft key opens the menu. By then
 * images are loaded, the settings bytes read "0:0" and the score table is empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.nokia.mid.sound.Sound;

public class StartTest {

    @Test
    public void titleScreenThenMainMenuWithLoadedImagesSettingsAndScores() {
        Phone phone = Phone.start();
        GameCanvas game = phone.canvas;
        // Polls, because the tune starts on the host's time.
        Phone.await("the title tune", () -> SoundManager.titleSound.getState() == Sound.SOUND_PLAYING);

        phone.press(Phone.LEFT_SOFT);

        assertEquals(GameCanvas.LS_MENU, game.state);
        assertNotNull(GameCanvas.roseImage);
        assertNotNull(GameCanvas.backgroundImage);
        assertEquals("0:0", new String(game.settingsBytes));
        assertEquals("***", game.scoreNames[0]);
        assertEquals(-1, game.scoreValues[4]);
    }
}
