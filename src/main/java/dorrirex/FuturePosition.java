/*
 * Marks a predicted aim point as a 12-pixel square centred on it, in the given colour. update()
 * counts showTime down by one and queues removal once it falls below 1, so a showTime of 3 is
 * removed on the third call.
 */
package dorrirex;

import static dorrirex.WhiteFang.*;

import java.awt.Color;
import java.awt.Graphics2D;

public class FuturePosition {

    double x, y, showTime;
    Color color;

    public FuturePosition(double fpx, double fpy, double showTime, Color c) {
        this.x = fpx;
        this.y = fpy;
        this.showTime = showTime;
        this.color = c;
    }

    public void appear() {
        toAddD.add(this);
    }

    public void disappear() {
        toRemoveD.add(this);
    }

    public void draw(Graphics2D g) {
        g.setColor(color);
        g.drawRect((int) x - 6, (int) y - 6, 12, 12);
    }

    public void update() {
        showTime -= 1;
        if (showTime < 1) {
            disappear();
        }
    }

}
