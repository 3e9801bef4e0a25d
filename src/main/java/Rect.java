import javax.microedition.lcdui.Graphics;

public class Rect {

    int x,  y,  width,  height;

    public Rect(int x, int y, int width, int height) {

        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void set(int x, int y, int width, int height) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    /**
     * Edges count as inside, so (0,0,10,10) hits (10,0,5,5) because corner (10,0) lies on its left
     * edge.
     */
    public boolean intersects(Rect r) {

        // top left
        if (overlapsAt(x, y, r)) {
            return true;
        } // top right
        else if (overlapsAt(x + width, y, r)) {
            return true;
        } // bottom left
        else if (overlapsAt(x, y + height, r)) {
            return true;
        } // bottom right
        else if (overlapsAt(x + width, y + height, r)) {
            return true;
        } // r lies vertically within this rect and overlaps it horizontally, no corner inside
        else if (r.y >= y && r.y + r.height <= y + height && r.x <= x + width && r.x + r.width >= x) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A hit if the point lies within r (inclusive). Otherwise it is a hit if r fits horizontally
     * within [X, X+width] and overlaps [Y, Y+height] vertically.
     */
    public boolean overlapsAt(int X, int Y, Rect r) {

        boolean hit = false;
        // checks a corner of this rect against the target rect
        if (X >= r.x && X <= r.x + r.width) {
            if (Y >= r.y && Y <= r.y + r.height) {
                hit = true;
            }
        } // target rect lies horizontally within this one and overlaps it vertically
        else if (r.x >= X && r.x + r.width <= X + width) {
            if (r.y <= Y + height && r.y + r.height >= Y) {
                hit = true;
            }
        }
        return hit;
    }

    public void draw(Graphics g) {
        g.setColor(255, 255, 0);
        g.drawRect(this.x, this.y, this.width, this.height);
    }

    /**
     * Unlike draw, this offsets by (x, y).
     */
    public void drawFilled(Graphics g, int x, int y) {
        g.setColor(200, 111, 121);
        g.fillRect(this.x + x, this.y + y, this.width, this.height);
    }
}
