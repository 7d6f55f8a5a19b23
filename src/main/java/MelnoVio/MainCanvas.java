/*
 * Draws the main menu over the splash and ad banner, plus three text screens for disclaimer, About
 * and help. Choosing Disclaimer, Help or About does not open the screen at once. keyPressed sets
 * screen to 5 and stores the target in pendingScreen, paint then asks Advertisements for a
 * full-screen ad, and advertisementsCallBack switches to the target when it receives the skip
 * code. Screen numbers are 0 menu, 1 disclaimer, 2 About, 3 help and 5 ad. Touch input is mapped
 * onto the same key handling. The static mainCanvas, isTouchEnable and
 * ApplicationMidlet.activeCanvas are shared with the other canvases.
 */
package MelnoVio;

import game.MainGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner {

    private ApplicationMidlet midlet;
    /**
     * Ranges from -1 to menuCount. Those two end values highlight no button, and OK does nothing
     * for them.
     */
    private int selectedIndex = 0;
    private int screen = 0;
    /**
     * paint draws the screens only while this is 1; any other value fills the canvas yellow
     * instead.
     */
    private int drawMode = 1;
    private Image selectedButton;
    private Image normalButton;
    private Image backImage;
    private int width;
    private int height;
    private int pendingScreen; // To store target screen after ad shows
    private String menuItems[] = new String[]{"Start", "Disclaimer", "Help", "About", "Exit"};
    private int menuStartY = 0;
    private int textStartY;

    private String[] disclaimerRows;

    private String helpRows[];
    private Font font;
    private int gap = 5;
    private ScrollableTextFieldExt scrollText = null;
    public static Image messageBox;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public static boolean isTimeUp = false;
    public static int hitNumber = 0;
    public static int hitCount = 0;
    private Advertisements advertisements;
    private int buttonWidth = 100;
    public static boolean isTouchEnable = false;
    private int menuCount = 0;
    private int boxMargin = 40;
    /**
     * A width at or below this counts as small. Small screens get tighter text offsets, the scroll
     * field instead of wrapped rows for the disclaimer, a 30 px back image and a shorter splash
     * prompt.
     */
    public static int smallScreenWidth = 128;

    public static MainCanvas mainCanvas;

    public MainCanvas(ApplicationMidlet midlet) {
        this.midlet = midlet;
        mainCanvas = this;

        setFullScreenMode(true);
        menuCount = menuItems.length;
        width = getWidth();
        height = getHeight();

        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        advertisements = Advertisements.getInstanse(midlet, width, height, this,
                this, ApplicationMidlet.isRFWP);

        scrollText = new ScrollableTextFieldExt();
        scrollText.setText(Constants.disclaimer);

        try {
            messageBox = Image.createImage("/templateRes/messageBox.png");
            int messageBoxHeight;
            // Screens 208 px high or less leave 9 px above and below the centred box; taller ones
            // leave 50 px, so a 320 px screen gets a 220 px box.
            if (height <= 208) {
                messageBoxHeight = height - 18;
            } else {
                messageBoxHeight = height - 2 * (boxMargin + 10);
            }

            System.out.println("messageBoxHeight " + messageBoxHeight + " heigth  " + height);

            messageBox = CommanFunctions.scale(messageBox, width, messageBoxHeight);

            // The field is placed 1 px right of the box's left edge and 25 px above its top; paint
            // then shifts it by a further (10, 40).
            scrollText.setXYCordinate(width / 2 - messageBox.getWidth() / 2 + 1, height / 2 - messageBoxHeight / 2 - 25);
            scrollText.setWidthHeight(messageBox.getWidth() - 10, messageBoxHeight - 10);

            // Buttons are 80% of the width even though touch hit tests use buttonWidth as a half
            // width.
            buttonWidth = CommanFunctions.getPercentage(width, 80);
            backImage = Image.createImage("/templateRes/back.png");
            if (width <= smallScreenWidth) {
                backImage = CommanFunctions.scale(backImage,backImage.getWidth(),30);
            }

            // Button height is 10% of the screen height, capped at 40 px, so 320 px gives 32 and
            // 480 px gives 40.
            int highlightHeight = CommanFunctions.getPercentage(height, 10);

            if (highlightHeight > 40) {
                highlightHeight = 40;
            }

            selectedButton = Image.createImage("/templateRes/Button_1.png");
            selectedButton = CommanFunctions.scale(selectedButton, buttonWidth, highlightHeight);

            normalButton = Image.createImage("/templateRes/Button_2.png");
            normalButton = CommanFunctions.scale(normalButton, buttonWidth, highlightHeight);

        } catch (Exception ex) {
        }

        disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font, width - 20);
        helpRows = CommanFunctions.getTextRows(Constants.helpText, font, width - 20);

        // Centres the five buttons. With a 320 px screen and 32 px buttons this gives (320 - 37 *
        // 5) / 2 = 67.
        menuStartY = (height - (selectedButton.getHeight() + gap) * menuItems.length) / 2;
        // Centres the wrapped disclaimer rows vertically, allowing font height plus 3 per row.
        textStartY = (height - (font.getHeight() + 3) * disclaimerRows.length) / 2;
    }

    final void refresh() {
        drawMode = 1;
        mypaint();
    }

    public void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(font);
        // Marks the menu canvas as active on every paint; advertisementsCallBack checks this
        // before forwarding to the game canvas.
        ApplicationMidlet.activeCanvas = 1;
        if (drawMode == 1) {

            if (screen == 0) { // Main menu


                g.drawImage(LoadingCanvas.getSpalsh(), (width / 2), (height / 2), Graphics.VCENTER | Graphics.HCENTER);
                // Each non-ad screen draws the banner ads and turns the full-screen ad flag off;
                // screen 5 turns it back on.
                advertisements.drawAdds(g, 0, 0);
                advertisements.setShowFullScreenAdd(false);
                g.setColor(0x00FFFFFF);

                int pos = menuStartY;
                for (int i = 0; i < menuItems.length; i++) {

                    if (i == selectedIndex) {
                        g.drawImage(selectedButton, width / 2, pos, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(normalButton, width / 2, pos, Graphics.TOP | Graphics.HCENTER);
                    }
                    if (i == selectedIndex) {
                        g.setColor(0x00FFFFFF);
                    } else {
                        g.setColor(0x00000000);
                    }
                    if (width > smallScreenWidth) {
                        g.drawString(menuItems[i], width / 2, pos + gap, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawString(menuItems[i], width / 2, pos + 1, Graphics.TOP | Graphics.HCENTER);
                    }
                    pos += selectedButton.getHeight() + gap;
                }

            } else if (screen == 1) {


               g.drawImage(LoadingCanvas.getSpalsh(), (width / 2), (height / 2), Graphics.VCENTER | Graphics.HCENTER);
                advertisements.drawAdds(g, 0, 0);
                advertisements.setShowFullScreenAdd(false);

                g.drawImage(messageBox, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);

                g.setColor(0x00FFFFFF);
                // Wider screens draw the rows wrapped in the constructor, starting from
                // textStartY. Small screens draw the scroll field, so the text can be moved with
                // up and down.
                if (width > smallScreenWidth) {
                    g.setClip(0, 0, width, height);
                    g.setColor(0x00FFFFFF);
                    int rowY = textStartY;
                    for (int i = 0; i < disclaimerRows.length; i++) {
                        g.drawString(disclaimerRows[i], width / 2, rowY + gap, Graphics.TOP | Graphics.HCENTER);
                        rowY += font.getHeight() + gap;
                    }
                    g.setClip(0, 0, width, height);
                } else {
                    g.setClip(0, 0, width, height);
                    g.translate(10, 40);
                    scrollText.paint(g);
                    g.translate(-10, -40);
                    g.setClip(0, 0, width, height);

                }

            } else if (screen == 2) {

                  g.drawImage(LoadingCanvas.getSpalsh(), (width / 2), (height / 2), Graphics.VCENTER | Graphics.HCENTER);
                    advertisements.drawAdds(g, 0, 0);
                    advertisements.setShowFullScreenAdd(false);
 g.drawImage(messageBox, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
                    g.setColor(0x00FFFFFF);
                    int gap1 = 5;
                    // On wide screens the name, version and vendor lines start two font heights
                    // above the middle. At 128 px wide or less they start at 30 with 1 px gaps.
                    int textStarty = height / 2 - (font.getHeight() << 1);

                    // The first branch needs width above 128 but at most smallScreenWidth, so it
                    // only runs if smallScreenWidth is raised.
                    if (width > 128 && width <= smallScreenWidth) {
                        textStarty = 40;
                        gap1 = 1;

                    } else if (width <= 128) {
                        textStarty = 30;
                        gap1 = 1;
                    }
                    g.drawString(ConfigValue.midletName, width / 2, textStarty, Graphics.TOP | Graphics.HCENTER);
                    g.drawString(ConfigValue.midletVersion, width / 2, textStarty + font.getHeight() + gap1, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Developed By", width / 2, textStarty + 2 * (font.getHeight() + gap1), Graphics.TOP | Graphics.HCENTER);
                    g.drawString(ConfigValue.midletVendor, width / 2, textStarty + 3 * (font.getHeight() + gap1), Graphics.TOP | Graphics.HCENTER);
                    g.setColor(Constants.appThemeColorCode);
                    // A footer bar one font height tall holds the Privacy Policy and Back labels,
                    // which the left and right soft keys act on.
                    g.fillRect(0, height - (font.getHeight()), width, font.getHeight());
                    g.setColor(Constants.appFontColorCode);
                    g.drawString("Privacy Policy", 0, height, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("Back", width, height, Graphics.BOTTOM | Graphics.RIGHT);


            } else if (screen == 3) {

               g.drawImage(LoadingCanvas.getSpalsh(), (width / 2), (height / 2), Graphics.VCENTER | Graphics.HCENTER);
                    advertisements.drawAdds(g, 0, 0);
                    advertisements.setShowFullScreenAdd(false);
                    g.drawImage(messageBox, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
                    g.setColor(0x00FFFFFF);
                    g.setClip(0, 0, width, height);
                    g.translate(10, 40);

                    scrollText.paint(g);
                    g.translate(-10, -40);
                    g.setClip(0, 0, width, height);
            }

        } else {

            g.setColor(255, 255, 0);
            g.fillRect(0, 0, getWidth(), getHeight());

        }

        if (screen == 5) {
            // Show ad screen
            advertisements.setShowFullScreenAdd(true);
            // When no full-screen ad is drawn, the skip code is sent right away. The callback then
            // switches screen and requests the repaint that shows the target screen.
            boolean isFullScreenAdd = advertisements.drawFullScreenAdd(g);
            if (!isFullScreenAdd) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
 // The back image appears only once a touch has been seen, and its size also sets the tap areas
 // used in pointerPressed.
 if (isTouchEnable) {
            if (screen != 0) {
                g.drawImage(backImage, width, height,  Graphics.BOTTOM | Graphics.RIGHT);
            }      
        }
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    public void keyPressed(int keyCode) {

        drawMode = 1;
        if (keyCode == Constants.DOWN_KEY) {

            if (screen == 0) {

                // Example: from index 4 (Exit), DOWN gives 5, which equals menuCount and calls
                // selectAdds(false, true); further DOWN presses keep it at 5. UP from 0 likewise
                // stops at -1 and calls selectAdds(true, false).
                selectedIndex++;
                if (selectedIndex >= menuCount) {
                    selectedIndex = menuCount;
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }

            } else {
                if (screen == 1 || screen == 3) {

                    // On the disclaimer and help screens the scroll field moves as well as the ad
                    // selection.
                    scrollText.scrollDown();
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, true);
                }

            }

        } else if (keyCode == Constants.UP_KEY) {

            System.out.println("screen " + screen);
            if (screen == 0) {
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = -1;
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else {
                if (screen == 1 || screen == 3) {

                    scrollText.scrollUp();
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(true, false);
                }

            }

        } else if (keyCode == Constants.OK_KEY) {
            // OK acts on selectedIndex on every screen, not only the menu, so pressing it on a
            // text screen repeats the last menu choice.
            if (selectedIndex == 0) {
                midlet.showGameCanvas();

            } else if (selectedIndex == 1) {

                screen = 5;
                pendingScreen = 1;
                // The scroll text is set before the ad, so the screen shows the right text when
                // the callback switches to it; About needs none.
                scrollText.setText(Constants.disclaimer);
            } else if (selectedIndex == 2) {

                screen = 5;
                pendingScreen = 2;
                scrollText.setText(Constants.helpText);
            } else if (selectedIndex == 3) {
                screen = 5;
                pendingScreen = 3;
            } else if (selectedIndex == 4) {
                midlet.midpStop();
            }

        } else if (keyCode == Constants.LEFT_SOFT_KEY) {
            advertisements.selectAdds(false, false);
            if (screen == 2) {
                ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
            }

        } else if (keyCode == Constants.RIGHT_SOFT_KEY) {
            advertisements.selectAdds(false, false);
            // From any other screen the right soft key returns to the menu with selectedIndex
            // kept. On the menu it ends the app through midpStop.
            if (screen != 0) {
                screen = 0;
                advertisements.selectAdds(false, false);
            } else {
                midlet.midpStop();
            }
        }

        // Every key, including those handled above, is also passed to the ads, and the canvas then
        // repaints at once.
        advertisements.keyPressed(keyCode);
        mypaint();
    }

    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;

        if (screen == 0) {

            if (screen != 5) { //Main menu 
                byte index = -1;
                int startY = menuStartY;
                for (byte i = 0; i < menuItems.length; i++) {
                    // The hit test takes buttonWidth on both sides of the centre. Rows step by
                    // button height plus gap, as in paint.
                    if (x > (width / 2) - buttonWidth && x < (width / 2) + buttonWidth
                            && y > startY && y < startY + selectedButton.getHeight()) {
                        index = i;
                        break;
                    }

                    startY += selectedButton.getHeight() + gap;
                }

                if (index != -1) {
                    // A tap on the item already selected runs OK; a tap on another item only
                    // selects it. Returning here keeps the tap away from the ads.
                    if (selectedIndex == index) {
                        keyPressed(Constants.OK_KEY);
                    }
                    selectedIndex = index;
                    mypaint();
                    return;
                }
            }

        }
        // The privacy area is a left strip as wide as the lowercase text and as tall as the back
        // image; it acts only on the About screen.
        if (x < font.stringWidth("privacy policy") && y > height - backImage.getHeight()) {
            System.out.println(" Touch On privacy policy ");
            if (screen == 2) {
                keyPressed(Constants.LEFT_SOFT_KEY);
            }
        }
        // Outside the menu, a tap in the bottom-right back image area acts as the right soft key;
        // every other tap goes to the ads.
        if (screen != 0 && x > width - backImage.getWidth() && y > height - backImage.getHeight()) {
            System.out.println(" Touch On Back Button ");
            keyPressed(Constants.RIGHT_SOFT_KEY);
        } else {
            advertisements.pointerPressed(x, y);
            mypaint();
        }
    }

    protected void pointerReleased(int x, int y) {
        isTouchEnable = true;
    }

    protected void pointerDragged(int x, int y) {
        isTouchEnable = true;
    }

    public void advertisementsCallBack(int statusCode) {
        advertisements.selectAdds(false, false);
        // While the game canvas is active, the status is forwarded to it as well.
        if (ApplicationMidlet.activeCanvas == 2) {
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(statusCode);
        }
        // Only the skip code opens the waiting screen, mapping each menu choice to its screen: 1
        // to disclaimer screen 1, 2 to help screen 3, 3 to About screen 2. pendingScreen is
        // cleared on every call.
        if (statusCode == Advertisements.skipAddCode) {
            if (pendingScreen == 1) {
                screen = 1;         // Disclaimer

            } else if (pendingScreen == 2) {
                screen = 3;          // Help
            } else if (pendingScreen == 3) {
                screen = 2;                   // About
            }
        }
        pendingScreen = 0;
        repaint();
    }

    public void doRepaint() {
    }
}
