/*
 * JUnit tests of the main menu and the screens it opens. Each test starts on MainCanvas after a
 * launch whose server answers Yes, with touch mode turned off beforehand. The screen is read
 * through Host.pixel: the highlight by its colour at x 30 in the middle of each of the five
 * buttons, the message box colour to tell an open screen from the menu, and a 220 by 150 block of
 * pixels to compare the help text before and after scrolling. The last tests call
 * ApplicationMidlet.iOpenUrl and the CommanFunctions helpers directly.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import host.Host;
import onoff.OnOffServer;

public class MenuTest {

    /**
     * Colours drawn by the menu: a selected button, the message box of the screens it opens, and
     * the back image.
     */
    static final int SELECTED = 0x0050c0, MESSAGE_BOX = 0x404040, BACK = 0x800000;
    /**
     * The request expected from iOpenUrl for an empty or non-http URL; platformRequests records
     * each request in order.
     */
    static final String STORE = "http://store.example/publisher/Sample%20Publisher";
    private HttpServer server;
    private Host host;

    /** With ads on the start-ad stand-in hands straight back to the menu. */
    @Before
    public void launchToTheMenu() throws Exception {
        // isTouchEnable is static, so a touch in an earlier test would carry over and change what
        // the screens draw, such as the back image.
        MainCanvas.isTouchEnable = false;
        server = OnOffServer.start(0, "Yes");
        host = Host.launch(server.getAddress().getPort(), null);
        assertTrue(host.current() instanceof MainCanvas);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Middle of menu button i: five buttons 32 high, 5 apart, centred on the 320 high screen. */
    static int buttonY(int i) {
        // 37 is a button's 32 plus the 5 gap, and 16, half a button, reaches its middle. Button 0
        // is therefore at y 83 and button 3 at y 194.
        return 67 + 37 * i + 16;
    }

    private int highlighted() {
        // A second highlighted button fails the test, so -1 means none is highlighted, as when an
        // ad has focus.
        int found = -1;
        for (int i = 0; i < 5; i++) {
            if (host.pixel(30, buttonY(i)) == SELECTED) {
                assertEquals("one button at most", -1, found);
                found = i;
            }
        }
        return found;
    }

    private boolean onMenu() {
        // The menu counts as showing when neither the first button's spot nor (120, 60) has the
        // message box colour.
        return host.pixel(30, buttonY(0)) != MESSAGE_BOX && host.pixel(120, 60) != MESSAGE_BOX;
    }

    private int[] textArea() {
        // Pixels from x 11 to 230 and y 65 to 214, taken row by row: i % 220 gives the column and
        // i / 220 the row.
        int[] rows = new int[220 * 150];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = host.pixel(11 + i % 220, 65 + i / 220);
        }
        return rows;
    }

    @Test
    public void upAndDownMoveTheHighlightPastEitherEndOntoTheAds() throws Exception {
        // From button 1, four DOWNs pass button 4 onto the lower ad. A further DOWN then UP lands
        // on 4, six UPs from 4 pass button 0 onto the upper ad, and DOWN returns to 0.
        assertEquals(0, highlighted());
        host.key(Host.DOWN);
        assertEquals(1, highlighted());
        for (int i = 0; i < 4; i++) {
            host.key(Host.DOWN);
        }
        assertEquals("past the last item the lower ad has focus", -1, highlighted());
        host.key(Host.DOWN);
        host.key(Host.UP);
        assertEquals(4, highlighted());
        for (int i = 0; i < 6; i++) {
            host.key(Host.UP);
        }
        assertEquals("past the first item the upper ad has focus", -1, highlighted());
        host.key(Host.DOWN);
        assertEquals(0, highlighted());
    }

    @Test
    public void aFirstTapSelectsAndASecondOpens() throws Exception {
        // The first tap on button 3 only highlights it. A second tap, 12 pixels lower but still on
        // the button, opens About, and the name, version and vendor values are then checked.
        host.tap(120, buttonY(3));
        assertEquals(3, highlighted());
        assertTrue(onMenu());
        host.tap(120, buttonY(3) + 12);
        assertFalse("About opened", onMenu());
        assertEquals("Car Racing", ConfigValue.midletName);
        assertEquals("Version 1.0.0", ConfigValue.midletVersion);
        assertEquals("Sample Publisher", ConfigValue.midletVendor);
        assertEquals(BACK, host.pixel(235, 315));
        host.tap(235, 315);
        assertTrue("the back image returns to the menu", onMenu());
    }

    @Test
    public void disclaimerOpensThroughTheAdSkipAndTheRightSoftKeyReturns() throws Exception {
        // With no touch seen, the disclaimer has no back image, so the right soft key is the way
        // back, and the highlight stays on button 1.
        host.key(Host.DOWN);
        host.key(Host.FIRE);
        assertEquals(MESSAGE_BOX, host.pixel(2, 60));
        assertFalse(onMenu());
        assertNotEquals("no back image before a touch", BACK, host.pixel(235, 315));
        host.key(Host.RIGHT_SOFT);
        assertTrue(onMenu());
        assertEquals(1, highlighted());
    }

    @Test
    public void helpScrollsWithinItsText() throws Exception {
        // Opens Help from button 2. UP on the first row changes nothing and DOWN moves the text.
        // Thirty more DOWNs reach the last row, which must still show text, and a further DOWN
        // leaves it there because scrollDown stops at the last row.
        host.key(Host.DOWN);
        host.key(Host.DOWN);
        host.key(Host.FIRE);
        int[] top = textArea();
        host.key(Host.UP);
        assertArrayEquals("already at the first row", top, textArea());
        host.key(Host.DOWN);
        int[] scrolled = textArea();
        assertFalse(Arrays.equals(top, scrolled));
        for (int i = 0; i < 30; i++) {
            host.key(Host.DOWN);
        }
        int[] last = textArea();
        assertFalse("the last row stays", Arrays.equals(new int[last.length], last) || onMenu());
        host.key(Host.DOWN);
        assertArrayEquals("no further than the last row", last, textArea());
        host.key(Host.UP);
        assertFalse(Arrays.equals(last, textArea()));
    }

    @Test
    public void privacyPolicyOpensFromAboutByKeyOrTap() throws Exception {
        // Three DOWNs and FIRE open About, where the left soft key and a tap at the bottom left
        // each request the privacy policy. After the right soft key returns to the menu, the left
        // soft key requests nothing.
        for (int i = 0; i < 3; i++) {
            host.key(Host.DOWN);
        }
        host.key(Host.FIRE);
        host.key(Host.LEFT_SOFT);
        host.tap(5, 315);
        assertEquals(Arrays.asList(Constants.privacy_Policy, Constants.privacy_Policy), host.platformRequests);
        host.key(Host.RIGHT_SOFT);
        host.key(Host.LEFT_SOFT);
        assertEquals("only on About", 2, host.platformRequests.size());
    }

    @Test
    public void anEmptyOrNonHttpUrlOpensTheStore() throws Exception {
        // An empty URL and one not starting with http both go to the store link, while an http URL
        // is requested as it is; the sleep lets the requests be recorded before the check.
        ApplicationMidlet.midlet.iOpenUrl("");
        ApplicationMidlet.midlet.iOpenUrl("market://details");
        ApplicationMidlet.midlet.iOpenUrl("http://ads.example/top");
        Thread.sleep(200);
        assertEquals(Arrays.asList(STORE, STORE, "http://ads.example/top"), host.platformRequests);
    }

    @Test
    public void exitWithAdsOnGoesThroughTheEndAd() throws Exception {
        // The bottom-right tap that acts as the back image on other screens does nothing on the
        // menu; FIRE on button 4 ends with the MIDlet destroyed.
        host.tap(235, 315);
        assertFalse("the menu has no back button", host.destroyed);
        for (int i = 0; i < 4; i++) {
            host.key(Host.DOWN);
        }
        assertFalse(host.destroyed);
        host.key(Host.FIRE);
        assertTrue(host.destroyed);
    }

    @Test
    public void textRowsBreakAtSpacesWithinTheWidth() throws Exception {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Joining the rows with single spaces must give back the help text without each lone ! and
        // its spaces, and no row may be wider than 100.
        String[] rows = CommanFunctions.getTextRows(Constants.helpText, font, 100);
        StringBuilder joined = new StringBuilder();
        for (String row : rows) {
            assertTrue(row, font.stringWidth(row) <= 100);
            joined.append(joined.length() == 0 ? "" : " ").append(row);
        }
        assertEquals(Constants.helpText.replace(" ! ", " "), joined.toString());
        assertArrayEquals("a lone ! ends the row, one inside a word stays",
                new String[]{"The end.", "CONTROLS", "Left: go!"},
                CommanFunctions.getTextRows("The end. ! CONTROLS ! Left: go!", font, 500));
        // The width fits "a b" but not "a unbreakable", so the long word gets a row of its own
        // although it is too wide, and b cannot join it.
        assertArrayEquals("a word wider than the row stands alone", new String[]{"a", "unbreakable", "b"},
                CommanFunctions.getTextRows("a unbreakable b", font, font.stringWidth("a b")));
    }

    @Test
    public void scalingKeepsTransparency() throws Exception {
        // A 2 by 2 image, transparent and red over green and transparent, scaled to 4 by 6, so
        // each source pixel covers 2 by 3. out[3] (x 3, y 0) takes source x 3*2/4 = 1, which is
        // red. out[20] (x 0, y 5) takes source row 5*2/6 = 1, which is green. Both corners keep
        // alpha 0.
        int[] pixels = {0x00000000, 0xffff0000, 0xff00ff00, 0x00000000};
        Image scaled = CommanFunctions.scale(Image.createRGBImage(pixels, 2, 2, true), 4, 6);
        assertEquals(4, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] out = new int[24];
        scaled.getRGB(out, 0, 4, 0, 0, 4, 6);
        assertEquals(0, out[0] >>> 24);
        assertEquals(0xffff0000, out[3]);
        assertEquals(0xff00ff00, out[20]);
        assertEquals(0, out[23] >>> 24);
        assertEquals(192, CommanFunctions.getPercentage(240, 80));
    }
}
