/*
 * Stand-in for the ad SDK's banner and full-screen ads (package smapps). It draws no ads: there is
 * never a full-screen ad to draw, so the canvases take their skip path at once.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 1;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listener, String showAds) {
        return new Advertisements();
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public int getTopAddHeight() {
        return 0;
    }
}
