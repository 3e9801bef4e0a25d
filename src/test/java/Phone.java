import java.io.File;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts GameMidlet the way MicroEmulator starts it (headless, on a 128x128 screen) and hands keys
 * to it through the host's DisplayAccess, so keys and paints run on the host's event thread.
 */
class Phone {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    final GameMidlet midlet;
    final GameCanvas canvas;

    /** Starts the game with record stores in memory, gone at the next start. */
    static Phone start() {
        return new Phone();
    }

    /** Starts the game with the file record stores kept under the host id, as a phone keeps them. */
    static Phone start(String storeId) {
        return new Phone("--rms", "file", "--id", storeId);
    }

    /** Empties the file record stores kept under the host id. */
    static void wipe(String storeId) {
        wipe(new File(System.getProperty("user.home"), ".microemulator/" + storeId));
    }

    private static void wipe(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                wipe(c);
            }
        }
        f.delete();
    }

    private Phone(String... hostArgs) {
        String[] args = new String[hostArgs.length + 6];
        System.arraycopy(hostArgs, 0, args, 0, hostArgs.length);
        System.arraycopy(new String[] {"--appclassloader", "system", "--resizableDevice", "128", "128", "GameMidlet"},
                0, args, hostArgs.length, 6);
        Headless.main(args);
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.game;
        awaitState(GameCanvas.LS_INTRO);
    }

    DisplayAccess host() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A tap: pressed and released, then waits until the host has handled both. */
    void press(int... keys) {
        for (int key : keys) {
            host().keyPressed(key);
            host().keyReleased(key);
            settle();
        }
    }

    /** Runs the job on the host's event thread, between its keys and paints, and waits for it. */
    void onHost(final Runnable job) {
        final boolean[] done = {false};
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                job.run();
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        await("the host's event thread", () -> {
            synchronized (done) {
                return done[0];
            }
        });
    }

    /** Waits until the events queued on the host's event thread so far, and those they queue, have run. */
    void settle() {
        onHost(() -> { });
        onHost(() -> { });
    }

    /** From the title screen to the main menu, then New game, the difficulty item, and the intro skipped. */
    void startGame(int difficultyItem) {
        press(LEFT_SOFT, LEFT_SOFT);
        for (int i = 0; i < difficultyItem; i++) {
            press(DOWN);
        }
        press(LEFT_SOFT, Canvas.KEY_NUM5);
        awaitState(GameCanvas.LS_GAME);
    }

    /** Plays a game at the difficulty item until no health is left with the score, then the left soft key. */
    Phone lose(int difficultyItem, int score) {
        startGame(difficultyItem);
        onHost(() -> {
            GameScreen.currHealth = 0;
            GameScreen.score = score;
        });
        awaitState(GameCanvas.LS_LOSE);
        press(LEFT_SOFT);
        return this;
    }

    /** Types the name into the high-score form and presses its Save soft key. */
    void saveName(String name) {
        midlet.nameField.setString(name);
        CommandUI save = (CommandUI) host().getCurrentUI().getCommandsUI().elementAt(0);
        host().commandAction(save.getCommand(), host().getCurrent());
        settle();
    }

    void awaitState(int state) {
        await("state " + state + " (now " + canvas.state + ")", () -> canvas.state == state);
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
