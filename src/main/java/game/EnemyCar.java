package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A car, a pair of cars or a fuel can from the level's spawn table, coming down the road. t is
 * the type: 8 to 10 are fuel, 4, 11 and 12 pairs, the others single cars. u and v are a car's
 * width and height and w its speed, which the canvas sets to 0 while the road is stopped.
 * A single car or fuel can is at (f, g); type 4's pair at (j, k) and (h, i), type 11's at (l, m)
 * and (n, o), type 12's at (p, q) and (r, s).
 */
public class EnemyCar {

    public int t;
    public int u;
    public int v;
    public int w;
    public int f, g;
    public int h, i, j, k;
    public int l, m, n, o;
    public int p, q, r, s;
    private int speed;
    private Image image;
    private Image secondImage;
    private MainGameCanvas canvas;

    public EnemyCar(int type, int carGroup, int carMode, MainGameCanvas canvas) {
        this.canvas = canvas;
        t = type;
        // Cars come down faster on the levels of group 1 (levels 2 and 4).
        speed = carGroup == 0 ? 6 : 8;
        w = carMode == 0 ? 0 : speed;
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
        u = image.getWidth();
        v = image.getHeight();
        // Each starts at y 1, on screen, so the canvas keeps it after its first move.
        int left = canvas.leftBoundry;
        int right = canvas.rightBoundry;
        if (type == 4) {
            // One car at each edge of the road, a gap between them.
            j = left;
            h = right - u;
            k = i = 1;
        } else if (type == 11) {
            // Both on the left half, the gap on the right.
            l = left;
            n = left + u + 5;
            m = o = 1;
        } else if (type == 12) {
            // Both on the right half, the gap on the left.
            p = right - u;
            r = right - 2 * u - 5;
            q = s = 1;
        } else {
            f = MainGameCanvas.randam(left, right - u);
            g = 1;
        }
    }

    /**
     * Moves the car or pair down by its speed and draws it; a frozen car moves again once the road
     * does.
     */
    public void a(Graphics gr) {
        if (w == 0 && (canvas.carState == 1 || canvas.carState == 4)) {
            w = speed;
        }
        if (t == 4) {
            k += w;
            i += w;
            gr.drawImage(image, j, k, Graphics.TOP | Graphics.LEFT);
            gr.drawImage(secondImage, h, i, Graphics.TOP | Graphics.LEFT);
        } else if (t == 11) {
            m += w;
            o += w;
            gr.drawImage(image, l, m, Graphics.TOP | Graphics.LEFT);
            gr.drawImage(secondImage, n, o, Graphics.TOP | Graphics.LEFT);
        } else if (t == 12) {
            q += w;
            s += w;
            gr.drawImage(image, p, q, Graphics.TOP | Graphics.LEFT);
            gr.drawImage(secondImage, r, s, Graphics.TOP | Graphics.LEFT);
        } else {
            g += w;
            gr.drawImage(image, f, g, Graphics.TOP | Graphics.LEFT);
        }
    }
}
