/*
 * Runs the playing screen of a small MIDP canvas game, from a timed intro through gameplay to a
 * level-clear walk and a congratulations box. initLevel resets the mostly static shared state,
 * frees the gameplay images and loads the intro images. paintIntro, paintGame, paintLevelClear and
 * paintCongrats are each painted once per frame for the matching canvas.state, and they pass
 * control onward by writing the next state. Before switching, paintIntro, paintGame and
 * paintLevelClear set counter back to 0, so the next screen sees counter == 1 on its first frame
 * and does its one-time setup there. handleKey moves b3 sideways between minPos - 20 and maxPos.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {

    /**
     * Upper bound for currHealth; it also sets the health bar outline width, MAX_LIVES * 2 + 1 =
     * 31 px.
     */
    private static final int MAX_LIVES = 15;

    GameCanvas canvas;

    Block b1, b2, b3;
    Enemy e1, e2, e3, e4;

    /**
     * 1 while e4 falls in place of e1; paintGame picks which of the two to update from it.
     */
    byte bonusFalling;

    /**
     * Points taken off when e2 hits b3; badFall is taken off when e3 hits. The score is clamped at
     * 0 in both cases.
     */
    static byte goodFall = 1;
    static byte badFall = 2;
    /**
     * Horizontal limits: b1 walks within them, while b3 may go 20 px further left, down to 16.
     */
    static int maxPos = 111;
    static int minPos = 36;
    /**
     * Used as the health lost per hit and in the catch divisor 5 * difficulty; updateScroll only
     * changes the turning points for the values 1 to 3.
     */
    static byte difficulty = 0;

    static int score = 0;
    /**
     * spawnCount at which the last bonus ended, so the same count cannot start a second bonus.
     */
    static int lastSpawn;
    // Direction b1 is walking: 0 = towards maxPos, 1 = towards minPos
    static byte ldir = 0;
    /**
     * Turning points for b1, recomputed each frame in updateScroll from difficulty and b3's
     * position.
     */
    static int right = maxPos;
    static int left = minPos;
    /**
     * b1's running x position, stepped by updateScroll and reset by initLevel.
     */
    static int CAM = minPos;

    static byte currHealth;
    static int spawnCount;
    static int rosesCaught;
    static int rnd;
    /**
     * Ladder steps earned; each step reveals 8 px of ladder and lifts the moon by 4 px, and 8
     * steps (64 px) clear the level.
     */
    static byte jumpCount;
    // Way the player faces: 0 = left, 1 = right
    static byte playerDir;

    /**
     * Per-screen frame counter; each paint method increments it and reads it for timing.
     */
    int counter;

    // Set while the second thrown item is still falling
    byte secondDrop;
    /**
     * Set by paintLevelClear once b3 has finished climbing; it stops the foreground drawing and
     * triggers LS_CONGRATS.
     */
    byte levelFinished;

    /**
     * Y offset of bips1Image in the intro; it starts 237 px above the screen and slides down to 0.
     */
    int scrollY = -237;

    GameScreen(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Resets score, health, ladder progress, counters and actors for a new level, then swaps the
     * loaded images.
     */
    void initLevel() {
        score = 0;
        lastSpawn = 0;
        currHealth = MAX_LIVES;
        jumpCount = 0;
        counter = 0;
        spawnCount = 0;
        rosesCaught = 0;

        // b1 starts on frame 3, the frame the throw sequence in paintGame ends on.
        b1 = new Block(36, 0, 21, 30, 0);
        b1.frame = 3;
        b2 = new Block(69, 42, 13, 18, 1);
        b3 = new Block(70, 96, 19, 30, 2);

        e1 = new Enemy(canvas, 1);
        e2 = new Enemy(canvas, 2);
        e3 = new Enemy(canvas, 3);
        e4 = new Enemy(canvas, 4);

        secondDrop = 0;
        bonusFalling = 0;
        levelFinished = 0;

        // Reset camera to start position
        CAM = minPos;
        scrollY = -237;

        // The gameplay images are dropped and gc is requested before the intro images load, so
        // both sets are not held at once; paintGame's first frame reverses this swap.
        canvas.ladderImage = null;
        canvas.bgImage = null;
        canvas.shoesImage = null;
        canvas.potImage = null;
        canvas.abHitImage = null;
        canvas.bipsImage = null;
        canvas.johnWalkClimbImage = null;
        canvas.moonImage = null;
        canvas.johnLeftImage = null;
        canvas.bipsLeftImage = null;
        Runtime.getRuntime().gc();

        // A failed load is swallowed, so the image concerned stays null.
        try {
            if (canvas.bips1Image == null) canvas.bips1Image = Image.createImage("/bips_01.png");
            if (canvas.john1Image == null) canvas.john1Image = Image.createImage("/john1.png");
            if (canvas.john2Image == null) canvas.john2Image = Image.createImage("/john2.png");
            if (canvas.bips2Image == null) canvas.bips2Image = Image.createImage("/bips_02.png");
            if (canvas.heartImage == null) canvas.heartImage = Image.createImage("/heart-01.png");
        }
        catch (Exception e)
        {}
    }

    /**
     * Draws one gameplay frame back to front and advances the falling items, collisions, score,
     * health and the state checks.
     */
    void paintGame(Graphics g) {
        counter++;

        // One-time swap on the first frame after the intro: the intro images are freed and the
        // gameplay images are loaded.
        if (counter == 1)
        {
            canvas.heartImage = null;
            canvas.john1Image = null;
            canvas.bips1Image = null;
            canvas.john2Image = null;
            canvas.bips2Image = null;
            Runtime.getRuntime().gc();

            try {
                if (canvas.lipsImage == null) canvas.lipsImage = Image.createImage("/Lips1.png");
                if (canvas.ladderImage == null) canvas.ladderImage = Image.createImage("/Ladder.png");
                if (canvas.bgImage == null) canvas.bgImage = Image.createImage("/Bg.png");
                if (canvas.shoesImage == null) canvas.shoesImage = Image.createImage("/shoes123.png");
                if (canvas.potImage == null) canvas.potImage = Image.createImage("/Pot_123.png");
                if (canvas.abHitImage == null) canvas.abHitImage = Image.createImage("/AB_hit.png");
                if (canvas.bipsImage == null) canvas.bipsImage = Image.createImage("/Bips.png");
                if (canvas.johnWalkClimbImage == null) canvas.johnWalkClimbImage = Image.createImage("/john_walk&climb.png");
                if (canvas.moonImage == null) canvas.moonImage = Image.createImage("/MOON.png");
                if (canvas.johnLeftImage == null) canvas.johnLeftImage = Image.createImage("/john_left.png");
                if (canvas.bipsLeftImage == null) canvas.bipsLeftImage = Image.createImage("/bips_left.png");
            }
            catch (Exception e)
            {}
        }

        // Background and UI elements
        g.drawImage(canvas.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        // b1 is drawn before the moon and bgImage, so the bgImage layer covers it wherever that
        // image is opaque.
        b1.paint(g, canvas);
        // The moon rises 4 px per ladder step; for example, 3 steps put it at y = 28.
        g.drawImage(canvas.moonImage, 0, 40 - (4 * jumpCount), Graphics.LEFT | Graphics.TOP);
        g.drawImage(canvas.bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        drawHealthBar(g);

        b2.paint(g, canvas);

        b3.paint(g, canvas);

        updateScroll();

        // The clip reveals only the earned part of the ladder, growing downward from y = 59; for
        // example, jumpCount 3 shows 24 px.
        g.setClip(8, 59, 14, jumpCount * 8);
        g.drawImage(canvas.ladderImage, 11, 59, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Frame 4 is set on a hit after b3 has already been painted, so it shows for exactly one
        // frame and is cleared here on the next.
        if (b3.frame == 4) b3.frame = 0;

        // The rest of this frame still draws; counter = 0 lets paintLevelClear run its first-frame
        // setup.
        if ((jumpCount * 8) >= 64)
        {
            playerDir = 0;
            counter = 0;
            canvas.state = GameCanvas.LS_LEVEL_CLEAR;
        }
        if (currHealth <= 0) {
            canvas.state = GameCanvas.LS_LOSE;
        }

        // Periodically the regular drop is replaced by a health bonus
        if (spawnCount % rnd == 0 && spawnCount != 0 && bonusFalling == 0 && spawnCount != lastSpawn)
        {
            bonusFalling = 1;
        }

        if (bonusFalling == 0)
        {
            // e1's tick animates b2: ticks 0 to 9 use frame 1, 10 to 19 frame 2, 20 to 29 frame 1,
            // and 30 on frame 0.
            e1.update();
            if (e1.tick < 10) {
                b2.frame = 1;
            }
            else if (e1.tick >= 10 && e1.tick < 20) {
                b2.frame = 2;
            }
            else if (e1.tick >= 20 && e1.tick < 30) {
                b2.frame = 1;
            }
            else {
                b2.frame = 0;
            }
            e1.paint(g, canvas);
            // A catch adds one point and one rose, and every 5 * difficulty roses adds a ladder
            // step; at difficulty 2 that is every 10th catch.
            if (e1.rect.intersects(b3.rect)) {
                if (canvas.soundOn == 0) canvas.soundManager.playBounce();
                score += 1;
                rosesCaught += 1;
                if (rosesCaught % (5 * difficulty) == 0)
                {
                    jumpCount += 1;
                }

                e1.configure();
            }
            // Reaching y 126 counts as a miss: e1 is re-armed with no score change.
            if (e1.y >= 126) {
                e1.configure();
            }
        }
        else
        {
            // The bonus branch animates b2 the same way, but with e4's tick.
            e4.update();
            if (e4.tick < 10) {
                b2.frame = 1;
            }
            else if (e4.tick >= 10 && e4.tick < 20) {
                b2.frame = 2;
            }
            else if (e4.tick >= 20 && e4.tick < 30) {
                b2.frame = 1;
            }
            else {
                b2.frame = 0;
            }
            e4.paint(g, canvas);
            if (e4.rect.intersects(b3.rect)) {
                if (canvas.soundOn == 0) canvas.soundManager.playPower();
                // Health rises by 5, capped at MAX_LIVES; for example, 12 + 5 = 17 is not below
                // 15, so it becomes 15.
                if (currHealth + 5 < MAX_LIVES) {
                    currHealth += 5;
                }
                else
                {
                    currHealth = MAX_LIVES;
                }

                e4.configure();
                bonusFalling = 0;
                // Both the catch and the miss end the bonus and record lastSpawn, handing the drop
                // back to e1.
                lastSpawn = spawnCount;
            }
            if (e4.y >= 126) {
                e4.configure();
                bonusFalling = 0;

                lastSpawn = spawnCount;
            }
        }

        // During ticks 0 to 14, e2 is pinned to b1 at an offset that depends on ldir, following
        // b1's frames 0, 1 and 2; tick 15 sets frame 3, and after that e2 moves by its own update.
        e2.update();
        if (e2.tick < 5) {
            b1.frame = 0;

            if (ldir == 0)
            {
                e2.x = b1.x + 8;
                e2.y = b1.y + 6;
            }
            else
            {
                e2.x = b1.x + 13;
                e2.y = b1.y + 6;
            }
        }
        else if (e2.tick >= 5 && e2.tick < 10) {
            b1.frame = 1;

            if (ldir == 0)
            {
                e2.x = b1.x + 5;
                e2.y = b1.y + 1;
            }
            else {
                e2.x = b1.x + 5 + 11;
                e2.y = b1.y + 1;
            }
        }
        else if (e2.tick >= 10 && e2.tick < 15) {
            b1.frame = 2;

            if (ldir == 0)
            {
                e2.x = b1.x + 8;

                e2.y = b1.y + 6;
            }
            else {
                e2.x = b1.x + 5 + 8;
                e2.y = b1.y + 1 + 5;
            }
        }
        else if (e2.tick >= 15 && e2.tick < 16)
        {
            b1.frame = 3;
        }

        e2.paint(g, canvas);
        // A hit shows b3's frame 4, costs difficulty health and takes goodFall points off the
        // score, clamped so it never goes below 0.
        if (e2.rect.intersects(b3.rect)) {
            if (canvas.soundOn == 0) canvas.soundManager.playBreak();
            b3.frame = 4;
            currHealth -= difficulty;

            if (score - goodFall >= 0) {
                score -= goodFall;
            }
            else
            {
                score = 0;
            }
            e2.configure();
        }
        // e2 is re-armed after a catch or after it reaches y 126, which restarts the hold sequence
        // above.
        if (e2.y >= 126) {
            e2.configure();
        }

        // Once e2 is past tick 20, e3 goes through the same held-by-b1 sequence. At tick 15
        // secondDrop becomes 1, which ends this block and passes e3 to the falling block below.
        if (e2.tick > 20 && secondDrop == 0) {
            e3.update();
            if (e3.tick < 5) {
                b1.frame = 0;

                if (ldir == 0)
                {
                    e3.x = b1.x + 8;
                    e3.y = b1.y + 6;
                }
                else
                {
                    e3.x = b1.x + 13;
                    e3.y = b1.y + 6;
                }
            }
            else if (e3.tick >= 5 && e3.tick < 10) {
                b1.frame = 1;

                if (ldir == 0)
                {
                    e3.x = b1.x + 5;
                    e3.y = b1.y + 1;
                }
                else {
                    e3.x = b1.x + 5 + 11;
                    e3.y = b1.y + 1;
                }
            }
            else if (e3.tick >= 10 && e3.tick < 15) {
                b1.frame = 2;

                if (ldir == 0)
                {
                    e3.x = b1.x + 8;

                    e3.y = b1.y + 6;
                }
                else {
                    e3.x = b1.x + 5 + 8;
                    e3.y = b1.y + 1 + 5;
                }
            }
            else if (e3.tick >= 15 && e3.tick < 16)
            {
                b1.frame = 3;
                secondDrop = 1;
            }
            e3.paint(g, canvas);
        }

        // e3 falls freely; a hit costs badFall points instead of goodFall. A catch or a miss
        // clears secondDrop so a new second throw can begin.
        if (secondDrop == 1)
        {
            e3.update();
            e3.paint(g, canvas);
            if (e3.rect.intersects(b3.rect)) {
                if (canvas.soundOn == 0) canvas.soundManager.playBreak();
                b3.frame = 4;
                currHealth -= difficulty;

                if (score - badFall >= 0) {
                    score -= badFall;
                }
                else
                {
                    score = 0;
                }
                e3.configure();
                secondDrop = 0;
            }
            if (e3.y >= 126) {
                e3.configure();
                secondDrop = 0;
            }
        }

        // The counter wraps to 1 rather than 0, so the next frame reads 2 and the counter == 1
        // image swap does not run again.
        if (counter >= 100) {
            counter = 1;
        }

        drawScore(g);
    }

    // Walks b1 back and forth along the top, turning earlier when b3 is near
    void updateScroll()
    {
        // Moving right: the turning point is maxPos, or at difficulty 2 and 3 a point 20 or 15 px
        // past b3's right edge. For example, b3.x 50 with width 19 at difficulty 2 gives 89.
        if (ldir == 0)
        {
            if (difficulty == 1)
            {
                right = maxPos;
            }
            else if (difficulty == 2)
            {
                if (b3.x + b3.width + 20 < maxPos) {
                    right = b3.x + b3.width + 20;
                }
                else {
                    right = maxPos;
                }
            }
            else if (difficulty == 3)
            {
                if (b3.x + b3.width + 15 < maxPos) {
                    right = b3.x + b3.width + 15;
                }
                else {
                    right = maxPos;
                }
            }
            // CAM grows by counter % 2, so b1 moves 1 px on odd frames only. b1.x takes CAM before
            // the step, so it trails CAM by one frame.
            if (CAM + b1.width < right) {
                b1.x = CAM;
                CAM += counter % 2;
            }
            // While b3 sits at maxPos, b1 stops at right without turning.
            if (CAM + b1.width >= right && b3.x != maxPos) {
                ldir = 1;
            }
        }
        else if (ldir == 1)
        {
            // Moving left mirrors the right branch: at difficulty 2, b3.x 60 gives left = 40,
            // never less than minPos.
            if (difficulty == 1)
            {
                left = minPos;
            }
            else if (difficulty == 2)
            {
                if (b3.x - 20 > minPos) {
                    left = b3.x - 20;
                }
                else {
                    left = minPos;
                }
            }
            else if (difficulty == 3)
            {
                if (b3.x - 15 > minPos) {
                    left = b3.x - 15;
                }
                else {
                    left = minPos;
                }
            }
            if (CAM > left) {
                b1.x = CAM;

                CAM -= counter % 2;
            }
            // While b3 is at the far left limit, minPos - 20, b1 waits at left instead of turning.
            if (CAM <= left && b3.x != minPos - 20) {
                ldir = 0;
            }
        }
    }

    void drawScore(Graphics g) {
        // Only the top-left 13 by 7 of roseImage shows. The text still starts after the image's
        // full width.
        g.setClip(5, 5, 13, 7);

        g.drawImage(canvas.roseImage, 5, 5, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Because the text starts after the image's full width, a wide roseImage leaves a gap
        // before " : score".
        g.drawString(" : " + score, 5 + canvas.roseImage.getWidth(), 5, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * The red fill is 2 px per health point inside the yellow outline; for example, currHealth 10
     * fills 20 of the 31 px.
     */
    void drawHealthBar(Graphics g) {
        g.setColor(255, 255, 0);
        g.drawRect(2, 15, MAX_LIVES * 2 + 1, 5);
        g.setColor(255, 0, 0);
        g.fillRect(3, 16, currHealth * 2, 4);
    }

    /**
     * Steps b3 4 px right, clamped at maxPos, and toggles between frames 0 and 1 for a two-frame
     * walk.
     */
    void moveRight() {

        if (b3.x + 4 <= maxPos) b3.x += 4;
        else b3.x = maxPos;
        if (b3.frame == 0) b3.frame = 1;
        else b3.frame = 0;
    }

    /**
     * Steps b3 4 px left, clamped at minPos - 20, with the same frame toggle.
     */
    void moveLeft() {

        if (b3.x - 4 >= minPos - 20) b3.x -= 4;
        else b3.x = minPos - 20;
        if (b3.frame == 0) b3.frame = 1;
        else b3.frame = 0;
    }

    /**
     * Key 4, the canvas's configured left or right key code, or the raw codes -3 and -4 move b3 by
     * 4 px and set playerDir.
     */
    void handleKey(int keyCode) {
        if (keyCode == Canvas.KEY_NUM4 || keyCode == canvas.leftKeyCode || keyCode == -3) { // Left
            playerDir = 0;
            if (b3.x - 4 >= minPos - 20) b3.x -= 4;
            else b3.x = minPos - 20;

            if (b3.frame == 0) b3.frame = 1;
            else b3.frame = 0;

            // The collision rect is inset 6 px at each side and 4 px at top and bottom; with a
            // width of 19 and a height of 30 it is 7 by 22.
            b3.rect.set(b3.x + 6, b3.y + 4, b3.width - 12, b3.height - 8);

        } else if (keyCode == Canvas.KEY_NUM6 || keyCode == canvas.rightKeyCode || keyCode == -4) {   // Right
            playerDir = 1;
            if (b3.x + 4 <= maxPos) b3.x += 4;
            else b3.x = maxPos;
            if (b3.frame == 0) b3.frame = 1;
            else b3.frame = 0;

            b3.rect.set(b3.x + 6, b3.y + 4, b3.width - 12, b3.height - 8);
        }
    }

    /**
     * Draws a 40 by 12 white rounded box centred on the screen, with "Pause" in black.
     */
    public void drawPause(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRoundRect(GameCanvas.screenWidth / 2 - 20, GameCanvas.screenHeight / 2 - 6, 40, 12, 5, 5);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Pause", GameCanvas.screenWidth / 2 - 15, GameCanvas.screenHeight / 2 - 4, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Runs the post-level animation: b3 walks to the ladder and climbs it, then the state moves to
     * LS_CONGRATS. counter must be 0 on entry so that frame 5 is set on the first call.
     */
    public void paintLevelClear(Graphics g)
    {
        counter++;
        if (counter == 1) {
            b3.frame = 5;
        }

        g.drawImage(canvas.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        b1.paint(g, canvas);

        g.drawImage(canvas.moonImage, 0, 40 - (4 * jumpCount), Graphics.LEFT | Graphics.TOP);

        drawScore(g);
        drawHealthBar(g);

        // Once levelFinished is set, only the background, b1, the moon, the score and the health
        // bar are drawn.
        if (levelFinished == 0)
        {
            g.drawImage(canvas.bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);

            b2.paint(g, canvas);
            g.setClip(8, 59, 14, jumpCount * 8);
            g.drawImage(canvas.ladderImage, 11, 59, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            b3.paint(g, canvas);
        }

        // Every other frame b3 walks to the ladder, then climbs it
        if (counter % 2 == 0)
        {
            if (b3.x > 9) {
                b3.x -= 4;
                if (b3.frame >= 8) b3.frame = 5;
                else
                {
                    b3.frame += 1;
                }
            }
            else
            {
                if (b3.x != 9) b3.x = 9;
                if (b3.y >= 35) {
                    b3.y -= 5;
                    if (b3.frame == 2) b3.frame = 3;
                    else b3.frame = 2;
                }
                else {
                    playerDir = 1;
                    levelFinished = 1;
                    b3.frame = 5;
                }
            }
        }

        // The state switches on the same frame the climb ends.
        if (levelFinished == 1)
        {
            counter = 0;
            canvas.state = GameCanvas.LS_CONGRATS;
        }
    }

    /**
     * Draws the final scene with the score box. The win sound call runs on every frame this screen
     * is painted while canvas.soundOn is 0.
     */
    public void paintCongrats(Graphics g)
    {
        if (canvas.soundOn == 0) canvas.soundManager.playWinRound();

        g.drawImage(canvas.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        b1.paint(g, canvas);

        g.drawImage(canvas.moonImage, 0, 40 - (4 * jumpCount), Graphics.LEFT | Graphics.TOP);

        drawScore(g);
        drawHealthBar(g);

        // The facing-left images are drawn at b3's position and before bgImage, so that layer
        // covers them the same way it covers b1.
        g.drawImage(canvas.johnLeftImage, b3.x + 2, b3.y, Graphics.LEFT | Graphics.TOP);
        g.drawImage(canvas.bipsLeftImage, b3.x + b3.width - 12, b3.y + 2, Graphics.LEFT | Graphics.TOP);

        g.drawImage(canvas.bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.setClip(8, 59, 14, jumpCount * 8);
        g.drawImage(canvas.ladderImage, 11, 59, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        g.setColor(255, 255, 255);
        g.fillRoundRect(GameCanvas.screenWidth / 2 - 35, GameCanvas.screenHeight / 2 - 15, 70, 30, 5, 5);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Congrats!", GameCanvas.screenWidth / 2 - 25, GameCanvas.screenHeight / 2 - 12, Graphics.LEFT | Graphics.TOP);
        g.drawString("Score : " + score, GameCanvas.screenWidth / 2 - 25, GameCanvas.screenHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Counter-timed intro. Frames 1 to 100 form five 20-frame blocks, with bips2Image shown in 21
     * to 40 and 61 to 80 and the two hearts changing position every 10 frames. Frames 101 to 265
     * slide bips1Image down, and frame 266 switches to LS_GAME.
     */
    public void paintIntro(Graphics g)
    {
        counter++;

        if (counter <= 20)
        {
            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);
            if (counter <= 10)
            {
                g.drawImage(canvas.heartImage, 110, 76, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 20, 18, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(canvas.heartImage, 100 + 8, 56, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 30, 4, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (counter > 20 && counter <= 40) {
            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.bips2Image, 45, 7, Graphics.LEFT | Graphics.TOP);
            if (counter <= 30)
            {
                g.drawImage(canvas.heartImage, 110, 76, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 20, 18, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(canvas.heartImage, 100 + 8, 56, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 30, 4, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (counter > 40 && counter <= 60) {
            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);
            if (counter <= 50)
            {
                g.drawImage(canvas.heartImage, 110, 76, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 20, 18, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(canvas.heartImage, 100 + 8, 56, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 30, 4, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (counter > 60 && counter <= 80) {
            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.bips2Image, 45, 7, Graphics.LEFT | Graphics.TOP);
            if (counter <= 70)
            {
                g.drawImage(canvas.heartImage, 110, 76, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 20, 18, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(canvas.heartImage, 100 + 8, 56, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 30, 4, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (counter > 80 && counter <= 100) {
            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);
            if (counter <= 90)
            {
                g.drawImage(canvas.heartImage, 110, 76, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 20, 18, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(canvas.heartImage, 100 + 8, 56, Graphics.LEFT | Graphics.TOP);
                g.drawImage(canvas.heartImage, 30, 4, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (counter > 100 && counter <= 265) {

            // scrollY rises 2 px per frame from -237 and reaches -1, then 1, which the else branch
            // clamps to 0 on the following frame.
            if (scrollY < 0) scrollY += 2;
            else scrollY = 0;

            g.drawImage(canvas.bips1Image, 0, scrollY, Graphics.LEFT | Graphics.TOP);
            g.drawImage(canvas.john1Image, 0, 37, Graphics.LEFT | Graphics.TOP);

            // john2Image appears once scrollY passes -57, which is 91 frames into the slide, at
            // scrollY -55.
            if (scrollY > -57) g.drawImage(canvas.john2Image, 0 + 80, 68, Graphics.LEFT | Graphics.TOP);
        }
        else if (counter > 265)
        {
            // That last frame draws nothing; counter = 0 lets paintGame's first-frame image swap
            // run.
            counter = 0;
            canvas.state = GameCanvas.LS_GAME;
        }
    }
}
