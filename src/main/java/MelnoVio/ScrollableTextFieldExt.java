package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A block of text broken into rows at its width, painted from its first visible row and clipped
 * to its height; scrollUp and scrollDown move that row by one.
 */
public class ScrollableTextFieldExt {

    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String text = "";
    private String[] rows = new String[0];
    private int firstRow = 0;
    private int x = 0;
    private int y = 0;
    private int width = 0;
    private int height = 0;

    /**
     * Rewraps at the current width. Before setWidthHeight the width is 0, so every word is its own
     * row.
     */
    public void setText(String text) {
        this.text = text;
        firstRow = 0;
        rows = CommanFunctions.getTextRows(text, font, width);
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        rows = CommanFunctions.getTextRows(text, font, width);
    }

    /**
     * Draws in the colour the caller set.
     */
    public void paint(Graphics g) {
        // The clip is saved so that it can be restored. clipRect only narrows it, so nothing is
        // drawn outside the caller's clip.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, y, width, height);
        g.setFont(font);
        int rowY = y;
        // Stops at the first row that starts below the bottom. A partly visible last row is cut
        // off by the clip.
        for (int i = firstRow; i < rows.length && rowY < y + height; i++) {
            g.drawString(rows[i], x, rowY, Graphics.TOP | Graphics.LEFT);
            rowY += font.getHeight();
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void scrollUp() {
        if (firstRow > 0) {
            firstRow--;
        }
    }

    public void scrollDown() {
        // The last row can become the first shown, never beyond it. With no rows, scrolling does
        // nothing.
        if (firstRow < rows.length - 1) {
            firstRow++;
        }
    }
}
