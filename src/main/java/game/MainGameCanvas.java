/*
 * Runs a top-down driving game on a full-screen canvas. Each paint scrolls two copies of a road
 * image, draws the green gauge bar, score boards and soft-key labels, draws enemy cars and spawns
 * new ones from a per-level table keyed by distance travelled, counts down blasts, handles the
 * crash-and-respawn cycle and switches levels. startTimer schedules a NewGameTimer task every 100
 * ms. The package-visible steps movePlayer, checkBoundaries, checkPlayerCollisions, updateRoad and
 * refreshScreen are not called from paint itself. Key and pointer handlers only set shared fields
 * such as moveDirection, carState, pauseState and showDialog, and the next paint or step acts on
 * them. Leaving the game, timing out and finishing a level set adMode to 5 and an adAction code:
 * paint then shows a full-screen ad, and advertisementsCallBack carries out the recorded action
 * once the ad is skipped.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;
import MelnoVio.ScrollableTextFieldExt;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Passing this canvas as the listener makes the advertisements object report status codes through
 * advertisementsCallBack. Only Advertisements.skipAddCode triggers the pending adAction here.
 */
public class MainGameCanvas extends Canvas implements AdvertisementsListner {

    /**
     * Supplies the sound handler, URL opening and the return to the main canvas. paint also sets
     * its score field to 0 on every frame.
     */
    private ApplicationMidlet midlet;
    /**
     * The task scheduled by startTimer. A new one is built with every new Timer, because a
     * cancelled timer cannot take another task.
     */
    private NewGameTimer gameTimer;
    /**
     * Ten enemy slots, where null marks a free slot. spawnCars fills the first null slot.
     * drawEnemyCars, checkPlayerCollisions and clearEnemyCars set slots back to null.
     */
    public EnemyCar[] SystemCar;
    public Blast blast;
    private PlayerHanduler playerHandler;
    public int no;
    public int Sno[] = new int[2];
    public int haddlex[] = new int[10];
    public int haddley[] = new int[10];
    //Dimentions Of Current Device
    int screenHeight = 320;
    /**
     * Both dimensions start at 240x320 and are replaced in the constructor by getWidth and
     * getHeight once full-screen mode is on. Most layout and boundary choices compare against 176,
     * 240, 320 and 360.
     */
    int screenWidth = 240;
    //------------------------------
    private int pressCounter = 0;
    int frameCount = 0;
    //------------------------- Timer driving the game loop
    private Timer timer;
    //---------------------------
    private Image pauseImage;
    private Image gameOverImage;
    private int levelCompletedY = 40;
    //------- Declaration Of Images
    private Image images[] = new Image[11];
    // 0 = Road background
    // 1 = Inner road
    // 2, 3, 4 = Road background
    // 7 = Level indicator
    // 8 = Score board
    // 9 = Distance gauge
    // 10 = Pointer
    public Image enamy[] = new Image[6];
    Image blastImage1, blastImage2, blastImage3;
    public int[][] buletnoandtype;
    public int[][] enemynoandtype;
    private boolean dialogShown = false;
    public int Increseenemy;
    public int Enemytype = 0;
    /**
     * Set to 1 by every crash. paint draws the blast only while this is 1 and blast is non-null,
     * and the dialog's Go and Skip actions set it back to 0.
     */
    private int blastState = 0;
    private int spareCounter = 0;
    /**
     * Vertical offsets of the two road copies. They advance together and snap to 0 once they reach
     * screenHeight, which makes the background scroll downwards.
     */
    private int roadY1 = 0;
    private int roadY2 = 0;
    private int spareValue = 0;
    /**
     * Distance travelled in the current run, one unit per moving frame. It picks spawn columns,
     * shrinks the gauge bar and ends the level at levelLength. Only the welcome-screen restart
     * sets it back to 0.
     */
    private int distance = 0;
    /**
     * 0 means no movement, 1 right, 2 left, 3 up and 4 down. Key and pointer presses set it,
     * releases clear it, and movePlayer applies it.
     */
    public int moveDirection = 0;
    public static Image keyPad[] = new Image[5];
    private int flip = 0;
    int keypressed = 0;
    private int pressCount = 0;
    /**
     * Starts at 270, loses 30 per crash and gains 20 per pickup. The welcome-screen restart puts
     * it back to 270.
     */
    int score = 270;
    /**
     * 0 while running and 1 while paused. It selects the Pause or Resume label over the left soft
     * key.
     */
    private int pauseState = 0;
    private long unusedTime = 0;
    /**
     * Stays 1 from a crash until ten respawn frames have passed. While it is 1, paint stops the
     * road and skips the normal player draw.
     */
    int playerHit = 0;
    private int respawnTimer = 0;
    private int respawnCount = 0;
    int level = 1;
    /**
     * True while the between-levels screen is up. It stops the level-complete banner from sliding
     * further, and tapping the box or pressing OK clears it.
     */
    boolean showLevelWelcome = false;
    /**
     * Frame counter for the slowdown that updateRoad runs. It is reset to 0 when the car starts or
     * when a blast ends.
     */
    private int roadAnimTimer = 0;
    /**
     * Road motion mode. 1 accelerates, 4 scrolls at slowSpeed, 2 lets updateRoad decelerate, and 0
     * stops the road and freezes enemy cars. 3 is set when a level is completed. The starting
     * value 5 matches none of these, so nothing scrolls until the first up press.
     */
    int carState = 5;
    /**
     * The active spawn table, with 100 columns. Row 0 holds the distance at which a column fires
     * and row 1 the car type, where 0 means no car.
     */
    public int[][] CarInformation = new int[2][100];
    /**
     * Starts at 100. Each crash costs 5 and each pickup adds 5. When it reaches 0 or less, the
     * level ends through the full-screen ad with adAction 4.
     */
    int timeLeft = 100;
    /**
     * Column spacing read while the constructor builds the tables: column j fires at spacing * (j
     * + 1). With 13, column 0 fires at 13 and column 68 at 897, so only columns 0 to 68 lie at or
     * below levelLength 900. With 10, columns 0 to 89 do.
     */
    private static int spacingLevel1 = 13;
    private static int spacingLevel2 = 13;
    private static int spacingLevel3 = 10;
    private static int spacingLevel4 = 10;
    private static int spacingLevel5 = 10;
    /**
     * Stays 0 until the first up press; until then paint draws the start image near the top.
     */
    private int started = 0;
    /**
     * carGroup is 0 on levels 1, 3 and 5 and 1 on levels 2 and 4, while carMode follows carState.
     * drawEnemyCars is the only place that refreshes them, and spawnCars passes both into each new
     * EnemyCar.
     */
    private int carGroup = 0;
    private int carMode = 3;
    /**
     * The distance at which the level switches. The completed banner appears once distance passes
     * this value.
     */
    private int levelLength = 900;
    /**
     * Fixed per-frame scroll in carState 4, unlike roadSpeed, which builds up in carState 1.
     */
    int slowSpeed = 20;
    /**
     * Respawn position. It is saved before a new PlayerHanduler is built and reset on each level
     * change to the middle of the screen, 100 pixels above the bottom.
     */
    int lastPlayerX = 120;
    int lastPlayerY = 260;
    /**
     * Ceiling for roadSpeed, which grows by 2 per accelerating frame: from 0 it reaches 30 after
     * 15 frames.
     */
    private int maxRoadSpeed = 30;
    /**
     * Either 1 or 2; playSound passes -1 or 1 to the sound handler to match. A crash sets 2 and
     * the end of a respawn sets 1.
     */
    private int soundMode = 1;
    /**
     * The next column of CarInformation to spawn. It wraps from 99 to 0 and is reset to 0 when the
     * welcome screen stops the timer.
     */
    private int carInfoIndex = 0;
    private Image levelCompletedImage;
    private Image startImage;
    /**
     * Set by the restart actions so that the next hit-state paint resets score, distance and the
     * gauge bar.
     */
    private int restartPending = 0;
    /**
     * Becomes 1 when a replacement player is built during the hit state. respawnTimer counts only
     * while this is 1.
     */
    private int respawnPending = 0;
    /**
     * Moves by 1 per frame. The accelerating branch keeps it at most 101, the slow branch at least
     * 79, and updateRoad at least -1.
     */
    private int gauge = 100;
    int roadSpeed = 0;
    /**
     * Height of the green bar drawn over the distance gauge. All three screen-height cases give
     * gaugeY + gaugeOffset = 153 (80 + 73, 50 + 103, 40 + 113), so only the bar's top differs
     * between screens. It loses 1 pixel per 6 distance units: 150 pixels over a 900-unit level,
     * leaving 3.
     */
    private int gaugeHeight = 153;
    private int gaugeY = 80;
    private int gaugeOffset = 73;
    /**
     * Shared ad helper obtained in the constructor. paint draws its banner at the top-left unless
     * a full-screen ad is pending, and key and pointer events are passed on to it.
     */
    private Advertisements advertisements;
    private String textRows1[];
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Which dialog button is highlighted: left selects Go and right selects Skip. Each change sets
     * one true and the other false.
     */
    private boolean goSelected = true;
    private boolean skipSelected = false;
    /**
     * While true, paint draws the support dialog over the game, and OK, left, right and taps go to
     * its buttons.
     */
    private boolean showDialog = false;
    /**
     * The y of the dialog's button row. Every drawDialog call rewrites it, and pointerPressed uses
     * it for its hit test. The starting 200 only affects the box height before the first draw.
     */
    private int dialogY = 200;
    private ScrollableTextFieldExt textField;
    /**
     * Road edges in pixels for the current level and screen width. checkBoundaries crashes the
     * player when its left or right edge sits just past them. Widths other than 176, 240, 320 and
     * 360 keep whatever values were set last.
     */
    public int leftBoundry = 60;
    public int rightBoundry = 170;
    /**
     * 5 means a full-screen ad is pending: paint hides the banner and back button and draws the
     * full-screen ad on top. advertisementsCallBack sets it back to 0.
     */
    private int adMode = 0;
    /**
     * Holds the most recently constructed instance.
     */
    public static MainGameCanvas mainGameCanvas;
    // Spawn tables per level: row 0 = distance, row 1 = car type
    private int[][] levelOneCarData;
    private int[][] levelTwoCarData;
    private int[][] levelThreeCarData;
    private int[][] levelFourCarData;
    private int[][] levelFiveCarData;
    public static Image backButton;
    /**
     * Opened by the dialog's Go button and by OK presses made outside the dialog.
     */
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    /**
     * The action the skip callback carries out: 1 returns to the main canvas, 2 resumes from
     * pause, 3 finishes a completed level and 4 finishes a timed-out level.
     */
    private int adAction;

    // Copies a level's spawn table into CarInformation
    private void loadCarInformation(int arry[][]) {

        // The source needs at least 2 rows of 100 entries, or this throws
        // ArrayIndexOutOfBoundsException. Values are copied one by one, so CarInformation never
        // shares storage with the level table.
        for (int i = 0; i < 2; i++) {

            for (int j1 = 0; j1 < 100; j1++) {
                CarInformation[i][j1] = arry[i][j1];
            }

        }

    }

    /**
     * Builds the five spawn tables, switches to full screen, loads and scales the images, sizes
     * the gauge and road edges to the screen and prepares the dialog text. Level 1's table is
     * loaded before any image.
     */
    public MainGameCanvas(ApplicationMidlet midlet) {
        buletnoandtype = new int[10][1];
        enemynoandtype = new int[10][2];
        this.midlet = midlet;
        mainGameCanvas = this;

        levelOneCarData = new int[][]{//distance
            {spacingLevel1, spacingLevel1 * 2,
                spacingLevel1 * 3, spacingLevel1 * 4, spacingLevel1 * 5, spacingLevel1 * 6, spacingLevel1 * 7,
                spacingLevel1 * 8, spacingLevel1 * 9, spacingLevel1 * 10, spacingLevel1 * 11, spacingLevel1 * 12,
                spacingLevel1 * 13, spacingLevel1 * 14, spacingLevel1 * 15, spacingLevel1 * 16, spacingLevel1 * 17, spacingLevel1 * 18,
                spacingLevel1 * 19, spacingLevel1 * 20, spacingLevel1 * 21, spacingLevel1 * 22, spacingLevel1 * 23, spacingLevel1 * 24,
                spacingLevel1 * 25, spacingLevel1 * 26, spacingLevel1 * 27, spacingLevel1 * 28, spacingLevel1 * 29, spacingLevel1 * 30,
                spacingLevel1 * 31, spacingLevel1 * 32, spacingLevel1 * 33, spacingLevel1 * 34, spacingLevel1 * 35, spacingLevel1 * 36, spacingLevel1 * 37,
                spacingLevel1 * 38, spacingLevel1 * 39, spacingLevel1 * 40, spacingLevel1 * 41, spacingLevel1 * 42, spacingLevel1 * 43,
                spacingLevel1 * 44, spacingLevel1 * 45, spacingLevel1 * 46, spacingLevel1 * 47, spacingLevel1 * 48, spacingLevel1 * 49,
                spacingLevel1 * 50, spacingLevel1 * 51, spacingLevel1 * 52, spacingLevel1 * 53, spacingLevel1 * 54, spacingLevel1 * 55, spacingLevel1 * 56, spacingLevel1 * 57,
                spacingLevel1 * 58, spacingLevel1 * 59, spacingLevel1 * 60, spacingLevel1 * 61, spacingLevel1 * 62, spacingLevel1 * 63, spacingLevel1 * 64, spacingLevel1 * 65,
                spacingLevel1 * 66, spacingLevel1 * 67, spacingLevel1 * 68, spacingLevel1 * 69, spacingLevel1 * 70, spacingLevel1 * 71, spacingLevel1 * 72, spacingLevel1 * 73,
                spacingLevel1 * 74, spacingLevel1 * 75, spacingLevel1 * 76, spacingLevel1 * 77, spacingLevel1 * 78, spacingLevel1 * 79, spacingLevel1 * 80, spacingLevel1 * 81,
                spacingLevel1 * 82, spacingLevel1 * 83, spacingLevel1 * 84, spacingLevel1 * 85, spacingLevel1 * 86, spacingLevel1 * 87, spacingLevel1 * 88, spacingLevel1 * 89,
                spacingLevel1 * 90, spacingLevel1 * 91, spacingLevel1 * 92, spacingLevel1 * 93, spacingLevel1 * 94, spacingLevel1 * 95, spacingLevel1 * 96, spacingLevel1 * 97,
                spacingLevel1 * 98, spacingLevel1 * 99, spacingLevel1 * 100},
            //Car      
            {1, 0, 2, 0, 3, 0, 3, 0, 4, 0, 1, 2, 3, 10, 7, 0, 4, 7, 4, 0, 3, 0, 0,
                4, 1, 2, 3, 0, 6, 0, 4, 1, 0, 3, 0, 3, 3, 1, 0, 2, 0, 1, 0, 2, 3, 0, 2,
                3, 10, 7, 3, 0, 3, 4, 6, 4, 0, 3, 0, 10, 0, 11, 0, 0, 0, 0, 3, 11, 0,
                0, 12, 12, 0, 0, 6, 0, 7, 10, 7, 7, 0, 0, 0, 3, 4, 4, 3, 3, 0, 0, 10,
                3, 0, 0, 0, 7, 1, 2, 3, 0, 4}};

        levelTwoCarData = new int[][]{//distance
            {spacingLevel2, spacingLevel2 * 2,
                spacingLevel2 * 3, spacingLevel2 * 4, spacingLevel2 * 5, spacingLevel2 * 6, spacingLevel2 * 7,
                spacingLevel2 * 8, spacingLevel2 * 9, spacingLevel2 * 10, spacingLevel2 * 11, spacingLevel2 * 12,
                spacingLevel2 * 13, spacingLevel2 * 14, spacingLevel2 * 15, spacingLevel2 * 16, spacingLevel2 * 17, spacingLevel2 * 18,
                spacingLevel2 * 19, spacingLevel2 * 20, spacingLevel2 * 21, spacingLevel2 * 22, spacingLevel2 * 23, spacingLevel2 * 24,
                spacingLevel2 * 25, spacingLevel2 * 26, spacingLevel2 * 27, spacingLevel2 * 28, spacingLevel2 * 29, spacingLevel2 * 30,
                spacingLevel2 * 31, spacingLevel2 * 32, spacingLevel2 * 33, spacingLevel2 * 34, spacingLevel2 * 35, spacingLevel2 * 36, spacingLevel2 * 37,
                spacingLevel2 * 38, spacingLevel2 * 39, spacingLevel2 * 40, spacingLevel2 * 41, spacingLevel2 * 42, spacingLevel2 * 43,
                spacingLevel2 * 44, spacingLevel2 * 45, spacingLevel2 * 46, spacingLevel2 * 47, spacingLevel2 * 48, spacingLevel2 * 49,
                spacingLevel2 * 50, spacingLevel2 * 51, spacingLevel2 * 52, spacingLevel2 * 53, spacingLevel2 * 54, spacingLevel2 * 55, spacingLevel2 * 56, spacingLevel2 * 57,
                spacingLevel2 * 58, spacingLevel2 * 59, spacingLevel2 * 60, spacingLevel2 * 61, spacingLevel2 * 62, spacingLevel2 * 63, spacingLevel2 * 64, spacingLevel2 * 65,
                spacingLevel2 * 66, spacingLevel2 * 67, spacingLevel2 * 68, spacingLevel2 * 69, spacingLevel2 * 70, spacingLevel2 * 71, spacingLevel2 * 72, spacingLevel2 * 73,
                spacingLevel2 * 74, spacingLevel2 * 75, spacingLevel2 * 76, spacingLevel2 * 77, spacingLevel2 * 78, spacingLevel2 * 79, spacingLevel2 * 80, spacingLevel2 * 81,
                spacingLevel2 * 82, spacingLevel2 * 83, spacingLevel2 * 84, spacingLevel2 * 85, spacingLevel2 * 86, spacingLevel2 * 87, spacingLevel2 * 88, spacingLevel2 * 89,
                spacingLevel2 * 90, spacingLevel2 * 91, spacingLevel2 * 92, spacingLevel2 * 93, spacingLevel2 * 94, spacingLevel2 * 95, spacingLevel2 * 96, spacingLevel2 * 97,
                spacingLevel2 * 98, spacingLevel2 * 99, spacingLevel2 * 100},
            //Car    
            {3, 3, 1, 2, 0, 2, 3, 6, 5, 6, 5, 3, 3, 3, 2, 1, 10, 2, 3, 5, 6, 6, 3, 3,
                0, 0, 1, 0, 0, 2, 2, 3, 1, 3, 5, 5, 5, 7, 3, 3, 9, 1, 1, 2, 3, 4, 1, 1, 2,
                3, 2, 1, 0, 0, 7, 5, 6, 2, 2, 1, 0, 1, 3, 1, 3, 6, 1, 10, 4, 3, 5, 4, 4, 7, 6, 4, 7, 8,
                1, 2, 3, 3, 5, 2, 3, 6, 1, 2, 0, 3, 3, 1, 4, 3, 4, 3, 6, 2, 3, 7, 1, 2}};

        levelThreeCarData = new int[][]{//distance
            {spacingLevel3, spacingLevel3 * 2,
                spacingLevel3 * 3, spacingLevel3 * 4, spacingLevel3 * 5, spacingLevel3 * 6, spacingLevel3 * 7,
                spacingLevel3 * 8, spacingLevel3 * 9, spacingLevel3 * 10, spacingLevel3 * 11, spacingLevel3 * 12,
                spacingLevel3 * 13, spacingLevel3 * 14, spacingLevel3 * 15, spacingLevel3 * 16, spacingLevel3 * 17, spacingLevel3 * 18,
                spacingLevel3 * 19, spacingLevel3 * 20, spacingLevel3 * 21, spacingLevel3 * 22, spacingLevel3 * 23, spacingLevel3 * 24,
                spacingLevel3 * 25, spacingLevel3 * 26, spacingLevel3 * 27, spacingLevel3 * 28, spacingLevel3 * 29, spacingLevel3 * 30,
                spacingLevel3 * 31, spacingLevel3 * 32, spacingLevel3 * 33, spacingLevel3 * 34, spacingLevel3 * 35, spacingLevel3 * 36, spacingLevel3 * 37,
                spacingLevel3 * 38, spacingLevel3 * 39, spacingLevel3 * 40, spacingLevel3 * 41, spacingLevel3 * 42, spacingLevel3 * 43,
                spacingLevel3 * 44, spacingLevel3 * 45, spacingLevel3 * 46, spacingLevel3 * 47, spacingLevel3 * 48, spacingLevel3 * 49,
                spacingLevel3 * 50, spacingLevel3 * 51, spacingLevel3 * 52, spacingLevel3 * 53, spacingLevel3 * 54, spacingLevel3 * 55, spacingLevel3 * 56, spacingLevel3 * 57,
                spacingLevel3 * 58, spacingLevel3 * 59, spacingLevel3 * 60, spacingLevel3 * 61, spacingLevel3 * 62, spacingLevel3 * 63, spacingLevel3 * 64, spacingLevel3 * 65,
                spacingLevel3 * 66, spacingLevel3 * 67, spacingLevel3 * 68, spacingLevel3 * 69, spacingLevel3 * 70, spacingLevel3 * 71, spacingLevel3 * 72, spacingLevel3 * 73,
                spacingLevel3 * 74, spacingLevel3 * 75, spacingLevel3 * 76, spacingLevel3 * 77, spacingLevel3 * 78, spacingLevel3 * 79, spacingLevel3 * 80, spacingLevel3 * 81,
                spacingLevel3 * 82, spacingLevel3 * 83, spacingLevel3 * 84, spacingLevel3 * 85, spacingLevel3 * 86, spacingLevel3 * 87, spacingLevel3 * 88, spacingLevel3 * 89,
                spacingLevel3 * 90, spacingLevel3 * 91, spacingLevel3 * 92, spacingLevel3 * 93, spacingLevel3 * 94, spacingLevel3 * 95, spacingLevel3 * 96, spacingLevel3 * 97,
                spacingLevel3 * 98, spacingLevel3 * 99, spacingLevel3 * 100},
            //Car   
            {4, 3, 4, 7, 4, 7, 7, 1, 2, 7, 5, 7, 6, 5, 6, 7, 9, 1, 2, 3, 4, 5, 6, 7, 4, 1,
                2, 7, 2, 1, 0, 7, 0, 7, 6, 3, 2, 4, 5, 7, 2, 5, 6, 4, 6, 4, 7, 7, 7, 1, 2, 7, 5, 6, 2, 9, 1, 6, 7, 7, 4, 7, 7, 3,
                3, 5, 6, 1, 3, 4, 2, 3, 5, 7, 6, 7, 7, 10, 7, 2, 3, 5, 5, 7, 3, 7, 1, 2, 7, 7, 7, 1, 4, 3, 4, 3, 6, 2, 3, 7, 1, 2}};
        levelFourCarData = new int[][]{//distance
            {spacingLevel4, spacingLevel4 * 2,
                spacingLevel4 * 3, spacingLevel4 * 4, spacingLevel4 * 5, spacingLevel4 * 6, spacingLevel4 * 7,
                spacingLevel4 * 8, spacingLevel4 * 9, spacingLevel4 * 10, spacingLevel4 * 11, spacingLevel4 * 12,
                spacingLevel4 * 13, spacingLevel4 * 14, spacingLevel4 * 15, spacingLevel4 * 16, spacingLevel4 * 17, spacingLevel4 * 18,
                spacingLevel4 * 19, spacingLevel4 * 20, spacingLevel4 * 21, spacingLevel4 * 22, spacingLevel4 * 23, spacingLevel4 * 24,
                spacingLevel4 * 25, spacingLevel4 * 26, spacingLevel4 * 27, spacingLevel4 * 28, spacingLevel4 * 29, spacingLevel4 * 30,
                spacingLevel4 * 31, spacingLevel4 * 32, spacingLevel4 * 33, spacingLevel4 * 34, spacingLevel4 * 35, spacingLevel4 * 36, spacingLevel4 * 37,
                spacingLevel4 * 38, spacingLevel4 * 39, spacingLevel4 * 40, spacingLevel4 * 41, spacingLevel4 * 42, spacingLevel4 * 43,
                spacingLevel4 * 44, spacingLevel4 * 45, spacingLevel4 * 46, spacingLevel4 * 47, spacingLevel4 * 48, spacingLevel4 * 49,
                spacingLevel4 * 50, spacingLevel4 * 51, spacingLevel4 * 52, spacingLevel4 * 53, spacingLevel4 * 54, spacingLevel4 * 55, spacingLevel4 * 56, spacingLevel4 * 57,
                spacingLevel4 * 58, spacingLevel4 * 59, spacingLevel4 * 60, spacingLevel4 * 61, spacingLevel4 * 62, spacingLevel4 * 63, spacingLevel4 * 64, spacingLevel4 * 65,
                spacingLevel4 * 66, spacingLevel4 * 67, spacingLevel4 * 68, spacingLevel4 * 69, spacingLevel4 * 70, spacingLevel4 * 71, spacingLevel4 * 72, spacingLevel4 * 73,
                spacingLevel4 * 74, spacingLevel4 * 75, spacingLevel4 * 76, spacingLevel4 * 77, spacingLevel4 * 78, spacingLevel4 * 79, spacingLevel4 * 80, spacingLevel4 * 81,
                spacingLevel4 * 82, spacingLevel4 * 83, spacingLevel4 * 84, spacingLevel4 * 85, spacingLevel4 * 86, spacingLevel4 * 87, spacingLevel4 * 88, spacingLevel4 * 89,
                spacingLevel4 * 90, spacingLevel4 * 91, spacingLevel4 * 92, spacingLevel4 * 93, spacingLevel4 * 94, spacingLevel4 * 95, spacingLevel4 * 96, spacingLevel4 * 97,
                spacingLevel4 * 98, spacingLevel4 * 99, spacingLevel4 * 100},
            //Car   
            {3, 3, 1, 2, 0, 2, 7, 6, 5, 6, 5, 7, 7, 7, 2, 1, 10, 2, 7, 5, 6, 6, 7, 3,
                0, 0, 1, 0, 0, 2, 2, 7, 1, 3, 5, 5, 7, 7, 3, 3, 9, 1, 7, 2, 3, 4, 7, 1, 2,
                3, 2, 1, 7, 0, 7, 5, 6, 2, 2, 1, 0, 1, 3, 1, 3, 6, 7, 10, 4, 3, 5, 4, 4, 7, 6, 4, 7, 8,
                1, 2, 3, 3, 5, 7, 3, 6, 1, 2, 7, 7, 7, 1, 4, 3, 4, 3, 6, 2, 7, 7, 1, 2}};


        levelFiveCarData = new int[][]{//distance
            {spacingLevel5, spacingLevel5 * 2,
                spacingLevel5 * 3, spacingLevel5 * 4, spacingLevel5 * 5, spacingLevel5 * 6, spacingLevel5 * 7,
                spacingLevel5 * 8, spacingLevel5 * 9, spacingLevel5 * 10, spacingLevel5 * 11, spacingLevel5 * 12,
                spacingLevel5 * 13, spacingLevel5 * 14, spacingLevel5 * 15, spacingLevel5 * 16, spacingLevel5 * 17, spacingLevel5 * 18,
                spacingLevel5 * 19, spacingLevel5 * 20, spacingLevel5 * 21, spacingLevel5 * 22, spacingLevel5 * 23, spacingLevel5 * 24,
                spacingLevel5 * 25, spacingLevel5 * 26, spacingLevel5 * 27, spacingLevel5 * 28, spacingLevel5 * 29, spacingLevel5 * 30,
                spacingLevel5 * 31, spacingLevel5 * 32, spacingLevel5 * 33, spacingLevel5 * 34, spacingLevel5 * 35, spacingLevel5 * 36, spacingLevel5 * 37,
                spacingLevel5 * 38, spacingLevel5 * 39, spacingLevel5 * 40, spacingLevel5 * 41, spacingLevel5 * 42, spacingLevel5 * 43,
                spacingLevel5 * 44, spacingLevel5 * 45, spacingLevel5 * 46, spacingLevel5 * 47, spacingLevel5 * 48, spacingLevel5 * 49,
                spacingLevel5 * 50, spacingLevel5 * 51, spacingLevel5 * 52, spacingLevel5 * 53, spacingLevel5 * 54, spacingLevel5 * 55, spacingLevel5 * 56, spacingLevel5 * 57,
                spacingLevel5 * 58, spacingLevel5 * 59, spacingLevel5 * 60, spacingLevel5 * 61, spacingLevel5 * 62, spacingLevel5 * 63, spacingLevel5 * 64, spacingLevel5 * 65,
                spacingLevel5 * 66, spacingLevel5 * 67, spacingLevel5 * 68, spacingLevel5 * 69, spacingLevel5 * 70, spacingLevel5 * 71, spacingLevel5 * 72, spacingLevel5 * 73,
                spacingLevel5 * 74, spacingLevel5 * 75, spacingLevel5 * 76, spacingLevel5 * 77, spacingLevel5 * 78, spacingLevel5 * 79, spacingLevel5 * 80, spacingLevel5 * 81,
                spacingLevel5 * 82, spacingLevel5 * 83, spacingLevel5 * 84, spacingLevel5 * 85, spacingLevel5 * 86, spacingLevel5 * 87, spacingLevel5 * 88, spacingLevel5 * 89,
                spacingLevel5 * 90, spacingLevel5 * 91, spacingLevel5 * 92, spacingLevel5 * 93, spacingLevel5 * 94, spacingLevel5 * 95, spacingLevel5 * 96, spacingLevel5 * 97,
                spacingLevel5 * 98, spacingLevel5 * 99, spacingLevel5 * 100},
            //Car   
            {7, 7, 5, 7, 7, 6, 5, 5, 7, 7, 6, 6, 5, 7, 5, 6, 7, 6, 5, 5, 4, 7, 3, 6,
                7, 6, 7, 5, 2, 3, 8, 5, 7, 6, 5, 4, 5, 6, 7, 7, 4, 5, 3, 4, 3, 6, 7, 3, 7, 1, 2, 7, 2, 3, 4, 7, 6,
                7, 5, 6, 10, 1, 2, 3, 4, 1, 6, 7, 5, 6, 7, 4, 4, 3, 6, 4, 7, 4, 7, 5, 6, 4, 7, 5, 6, 7, 4, 5, 7,
                3, 6, 3, 4, 7, 4, 3, 6, 2, 3, 7, 1, 2}};

        // Full-screen mode comes first so that getWidth and getHeight report the whole display,
        // which all later layout depends on.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        SystemCar = new EnemyCar[10];
        lastPlayerX = screenWidth / 2;
        lastPlayerY = screenHeight - 100;
        playerHandler = new PlayerHanduler(this);
        // The canvas is passed both as the display and as the listener, so ad status codes arrive
        // at advertisementsCallBack.
        advertisements = Advertisements.getInstanse(midlet, screenWidth, screenHeight, this, this, ApplicationMidlet.isRFWP);

        this.loadCarInformation(levelOneCarData);

        // If any load or scale throws, the images after it stay null: the catch only prints the
        // exception, and the constructor carries on.
        try {
            images[0] = Image.createImage("/templateRes/Road/background.png");
            // Scaled 20 pixels taller than the screen. paint draws one copy starting at roadY1 and
            // one ending at roadY2, so the two tile as they scroll.
            images[0] = CommanFunctions.scale(images[0], screenWidth, screenHeight + 20);

            System.out.println("1");
            images[1] = Image.createImage("/templateRes/Road/inner2.png");
            images[1] = CommanFunctions.scale(images[1], screenWidth, screenHeight + 20);
            // Slots 2 to 4 share image 0. For the road, paint reads only slots 0 and 1.
            images[2] = images[3] = images[4] = images[0];
            System.out.println("2");
            images[7] = Image.createImage("/templateRes/LevelIndi.png");
            images[8] = Image.createImage("/templateRes/score-board.png");
            images[9] = Image.createImage("/templateRes/Distance.png");
            images[10] = Image.createImage("/templateRes/pointer.png");
            System.out.println("3");

            levelCompletedImage = Image.createImage("/templateRes/Road/level-completed.png");
            levelCompletedImage = CommanFunctions.scale(levelCompletedImage, screenWidth, levelCompletedImage.getHeight());
            pauseImage = Image.createImage("/templateRes/pause_scrn.png");
            pauseImage = CommanFunctions.scale(pauseImage, screenWidth, screenHeight);

            gameOverImage = Image.createImage("/templateRes/gameover.png");

            Image.createImage("/templateRes/Player.png");
            startImage = Image.createImage("/templateRes/start.png");

            enamy[0] = Image.createImage("/templateRes/Enemy/1.png");
            enamy[1] = Image.createImage("/templateRes/Enemy/2.png");
            enamy[2] = Image.createImage("/templateRes/Enemy/3.png");
            enamy[3] = Image.createImage("/templateRes/Enemy/petrol.png");
            enamy[4] = Image.createImage("/templateRes/Enemy/6.png");
            enamy[5] = Image.createImage("/templateRes/Enemy/car1.png");

            blastImage1 = Image.createImage("/templateRes/blast1.png");
            blastImage2 = Image.createImage("/templateRes/blast2.png");
            blastImage3 = Image.createImage("/templateRes/blast3.png");

            backButton = Image.createImage("/templateRes/back.png");
            // On screens no wider than MainCanvas.smallScreenWidth, the back button is squeezed to
            // 30 pixels high and keeps its width.
            if (screenWidth <= MainCanvas.smallScreenWidth) {
                backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
            }

            keyPad[0] = Image.createImage("/keypad/up.png");
            keyPad[1] = Image.createImage("/keypad/down.png");
            keyPad[2] = Image.createImage("/keypad/left.png");
            keyPad[3] = Image.createImage("/keypad/right.png");
            keyPad[4] = Image.createImage("/keypad/ok.png");
            // Scaled to 50x50 to match the 50-pixel squares that pointerPressed tests, for example
            // x from screenWidth - 55 to screenWidth - 5.
            keyPad[0] = CommanFunctions.scale(keyPad[0], 50, 50);
            keyPad[1] = CommanFunctions.scale(keyPad[1], 50, 50);
            keyPad[2] = CommanFunctions.scale(keyPad[2], 50, 50);
            keyPad[3] = CommanFunctions.scale(keyPad[3], 50, 50);
            keyPad[4] = CommanFunctions.scale(keyPad[4], 50, 50);
            
            
            System.out.println("4");
        } catch (Exception e) {
            System.out.println("Problem in Image loding in new****" + e);
        }
        // Short screens move the gauge up and enlarge the offset by the same amount, which keeps
        // gaugeHeight at 153.
        if (screenHeight < 221) {
            gaugeY = 40;
            gaugeOffset = 113;
        } else if (screenHeight < 320) {
            gaugeY = 50;
            gaugeOffset = 103;
        }
        gaugeHeight = gaugeY + gaugeOffset;
        if (level == 1) {

            // Starting road edges for the four known widths. Each level change in paint sets them
            // again for the new level.
            if (screenWidth == 240) {
                leftBoundry = 55;
                rightBoundry = 180;

            } else if (screenWidth == 360) {
                leftBoundry = 92;
                rightBoundry = 263;
            } else if (screenWidth == 320) {
                leftBoundry = 80;
                rightBoundry = 238;
            } else if (screenWidth == 176) {
                leftBoundry = 39;
                rightBoundry = 131;
            }
        }
        // Narrow screens draw the dialog through this scrollable field. Wider ones draw textRows1,
        // the same text wrapped to screenWidth - 20 in the small monospace font.
        textField = new ScrollableTextFieldExt();
        textField.setWidthHeight(this.screenWidth - 20, this.screenHeight - 50);
        textField.setText("If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.");
        System.out.println("rightBoundry " + rightBoundry);
        textRows1 = CommanFunctions.getTextRows("If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.", font, this.screenWidth - 20);

        getAdd();

    } //--------------------------------------------- Main Conttructor Ends 


    /**
     * Returns a value from min up to max - 1: randam(2, 5) gives 2 + n % 3, so 2, 3 or 4. max must
     * be greater than min, because max == min divides by zero. A new Random is created on every
     * call.
     */
    public static int randam(int min, int max) {
        Random random = new Random();
        return min + (Math.abs(random.nextInt()) % (max - min));
    }

    public void getAdd() {
    }

    /**
     * Draws one frame and also advances game state. Road scroll, distance, gauge, spawning, blast
     * countdown, respawn and level switching all happen here, so every repaint moves the game on.
     */
    public void paint(Graphics g) {
        // Marks the game canvas as active. advertisementsCallBack forwards to the main canvas only
        // when this value is 1.
        ApplicationMidlet.activeCanvas = 2;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        //------------------------------------------------------- Road scrolling
        if (carState == 1) {
            // Accelerating mode: both road offsets move by the current roadSpeed, which then grows
            // by 2 up to maxRoadSpeed. The first moving frame therefore moves 0 pixels.
            if (gauge <= 100) {
                gauge++;
            }

            // The reset is checked before adding, so an offset can pass screenHeight for one
            // frame. On a 320-pixel screen at speed 30, 310 becomes 340 and only the next frame
            // snaps it to 0.
            if (roadY1 >= screenHeight) {
                roadY1 = 0;
            } else {
                roadY1 += roadSpeed;
            }
            if (roadY2 >= screenHeight) {
                roadY2 = 0;
            } else {
                roadY2 += roadSpeed;
            }
            if (roadSpeed < maxRoadSpeed) {
                roadSpeed += 2;
            }
            distance++;
        }
        // Slow mode scrolls by the fixed slowSpeed with no acceleration but still counts distance.
        if (carState == 4) {
            if (gauge >= 80) {
                gauge--;
            }
            if (roadY1 >= screenHeight) {
                roadY1 = 0;
            } else {
                roadY1 += slowSpeed;
            }
            if (roadY2 >= screenHeight) {
                roadY2 = 0;
            } else {
                roadY2 += slowSpeed;
            }
            distance++;
            System.out.println("FalseRoady 2 = " + distance);
        }


        // Only moving frames reach this, and each adds 1 to distance, so the bar shrinks once
        // every 6 moving frames.
        if ((carState == 1) || (carState == 4)) {
            if (distance % 6 == 0) {
                gaugeHeight--;
            }

        }
        // Odd levels use the background road and even levels the inner road. The TOP and BOTTOM
        // anchors put the two copies one above the other at their offsets.
        if ((level == 1) || (level == 3) || (level == 5)) {

            g.drawImage(images[0], 0, roadY1, Graphics.TOP | Graphics.LEFT);
            g.drawImage(images[0], 0, roadY2, Graphics.BOTTOM | Graphics.LEFT);
        }

        if ((level == 2) || (level == 4)) {

            g.drawImage(images[1], 0, roadY1, Graphics.TOP | Graphics.LEFT);
            g.drawImage(images[1], 0, roadY2, Graphics.BOTTOM | Graphics.LEFT);

        }

        g.setFont(font);
        // Wide screens get two score boards on the right at y 80 and 180, and the Time and Level
        // text is later drawn inside them. Narrow screens skip the boards and move the gauge to x
        // 1.
        if (screenWidth > 176) {
            g.drawImage(images[8], screenWidth - 60, 80, Graphics.TOP | Graphics.LEFT);
            g.drawImage(images[8], screenWidth - 60, 180, Graphics.TOP | Graphics.LEFT);
            g.drawImage(images[9], 10, gaugeY, Graphics.TOP | Graphics.LEFT);
            g.setColor(100, 226, 0);
            g.fillRect(12, gaugeY + 4, 35, gaugeHeight);
        } else {
            g.drawImage(images[9], 1, gaugeY, Graphics.TOP | Graphics.LEFT);
            g.setColor(100, 226, 0);
            g.fillRect(3, gaugeY + 4, 35, gaugeHeight);
        }

        // Once the level distance is passed, the banner slides down 10 pixels per frame. It stops
        // moving while the welcome screen is up.
        if (distance > levelLength) {
            g.drawImage(levelCompletedImage, 0, levelCompletedY, Graphics.TOP | Graphics.LEFT);
            if (!showLevelWelcome) {
                levelCompletedY += 10;
            }
        }

        if (playerHandler != null) {
            if (playerHit == 0) {

                playerHandler.draw(g);
            }
        }

        if (blastState == 1) {
            if (blast != null) {
                blast.draw(g);
            }
        }
        // The midlet's score field is set to 0 every frame; this canvas keeps its own score.
        midlet.score = 0;
        g.setColor(0, 0, 0);
        g.setFont(font);
        // The banner and back button are hidden while a full-screen ad is pending. On every normal
        // frame the full-screen flag is cleared.
        if (adMode != 5) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
            if (MainCanvas.isTouchEnable) {
                g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }

        // The left soft-key label follows pauseState, matching the toggle in keyPressed.
        if (pauseState == 0) {
            g.drawString("Pause", 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (pauseState == 1) {
            g.drawString("Resume", 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        }

        g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

        // Order matters here. Drawing the enemies also drops those that left the screen and
        // refreshes carGroup and carMode, so spawnCars can reuse the freed slots with current
        // values in the same frame.
        drawEnemyCars(g);

        spawnCars();
        updateBlast();

        // Player was hit: stop the road and respawn the player
        if (playerHit == 1) {
            // The hit state stops the road and enemy cars, may reset the run, rebuilds the player
            // and counts 10 frames before play resumes.
            carState = 0;
            dialogShown = false;
            // Set by the welcome screen to reset score, distance and fuel bar for a new run.
            if (restartPending == 1) {
                // Only a restart from the welcome screen reaches this, because that path sets
                // playerHit to 1 together with restartPending.
                score = 270;
                distance = 0;
                restartPending = 0;
                gaugeHeight = gaugeY + gaugeOffset;
            }
            // When Increseenemy is a multiple of 10, the player's current position is saved and a
            // new PlayerHanduler replaces it. This repeats on every hit-state frame for which the
            // condition holds.
            if (Increseenemy % 10 == 0) {
                if (playerHandler != null) {
                    lastPlayerX = playerHandler.Playerx;
                    lastPlayerY = playerHandler.Playery;
                }
                this.playerHandler = new PlayerHanduler(this);
                respawnPending = 1;
                respawnCount++;
            }

            // respawnTimer counts hit-state frames only once a replacement player exists.
            if (respawnPending == 1) {
                respawnTimer++;
            }

            // During the hit state, the player is drawn only on frames where Increseenemy is a
            // multiple of 3.
            if (Increseenemy % 3 == 0) {
                if (playerHandler != null) {
                    playerHandler.draw(g);
                }
            }
            // After 10 counted frames the hit state ends: the counters clear and the sound
            // switches back to mode 1.
            if (respawnTimer == 10) {
                playerHit = 0;
                respawnPending = 0;
                respawnTimer = 0;
                soundMode = 1;
                playSound();
            }
            // Setting roadSpeed to 0 makes the road accelerate from zero again after the respawn.
            roadSpeed = 0;
        }

        // Time-out: the player is dropped and a full-screen ad is requested with adAction 4.
        // Setting showLevelWelcome stops this from firing again.
        if ((timeLeft <= 0) && !showLevelWelcome) {
            playerHandler = null;
            adMode = 5;
            showLevelWelcome = true;
            adAction = 4;
        }
        // The level is completed once the player's top is no more than 30 pixels below the
        // banner's top. Setting playerHandler to null makes this fire only once.
        if (playerHandler != null && distance > levelLength && playerHandler.Playery <= levelCompletedY + 30) {
            adMode = 5;
            playerHandler = null;
            adAction = 3;
        }
        // Level finished: advance level and set its road boundaries and spawn table
        if (distance == levelLength) {
            // Levels cycle 1 to 5 and back to 1.
            if (level == 5) {
                level = 1;
            } else {
                level++;
            }
            clearEnemyCars();

            // This switch runs on a frame where distance equals levelLength exactly. At width 240,
            // levels 1, 3 and 5 use edges 55 and 180, and levels 2 and 4 use 60 and 170. At width
            // 360, level 4 narrows to 113 to 225.
            if (level == 1) {
                if (screenWidth == 240) {
                    leftBoundry = 55;
                    rightBoundry = 180;

                } else if (screenWidth == 360) {
                    leftBoundry = 92;
                    rightBoundry = 263;
                } else if (screenWidth == 320) {
                    leftBoundry = 80;
                    rightBoundry = 238;
                } else if (screenWidth == 176) {
                    leftBoundry = 39;
                    rightBoundry = 131;
                }
                loadCarInformation(levelOneCarData);
            } else if (level == 2) {
                if (screenWidth == 240) {
                    leftBoundry = 60;
                    rightBoundry = 170;

                } else if (screenWidth == 360) {
                    leftBoundry = 103;
                    rightBoundry = 252;
                } else if (screenWidth == 320) {
                    leftBoundry = 94;
                    rightBoundry = 224;
                } else if (screenWidth == 176) {
                    leftBoundry = 50;
                    rightBoundry = 126;
                }
                loadCarInformation(levelTwoCarData);
            } else if (level == 3) {
                if (screenWidth == 240) {
                    leftBoundry = 55;
                    rightBoundry = 180;

                } else if (screenWidth == 360) {
                    leftBoundry = 92;
                    rightBoundry = 263;
                } else if (screenWidth == 320) {
                    leftBoundry = 80;
                    rightBoundry = 238;
                } else if (screenWidth == 176) {
                    leftBoundry = 39;
                    rightBoundry = 131;
                }
                loadCarInformation(levelThreeCarData);
            } else if (level == 4) {
                if (screenWidth == 240) {
                    leftBoundry = 60;
                    rightBoundry = 170;
                } else if (screenWidth == 360) {
                    leftBoundry = 113;
                    rightBoundry = 225;
                } else if (screenWidth == 320) {
                    leftBoundry = 99;
                    rightBoundry = 204;
                } else if (screenWidth == 176) {
                    leftBoundry = 57;
                    rightBoundry = 106;
                }
                loadCarInformation(levelFourCarData);
            } else if (level == 5) {
                if (screenWidth == 240) {
                    leftBoundry = 55;
                    rightBoundry = 180;

                } else if (screenWidth == 360) {
                    leftBoundry = 92;
                    rightBoundry = 263;
                } else if (screenWidth == 320) {
                    leftBoundry = 80;
                    rightBoundry = 238;
                } else if (screenWidth == 176) {
                    leftBoundry = 39;
                    rightBoundry = 131;
                }
                loadCarInformation(levelFiveCarData);
            }
            // For the new level the respawn point goes back to the middle of the screen, 100
            // pixels above the bottom.
            lastPlayerX = screenWidth / 2;
            lastPlayerY = screenHeight - 100;
        }

        if (level == 2) {
            spacingLevel1 = 20;
        }

        if (level == 3) {
            spacingLevel1 = 10;
        }

        // The white box drawn here is roughly the area that pointerPressed treats as a tap to
        // continue.
        if (showLevelWelcome) {
            g.drawImage(pauseImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 255, 255);
            g.fillRect(20, screenHeight / 2 - 40, screenWidth - 40, 80);

            g.setColor(0, 0, 0);
            g.drawString("Welcome To next Level", screenWidth / 2, screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);

            // With no player left, the timer is stopped and the spawn table restarts from column 0
            // for the next run.
            if (playerHandler == null) {
                carInfoIndex = 0;
                stopTimer();
            }

        }

        //-------------------------------------------------------------------------------------------
        g.setColor(255, 255, 255);
        // Time and level values are drawn in white. On wide screens they sit inside the score
        // boards; on narrow ones they go at fixed positions on the right.
        if (screenWidth > 176) {
            g.drawString("Time", screenWidth - 48, 90, Graphics.TOP | Graphics.LEFT);
            g.drawString("" + timeLeft, screenWidth - 30, 105, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Level", screenWidth - 45, 190, Graphics.TOP | Graphics.LEFT);
            g.drawString("" + level, screenWidth - 30, 205, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString("Time", screenWidth - 35, 50, Graphics.TOP | Graphics.LEFT);
            g.drawString("" + timeLeft, screenWidth - 20, 65, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Level", screenWidth - 35, 150, Graphics.TOP | Graphics.LEFT);
            g.drawString("" + level, screenWidth - 20, 165, Graphics.TOP | Graphics.HCENTER);
        }
        if (showDialog) {
            drawDialog(g);
        }
        // The on-screen arrows are drawn only on touch devices and only while no dialog is open.
        // Their positions match the squares pointerPressed tests. Any exception while drawing them
        // is ignored.
        if ((MainCanvas.isTouchEnable) && !showDialog) {
            try {
                g.drawImage(keyPad[3], screenWidth - 5, screenHeight - 150, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(keyPad[0], screenWidth - 5, screenHeight - 90, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(keyPad[2], 5, screenHeight - 150, Graphics.TOP | Graphics.LEFT);
                g.drawImage(keyPad[1], 5, screenHeight - 90, Graphics.TOP | Graphics.LEFT);
            } catch (Exception e) {
            }
        }
        if (started == 0) {
            g.drawImage(startImage, screenWidth / 2, 20, Graphics.HCENTER | Graphics.VCENTER);
        }



        // If the full-screen ad draws nothing, the skip callback runs at once, so the pending
        // adAction still happens in this frame.
        if (adMode == 5) {
            advertisements.setShowFullScreenAdd(true);
            boolean drawnFullScreenAdd = advertisements.drawFullScreenAdd(g);
            if (!drawnFullScreenAdd) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
    }//Paint method

    /**
     * Draws the support dialog: a black-bordered white box, the wrapped text, and Go and Skip
     * buttons with the selected one filled. It also stores dialogY, the y of the button row, which
     * the next box height and pointerPressed depend on.
     */
    private void drawDialog(Graphics g) {
        // On wide screens the box runs from screenHeight / 2 - 100 down to dialogY + 50. That
        // dialogY is the one left by the previous call, so on the first frame the box ends at 250
        // whatever the text.
        if (screenWidth > 176) {
            g.setColor(0x00);
            g.fillRect(5, (screenHeight / 2) - 100, screenWidth - 10, (dialogY + 50) - ((screenHeight / 2) - 100));
            g.setColor(0xffffff);
            g.fillRect(7, (screenHeight / 2) - 98, screenWidth - 14, (dialogY + 46) - ((screenHeight / 2) - 98));
        } else {
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0x00);
            g.fillRect(1, 10, screenWidth - 2, screenHeight - 20);
            g.setColor(0xffffff);
            g.fillRect(3, 12, screenWidth - 6, screenHeight - 24);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        g.setColor(0);
        g.setFont(font);
        // The text starts 85 pixels above the middle of the screen, pushed down by the height of
        // the top banner.
        int offset = screenHeight / 2 - 85 + advertisements.getTopAddHeight();
        if (screenWidth > 176) {
            // Each row moves down by the font height plus 2. For example, 6 rows of a 12-pixel
            // font add 84, and the final offset becomes the button row.
            for (int i = 0; i < textRows1.length; i++) {
                g.drawString(textRows1[i], screenWidth / 2, offset, Graphics.TOP | Graphics.HCENTER);
                offset += font.getHeight() + 2;
            }
            dialogY = offset;
        } else {
            // Narrow screens paint the scrollable field shifted by 5 and 10 pixels and put the
            // buttons at a fixed screenHeight - 50.
            g.translate(5, 10);
            textField.paint(g);
            g.translate(-5, -10);
            offset = screenHeight - 50;
            dialogY = offset;
        }
        g.setClip(0, 0, screenWidth, screenHeight);

        // Buttons are 60 pixels wide on wider screens and 50 on small ones. Go sits at x 10 and
        // Skip 72 or 62 pixels from the right edge, both 5 pixels below offset.
        if (screenWidth > MainCanvas.smallScreenWidth) {
            if (goSelected) {
                g.setColor(0xff00ff);
                g.fillRect(10, offset + 5, 60, 25);
                g.setColor(0xffffff);
                g.drawString("Go", 15, offset + 8, 0);
            } else {
                g.setColor(0);
                g.drawRect(10, offset + 5, 60, 25);
                g.drawString("Go", 15, offset + 8, 0);
            }
            if (skipSelected) {
                g.setColor(0xff00ff);
                g.fillRect(screenWidth - 72, offset + 5, 60, 25);
                g.setColor(0xffffff);
                g.drawString("Skip", screenWidth - 67, offset + 8, 0);
            } else {
                g.setColor(0);
                g.drawRect(screenWidth - 72, offset + 5, 60, 25);
                g.drawString("Skip", screenWidth - 67, offset + 8, 0);
            }
        } else {
            if (goSelected) {
                g.setColor(0xff00ff);
                g.fillRect(10, offset + 5, 50, 25);
                g.setColor(0xffffff);
                g.drawString("Go", 15, offset + 8, 0);
            } else {
                g.setColor(0);
                g.drawRect(10, offset + 5, 50, 25);
                g.drawString("Go", 15, offset + 8, 0);
            }
            if (skipSelected) {
                g.setColor(0xff00ff);
                g.fillRect(screenWidth - 62, offset + 5, 50, 25);
                g.setColor(0xffffff);
                g.drawString("Skip", screenWidth - 57, offset + 8, 0);
            } else {
                g.setColor(0);
                g.drawRect(screenWidth - 62, offset + 5, 50, 25);
                g.drawString("Skip", screenWidth - 57, offset + 8, 0);
            }
        }



    }

    /**
     * Draws each live enemy, then removes it if its tracked y has left the screen. It also sets
     * carMode from carState and carGroup from the level, but only while at least one car exists,
     * so both keep their old values while the array is empty.
     */
    private void drawEnemyCars(Graphics g) {


        for (int i = 0; i < 10; i++) {
            if (SystemCar[i] != null) {
                SystemCar[i].draw(g);
                // A stopped road (carState 0) also sets the speed of every drawn car to 0.
                if (carState == 0) {
                    carMode = 0;
                    SystemCar[i].speed = 0;
                }

                if ((carState == 1) || (carState == 4)) {
                    carMode = 1;
                }
                if (carState == 2) {
                    carMode = 2;
                }
                if ((level == 1) || (level == 3) || (level == 5)) {
                    carGroup = 0;
                }
                if ((level == 2) || (level == 4)) {
                    carGroup = 1;
                }
                // Remove cars that left the screen
                if ((SystemCar[i].type == 4) || (SystemCar[i].type == 11) || (SystemCar[i].type == 12)) {

                    // Two-car types 4, 11 and 12 are judged by one of their y fields: the second
                    // car for type 4, the first car for 11 and 12. All other types use y. A car at
                    // y 0 or less, or at screenHeight or more, is dropped.
                    if (SystemCar[i].type == 4) {
                        if (SystemCar[i].type4SecondY >= screenHeight) {
                            SystemCar[i] = null;
                        } else if (SystemCar[i].type4SecondY <= 0) {
                            SystemCar[i] = null;
                        }
                    } else if (SystemCar[i].type == 11) {
                        if (SystemCar[i].type11FirstY >= screenHeight) {
                            SystemCar[i] = null;
                        } else if (SystemCar[i].type11FirstY <= 0) {
                            SystemCar[i] = null;
                        }
                    } else if (SystemCar[i].type == 12) {
                        if (SystemCar[i].type12FirstY >= screenHeight) {
                            SystemCar[i] = null;
                        } else if (SystemCar[i].type12FirstY <= 0) {
                            SystemCar[i] = null;
                        }
                    }
                } else {
                    if (SystemCar[i].y >= this.screenHeight) {
                        SystemCar[i] = null;
                    } else if (SystemCar[i].y <= 0) {
                        SystemCar[i] = null;
                    }
                }
            }
        }

    }

    /**
     * Spawns at most one column per frame, when distance equals the current column's distance. A
     * type 0 column only advances the index; otherwise the car goes into the first null slot. If
     * all ten slots are full, the index does not move. For example, in level 1 with spacing 13,
     * type 1 comes at distance 13, nothing at 26 and type 2 at 39.
     */
    private void spawnCars() {
        if (distance == CarInformation[0][carInfoIndex]) {
            for (int i = 0; i < 10; i++) {
                if (CarInformation[1][carInfoIndex] != 0) {
                    if (SystemCar[i] == null) {
                        SystemCar[i] = new EnemyCar(CarInformation[1][carInfoIndex], carGroup, carMode,this);
                        // After the last column the index goes back to 0.
                        if (carInfoIndex < 99) {
                            carInfoIndex++;
                        } else {
                            carInfoIndex = 0;
                        }

                        return;
                    }
                } else {
                    if (carInfoIndex < 99) {
                        carInfoIndex++;
                    } else {
                        carInfoIndex = 0;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Switches flip between 0 and 1 and leaves any other value unchanged.
     */
    final void toggleFlip() {
        if (flip == 0) {
            flip = 1;
        } else if (flip == 1) {
            flip = 0;
        }
    }

    /**
     * Counts blast frames, one per paint. On the sixth, the road starts accelerating again
     * (carState 1), the slowdown counter resets and the blast is discarded.
     */
    final void updateBlast() {
        if (blast != null) {
            blast.Startblasttime++;
            if (blast.Startblasttime == 6) {
                carState = 1;
                roadAnimTimer = 0;
                System.out.println("RunigCar=" + carState);
                if (blast != null) {
                    System.out.println("Destroye Blast");
                    blast = null;
                }
            }
        }
    }

    /**
     * All checks are axis-aligned box overlaps. The player box is Playerx..Playerx + width by
     * Playery..Playery + height; the car box uses the car's width and height.
     */
    final void checkPlayerCollisions() {
        // At most one event is handled per call, since every crash or pickup breaks out of the
        // loop. Types 8 to 10 are pickups, and types 4, 11 and 12 carry two hitboxes. Every other
        // type is an ordinary car that crashes the player.
        for (int i = 0; i < 10; i++) {
            if (SystemCar[i] != null) {
                if (playerHandler != null) {
                    // A crash creates a blast at the car's position, removes the car, costs 30
                    // points and 5 time, and starts the hit state. Touching edges count: a player
                    // at x 100 with width 30 spans 100 to 130, so a car at x 130 already overlaps.
                    if ((SystemCar[i].type != 4) && (SystemCar[i].type != 8) && (SystemCar[i].type != 9) && (SystemCar[i].type != 10) && (SystemCar[i].type != 11) && (SystemCar[i].type != 12)) {
                        if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].x) && (playerHandler.Playerx <= SystemCar[i].x + SystemCar[i].width)) {
                            if ((playerHandler.Playery + playerHandler.height >= SystemCar[i].y) && (playerHandler.Playery <= SystemCar[i].y + SystemCar[i].height)) {
                                blast = new Blast(SystemCar[i].x, SystemCar[i].y, this);
                                selectBlastSound();
                                blastState = 1;
                                SystemCar[i] = null;

                                score = score - 30;
                                playerHit = 1;
                                timeLeft -= 5;
                                System.out.println("719");
                                break;
                            }
                        }
                    } else if ((SystemCar[i].type >= 8) && (SystemCar[i].type <= 10)) {
                        // Fuel pickup
                        if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].x) && (playerHandler.Playerx <= SystemCar[i].x + SystemCar[i].width)) {

                            // Pickups disappear and give 20 points and 5 time, with no blast.
                            if ((playerHandler.Playery + playerHandler.height >= SystemCar[i].y) && (playerHandler.Playery <= SystemCar[i].y + SystemCar[i].height)) {
                                SystemCar[i] = null;
                                score = score + 20;
                                timeLeft += 5;
                                System.out.println("736");
                                break;
                            }
                        }
                    } else if (SystemCar[i].type == 4) {
                        // For the two-car types only the car that was hit is moved to x 300, past
                        // the right edge of screens up to 300 wide. The other car stays live and
                        // the slot is not freed.
                        if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type4FirstX) && (playerHandler.Playerx <= SystemCar[i].type4FirstX + SystemCar[i].width)
                                && (playerHandler.Playery + playerHandler.height >= SystemCar[i].type4FirstY) && (playerHandler.Playery <= SystemCar[i].type4FirstY + SystemCar[i].height)) {
                            System.out.println("750");
                            blast = new Blast(SystemCar[i].type4FirstX, SystemCar[i].type4FirstY, this);
                            selectBlastSound();
                            blastState = 1;
                            SystemCar[i].type4FirstX = 300;
                            score = score - 30;
                            playerHit = 1;
                            timeLeft -= 5;
                            break;
                        }
                        if (SystemCar[i] != null) {
                            if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type4SecondX)
                                    && (playerHandler.Playerx <= SystemCar[i].type4SecondX
                                    + SystemCar[i].width)) {
                                if ((playerHandler.Playery + playerHandler.height >= SystemCar[i].type4SecondY)
                                        && (playerHandler.Playery <= SystemCar[i].type4SecondY
                                        + SystemCar[i].height)) {
                                    blast = new Blast(SystemCar[i].type4SecondX, SystemCar[i].type4SecondY, this);
                                    selectBlastSound();
                                    System.out.println("773");
                                    blastState = 1;
                                    SystemCar[i].type4SecondX = 300;
                                    score = score - 30;
                                    playerHit = 1;
                                    timeLeft -= 5;
                                    break;
                                }
                            }
                        }
                    }
                    // Types 11 and 12 also have two hitboxes each, a first and a second car.
                    // Each is checked in turn and moved to x = 300 when hit.
                    if (SystemCar[i].type == 11) {
                        if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type11FirstX) && (playerHandler.Playerx <= SystemCar[i].type11FirstX + SystemCar[i].width)
                                && (playerHandler.Playery + playerHandler.height >= SystemCar[i].type11FirstY) && (playerHandler.Playery <= SystemCar[i].type11FirstY + SystemCar[i].height)) {
                            System.out.println("794");
                            blast = new Blast(SystemCar[i].type11FirstX, SystemCar[i].type11FirstY, this);
                            selectBlastSound();
                            blastState = 1;
                            SystemCar[i].type11FirstX = 300;
                            score = score - 30;
                            playerHit = 1;
                            timeLeft -= 5;
                            break;
                        }
                        if (SystemCar[i] != null) {
                            if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type11SecondX)
                                    && (playerHandler.Playerx <= SystemCar[i].type11SecondX + SystemCar[i].width)) {
                                if ((playerHandler.Playery + playerHandler.height >= SystemCar[i].type11SecondY)
                                        && (playerHandler.Playery <= SystemCar[i].type11SecondY + SystemCar[i].height)) {
                                    System.out.println("813");
                                    blast = new Blast(SystemCar[i].type11SecondX, SystemCar[i].type11SecondY, this);
                                    selectBlastSound();
                                    blastState = 1;
                                    SystemCar[i].type11SecondX = 300;
                                    score = score - 30;
                                    playerHit = 1;
                                    timeLeft -= 5;
                                    break;
                                }
                            }
                        }
                    }


                    if (SystemCar[i].type == 12) {
                        if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type12FirstX) && (playerHandler.Playerx <= SystemCar[i].type12FirstX + SystemCar[i].width)
                                && (playerHandler.Playery + playerHandler.height >= SystemCar[i].type12FirstY) && (playerHandler.Playery <= SystemCar[i].type12FirstY + SystemCar[i].height)) {
                            System.out.println("840");
                            blast = new Blast(SystemCar[i].type12FirstX, SystemCar[i].type12FirstY, this);
                            selectBlastSound();
                            blastState = 1;
                            SystemCar[i].type12FirstX = 300;
                            score = score - 30;
                            playerHit = 1;
                            timeLeft -= 5;
                            break;
                        }
                        if (SystemCar[i] != null) {
                            if ((playerHandler.Playerx + playerHandler.width >= SystemCar[i].type12SecondX) && (playerHandler.Playerx <= SystemCar[i].type12SecondX + SystemCar[i].width)) {
                                if ((playerHandler.Playery + playerHandler.height >= SystemCar[i].type12SecondY) && (playerHandler.Playery <= SystemCar[i].type12SecondY + SystemCar[i].height)) {
                                    System.out.println("862");
                                    blast = new Blast(SystemCar[i].type12SecondX, SystemCar[i].type12SecondY, this);
                                    selectBlastSound();
                                    blastState = 1;
                                    SystemCar[i].type12SecondX = 300;
                                    score = score - 30;
                                    playerHit = 1;
                                    timeLeft -= 5;
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Sets the crash sound mode and plays it at once. soundMode stays 2 until a respawn completes.
     */
    private void selectBlastSound() {
        soundMode = 2;

        playSound();

    }

    /**
     * Stops whatever the sound handler is playing before starting the track for the current mode.
     * Any mode other than 1 or 2 plays nothing.
     */
    private void playSound() {
        if (soundMode == 1) {
            midlet.soundHandler.stopSound(null);
            midlet.soundHandler.playSound(-1, null);
        }
        if (soundMode == 2) {
            System.out.println("910");
            midlet.soundHandler.stopSound(null);
            midlet.soundHandler.playSound(1, null);
        }
    }

    /**
     * Starts the game tick only when no timer exists, so repeated calls, such as OK on the welcome
     * screen, never add a second one. The task first runs after 10 ms and then every 100 ms.
     */
    public void startTimer() {
        if (timer == null) {
            playSound();
            timer = new Timer();
            gameTimer = new NewGameTimer(this);
            timer.schedule(gameTimer, 10, 100);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so it is set to null here, and
     * startTimer then builds a new Timer and task.
     */
    private void stopTimer() {
        if (timer != null) {
            midlet.soundHandler.stopSound(null);

            timer.cancel();
            timer = null;
        }
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the state that paint advances is
     * up to date when this returns.
     */
    final void refreshScreen() {
        repaint();
        serviceRepaints();
    }

    /**
     * Crashes the player when its left edge is between leftBoundry and leftBoundry + 5, or its
     * right edge is between rightBoundry and rightBoundry + 5 (+ 10 on odd levels). At width 240
     * on level 1, Playerx 57 crashes and Playerx 61 does not. After a crash the player is moved
     * back to the middle of the screen.
     */
    final void checkBoundaries() {
        if (playerHandler != null) {
            if ((level == 2) || (level == 4)) {
                if ((playerHandler.Playerx >= leftBoundry) && (playerHandler.Playerx <= leftBoundry + 5) || ((playerHandler.Playerx + playerHandler.width) >= rightBoundry) && (playerHandler.Playerx + playerHandler.width <= rightBoundry + 5)) {
                    blast = new Blast(playerHandler.Playerx, playerHandler.Playery, this);
                    selectBlastSound();
                    blastState = 1;
                    score = score - 30;
                    playerHit = 1;
                    playerHandler.Playerx = screenWidth / 2;
                    timeLeft -= 5;
                }
            } else if ((level == 1) || (level == 3) || (level == 5)) {
                if ((playerHandler.Playerx >= leftBoundry) && (playerHandler.Playerx <= leftBoundry + 5) || ((playerHandler.Playerx + playerHandler.width) >= rightBoundry) && (playerHandler.Playerx + playerHandler.width <= rightBoundry + 10)) {
                    blast = new Blast(playerHandler.Playerx, playerHandler.Playery, this);
                    selectBlastSound();
                    blastState = 1;
                    score = score - 30;
                    playerHit = 1;
                    playerHandler.Playerx = screenWidth / 2;
                    timeLeft -= 5;
                }

            }
        }
    }

    /**
     * Applies one step of moveDirection: 7 pixels right or left, 5 up or 10 down. Each direction
     * has a limit: x at most screenWidth - 15 or at least 16, and y at most screenHeight - 60.
     */
    final void movePlayer() {
        if (moveDirection == 1) {
            if (playerHandler != null) {
                if (playerHandler.Playerx >= screenWidth - 15) {
                    playerHandler.Playerx = playerHandler.Playerx;
                } else {
                    playerHandler.Playerx += 7;
                }
            }
        }
        if (moveDirection == 2) {
            if (playerHandler != null) {
                if (playerHandler.Playerx <= 16) {
                    playerHandler.Playerx = playerHandler.Playerx;
                } else {
                    playerHandler.Playerx -= 7;
                }
            }
        }
        if (moveDirection == 3) {
            if (playerHandler != null) {
                // The top limit of 80 holds only before the level distance is reached. After that
                // the player can drive up to the banner, and reaching it completes the level.
                if ((playerHandler.Playery <= 80) && (distance < levelLength)) {
                    playerHandler.Playery = playerHandler.Playery;
                } else {
                    playerHandler.Playery -= 5;
                }
            }
        }
        if (moveDirection == 4) {
            if (playerHandler != null) {
                if (playerHandler.Playery >= screenHeight - 60) {
                    playerHandler.Playery = playerHandler.Playery;
                } else {
                    playerHandler.Playery += 10;
                }
            }
        }
    }

    private void clearEnemyCars() {
        for (int i = 0; i < 10; i++) {
            if (SystemCar[i] != null) {
                SystemCar[i] = null;
            }
        }
    }

    /**
     * Releasing a touch anywhere stops movement, whichever arrow was held.
     */
    protected void pointerReleased(int x, int y) {
        moveDirection = 0;
    }

    /**
     * Taps are checked in order: the dialog buttons when the dialog is open; otherwise the
     * bottom-left soft-key area, the welcome box, the back button and the four arrow squares.
     * Arrow taps call keyPressed, so they act like the keys.
     */
    protected void pointerPressed(int x, int y) {
        if (showDialog) {
            // The button strip is the 25 pixels below dialogY. Go opens topAddURL, and Skip only
            // closes the dialog.
            if (y > dialogY && y < dialogY + 25) {
                System.out.println("in y range");
                if (x >= 15 && x < 75) {
                    showDialog = false;
                    blastState = 0;
                    dialogShown = false;
                    midlet.iOpenUrl(topAddURL);
                } else if (x >= screenWidth - 72 && x < screenWidth - 12) {
                    showDialog = false;
                    dialogShown = false;
                    blastState = 0;
                }
            }
        } else {
            // The left soft-key zone is as wide as the text "privacy policy" in the game font and
            // covers the bottom 25 pixels.
            if (x < font.stringWidth("privacy policy")) {
                if (y > screenHeight - 25) {
                    this.keyPressed(Constants.LEFT_SOFT_KEY);
                }
            }
            if (showLevelWelcome) {
                // A tap in the welcome box starts a new run. The timer restarts, time goes back to
                // 100, the banner resets, and a new player starts in the hit state with
                // restartPending set, so the next paint resets score, distance and the gauge.
                if (x > 20 && y > screenHeight / 2 - 40 && x < screenWidth - 40 && y < screenHeight / 2 + 40) {
                    getAdd();
                    startTimer();
                    timeLeft = 100;
                    restartPending = 1;
                    levelCompletedY = 40;
                    playerHit = 1;
                    this.playerHandler = new PlayerHanduler(this);
                    showLevelWelcome = false;
                    return;
                }
            }
            // This early return, and the one for the welcome box, skip the hand-off to the
            // advertisements object and the forced repaint at the end.
            if (x > screenWidth - backButton.getWidth()) {
                if (y > screenHeight - 25) {
                    System.out.println(" Touch On Back Button ");
                    this.keyPressed(Constants.RIGHT_SOFT_KEY);
                    return;
                }
            }
            // On-screen keypad
            if (x > screenWidth - 55 && x < screenWidth - 5) {
                if (y > screenHeight - 150 && y < screenHeight - 100) {
                    this.keyPressed(Constants.RIGHT_KEY);
                } else if (y > screenHeight - 90 && y < screenHeight - 40) {
                    this.keyPressed(Constants.UP_KEY);
                }
            } else if (x > 5 && x < 55) {
                if (y > screenHeight - 150 && y < screenHeight - 100) {
                    this.keyPressed(Constants.LEFT_KEY);
                } else if (y > screenHeight - 90 && y < screenHeight - 40) {
                    this.keyPressed(Constants.DOWN_KEY);
                }
            }
        }
        advertisements.pointerPressed(x, y);
        refreshScreen();
    }

    /**
     * Releasing any arrow key or 2, 4, 6 or 8 stops movement; key 0 is accepted and ignored.
     */
    public void keyReleased(int k) {
        switch (k) {
            case Constants.RIGHT_KEY:
            case KEY_NUM6:
                moveDirection = 0;
                break;
            case Constants.LEFT_KEY:
            case KEY_NUM4:
                moveDirection = 0;
                break;
            case Constants.DOWN_KEY:
            case KEY_NUM8:
                moveDirection = 0;
                break;
            case Constants.UP_KEY:
            case KEY_NUM2:
                moveDirection = 0;
                break;
            case KEY_NUM0:
                break;
        }
    }

    /**
     * Slowdown for carState 2. The counter advances on each call, and the road moves 15 pixels for
     * counts 1 to 15, 10 for 16 to 29 and 5 for 30 to 39, 415 pixels in total. At 40 it stops the
     * road by setting carState 0.
     */
    final void updateRoad() {
        if (carState == 2) {
            if (gauge >= 0) {
                gauge--;
            }
            roadAnimTimer++;
        }
        if ((roadAnimTimer > 0) && (roadAnimTimer < 16)) {
            if (roadY1 >= screenHeight) {
                roadY1 = 0;
            } else {
                roadY1 += 15;
            }
            if (roadY2 >= screenHeight) {
                roadY2 = 0;
            } else {
                roadY2 += 15;
            }
        }
        if ((roadAnimTimer >= 16) && (roadAnimTimer < 30)) {
            if (roadY1 >= screenHeight) {
                roadY1 = 0;
            } else {
                roadY1 += 10;
            }
            if (roadY2 >= screenHeight) {
                roadY2 = 0;
            } else {
                roadY2 += 10;
            }
        }
        if ((roadAnimTimer >= 30) && (roadAnimTimer < 40)) {
            if (roadY1 >= screenHeight) {
                roadY1 = 0;
            } else {
                roadY1 += 5;
            }
            if (roadY2 >= screenHeight) {
                roadY2 = 0;
            } else {
                roadY2 += 5;
            }
        }
        if (roadAnimTimer == 40) {
            carState = 0;
        }
    }

    /**
     * Maps keys to game actions. Every key is then passed to the advertisements object before a
     * repaint is requested.
     */
    protected void keyPressed(int k) {
        switch (k) {
            // Back: stops the game and shows a full-screen ad. Skipping the ad returns to the main
            // canvas through adAction 1.
            case Constants.RIGHT_SOFT_KEY:
                stopTimer();
                adMode = 5;
                adAction = 1;
                break;
            case Constants.LEFT_SOFT_KEY:
                // Pausing stops the timer and records adAction 2 without requesting an ad.
                // Pressing again restarts the timer directly.
                if (pauseState == 0) {
                    pauseState = 1;
                    adAction = 2;
                    stopTimer();
                } else if (pauseState == 1) {
                    startTimer();

                    pauseState = 0;


                }
                break;
            case Constants.OK_KEY:
            case KEY_NUM5:
                // With the dialog open, OK closes it whichever button is selected. Without the
                // dialog, OK opens topAddURL.
                if (showDialog) {
                    if (goSelected) {
                        showDialog = false;
                        blastState = 0;
                        dialogShown = false;
                    } else {
                        showDialog = false;
                        dialogShown = false;
                        blastState = 0;
                    }
                } else {
                    midlet.iOpenUrl(topAddURL);
                }
                if (showDialog == false) {
                    if (pressCounter == 9) {
                        pressCounter = 0;
                    } else {
                        pressCounter++;
                    }
                    pressCount++;
                    // If the welcome screen is up, OK restarts the run just as a tap on the
                    // welcome box does.
                    if (showLevelWelcome) {
                        getAdd();
                        startTimer();
                        timeLeft = 100;
                        restartPending = 1;
                        levelCompletedY = 40;
                        playerHit = 1;
                        this.playerHandler = new PlayerHanduler(this);
                        showLevelWelcome = false;
                    }

                }
                break;
            case Constants.RIGHT_KEY:
                // The arrow key first moves the ad selection and then falls through to the
                // handling of the matching number key.
                advertisements.selectAdds(false, false);
                // fall through
            case KEY_NUM6:
                // In the dialog, right moves the highlight to Skip; otherwise it steers right.
                if (showDialog) {
                    if (!skipSelected) {
                        goSelected = false;
                        skipSelected = true;
                    }
                } else {
                    moveDirection = 1;
                }
                break;
            case Constants.LEFT_KEY:
                advertisements.selectAdds(false, false);
                // fall through
            case KEY_NUM4:
                if (showDialog) {
                    if (!goSelected) {
                        goSelected = true;
                        skipSelected = false;
                    }
                } else {
                    moveDirection = 2;
                }
                break;
            case Constants.DOWN_KEY:
                advertisements.selectAdds(false, true);
                // fall through
            case KEY_NUM8:
                moveDirection = 4;
                break;
            case Constants.UP_KEY:
                advertisements.selectAdds(true, false);
                // fall through
            case KEY_NUM2:
                // Up starts driving: it hides the start image, switches to accelerating mode and
                // cancels any slowdown.
                started = 1;
                moveDirection = 3;
                carState = 1;
                roadAnimTimer = 0;
                carMode = 1;
                break;
        }
        advertisements.keyPressed(k);
        this.repaint();
    }

    public void advertisementsCallBack(int statusCode) {
        // While the main menu canvas is active (activeCanvas 1), the callback is passed on to it as well.
        if (ApplicationMidlet.activeCanvas == 1) {
            MainCanvas.mainCanvas.advertisementsCallBack(statusCode);
        }
        // Only the skip status code acts here. Every handled action sets adMode to 0, so paint
        // stops drawing the full-screen ad.
        if (statusCode == Advertisements.skipAddCode) {
            if (adAction == 1) {
                adMode = 0;
                midlet.callMainCanvas();
            } else if (adAction == 2) {
                adMode = 0;
                startTimer();
                pauseState = 0;
            } else if (adAction == 4) {
                adMode = 0;
                showDialog = true;
            } else if (adAction == 3) {
                showLevelWelcome = true;
                adMode = 0;
                showDialog = true;
                carState = 3;
                if (playerHandler != null) {
                    playerHandler.Playery -= 10;
                    if (playerHandler.Playery <= -60) {
                        playerHandler = null;
                    }
                }
            }
        }
    }

    public void doRepaint() {
    }
}
