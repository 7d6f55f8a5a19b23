/*
 * Loads the splash image and scales it to the screen unless the screen is 240 by 320. It then
 * publishes the screen size to Constants for the other canvases. paint counts its calls in
 * frameCount, and every touch and key handler ignores input until more than five paints have
 * happened. After that, with showPrompt set, any of them stops the timer and asks the midlet for
 * the menu canvas. The splash image is static and shared, so MainCanvas draws the same image
 * through getSpalsh.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen with a 500 ms animation timer. With showPrompt set it shows a prompt and waits for
 * a key or touch before opening the menu.
 */
public class LoadingCanvas extends Canvas {

     /**
      * Static so that getSpalsh, which has no instance, can scale to the size of the last
      * LoadingCanvas built.
      */
     private static int screenHeight;
    private static int screenWidth;
    private Timer timer;
    public static Image spalsh;
    private ApplicationMidlet midlet;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int frameCount = 0;
  
    /**
     * Public because startApp turns it on from its network thread when the reply does not match,
     * after this canvas is already showing.
     */
    public boolean showPrompt = false;

    public LoadingCanvas(ApplicationMidlet midlet,boolean showPrompt) {
       setFullScreenMode(true);
        this.showPrompt = showPrompt;
        this.midlet = midlet;
        screenHeight = getHeight();
        screenWidth = getWidth();
             
        try {
            spalsh = Image.createImage("/templateRes/Splash.png");
                if(screenHeight!=320||screenWidth!=240){
                    System.out.println("scale image");
                spalsh = CommanFunctions.scale(spalsh, screenWidth, screenHeight);
                }
              
        } catch (Exception e) {
     
        }
            Constants.CANVAS_WIDTH = screenWidth;
            Constants.CANVAS_HEIGHT = screenHeight;
      
        // The field is null for every new instance, so each LoadingCanvas starts its own 500 ms
        // timer as soon as it is built.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LoadingAnimation(this), 0, 500);
        }
    }

   protected void sizeChanged(int w, int h) {

        screenHeight = h;
        screenWidth = w;
        spalsh = CommanFunctions.scale(spalsh, w, h);

    }

    private void stopTimer() {
        System.out.println("call logo");
        // Nulling the reference means that when several input events call this, the timer is
        // cancelled only once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static Image getSpalsh() {
        // Loads lazily when no LoadingCanvas has set the image yet. If loading or scaling fails, a
        // blank image of the stored screen size is used instead.
        if (spalsh == null) {
            try {
                spalsh = Image.createImage("/templateRes/Splash.png");
                if(screenHeight!=320||screenWidth!=240){
                    System.out.println("scale image");
                spalsh = CommanFunctions.scale(spalsh, screenWidth, screenHeight);
                }
            } catch (Exception e) {
                spalsh = Image.createImage(screenWidth, screenHeight);
            }
        }
        return spalsh;
    }

   public void paint(Graphics g) {
       g.setFont(font);
       frameCount++;
        g.setColor(0x00FFFFFF);
        g.fillRect(0,0,screenWidth,screenHeight);
        if(spalsh!=null)
        g.drawImage(spalsh, screenWidth/2,screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
         // Example with a 12 px font: a wide screen gets a 32 px black bar at the bottom with the
         // text top 22 px above the bottom edge. Screens 128 px wide or less get a 17 px bar and
         // the shorter text.
         if (showPrompt && frameCount > 5) {
            if (screenWidth > MainCanvas.smallScreenWidth) {
                g.setColor(0);
                g.fillRect(0, screenHeight - (font.getHeight() + 20), screenWidth, font.getHeight() + 20);
                g.setColor(0x00FFFFFF);
                g.drawString("Press Any Key/Touch Screen", screenWidth / 2, screenHeight - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0);
                g.fillRect(0, screenHeight - (font.getHeight() + 5), screenWidth, font.getHeight() + 5);
                g.setColor(0x00FFFFFF);
                g.drawString("Press Any Key", screenWidth / 2, screenHeight - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        if (frameCount > 5) {
            // Any pointer event after the wait marks touch as available, which makes MainCanvas
            // draw its back image; key presses do not set it.
            MainCanvas.isTouchEnable = true;
            if (showPrompt) {
                stopTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        if (frameCount > 5) {
            MainCanvas.isTouchEnable = true;
            if (showPrompt) {
                stopTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        if (frameCount > 5) {
            MainCanvas.isTouchEnable = true;
            if (showPrompt) {
                stopTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (frameCount > 5 && showPrompt) {
            stopTimer();
            midlet.callMainCanvas();
        }
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }
}
