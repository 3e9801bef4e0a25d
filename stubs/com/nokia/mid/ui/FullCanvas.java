/*
 * Stand-in for Nokia's FullCanvas (the phone's Nokia UI API is not served by any registry): a MIDP 2.0
 * Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
