package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A car, a pair of cars or a fuel can from the level's spawn table, coming down the road. Types 8
 * to 10 are fuel, 4, 11 and 12 pairs, the others single cars. speed is set to 0 by the canvas
 * while the road is stopped. A single car or fuel can is at (x, y), a pair's cars at the first
 * and second positions of its type.
 */
public class EnemyCar {

    public int type;
    public int width;
    public int height;
    public int speed;
    public int x, y;
    public int type4SecondX, type4SecondY, type4FirstX, type4FirstY;
    public int type11FirstX, type11FirstY, type11SecondX, type11SecondY;
    public int type12FirstX, type12FirstY, type12SecondX, type12SecondY;
    private int baseSpeed;
    private Image image;
    private Image secondImage;
    private MainGameCanvas canvas;

    public EnemyCar(int type, int carGroup, int carMode, MainGameCanvas canvas) {
        this.canvas = canvas;
        this.type = type;
        // Cars come down faster on the levels of group 1 (levels 2 and 4).
        baseSpeed = carGroup == 0 ? 6 : 8;
        // carMode 0 spawns it frozen. draw gives it baseSpeed once the road runs.
        speed = carMode == 0 ? 0 : baseSpeed;
        switch (type) {
            case 1: image = canvas.enamy[0]; break;
            case 2: image = canvas.enamy[1]; break;
            case 3: image = canvas.enamy[2]; break;
            case 4: image = canvas.enamy[0]; secondImage = canvas.enamy[1]; break;
            case 5:
            case 6: image = canvas.enamy[4]; break;
            case 7: image = canvas.enamy[5]; break;
            case 11: image = canvas.enamy[2]; secondImage = canvas.enamy[4]; break;
            case 12: image = canvas.enamy[5]; secondImage = canvas.enamy[0]; break;
            default: image = canvas.enamy[3]; break;
        }
        // For a pair these are the first image's size, and they are used to place both cars.
        width = image.getWidth();
        height = image.getHeight();
        // Each starts at y 1, on screen, so the canvas keeps it after its first move.
        int left = canvas.leftBoundry;
        int right = canvas.rightBoundry;
        if (type == 4) {
            // One car at each edge of the road, a gap between them.
            type4FirstX = left;
            type4SecondX = right - width;
            type4FirstY = type4SecondY = 1;
        } else if (type == 11) {
            // Both on the left half, the gap on the right.
            type11FirstX = left;
            // One width plus 5 right of the first. With left 55 and a 30 wide car, the cars are at
            // 55 and 90.
            type11SecondX = left + width + 5;
            type11FirstY = type11SecondY = 1;
        } else if (type == 12) {
            // Both on the right half, the gap on the left.
            type12FirstX = right - width;
            // With right 180 and a 30 wide car, the first is at 150 and the second at 115.
            type12SecondX = right - 2 * width - 5;
            type12FirstY = type12SecondY = 1;
        } else {
            // The range ends at right - width, the last x at which the car's right edge is still
            // on the road.
            x = MainGameCanvas.randam(left, right - width);
            y = 1;
        }
    }

    /**
     * Moves the car or pair down by its speed and draws it; a frozen car moves again once the road
     * does.
     */
    public void draw(Graphics g) {
        // Restores baseSpeed, not a speed held before the stop.
        if (speed == 0 && (canvas.carState == 1 || canvas.carState == 4)) {
            speed = baseSpeed;
        }
        // Pairs move only their own position fields, so x and y stay 0 for types 4, 11 and 12.
        // Each call moves as well as draws, so drawing twice in a frame moves twice.
        if (type == 4) {
            type4FirstY += speed;
            type4SecondY += speed;
            g.drawImage(image, type4FirstX, type4FirstY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(secondImage, type4SecondX, type4SecondY, Graphics.TOP | Graphics.LEFT);
        } else if (type == 11) {
            type11FirstY += speed;
            type11SecondY += speed;
            g.drawImage(image, type11FirstX, type11FirstY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(secondImage, type11SecondX, type11SecondY, Graphics.TOP | Graphics.LEFT);
        } else if (type == 12) {
            type12FirstY += speed;
            type12SecondY += speed;
            g.drawImage(image, type12FirstX, type12FirstY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(secondImage, type12SecondX, type12SecondY, Graphics.TOP | Graphics.LEFT);
        } else {
            y += speed;
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
