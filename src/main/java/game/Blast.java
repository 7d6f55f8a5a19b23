package game;

import javax.microedition.lcdui.Graphics;

/**
 * The explosion where the player hit something: the canvas's three blast images in turn over the
 * six frames that updateBlast counts in Startblasttime.
 */
public class Blast {

    /**
     * Counted up by the canvas. 0 and 1 show the first image, 2 and 3 the second, 4 and above the
     * third.
     */
    public int Startblasttime = 0;
    private int x;
    private int y;
    private MainGameCanvas canvas;

    public Blast(int x, int y, MainGameCanvas canvas) {
        this.x = x;
        this.y = y;
        this.canvas = canvas;
    }

    public void draw(Graphics g) {
        if (Startblasttime < 2) {
            g.drawImage(canvas.blastImage1, x, y, Graphics.TOP | Graphics.LEFT);
        } else if (Startblasttime < 4) {
            g.drawImage(canvas.blastImage2, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(canvas.blastImage3, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
