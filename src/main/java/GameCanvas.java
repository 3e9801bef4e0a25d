/*
 * Runs the game's screen flow on a full-screen MIDP canvas: splash, title, the main and pause
 * menus, help, controls, high scores, settings, about, exit confirmation, and the play screens
 * that GameScreen draws. The int field state chooses what paint draws and how keyPressed reacts,
 * so the two switches must stay in step whenever a state is added or renumbered. LoaderThread,
 * created in the constructor, loads images, settings and the score table in the background, then
 * starts run as the repaint loop that drives every frame. Settings live in one record store and
 * the five-entry high-score table in one store per slot.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Canvas and repaint Runnable in one; run only starts once LoaderThread has finished loading, so
 * every frame until then comes from the repaint calls inside loadImages.
 */
class GameCanvas extends FullCanvas implements Runnable {

    // screen states
    static final int LS_SPLASH = 0, LS_INTRO = 1, LS_MENU = 2, LS_GAME = 3, LS_HELP = 4, LS_CONTROLS = 5,
            LS_HIGHSCORES = 6, LS_SETTINGS = 7, LS_ABOUT = 8, LS_EXIT_CONFIRM = 9, LS_MENU_PAUSE = 10,
            LS_LOSE = 11, LS_LEVEL_CLEAR = 12, LS_PAUSE = 13, LS_MENU_PAUSE_DIFFICULTY = 14,
            LS_INTRO_LEVEL = 15, LS_CONGRATS = 16;

    /**
     * drawMainMenu skips "Continue" unless a game is paused, so in the unpaused menu menuIndex 0
     * is "New game" and 6 is "Exit", while in the pause menu 0 is "Continue" and 7 is "Exit".
     */
    static final String[] menuItems = {
            "Continue", "New game", "Help", "Game controls", "High scores", "Settings", "About", "Exit"
    };
    /**
     * Current screen, one of the LS_ constants; written by key handlers, hideNotify, paint itself
     * (splash timeout, pause) and LoaderThread.run.
     */
    int state;
    /**
     * helpPage is the help page shown, 0 to 2. keyLock blocks all key presses outside play while
     * it is non-zero; keyReleased clears it.
     */
    byte helpPage, keyLock;
    /**
     * Stored from getKeyCode, while keyPressed compares raw codes -1, -2, -6 and -7.
     */
    public int leftKeyCode, rightKeyCode, upKeyCode, downKeyCode;
    /**
     * Static so other classes can read the canvas size without a reference; set once in the
     * constructor.
     */
    public static int screenWidth, screenHeight;
    static String menuLabel = "Menu", nextLabel = "Next", selectLabel = "Select";
    /**
     * Off-screen image that paint draws into, created only when the device does not double-buffer
     * on its own; null otherwise.
     */
    Image backBuffer;
    static Image logoImage;


    GameMidlet midlet;
    GameScreen game;
    SoundManager soundManager;

// loading screen stuff
    private LoaderThread loader = null;
    private Thread loaderThread;
    /**
     * loadImages counts loadedImages up and sets it to maxImages when it finishes, so the pair
     * reads as loading progress.
     */
    int maxImages = 30;
    int loadedImages = 0;
    static Image titleBannerImage, titleImage, bips1Image, john1Image, john2Image, roseImage, backgroundImage,
            bips2Image, heartImage, lipsImage, ladderImage, bgImage, shoesImage, potImage,
            abHitImage, bipsImage, johnWalkClimbImage, moonImage, johnLeftImage, bipsLeftImage, splashImage;

    /**
     * Cursor row for whichever list screen is active; key handlers reset or restore it on every
     * screen change because menus, difficulty and settings all share it.
     */
    byte menuIndex;
    /**
     * True while a game is in progress but interrupted; it picks the pause menu over the main menu
     * and decides which menuIndex a sub-screen returns to.
     */
    boolean paused;
    Font menuFont;
    //about 
    String[] aboutLines;
//settings
    String settingsStoreName;
    /**
     * 0 means sound on and 1 means off: sounds play only when this is 0, and drawSettings shows
     * "On" for 0.
     */
    int soundOn;
    /**
     * Opened and closed inside each settings method, so it is only valid during one of those
     * calls.
     */
    static RecordStore settingsStore;
    byte[] settingsBytes;
//high scores
    static int scoreSlots;
    /**
     * Allocated by allocateScores and filled by loadScores; null until then, so drawHighScores and
     * insertScore need both to have run.
     */
    String[] scoreNames;
    int[] scoreValues, scoreDifficulties;

    /**
     * splashTimer counts paint calls on the splash screen and decides which splash image shows and
     * when the intro starts.
     */
    int splashTimer = 0,
            pauseWait;
    /**
     * One store name per table slot, built in LoaderThread.run; resetScores, loadScores and
     * saveScore index it by slot.
     */
    static String[] scoreStoreNames;
    /**
     * Shared by loadScores and saveScore, each of which opens and closes it around its own reads
     * or writes.
     */
    RecordStore recordStore;
    String playerName;
    int tempScore, tempDifficulty;
    byte[] scoreRecord, difficultyRecord, nameRecord;
    /**
     * Record ids inside a slot's store. Ids 1, 2 and 3 match the order saveScore adds score, name
     * and difficulty to a fresh store.
     */
    int nameRecordId, scoreRecordId, difficultyRecordId;
    /*--- support for high score form---*/
    static String pendingName = "";
    /**
     * Set by insertScore: insertIndex is the slot the new score should take, and the pending
     * fields hold the last entry it moved down.
     */
    static int pendingScore, pendingDifficulty, insertIndex;
    static final String[] defaultNames = {"***", "***", "***", "***", "***"};
    /**
     * -1 marks an empty slot; drawHighScores shows "**" for a -1 score and "***" for a -1
     * difficulty.
     */
    static final int[] defaultValues = {-1, -1, -1, -1, -1};
    static final int[] defaultDifficulties = {-1, -1, -1, -1, -1};
    /**
     * Row order matches the difficulty codes set in keyPressed: row 0 gives code 1, row 1 code 2,
     * row 2 code 3.
     */
    String[] difficultyItems = {"Easy", "Medium", "Hard"};
    private ChoiceGroup choiceGroup;
    String settingsItems[] = {"Sound", "Reset scores", "Menu"};

    /**
     * Sets defaults and reads the screen size and key codes, then creates LoaderThread last; its
     * constructor starts the loading thread, which fills the fields everything else depends on.
     */
    public GameCanvas(GameMidlet aMidlet) {
        state = pauseWait = 0;
        keyLock = 0;
        // drawHighScores measures its column offsets with this font.
        menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        soundOn = 0;
        scoreSlots = 5;
        scoreNames = null;
        scoreValues = null;
        aboutLines = new String[7];
        settingsStoreName = "AetbaarSettings";
        helpPage = menuIndex = 0;
        recordStore = null;
        playerName = "";
        nameRecordId = 2;
        scoreRecordId = 1;
        difficultyRecordId = 3;
        midlet = aMidlet;
        // Stored once, so a later change in canvas size is not picked up by any drawing code.
        screenWidth = getWidth();
        screenHeight = getHeight();
        leftKeyCode = getKeyCode(Canvas.LEFT);
        rightKeyCode = getKeyCode(Canvas.RIGHT);
        upKeyCode = getKeyCode(Canvas.UP);
        downKeyCode = getKeyCode(Canvas.DOWN);
        // Made before loading starts because the draw and key methods call into soundManager
        // whenever soundOn is 0.
        soundManager = new SoundManager(aMidlet);
        loader = new LoaderThread(this);
        // A device that double-buffers itself needs no extra image; paint tests backBuffer for
        // null to tell the two cases apart.
        if (!isDoubleBuffered()) {
            backBuffer = Image.createImage(screenWidth, screenHeight);
        }
    }

    /**
     * Must run before loadScores, which writes into these arrays by index; all three get
     * scoreSlots entries.
     */
    public void allocateScores() {
        // allocate scores arrays
        scoreNames = new String[scoreSlots];
        scoreValues = new int[scoreSlots];
        scoreDifficulties = new int[scoreSlots];
    }

    /**
     * Advances loadedImages and forces an immediate repaint after each step, so the screen can
     * show progress while this runs on the loader thread.
     */
    public void loadImages() {

        // load images from file
        try {
            loadedImages++;
            repaint();
            serviceRepaints();
            // If either of these throws, the catch below skips every later step, so loadedImages
            // never reaches maxImages.
            roseImage = Image.createImage("/roses-3.png");
            backgroundImage = Image.createImage("/nightbg.png");
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();
            loadedImages++;
            repaint();
            serviceRepaints();

            // Jumps straight to the maximum so the progress count ends full however many steps
            // came before.
            loadedImages = maxImages;
            repaint();
            serviceRepaints();
        } catch (Exception e) {
        }
    }

    /**
     * Repaint loop started by LoaderThread once loading is done. Each pass asks for a repaint and
     * sleeps about 10 ms, so frame timing such as splashTimer depends on this rate.
     */
    public final void run() {
        while (true) {
            repaint();
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called when the canvas leaves the screen. During play it sets paused and opens the pause
     * menu, so play does not carry on out of sight.
     */
    protected void hideNotify() {
        if (state == LS_GAME) {
            paused = true;
            state = LS_MENU_PAUSE;
        }
        repaint();
    }

    /**
     * Shows splashImage while splashTimer is below 30, then logoImage until paint moves on to the
     * intro at 70.
     */
    public void drawSplash(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setClip(0, 0, screenWidth, screenHeight);

        if (splashTimer < 30) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Draws into backBuffer when there is one and copies it to the real Graphics at the end;
     * otherwise it draws straight onto g.
     */
    public void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        Graphics realG = g;
        if (backBuffer != null) {
            g = backBuffer.getGraphics();
        }

        if (state != LS_GAME) {
            // Collects garbage on every non-game frame, keeping the cost out of play frames.
            System.gc();
        }

        switch (state) {
            case LS_SPLASH:
                // Counts paint calls: splash until 70, then the intro. The frame that switches
                // state draws nothing new.
                if (splashTimer < 70) {
                    drawSplash(g);
                } else {
                    state = LS_INTRO;
                    splashTimer = 0;
                }
                splashTimer++;
                break;

            case LS_INTRO:
                drawIntro(g);
                break;

            case LS_MENU:
            case LS_MENU_PAUSE:
                // Once the menu is reached the title and logo images are not needed again, so they
                // are dropped each menu frame and their memory reclaimed.
                drawMainMenu(g);
                   if(titleImage!= null)
                  titleImage = null;
                  if(logoImage!= null)
                logoImage = null;
                  if(titleBannerImage!= null)
                 titleBannerImage = null;
                   Runtime.getRuntime().gc();
                break;

            case LS_GAME:
                game.paintGame(g);
                // paused can be set from outside paint (hideNotify, key handlers); checking it
                // after a frame hands the next frame to the pause menu.
                if (paused) {
                    state = LS_MENU_PAUSE;
                }
                break;

            case LS_HELP:
                drawHelp(g);
                break;

            case LS_CONTROLS:
                drawControls(g);
                break;

            case LS_SETTINGS:
                drawSettings(g);
                break;

            case LS_HIGHSCORES:
                drawHighScores(g);
                break;

            case LS_EXIT_CONFIRM:
                drawExitConfirm(g);
                break;

            case LS_ABOUT:
                drawAbout(g);
                break;

            case LS_CONGRATS:
                game.paintCongrats(g);
                break;

            case LS_INTRO_LEVEL:
                game.paintIntro(g);
                break;

            case LS_LEVEL_CLEAR:
                game.paintLevelClear(g);
                break;

            case LS_LOSE:
                drawLose(g);
                break;

            case LS_PAUSE:
                game.drawPause(g);
                break;

            case LS_MENU_PAUSE_DIFFICULTY:
                drawDifficulty(g);
                break;
        }

        // copy the off-screen buffer to the display
        if (backBuffer != null) {
            realG.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /*********************** paint game screens ************************/
    public void drawLose(Graphics g) {
        // Called on every repaint of this screen while sound is on, so playEndGame is reached once
        // per frame.
        if (soundOn == 0) {
            soundManager.playEndGame();
        }


        g.setColor(255, 255, 255);
        // A 64x30 box starting 30 px left and 15 px above the centre; the two text lines sit 22 px
        // left of the centre, at 12 px above and 3 px below it.
        g.fillRoundRect(screenWidth / 2 - 30, screenHeight / 2 - 15, 64, 30, 5, 5);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("You Lose!", screenWidth / 2 - 22, screenHeight / 2 - 12, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score : " + GameScreen.score, screenWidth / 2 - 22, screenHeight / 2 + 3, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Draws the title image and, with sound on, calls playTitle on each frame; keyPressed stops
     * that sound on leaving this screen.
     */
    public void drawIntro(Graphics g) {
        g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (soundOn == 0) {
            soundManager.playTitle();
        }

    }

    /**
     * Rows start at y 4 and step 14 px. Example: unpaused with menuIndex 2, start is 1, so "Game
     * controls" (i 3) is highlighted at y 4 + 14 * 2 = 32.
     */
    public void drawMainMenu(Graphics g) {

        // draw background
        int cursorX = 33, cursorY = 4;
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        // Hides "Continue" unless a game is paused; menuIndex is measured from start, so the
        // cursor compares i - start.
        int start = (paused ? 0 : 1);

        for (int i = start; i < menuItems.length; i++) {
            // default colour
            g.setColor(255, 255, 255);

            // draw the rose cursor beside the selected item and highlight it
            if (i - start == menuIndex) {
                // Clipping to 13x7 shows only that corner of roseImage beside the row; the clip
                // is reset before the text is drawn.
                g.setClip(cursorX - 17, cursorY, 13, 7);
                g.drawImage(roseImage, cursorX - 17, cursorY, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 255, 0);
            }
            g.drawString(menuItems[i], cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
            cursorY += 14;
        }

        // draw menu prompt 
        g.setColor(255, 255, 255);
        g.drawString(selectLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Same layout as the menu, starting at x 45 and y 24; menuIndex 0 to 2 here maps to difficulty
     * codes 1 to 3 in keyPressed.
     */
    public void drawDifficulty(Graphics g) {
        // draw background image
        int cursorX = 45, cursorY = 24;
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        for (int i = 0; i < difficultyItems.length; i++) {
            // default colour
            g.setColor(255, 255, 255);
            // draw the rose cursor beside the selected item and highlight it
            if (i == menuIndex) {
                g.setClip(cursorX - 17, cursorY, 13, 7);
                g.drawImage(roseImage, cursorX - 17, cursorY, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 255, 0);
            }
            g.drawString(difficultyItems[i], cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
            cursorY += 14;
        }

        // draw screen title
        g.setColor(255, 255, 255);
        g.drawString("Difficulty", screenWidth / 2,
                4, Graphics.HCENTER | Graphics.TOP);

        // draw soft keys prompts
        g.drawString(selectLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
        g.drawString(menuLabel, screenWidth - 3, screenHeight - 10, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Lists the settings rows and prints the sound state beside the first row; the value follows
     * soundOn, where 0 reads "On".
     */
    public void drawSettings(Graphics g) {
        // draw background image 
        int cursorX = 33, cursorY = 24;
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        String settingString = (soundOn == 0 ? "On" : "Off");

        for (int i = 0; i < settingsItems.length; i++) {
            // default colour
            g.setColor(255, 255, 255);

            // draw the rose cursor beside the selected item and highlight it
            if (i == menuIndex) {
                g.setClip(cursorX - 17, cursorY, 13, 7);
                g.drawImage(roseImage, cursorX - 17, cursorY, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 255, 0);
            }
            g.drawString(settingsItems[i], cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
            cursorY += 14;
        }

        // draw the settings value strings
        if (menuIndex == 0) {
            g.setColor(255, 255, 0);
        } else {
            g.setColor(255, 255, 255);
        }

        // x 68 and y 24 put the value on the "Sound" row, 35 px right of the labels.
        g.drawString(settingString, cursorX + 35, 24, Graphics.TOP | Graphics.LEFT);

        if (menuIndex == 1) {
            g.setColor(255, 255, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        g.setColor(255, 255, 255);
        g.drawString("Settings",
                screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);
        // draw prompts
        g.drawString(selectLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Three fixed pages chosen by helpPage; each draws eight lines from y 15 stepping 12 px,
     * ending at y 99.
     */
    public void drawHelp(Graphics g) {
        // draw background image
        int cursorY = 15, newLineOffset = 12;

        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // draw text
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);

        // draw title

        g.drawString("Help", screenWidth / 2,
                3, Graphics.HCENTER | Graphics.TOP);
        if (helpPage == 0) {
            g.drawString("As Aryan, you are", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("standing below the", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("window of your", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("beloved, Ria.", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("Your aim is to collect", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("the roses thrown ", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("down by her, to you,", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("while avoiding the", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
           
            // The left soft key (-6) moves to the next page and the right soft key (-7) returns to
            // the menu; on the last page only the left key is labelled, and it returns to the
            // menu.
            g.drawString(nextLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
            g.drawString(menuLabel, screenWidth - 3, screenHeight - 10, Graphics.TOP | Graphics.RIGHT);
        } else if (helpPage == 1) {
            g.drawString("pots and shoes hurled", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("at you by her dad,", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("Dr. Malhotra. Every", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("rose that you", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("collect, adds to your", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("score. Hits decrement", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("score as well as health.", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("Health bonuses appear", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;

            g.drawString(nextLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
            g.drawString(menuLabel, screenWidth - 3, screenHeight - 10, Graphics.TOP | Graphics.RIGHT);
        } else if (helpPage == 2) {
            g.drawString("during game play at", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("intervals. As you collect", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("roses, a ladder starts", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("to form at the left side", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("of the screen. Once", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("complete, you will climb", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("up, and into the arms", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
            g.drawString("of your beloved!", screenWidth / 2, cursorY, Graphics.TOP | Graphics.HCENTER);
            cursorY += newLineOffset;
           
            // draw return to menu prompt
            g.drawString(menuLabel, 2, screenHeight - 10,  Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Fills the first six of aboutLines' seven slots; the unfilled last slot stays null, which is
     * what stops drawAbout's loop.
     */
    public void initAboutLines() {

        int aboutIndex = 0;

        aboutLines[aboutIndex++] = "Aetbaar v1.1.3,";
        aboutLines[aboutIndex++] = "Jan 13th 2004";
        aboutLines[aboutIndex++] = "Acme Studio";
        aboutLines[aboutIndex++] = "Copyright 2004";
        aboutLines[aboutIndex++] = "help@acme-studio.example";
        aboutLines[aboutIndex++] = "All rights reserved.";

    }

    /**
     * Draws aboutLines in order at y 20 + 12 * i and stops at the first null entry, so only filled
     * lines are drawn.
     */
    public void drawAbout(Graphics g) {

        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // draw about lines


        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));


        // draw screen title
        g.setColor(255, 255, 255);
        g.drawString("About", screenWidth / 2,
                3, Graphics.HCENTER | Graphics.TOP);

        for (int i = 0; i < aboutLines.length; i++) {
            if (aboutLines[i] != null) {
                g.drawString(aboutLines[i], screenWidth / 2,
                        20 + (12 * i), Graphics.HCENTER | Graphics.TOP);
            } else {
                break;
            }
        }

        // draw return to menu prompt
        g.drawString(menuLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Keys go in a column at x 14 and actions from the screen centre minus 20, with rows at y 25 +
     * 12 * k; a two-word key name takes two rows and its action sits on the second.
     */
    public void drawControls(Graphics g) {
        // draw background image

        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
             
       
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        int horizSpacing = 6, vertSpacing = 25, newLineOffset = 12;
        // draw title
        g.drawString("Game controls", screenWidth / 2, 3, Graphics.HCENTER | Graphics.TOP);

       

        // write headings
        g.drawString("Key", horizSpacing + 8,
                20, Graphics.TOP | Graphics.LEFT);
        // The leading spaces push the text right of screenWidth / 2 - 20 instead of changing the x
        // value.
        g.drawString("       Action", screenWidth / 2 - 20,
                20,
                Graphics.TOP | Graphics.LEFT);

        // write control descriptions
        g.drawString("4", horizSpacing + 8,
                vertSpacing + newLineOffset, Graphics.TOP | Graphics.LEFT);
        g.drawString("       Move Left", screenWidth / 2 - 20,
                vertSpacing + newLineOffset, Graphics.TOP | Graphics.LEFT);

        g.drawString("6", horizSpacing + 8, vertSpacing + newLineOffset * 2,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("       Move Right", screenWidth / 2 - 20,
                vertSpacing + newLineOffset * 2, Graphics.TOP | Graphics.LEFT);

        g.drawString("Left", horizSpacing + 8, vertSpacing + newLineOffset * 3,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("soft key", horizSpacing + 8, vertSpacing + newLineOffset * 4,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("       Menu", screenWidth / 2 - 20,
                vertSpacing + newLineOffset * 4, Graphics.TOP | Graphics.LEFT);

        g.drawString("Right", horizSpacing + 8, vertSpacing + newLineOffset * 5,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("soft key", horizSpacing + 8, vertSpacing + newLineOffset * 6,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("       Pause", screenWidth / 2 - 20,
                vertSpacing + newLineOffset * 6, Graphics.TOP | Graphics.LEFT);


        // draw return to menu prompt
        g.drawString(menuLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Column offsets come from menuFont widths: Difficulty starts at the width of "Name" plus 10,
     * Score at the width of "NameDifficulty" plus 20. Rows start at y 35 and step 15 px.
     */
    public void drawHighScores(Graphics g) {

        // Declared outside the loop, so a difficulty code other than 1, 2, 3 or -1 leaves the
        // previous row's label in place.
        String difficultyLevel = "";
        int cursorX = 5, cursorY = 20, rowOffset = 15;
        // draw title
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        g.drawString("High scores",
                screenWidth / 2, 3, Graphics.HCENTER | Graphics.TOP);


        g.drawString("Name",
                3,
                cursorY, Graphics.TOP | Graphics.LEFT);
        g.drawString("Difficulty",
                3 + menuFont.stringWidth("Name") + 10,
                cursorY, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score",
                3 + menuFont.stringWidth("NameDifficulty") + 20,
                cursorY, Graphics.TOP | Graphics.LEFT);

        // Reads scoreNames, scoreValues and scoreDifficulties by index, so allocateScores must
        // have run.
        for (int i = 0; i < scoreSlots; i++) {
            // draw score name
            g.drawString("" + scoreNames[i], cursorX,
                    35 + i * rowOffset, Graphics.TOP | Graphics.LEFT);
            // draw score difficulty
            if (scoreDifficulties[i] == 1) {
                difficultyLevel = "Easy";
            } else if (scoreDifficulties[i] == 2) {
                difficultyLevel = "Medium";
            } else if (scoreDifficulties[i] == 3) {
                difficultyLevel = "Hard";
            } else if (scoreDifficulties[i] == -1) {
                difficultyLevel = "   ***";
            }

            g.drawString(difficultyLevel, cursorX + menuFont.stringWidth("Name") + 10,
                    35 + i * rowOffset, Graphics.TOP | Graphics.LEFT);

            // draw score value
            if (scoreValues[i] == -1) {
                g.drawString(" **", cursorX + menuFont.stringWidth("NameDifficulty") + 20,
                        35 + i * rowOffset, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(scoreValues[i] + "", cursorX + menuFont.stringWidth("NameDifficulty") + 20,
                        35 + i * rowOffset, Graphics.TOP | Graphics.LEFT);
            }
        }

        // draw return to menu prompt
        g.drawString(menuLabel, 2, screenHeight - 10, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The left soft key confirms and the right soft key cancels, matching the LS_EXIT_CONFIRM case
     * in keyPressed.
     */
    public void drawExitConfirm(Graphics g) {


        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);


        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          g.setColor(255, 255, 255);
        g.drawString("Do you want to exit?",
                screenWidth / 2, screenHeight / 2 - 4, Graphics.HCENTER | Graphics.TOP);
        // draw soft key prompts
        g.drawString("Yes", 2, screenHeight - 10,  Graphics.TOP | Graphics.LEFT);
        g.drawString("No",
                screenWidth - 1, screenHeight - 10, Graphics.TOP | Graphics.RIGHT);
    }

    /*************** rms save functions **************/
    public void openSettingsStore() {
        // Creates the store on first run and seeds it with one record "0:0", so record id 1 exists
        // for loadSettings and saveSettings.
        try {
            settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
            // if it is the first time the game is running then initialise
            // all settings data and write it to db
            if (settingsStore.getNumRecords() == 0) {

                String settings = "0:0";
                settingsBytes = settings.getBytes();
                settingsStore.addRecord(settingsBytes, 0, settingsBytes.length);
            }
            //  close the store
            settingsStore.closeRecordStore();
        } catch (Exception r) {
        }

    }

    /**
     * Overwrites record 1 with soundOn followed by ':', for example "1:". Any failure is swallowed
     * and the setting is not kept.
     */
    public void saveSettings() {
        try {
            settingsStore = RecordStore.openRecordStore(settingsStoreName, true);

            String settings = (soundOn) + ":";
            settingsBytes = settings.getBytes();
            settingsStore.setRecord(1, settingsBytes, 0, settingsBytes.length);

            // close the store
            settingsStore.closeRecordStore();

        } catch (Exception r) {
        }
    }

    /**
     * Parses the text before the last ':' in record 1. Example: "0:0" has its last ':' at index 1,
     * giving "0", and "1:" gives "1". On any failure soundOn keeps its current value.
     */
    public void loadSettings() {
        try {
            settingsStore = RecordStore.openRecordStore(settingsStoreName, true);

            // read the settings record
            settingsBytes = settingsStore.getRecord(1);
            String tempString = new String(settingsBytes);

            // extract sound settings
            soundOn = Integer.parseInt(tempString.substring(0, tempString.lastIndexOf(':')));

            // close the store
            settingsStore.closeRecordStore();

        } catch (Exception r) {
        }
    }

    /**********************  game input handling  ***********************/
    protected void keyPressed(final int i) {
        // -6 / -7 are the left / right soft keys, -1 / -2 the up / down keys
        if (keyLock == 0 || state == LS_GAME) {
            // Only the case matching the current state runs, and repaint follows every accepted
            // key.
            switch (state) {
                case LS_ABOUT:
                    // Returns to whichever menu opened About, chosen by paused.
                    if (i == -6) {
                        state = (paused ? LS_MENU_PAUSE : LS_MENU);
                         
                    }
                    break;

                case LS_INTRO:
                    if (i == -6) {

                          // Drops the intro images and, with sound on, stops and releases the
                          // title sound before the menu opens.
                          logoImage = null;
                          titleImage = null;
                          splashImage = null;
                          if (soundOn == 0) {
                            soundManager.titleSound.stop();
                              soundManager.titleSound = null;
                          }
                            
                          Runtime.getRuntime().gc();
                          state = LS_MENU;
                    }
                    break;

                case LS_MENU:
                    // Up and down wrap the cursor across the seven unpaused entries, 0 to 6.
                    if (i == -1) {
                        if (menuIndex <= 0) {
                            menuIndex = 6;
                        } else {
                            menuIndex--;
                        }
                    } else if (i == -2) {
                        if (menuIndex >= 6) {
                            menuIndex = 0;
                        } else {
                            menuIndex++;
                        }
                    } else if (i == -6) {
                        switch (menuIndex) {
                            case 0:
                                // New game: resets the level first, then asks for difficulty with
                                // the cursor on the first row.
                                game.initLevel();
                                state = LS_MENU_PAUSE_DIFFICULTY;
                                menuIndex = 0;
                                break;

                            case 1:
                                helpPage = 0;
                                state = LS_HELP;
                                break;

                            case 2:
                                state = LS_CONTROLS;
                                break;
                            case 3:
                                state = LS_HIGHSCORES;
                                break;

                            case 4:
                                menuIndex = 0;
                                state = LS_SETTINGS;
                                break;

                            case 5:
                                state = LS_ABOUT;

                                break;

                            case 6:
                                state = LS_EXIT_CONFIRM;
                                break;
                        }
                    }
                    break;

                case LS_MENU_PAUSE:
                    // Same wrapping as the main menu but over eight entries, 0 to 7, because
                    // "Continue" is shown.
                    if (i == -1) {
                        if (menuIndex <= 0) {
                            menuIndex = 7;
                        } else {
                            menuIndex--;
                        }
                    } else if (i == -2) {
                        if (menuIndex >= 7) {
                            menuIndex = 0;
                        } else {
                            menuIndex++;
                        }
                    } else if (i == -6) {
                        switch (menuIndex) {
                            case 0:
                                // Continue: clears paused and returns to the game in progress.
                                state = LS_GAME;
                                paused = false;
                                break;

                            case 1:
                                // New game from the pause menu drops the paused game, so paused is
                                // cleared here.
                                game.initLevel();
                                state = LS_MENU_PAUSE_DIFFICULTY;
                                paused = false;
                                menuIndex = 0;
                                break;

                            case 2:
                                helpPage = 0;
                                state = LS_HELP;
                                break;

                            case 3:
                                state = LS_CONTROLS;
                                break;

                            case 4:
                                state = LS_HIGHSCORES;
                                break;

                            case 5:
                                menuIndex = 0;
                                state = LS_SETTINGS;
                                break;

                            case 6:
                                state = LS_ABOUT;
                                break;

                            case 7:
                                state = LS_EXIT_CONFIRM;
                                break;
                        }
                    }
                    break;

                case LS_MENU_PAUSE_DIFFICULTY:
                    // Up and down wrap over the three difficulty rows, 0 to 2.
                    if (i == -1) {
                        if (menuIndex <= 0) {
                            menuIndex = 2;
                        } else {
                            menuIndex--;
                        }
                    } else if (i == -2) {
                        if (menuIndex >= 2) {
                            menuIndex = 0;
                        } else {
                            menuIndex++;
                        }
                    } else if (i == -6) {
                        switch (menuIndex) {
                            case 0:
                                // Difficulty codes 1 to 3 are the values drawHighScores names
                                // Easy, Medium and Hard. rnd is drawn from a range that
                                // rises with difficulty.
                                game.difficulty = 1;
                                // randomInRange bounds: 5 to 10 on Easy, 10 to 15 on Medium, 15 to
                                // 20 on Hard.
                                game.rnd = randomInRange(5, 10);
                                break;

                            case 1:
                                game.difficulty = 2;
                                game.rnd = randomInRange(10, 15);
                                break;

                            case 2:
                                game.difficulty = 3;
                                game.rnd = randomInRange(15, 20);
                                break;

                        }
                        // After a difficulty is chosen the level intro shows; the next key of any
                        // kind starts play.
                        paused = false;
                        state = LS_INTRO_LEVEL;

                    } else if (i == -7) {
                        // The right soft key backs out to the unpaused main menu with the cursor
                        // on the first entry.
                        paused = false;
                        state = LS_MENU;
                        menuIndex = 0;
                    }

                    break;

                case LS_GAME:
                    // key routing to menu system
                    if (i == -6) {
                        paused = true;
                        state = LS_MENU_PAUSE;
                    } else if (i == -7) {
                        paused = true;
                        state = LS_PAUSE;
                    } else {
                        game.handleKey(i);
                    }
                    break;

                case LS_CONTROLS:
                    // On return the cursor is put back on "Game controls", entry 3 when paused and
                    // 2 when not.
                    if (i == -6) {
                        state = (paused ? LS_MENU_PAUSE : LS_MENU);
                        menuIndex = (byte) (paused ? 3 : 2);

                    }
                    break;

                case LS_HIGHSCORES:
                    // The cursor goes back to "High scores", entry 4 paused and 3 unpaused.
                    if (i == -6) {
                        state = (paused ? LS_MENU_PAUSE : LS_MENU);
                        menuIndex = (byte) (paused ? 4 : 3);

                    }
                    break;

                case LS_HELP:

                    // The right soft key leaves help from pages 0 and 1 only; on page 2 it does
                    // nothing.
                    if (i == -7) {
                        if (helpPage < 2) {
                            state = (paused ? LS_MENU_PAUSE : LS_MENU);
                            menuIndex = (byte) (paused ? 2 : 1);
                            helpPage = 0;
                        }

                    } else if (i == -6) {
                        // The left soft key turns the page; from page 2 it wraps to 0 and returns
                        // to the menu with the cursor on "Help".
                        if (helpPage < 2) {
                            helpPage++;
                        } else {
                            helpPage = 0;
                            state = (paused ? LS_MENU_PAUSE : LS_MENU);
                            menuIndex = (byte) (paused ? 2 : 1);
                        }
                    }

                    break;

                case LS_PAUSE:
                    // From the pause screen, the left soft key opens the pause menu and the right
                    // soft key resumes play.
                    if (i == -6) {
                        paused = true;
                        state = LS_MENU_PAUSE;
                    } else if (i == -7) {
                        paused = false;
                        state = LS_GAME;
                    }
                    break;

                case LS_INTRO_LEVEL:
                    // Any key leaves the level intro and starts play with counter at 0.
                    game.counter = 0;
                    state = LS_GAME;
                    break;

                case LS_CONGRATS:
                    // With sound on, the win sound stops first. insertScore returns 1 when the
                    // score earns a table place, which opens the name form; the state becomes
                    // LS_MENU either way.
                    if (i == -6) {
                        if (soundOn == 0) {
                            soundManager.winRoundSound.stop();
                        }
                        int val = insertScore();
                        if (val == 1) {
                            pendingName = "";
                            if (soundOn == 0) {
                                soundManager.playHiscore();
                            }
                            midlet.showHighScoreForm();
                        } else if (val == 0) {
                            paused = false;
                            menuIndex = 0;
                        }
                        state = LS_MENU;
                    }

                    break;

                case LS_LOSE:
                    // Like the congratulations screen, but state changes to LS_MENU only when the
                    // score earns no table place; when it does, the name form opens and state
                    // stays LS_LOSE.
                    if (i == -6) {
                        if (soundOn == 0) {
                            soundManager.endGameSound.stop();
                        }
                        int val = insertScore();
                        if (val == 1) {
                            pendingName = "";
                            midlet.showHighScoreForm();
                        } else if (val == 0) {
                            paused = false;
                            menuIndex = 0;
                            state = LS_MENU;
                        }
                    }

                    break;

                case LS_EXIT_CONFIRM:
                    // The left soft key exits through the midlet. The right soft key goes back
                    // with the cursor on "Exit", entry 7 paused and 6 unpaused.
                    if (i == -6) {
                        midlet.exitGame();
                    } else if (i == -7) {
                        state = (paused ? LS_MENU_PAUSE : LS_MENU);
                        menuIndex = (byte) (paused ? 7 : 6);
                    }
                    break;

                case LS_SETTINGS:
                    if (i == -1) {
                        if (menuIndex <= 0) {
                            menuIndex = 2;
                        } else {
                            menuIndex--;
                        }
                    } else if (i == -2) {
                        if (menuIndex >= 2) {
                            menuIndex = 0;
                        } else {
                            menuIndex++;
                        }
                    } else if (i == -6) {
                        switch (menuIndex) {
                            case 0:
                                // Flips between 0 (on) and 1 (off) and writes the new value
                                // straight away, so it is kept across runs.
                                soundOn = (soundOn == 0 ? 1 : 0);
                                saveSettings();
                                break;

                            case 1:
                                // Deletes every slot's store, reloads the defaults, then shows the
                                // emptied table.
                                resetScores();
                                state = LS_HIGHSCORES;
                                break;

                            case 2:
                                state = (paused ? LS_MENU_PAUSE : LS_MENU);
                                // The cursor returns to "Settings", entry 5 paused and 4 unpaused.
                                menuIndex = (byte) (paused ? 5 : 4);

                                break;

                        }

                    }

                    break;

            }
            repaint();
        }
    }

    /**
     * Releasing any key clears keyLock. During play it also resets the player (b3) to frame 0 unless it
     * is in frame 4, and sets its hit box 6 px inside each side and 4 px inside the top and
     * bottom. Example: a 30x40 sprite at (10, 20) gets the box (16, 24, 18, 32).
     */
    protected void keyReleased(int i) {
        // Runs in every state, so releasing any key re-enables key presses outside play.
        keyLock = 0;

        if (state == LS_GAME) {
        
             if (game.b3.frame != 4) {
                game.b3.frame = 0;
            }
            game.b3.rect.set(game.b3.x + 6, game.b3.y + 4, game.b3.width - 12, game.b3.height - 8);
            
        }
        
    }

    /**
     * Held keys repeat only during play; menus ignore repeats and move one row per press.
     */
    protected void keyRepeated(int i) {
        if (state == LS_GAME) {
            game.handleKey(i);
        }
    }

    /*------- high scores ----------- */
    public void resetScores() {
        // A slot whose store does not exist throws; the empty catch lets the loop go on to the
        // next slot.
        for (int i = 0; i < scoreSlots; i++) {
            try {
                RecordStore.deleteRecordStore(scoreStoreNames[i]);
            } catch (Exception e) {
            }
        }
        // load default scores
        loadScores();
    }

    /**
     * Opens each slot's store with create set, so after this call every slot's store exists. A
     * store holding records supplies that slot's name, score and difficulty; an empty store loads
     * the defaults into every slot of the arrays, and slots read later in the loop then overwrite
     * their own entries.
     */
    public void loadScores() {
        try {
            for (int i = 0; i < scoreSlots; i++) {
                playerName = "***";
                tempScore = 0;
                tempDifficulty = 0;
                // An exception partway through ends the whole loop, leaving later slots with
                // whatever they held before.
                recordStore = RecordStore.openRecordStore(scoreStoreNames[i], true);
                if (recordStore.getNumRecords() <= 0) {
                    for (int j = 0; j < scoreSlots; j++) {
                        scoreNames[j] = defaultNames[j];
                        scoreValues[j] = defaultValues[j];
                        scoreDifficulties[j] = defaultDifficulties[j];
                    }
                    recordStore.closeRecordStore();
                } else {
                    // Each record begins with a boolean flag, read and discarded, followed by its
                    // value, mirroring the layout saveScore writes.
                    scoreRecord = recordStore.getRecord(scoreRecordId);
                    DataInputStream scoreReader =
                            new DataInputStream(new ByteArrayInputStream(scoreRecord));
                    scoreReader.readBoolean();
                    tempScore = scoreReader.readInt();
                    difficultyRecord = recordStore.getRecord(difficultyRecordId);
                    DataInputStream difficultyReader =
                            new DataInputStream(new ByteArrayInputStream(difficultyRecord));
                    difficultyReader.readBoolean();
                    tempDifficulty = difficultyReader.readInt();

                    nameRecord = recordStore.getRecord(nameRecordId);
                    DataInputStream nameReader = new DataInputStream(new ByteArrayInputStream(nameRecord));
                    nameReader.readBoolean();
                    playerName = nameReader.readUTF();

                    recordStore.closeRecordStore();
                    scoreNames[i] = playerName;
                    scoreValues[i] = tempScore;
                    scoreDifficulties[i] = tempDifficulty;
                }
            }
        } catch (RecordStoreException rex) {
        } catch (IOException iox) {
        }

    }

    /**
     * Writes one table entry into the store for the given slot. Each of the three records is a
     * boolean flag followed by the value, in DataOutputStream format.
     */
    public void saveScore(int difficulty, int score, int slot, String name) {
        // Opens without create, so a slot whose store does not exist throws
        // RecordStoreNotFoundException and nothing is written.
        try {
            recordStore = RecordStore.openRecordStore(scoreStoreNames[slot], false);
            ByteArrayOutputStream baosName = new ByteArrayOutputStream();
            DataOutputStream dosName = new DataOutputStream(baosName);
            ByteArrayOutputStream baosScore = new ByteArrayOutputStream();
            DataOutputStream dosScore = new DataOutputStream(baosScore);
            ByteArrayOutputStream baosDifficulty = new ByteArrayOutputStream();
            DataOutputStream dosDifficulty = new DataOutputStream(baosDifficulty);
            try {
                //player name
                dosName.writeBoolean(true);
                dosName.writeUTF(name);
                nameRecord = baosName.toByteArray();

//score
                dosScore.writeBoolean(true);
                dosScore.writeInt(score);
                scoreRecord = baosScore.toByteArray();

//difficulty
                dosDifficulty.writeBoolean(true);
                dosDifficulty.writeInt(difficulty);
                difficultyRecord = baosDifficulty.toByteArray();

                // A fresh store hands out ids 1, 2 and 3 in the order added, matching the ids
                // loadScores reads: score, name, difficulty.
                if (recordStore.getNumRecords() == 0) {
                    scoreRecordId = recordStore.addRecord(scoreRecord, 0, scoreRecord.length);
                    nameRecordId = recordStore.addRecord(nameRecord, 0, nameRecord.length);
                    difficultyRecordId = recordStore.addRecord(difficultyRecord, 0, difficultyRecord.length);
                } else {
                    recordStore.closeRecordStore();

                    // An existing store is deleted and recreated rather than updated, so the
                    // records get ids 1 to 3 again in the same order.
                    RecordStore.deleteRecordStore(scoreStoreNames[slot]);
                    recordStore = RecordStore.openRecordStore(scoreStoreNames[slot], true);
                    scoreRecordId = recordStore.addRecord(scoreRecord, 0, scoreRecord.length);
                    nameRecordId = recordStore.addRecord(nameRecord, 0, nameRecord.length);
                    difficultyRecordId = recordStore.addRecord(difficultyRecord, 0, difficultyRecord.length);
                }

                recordStore.closeRecordStore();

            } catch (IOException e) {
            }
        } catch (RecordStoreNotFoundException rex) {
        } catch (RecordStoreException rex) {
        }
    }

    // returns 1 if the score makes the table, i.e. a name must be entered
    public int insertScore() {
        // Finds the first slot whose score is at or below game.score, with a score of 0 never
        // placed, then moves each lower entry down one slot in its store from the bottom up; the
        // entry in slot 4 is overwritten. Example: table 50, 40, 30, -1, -1 and score 35 gives i
        // 2; slot 4 gets slot 3's entry and slot 3 gets slot 2's; insertIndex becomes 2. The
        // in-memory arrays are left as they were.
        for (int i = 0; i < 5; i++) {

            if (scoreValues[i] <= game.score && game.score != 0) {

                for (int j = 4; j > i; j--) {

                    // After the loop the pending fields hold the entry that was in slot i, the
                    // last one moved.
                    insertIndex = j;
                    pendingName = scoreNames[j - 1];
                    pendingScore = scoreValues[j - 1];
                    pendingDifficulty = scoreDifficulties[j - 1];

                    saveScore(scoreDifficulties[j - 1], scoreValues[j - 1], insertIndex, scoreNames[j - 1]);
                }
                insertIndex = i;
                return 1;
            }

        }
        // Returned when the score is 0 or below every table entry; no store is touched.
        return 0;
    }

    /**
     * Background loader: its constructor loads the three splash-stage images on the calling thread
     * while its own thread starts, and run then performs the slower setup in a fixed order.
     */
    class LoaderThread implements Runnable {

        int stage;
        Thread thread;
        GameCanvas owner;

        public LoaderThread(GameCanvas g) {
            // load the logo and title images
            stage = 0;
            owner = g;
            // The thread starts before the images below are loaded, so run can be working while
            // they load.
            thread = new Thread(this);
            thread.start();
            // load images etc
            try {
                logoImage = Image.createImage("/iglogo.png");
                titleImage = Image.createImage("/Title_Aetbaar.png");
                splashImage = Image.createImage("/hungama40.png");
            } catch (Exception e) {
            }
        }

        /**
         * Order matters here: store names must exist before loadScores, allocateScores must come
         * before loadScores, and settings must be read before any screen checks soundOn. The
         * repaint loop starts last.
         */
        public void run() {
            // Splash first, so the frames drawn by loadImages show the splash screen.
            owner.state = LS_SPLASH;
            // allocate record names
            scoreStoreNames = new String[scoreSlots];

            // build score array names
            for (int i = 0; i < scoreSlots; i++) {
                // One store per table slot, named by index from 0 to scoreSlots - 1.
                scoreStoreNames[i] = "Aetbar" + i;
            }

            // load images files
            owner.loadImages();
            owner.game = new GameScreen(owner);
           
            // open settings file
            owner.openSettingsStore();
            owner.loadSettings();
            // init about screen lines
            owner.initAboutLines();
            owner.allocateScores();
            loadScores();

            titleBannerImage = null;
            Runtime.getRuntime().gc();
            System.gc();
            // Starts GameCanvas.run, the repaint loop that drives every frame from here on.
            owner.loaderThread = new Thread(owner);
            owner.loaderThread.start();
        }
    }

    /**
     * Draws a value from min to max by taking min plus a remainder in 0 to max, and retrying while
     * the sum is above max. Example: for 5 and 10 the remainder runs 0 to 10, and only remainders
     * 0 to 5 give an accepted 5 to 10.
     */
    public int randomInRange(int min, int max) {
        int num = 0;

        Random rand = new Random();
        while (true) {
            // The unsigned shift already makes the value non-negative, so the remainder is never
            // negative.
            num = min + (Math.abs(rand.nextInt() >>> 1) %
                    (max + 1));
            if (num <= max) {
                break;
            }
        }
        return num;
    }
}
