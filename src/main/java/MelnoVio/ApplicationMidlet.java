/*
 * Starts the app, decides whether the full-screen start ad runs, and routes between the splash,
 * the menu canvas and the game canvas. The decision comes from the IOF property, a stored flag or
 * a network reply. startApp fills ConfigValue from application properties, then either builds
 * MainCanvas and the game objects and shows the ad at once, or shows a splash while a background
 * post decides. The static midlet, display, isRFWP and activeCanvas are shared with the canvases,
 * which call back into callMainCanvas, showGameCanvas, midpStop and iOpenUrl.
 */
package MelnoVio;

import game.MainGameCanvas;
import game.SoundHandler;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements  FullScreenAdsObserver{


    public static Display display;
    private MainCanvas mainCanvas;
     public static ApplicationMidlet midlet;
       private String defaultUrl = "http://store.example/publisher/Sample%20Publisher" ;
     public static String pasString = "Yes";
     private String checkAddKey = "CheckADD";
     /**
      * Empty until startApp reads the stored flag. Every later check compares it with pasString
      * ignoring case, so only a value matching "Yes" enables the ad paths in midpStop and
      * startMainApp.
      */
     public static String isRFWP = "";
     private boolean adShown = false;
    private GetFullScreenAdd fullScreenAd;
    private MainGameCanvas gameCanvas;
    public SoundHandler soundHandler;
    public long score = 0;
    /**
     * MainCanvas sets this to 1 on each paint, and its ad callback forwards to the game canvas
     * only while it holds 2.
     */
    public static int activeCanvas = 0;
    public void startApp() {
        // A resume after pauseApp keeps what the first start built and the screen it left.
        if (ApplicationMidlet.midlet == this) {
            return;
        }
        display = Display.getDisplay(this);
            // A missing or non-numeric SMID makes parseInt throw; the empty catch keeps the fields
            // already set and startup goes on.
            try {
                ConfigValue.midletVersion = "Version " + getAppProperty("MIDlet-Version");
                ConfigValue.midletVendor = getAppProperty("MIDlet-Vendor");
                ConfigValue.midletName = getAppProperty("MIDlet-Name");
                ConfigValue.smid = getAppProperty("SMID");
                ConfigValue.OnOffPath = getAppProperty( "STATS" );
                ConfigValue.iof = getAppProperty( "IOF" );
                ConfigValue.SmIdint=Integer.parseInt(ConfigValue.smid);
            }
            catch (Exception e) {
            }
        new CommanFunctions();
        ApplicationMidlet.midlet = this;
        try {
                // With IOF set to No the flag is stored before it is read, so the read below is
                // meant to find pasString and take the direct path without a network post.
                if(ConfigValue.iof.equalsIgnoreCase("No")){
                     isRFWP = pasString;
                     Configuration.Set(checkAddKey,pasString);
                }
            isRFWP = Configuration.Get(checkAddKey);
            if (isRFWP.equalsIgnoreCase(pasString)) {
                mainCanvas = new MainCanvas(this);
                initGame();
                showStartAd();
                return;
            } else {
                final LoadingCanvas loadingCanvas = new LoadingCanvas(this,false);
                display.setCurrent(loadingCanvas);
                // The post runs on a thread of its own, so startApp returns and the splash shows
                // while it waits.
                new Thread() {
                    public void run() {
                        String resultString = "";
                        try {
                            resultString = HTTPPost.instanse().HttpByPost();
                        } catch (Exception e) {
                        }
                        if (resultString == null) {
                            resultString = "";
                        }
                        mainCanvas = new MainCanvas(ApplicationMidlet.this);
                         initGame();
                        // Only a reply equal to pasString ignoring case, such as "YES", marks the
                        // ad shown, stores the flag for later starts and runs the start ad. An
                        // empty, failed or null reply arrives here as "" and leaves the splash up
                        // with its prompt.
                        if (resultString.equalsIgnoreCase(pasString)) {
                            adShown = true;
                            isRFWP = pasString;
                            Configuration.Set(checkAddKey,pasString);
                            showStartAd();
                        } else {
                            loadingCanvas.showPrompt = true;
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initGame()
    {
            soundHandler = new SoundHandler(this);
            gameCanvas = new MainGameCanvas(this);
    }
    final void showGameCanvas(){
        gameCanvas.getAdd();
        gameCanvas.startTimer();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);
        // An empty url, or one not starting with http, falls back to defaultUrl before the
        // platform request.
        if (url.length() == 0 || !url.startsWith("http")) {
            url = defaultUrl;
        }
        try {
            System.out.println("iOpenUrl " + url);
            // true when the platform opens the url only once the MIDlet has exited
            if (platformRequest(url)) {
                destroyApp(true);
            }
        } catch (Exception exception) {
        }
    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void midpStop() {
        // Without the flag the app exits at once. With it, an end ad runs first, with this midlet
        // passed as the observer as for the start ad.
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {
            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            fullScreenAd.showAtEnd();
        }
    }

    protected void pauseApp() {
    }

    private void showStartAd() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        fullScreenAd.showAtStart();
    }

    public void startMainApp() {
        System.out.println("startMainApp");
        // adShown is set only on the network path. A start that read the flag from storage
        // therefore gets a prompting splash first, for example a second launch after an earlier
        // "Yes" reply, while the network path goes straight to the menu.
        if (isRFWP.equalsIgnoreCase(pasString) && adShown == false) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this,true);
            display.setCurrent(loadingCanvas);
        } else {
            callMainCanvas();
        }
    }

    public void constructorMainApp() {
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
