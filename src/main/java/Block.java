/*
 * Draws one cell of a horizontal sprite strip in a fixed box. paint clips to x, y, width and
 * height and shifts the strip left by frame times width, so only the current frame shows, then
 * restores the full-screen clip. type picks the strip, types 0 and 2 mirror it by a direction read
 * from game.game, and only type 2 gets a collision Rect.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public class Block {

    int x,  y,  width,  height,  type,  frame = 0;
    Rect rect;

    public Block(int x, int y, int width, int height, int type) {

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;

        if (type == 2) {
            // Inset hitbox: a block at (10, 20) sized 24 by 30 gets a Rect at (16, 16) sized 12 by
            // 26; types 0 and 1 leave rect null.
            this.rect = new Rect(x + 6, y - 4, width - 12, height - 4);
        }

    }

    public void paint(Graphics g, GameCanvas game) {

        g.setClip(x, y, width, height);

        if (type == 0) {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if (game.game.ldir == 0) {
                // With width 16 and frame 2 the strip's left edge lands at x - 32, which puts its
                // third cell under the clip.
                g.drawImage(GameCanvas.abHitImage, x - (frame * width), y, Graphics.TOP | Graphics.LEFT);
            } else {
                // The mirrored strip runs the other way, so the frame index is counted from the
                // far end (3 - frame, a 4-frame strip; the player uses 8 - frame).
                dg.drawImage(GameCanvas.abHitImage, x - ((3 - frame) * width), y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            }
        } else if (type == 1) {

            g.drawImage(GameCanvas.bipsImage, x - (frame * width), y, Graphics.TOP | Graphics.LEFT);
        } else if (type == 2) {

            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if (game.game.playerDir == 0) {
                g.drawImage(GameCanvas.johnWalkClimbImage, x - (frame * width), y, Graphics.TOP | Graphics.LEFT);
            } else {
                dg.drawImage(GameCanvas.johnWalkClimbImage, x - ((8 - frame) * width), y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            }
        }



        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
