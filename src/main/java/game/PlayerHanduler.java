package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's car: Playerx and Playery are its top left corner, width and height its size.
 */
public class PlayerHanduler {

    public int Playerx;
    public int Playery;
    public int width;
    public int height;
    // Loaded once: the canvas builds a new player every tenth frame while respawning after a hit.
    private static Image image;

    public PlayerHanduler(MainGameCanvas canvas) {
        // Each new player starts where the last one was.
        Playerx = canvas.lastPlayerX;
        Playery = canvas.lastPlayerY;
        try {
            // A failed load leaves width and height 0 and makes draw skip. Since image stays null,
            // the next player tries the load again.
            if (image == null) {
                image = Image.createImage("/templateRes/Player.png");
            }
            width = image.getWidth();
            height = image.getHeight();
        } catch (Exception e) {
            System.out.println("Problem in Image loding in PlayerHanduler " + e);
        }
    }

    public void draw(Graphics g) {
        if (image != null) {
            g.drawImage(image, Playerx, Playery, Graphics.TOP | Graphics.LEFT);
        }
    }
}
