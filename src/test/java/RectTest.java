/*
 * Rect.intersects counts shared edges as touching and finds overlaps where neither rectangle has a
 * corner inside the other.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectTest {

    @Test
    public void edgesCountAsInsideAndASpanningRectHitsWithoutACornerInside() {
        Rect box = new Rect(0, 0, 10, 10);
        // Touching at x 10 counts, while a gap of one pixel (-6 + 5 = -1) does not.
        assertTrue(box.intersects(new Rect(10, 0, 5, 5)));
        assertTrue(box.intersects(new Rect(-5, 10, 5, 5)));
        assertFalse(box.intersects(new Rect(-6, 0, 5, 5)));
        assertFalse(box.intersects(new Rect(0, -6, 5, 5)));

        // Here the tall rectangle crosses the wide one, with no corner of either inside the other.
        assertTrue(new Rect(0, 0, 20, 5).intersects(new Rect(5, -10, 5, 30)));
        assertFalse(new Rect(0, 0, 20, 5).intersects(new Rect(5, -40, 5, 30)));
        assertTrue(new Rect(5, -10, 5, 30).intersects(new Rect(0, 0, 20, 5)));
        assertTrue(box.intersects(new Rect(-15, 3, 20, 3)));
        assertFalse(new Rect(5, -10, 5, 30).intersects(new Rect(11, 0, 20, 5)));
    }
}
