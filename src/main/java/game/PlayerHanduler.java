package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's car: Playerx and Playery are its top left corner, a_2 and b its width and height.
 */
public class PlayerHanduler {

    public int Playerx;
    public int Playery;
    public int a_2;
    public int b;
    // Loaded once: the canvas builds a new player every tenth frame while respawning after a hit.
    private static Image image;

    public PlayerHanduler(MainGameCanvas canvas) {
        Playerx = canvas.lastPlayerX;
        Playery = canvas.lastPlayerY;
        try {
            if (image == null) {
                image = Image.createImage("/templateRes/Player.png");
            }
            a_2 = image.getWidth();
            b = image.getHeight();
        } catch (Exception e) {
            System.out.println("Problem in Image loding in PlayerHanduler " + e);
        }
    }

    public void a(Graphics g) {
        if (image != null) {
            g.drawImage(image, Playerx, Playery, Graphics.TOP | Graphics.LEFT);
        }
    }
}
