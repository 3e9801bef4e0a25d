/*
 * Moves and draws one falling object whose kind is chosen by type 1 to 4. configure sets the start
 * position, size and a new Rect, and calling it again resets the object. update advances one tick
 * of movement and animation, then copies x and y into rect so collision tests follow the sprite.
 * paint clips to the current box and draws the current frame. Types 1 and 4 rise and then fall,
 * types 2 and 3 wait, drift sideways and fall, and only type 1 updates spawn counters on
 * game.game.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public class Enemy {

    int x,  y,  width,  height,  type,  frame,  tick,  direction;
    Rect rect;
    GameCanvas game;

    public Enemy(GameCanvas game, int type) {

        this.type = type;
        this.game = game;

        configure();
    }

    public void configure() {

        if (type == 1) {


            x = 75;
            y = 60;
            width = 13;
            height = 7;
            frame = 0;
            tick = 0;
            // One pixel shorter than the sprite, the same size update gives it on every tick.
            rect = new Rect(x, y, width, height - 1);

        } else if (type == 2) {

            this.x = -10;
            this.y = -10;
            this.width = 8;
            this.height = 9;
            this.frame = 0;
            this.tick = 0;
            this.rect = new Rect(x, y, width, height);

        } else if (type == 3) {

            this.x = -10;
            this.y = -10;
            this.width = 9;
            this.height = 9;
            this.frame = 0;
            this.tick = 0;
            this.rect = new Rect(x, y, width, height);

        } else if (type == 4) {

            this.x = 75;
            this.y = 56;
            this.width = 10;
            this.height = 9;
            this.frame = 0;
            this.tick = 0;
            this.rect = new Rect(x, y, width, height);

        }
    }

    public void paint(Graphics g, GameCanvas game) {

        g.setClip(x, y, width, height);

        if (type == 1) {
            // roseImage is a vertical strip, so the frame moves y instead of x: with height 7 and
            // frame 2 the image starts at y - 14.
            g.drawImage(GameCanvas.roseImage, x, y-(frame*height), Graphics.TOP | Graphics.LEFT);

        } else if (type == 2) {

            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if (direction == 0) {
                g.drawImage(GameCanvas.shoesImage, x - (frame * width), y, Graphics.TOP | Graphics.LEFT);
            } else {
                // The shoe and pot strips hold three frames, so the mirrored index is 2 - frame.
                dg.drawImage(GameCanvas.shoesImage, x - ((2 - frame) * width), y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            }

        } else if (type == 3) {

            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if (direction == 0) {
                g.drawImage(GameCanvas.potImage, x - (frame * width), y, Graphics.TOP | Graphics.LEFT);
            } else {
                dg.drawImage(GameCanvas.potImage, x - ((2 - frame) * width), y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            }

        } else if (type == 4) {

            g.drawImage(GameCanvas.lipsImage, x, y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public void update() {

        tick++;

        if (type == 1) {

            // This runs only on the first tick after configure, so each spawn records lastSpawn
            // and advances spawnCount once.
            if (tick == 1) {
                game.game.lastSpawn = game.game.spawnCount;
                game.game.spawnCount++;

            }

            // Ticks 1 to 14 each move it up one pixel, a 14-pixel rise. From tick 15 it falls
            // difficulty pixels per tick, so with difficulty 0 it stays where it is.
            if (tick < 15) {
                y--;
            } else {
                y += game.game.difficulty;
            }

            rect.set(this.x, this.y, this.width, this.height - 1);

            // Cycles through frames 0, 1, 2 on every tick.
            if (frame < 2) {
                frame++;
            } else {
                frame = 0;
            }
        } else if (type == 2) {


            // This holds only at tick 19, so the horizontal direction is read from ldir once and
            // then kept. Ticks 12 to 18 move with the direction held before that.
            if (tick > 18 && tick < 20) {
                direction = game.game.ldir;
            }

            // For ticks 1 to 11 the object does not move and rect is not updated.
            if (tick >= 12) {

                if (tick < 20) {
                    if (direction == 0) {
                        // tick % 4 over ticks 12 to 19 gives 0, 1, 2, 3, 0, 1, 2, 3, a sideways
                        // shift of 12 pixels.
                        x += tick % 4;
                    } else {
                        x -= tick % 4;
                    }
                } else if (tick >= 20 && tick < 80) {
                    if (direction == 0) {
                        x += tick % 2;
                    } else {
                        x -= tick % 2;
                    }
                }
                // Falls at least one pixel per tick, even at difficulty 0.
                y += 1 + game.game.difficulty;
                rect.set(this.x, this.y, this.width, this.height);
                // The frame advances only on every third tick, cycling 0, 1, 2.
                if (tick % 3 == 0) {
                    if (this.frame < 2) {
                        this.frame++;
                    } else {
                        this.frame = 0;
                    }
                }
            }

        } else if (type == 3) {

            // Same motion as type 2, drawn with potImage.
            if (tick > 18 && tick < 20) {
                direction = game.game.ldir;
            }

            if (tick >= 12) {

                if (tick < 20) {
                    if (direction == 0) {
                        x += tick % 4;
                    } else {
                        x -= tick % 4;
                    }
                } else if (tick >= 20 && tick < 80) {
                    if (direction == 0) {
                        x += tick % 2;
                    } else {
                        x -= tick % 2;
                    }
                }
                y += 1 + game.game.difficulty;
                rect.set(this.x, this.y, this.width, this.height);
                if (tick % 3 == 0) {
                    if (this.frame < 2) {
                        this.frame++;
                    } else {
                        this.frame = 0;
                    }
                }
            }

        } else if (type == 4) {

            // Rises and falls like type 1, but does not touch the spawn counters and has no
            // animation frames.
            if (tick < 15) {
                y--;
            } else {
                y += game.game.difficulty;
            }

            rect.set(this.x, this.y, this.width, this.height);

        }
    }
}
