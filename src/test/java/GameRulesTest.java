/*
 * Advances play by one step per frame() call, which paints the game onto a 128x128 off-screen
 * image instead of waiting for the host's loop. Setup fixes the difficulty and rnd, builds the
 * level with initLevel and runs one frame, so each test begins from the same level. aim puts an
 * item on the player's box, so the next frame counts a catch or a hit. Score, health and counters
 * are static on GameScreen, so a test sets them directly before a frame and reads them after it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import com.nokia.mid.sound.Sound;

/** GameScreen's rules, one frame at a time, on a game started by the host and left on its title screen. */
public class GameRulesTest {

    private Phone phone;
    private GameScreen screen;

    @Before
    public void startMediumGame() {
        phone = Phone.start();
        screen = phone.canvas.game;
        // Difficulty 2 is what the health numbers below rest on: a shoe hit takes 15 to 13.
        GameScreen.difficulty = 2;
        GameScreen.rnd = 10;
        screen.initLevel();
        frame();
    }

    private void frame() {
        screen.paintGame(Image.createImage(128, 128).getGraphics());
    }

    /** Puts a falling item where its next step lands on the player's box. */
    private void aim(Enemy item) {
        item.tick = 30;
        item.x = screen.b3.rect.x;
        item.y = screen.b3.rect.y;
    }

    @Test
    public void aCatchScoresAndEveryFiveTimesDifficultyCatchesAddALadderStep() {
        aim(screen.e1);
        frame();
        assertEquals(1, GameScreen.score);
        assertEquals(0, GameScreen.jumpCount);
        assertEquals(Sound.SOUND_PLAYING, SoundManager.bounceSound.getState());
        // A caught item does not stay on the player; it is moved back up to y 60.
        assertEquals(60, screen.e1.y);

        // With 9 already caught, this catch makes 10, which is 5 times difficulty 2, so the ladder
        // gains its first step.
        GameScreen.rosesCaught = 9;
        aim(screen.e1);
        frame();
        assertEquals(1, GameScreen.jumpCount);
    }

    @Test
    public void shoeAndPotHitsCostDifficultyHealthAndOneOrTwoPointsNeverBelowZero() {
        GameScreen.score = 5;
        aim(screen.e2);
        frame();
        // 15 minus difficulty 2 gives 13, the score drops by one point from 5 to 4, and the player
        // shows hit frame 4.
        assertEquals(13, GameScreen.currHealth);
        assertEquals(4, GameScreen.score);
        assertEquals(4, screen.b3.frame);

        // With secondDrop set, the pot hit costs two points (4 to 2) and health 13 to 11, and it
        // clears secondDrop.
        screen.secondDrop = 1;
        aim(screen.e3);
        frame();
        assertEquals(11, GameScreen.currHealth);
        assertEquals(2, GameScreen.score);
        assertEquals(0, screen.secondDrop);

        screen.secondDrop = 1;
        aim(screen.e3);
        frame();
        // Starting from 2, the two-point cost reaches exactly 0.
        assertEquals(0, GameScreen.score);
    }

    @Test
    public void theHealthBonusFallsEveryFewThrowsAndAddsFiveUpToFifteen() {
        // A throw count of 10 starts the bonus falling on the next frame.
        GameScreen.spawnCount = 10;
        frame();
        assertEquals(1, screen.bonusFalling);

        GameScreen.currHealth = 5;
        aim(screen.e4);
        frame();
        assertEquals(10, GameScreen.currHealth);
        assertEquals(0, screen.bonusFalling);
        // The catch brings health from 5 to 10, stops the bonus and records the throw count in
        // lastSpawn.
        assertEquals(GameScreen.spawnCount, GameScreen.lastSpawn);

        screen.bonusFalling = 1;
        GameScreen.currHealth = 12;
        aim(screen.e4);
        frame();
        // 12 plus 5 would be 17, but health stops at 15.
        assertEquals(15, GameScreen.currHealth);
    }

    @Test
    public void noHealthLosesAndEightLadderStepsClearTheLevel() {
        GameScreen.currHealth = 0;
        frame();
        assertEquals(GameCanvas.LS_LOSE, phone.canvas.state);

        // Health goes back to 15 first, so eight steps alone decide this frame and it ends with
        // the player facing direction 0.
        GameScreen.currHealth = 15;
        GameScreen.jumpCount = 8;
        frame();
        assertEquals(GameCanvas.LS_LEVEL_CLEAR, phone.canvas.state);
        assertEquals(0, GameScreen.playerDir);
    }
}
