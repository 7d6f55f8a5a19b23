package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Image scaling, percentages and text wrapping shared by the canvases.
 */
public class CommanFunctions {

    /**
     * The image resized to w x h by nearest pixel, keeping its transparency.
     */
    public static Image scale(Image source, int w, int h) {
        // Returns a new image and leaves source unchanged. MIDP rejects a w or h of zero or less
        // when the RGB image is created.
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Nearest source row, rounded down, so the index is always below sourceHeight. A 2
            // high source scaled to 6 rows uses rows 0, 0, 0, 1, 1, 1.
            int sourceRow = (y * sourceHeight / h) * sourceWidth;
            for (int x = 0; x < w; x++) {
                // The same rounding across a row: x * sourceWidth / w never reaches sourceWidth.
                pixels[y * w + x] = sourcePixels[sourceRow + x * sourceWidth / w];
            }
        }
        // true keeps each pixel's alpha, so transparent source pixels stay transparent.
        return Image.createRGBImage(pixels, w, h, true);
    }

    /**
     * percent of value, e.g. 80 percent of 240 is 192.
     */
    public static int getPercentage(int value, int percent) {
        // Rounds toward zero: 50 percent of 5 is 2.
        return value * percent / 100;
    }

    /**
     * The text broken at spaces into rows no wider than width in font. A single word wider than
     * width stands alone on its row. A word that is just "!" ends the row and is dropped.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            // Skips the space. After the last word start passes the end and the loop stops.
            start = end + 1;
            if (word.equals("!")) {
                if (row.length() > 0) {
                    rows.addElement(row);
                }
                row = "";
                continue;
            }
            String candidate = row.length() == 0 ? word : row + " " + word;
            // A row that is still empty takes the word whatever its width, so no empty row is ever
            // added.
            if (row.length() > 0 && font.stringWidth(candidate) > width) {
                rows.addElement(row);
                row = word;
            } else {
                row = candidate;
            }
        }
        // Flushes the last row. An empty text gives an empty array.
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
