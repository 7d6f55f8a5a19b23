/*
 * Each test launches with ads on and presses FIRE on the menu to reach MainGameCanvas, whose
 * private fields get and set reach through reflection. pause presses the left soft key until the
 * canvas's timer is gone. step then calls NewGameTimer.run directly, once per 100 ms frame, so
 * frame counts are exact. Host key, hold and touch calls feed input between steps, and pixels show
 * what was drawn. @After stops the on/off server.
 */
package game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import MelnoVio.MainCanvas;
import host.Host;
import onoff.OnOffServer;

/**
 * The race as the MIDlet builds it, started from the menu. Where a test counts frames it pauses
 * the game's own loop and runs its steps itself.
 */
public class RaceTest {

    /**
     * Colours read off the screen: the start image, the level banner, the three blast frames and
     * the right screen arrow.
     */
    static final int START = 0xffff00, BANNER = 0x00a0a0, BLAST1 = 0xff8000, BLAST2 = 0xff4000, BLAST3 = 0xc00000,
            RIGHT_ARROW = 0x80e080;
    static final String STORE = "http://store.example/publisher/Sample%20Publisher";
    private HttpServer server;
    private Host host;
    private MainGameCanvas race;

    @Before
    public void startTheRace() throws Exception {
        // Cleared before the launch because the field is static and a touch in an earlier test
        // would otherwise carry over.
        MainCanvas.isTouchEnable = false;
        server = OnOffServer.start(0, "Yes");
        host = Host.launch(server.getAddress().getPort(), null);
        host.key(Host.FIRE);
        assertTrue(host.current() instanceof MainGameCanvas);
        race = (MainGameCanvas) host.current();
        assertFalse("no touch seen yet", MainCanvas.isTouchEnable);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Reads a field by name, private ones included, because setAccessible lifts the access check;
     * a wrong name throws NoSuchFieldException.
     */
    private Object get(String name) throws Exception {
        Field field = MainGameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(race);
    }

    private void set(String name, Object value) throws Exception {
        Field field = MainGameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(race, value);
    }

    private PlayerHanduler player() throws Exception {
        return (PlayerHanduler) get("playerHandler");
    }

    /**
     * The canvas's timer field is null while its loop is stopped.
     */
    private boolean looping() throws Exception {
        return get("timer") != null;
    }

    /** Pauses the game's own loop, so that the test runs the steps. */
    private void pause() throws Exception {
        host.key(Host.LEFT_SOFT);
        assertFalse(looping());
    }

    /**
     * Runs the frames on the test thread, so each call changes frameCount, timeLeft and the rest
     * exactly as one timer tick would.
     */
    private void step(int frames) {
        for (int i = 0; i < frames; i++) {
            new NewGameTimer(race).run();
        }
    }

    @Test
    public void upStartsTheRoadAndTheArrowsSteerWithinTheScreen() throws Exception {
        int frames = race.frameCount;
        // 400 ms is about four ticks of the 100 ms loop, so frameCount must have grown.
        Thread.sleep(400);
        assertTrue("the loop runs", race.frameCount > frames);
        assertEquals(START, host.pixel(120, 20));
        pause();

        // UP starts the road. frameCount is reset to 0 so that the tenth step reaches 10, a
        // multiple of 10, and takes exactly one second off.
        host.key(Host.UP);
        assertNotEquals("the start image is gone", START, host.pixel(120, 20));
        race.frameCount = 0;
        int time = race.timeLeft;
        int distance = (Integer) get("distance");
        step(10);
        assertEquals("a step a frame", distance + 10, get("distance"));
        assertEquals("a second off", time - 1, race.timeLeft);

        int x = player().Playerx;
        // Holding RIGHT moves the car 7 pixels a frame, so 14 after two frames; once the key is
        // released, a step moves it no further.
        host.hold(Host.RIGHT);
        step(2);
        assertEquals(x + 14, player().Playerx);
        host.key(Host.RIGHT);
        step(1);
        assertEquals("released", x + 14, player().Playerx);

        // Holding '8' for 20 frames leaves the car at y 260, and holding UP for 40 frames stops it
        // at y 80.
        host.hold('8');
        step(20);
        assertEquals(260, player().Playery);
        host.key('8');
        host.hold(Host.UP);
        step(40);
        assertEquals("no higher than 80 before the level ends", 80, player().Playery);
        host.key(Host.UP);
    }

    @Test
    public void carsComeFromTheTableDownTheRoadAndOffTheScreen() throws Exception {
        pause();
        host.key(Host.UP);
        // Steps until distance reaches 13, by which point level one's first car, of type 1, is in
        // slot 0.
        while ((Integer) get("distance") < 13) {
            step(1);
        }
        EnemyCar car = race.SystemCar[0];
        assertEquals("level one's first car", 1, car.type);
        assertTrue(car.x >= race.leftBoundry && car.x + car.width <= race.rightBoundry);
        // The car is moved to the left edge and the other slots are cleared each frame, so it
        // should leave slot 0 only by running off the screen within 100 frames.
        car.x = race.leftBoundry;
        int y = car.y;
        step(1);
        assertTrue("it comes down", car.y > y);
        for (int i = 0; i < 100 && race.SystemCar[0] == car; i++) {
            for (int other = 1; other < 10; other++) {
                race.SystemCar[other] = null;
            }
            step(1);
        }
        assertNotSame("it left the screen", car, race.SystemCar[0]);

        set("distance", 1299);
        set("carInfoIndex", 99);
        // Distance 1299 with carInfoIndex 99, the last entry, must wrap the index to 0 in one
        // step.
        step(1);
        assertEquals("after the last entry the table starts over", 0, get("carInfoIndex"));
    }

    @Test
    public void aHitBlastsStopsTheRoadAndCostsScoreAndTime() throws Exception {
        pause();
        host.key(Host.UP);
        step(2);
        PlayerHanduler player = player();
        // Type 2 is placed on the player and type 3 at the left edge, and mode 1 gives both speed
        // 6 from the start. frameCount 1 keeps the next step off a multiple of 10, so the only
        // time lost is the hit's 5.
        EnemyCar hit = new EnemyCar(2, 0, 1, race);
        hit.x = player.Playerx;
        hit.y = player.Playery;
        EnemyCar other = new EnemyCar(3, 0, 1, race);
        other.x = race.leftBoundry;
        race.SystemCar[0] = hit;
        race.SystemCar[1] = other;
        race.frameCount = 1;
        int score = race.score, time = race.timeLeft;
        step(1);
        assertNull(race.SystemCar[0]);
        assertEquals(score - 30, race.score);
        assertEquals(time - 5, race.timeLeft);
        // After the hit, slot 0 is empty, score is down 30, time is down 5, and carState 0 means
        // the road has stopped.
        assertEquals("the road stops", 0, race.carState);
        // The blast is 40 wide, over the 30 wide player.
        assertEquals(BLAST1, host.pixel(player.Playerx + 35, player.Playery + 5));
        // Blast shows image 1 while its count is below 2, image 2 below 4 and image 3 after that,
        // so the colours change every two steps.
        step(2);
        assertEquals(BLAST2, host.pixel(player.Playerx + 35, player.Playery + 5));
        // The other car must keep its y across two frames while the road is stopped.
        int frozenAt = other.y;
        step(2);
        assertEquals(BLAST3, host.pixel(player.Playerx + 35, player.Playery + 5));
        assertEquals("the cars stop too", frozenAt, other.y);
        // Fifteen more frames bring the player back. UP then restarts the road, and EnemyCar.draw
        // gives the frozen car its base speed again, so its y grows.
        step(15);
        assertEquals("the player is back", 0, race.playerHit);
        assertNotNull(player());
        host.key(Host.UP);
        step(1);
        assertTrue("the cars move again with the road", other.y > frozenAt);
    }

    @Test
    public void fuelAddsScoreAndTimeAndTheRoadsEdgeCrashes() throws Exception {
        pause();
        host.key(Host.UP);
        PlayerHanduler player = player();
        // Fuel of type 8 on the player adds 20 to score and 5 to time and does not count as a hit.
        EnemyCar fuel = new EnemyCar(8, 0, 1, race);
        fuel.x = player.Playerx;
        fuel.y = player.Playery;
        race.SystemCar[0] = fuel;
        race.frameCount = 1;
        int score = race.score, time = race.timeLeft;
        step(1);
        assertNull(race.SystemCar[0]);
        assertEquals(score + 20, race.score);
        assertEquals(time + 5, race.timeLeft);
        assertEquals(0, race.playerHit);

        // An x two pixels right of the left boundary already counts as a crash: it costs 30 and
        // puts the car back at x 120.
        player.Playerx = race.leftBoundry + 2;
        step(1);
        assertEquals(1, race.playerHit);
        assertEquals(score + 20 - 30, race.score);
        assertEquals("back to the middle", 120, player.Playerx);
    }

    @Test
    public void reachingTheBannerEndsTheLevelAndFireStartsTheNext() throws Exception {
        pause();
        host.key(Host.UP);
        set("distance", 899);
        // Distance 899 plus one step ends level one: level becomes 2 and the road narrows to 60 to
        // 170, from level one's 55 to 180.
        step(1);
        assertEquals(2, race.level);
        assertEquals(60, race.leftBoundry);
        assertEquals(170, race.rightBoundry);
        step(1);
        // The banner is drawn at levelCompletedY, which is read after one more step.
        assertEquals(BANNER, host.pixel(5, (Integer) get("levelCompletedY") + 5));

        // Resuming with UP held lets the loop run on until the level welcome appears, at which
        // point the loop stops by itself with the dialog up.
        host.key(Host.LEFT_SOFT);
        assertTrue(looping());
        host.hold(Host.UP);
        for (int i = 0; i < 50 && looping(); i++) {
            Thread.sleep(100);
        }
        assertFalse("the loop stops behind the welcome", looping());
        assertTrue(race.showLevelWelcome);
        assertTrue((Boolean) get("showDialog"));

        // FIRE dismisses the welcome and restarts the loop with 100 seconds and distance back
        // under 20; CarInformation[1][0] of 3 marks level two's table.
        host.key(Host.FIRE);
        assertTrue(looping());
        assertFalse(race.showLevelWelcome);
        assertEquals(100, race.timeLeft);
        assertEquals(2, race.level);
        assertEquals("level two's table", 3, race.CarInformation[1][0]);
        assertTrue((Integer) get("distance") < 20);

        pause();
        step(20);
        host.key(Host.UP);
        // Level 5 at the banner wraps to level 1, which brings back the 55 to 180 road and level
        // one's table.
        race.level = 5;
        set("distance", 899);
        step(1);
        assertEquals("after five comes one", 1, race.level);
        assertEquals(55, race.leftBoundry);
        assertEquals(180, race.rightBoundry);
        assertEquals("level one's table", 1, race.CarInformation[1][0]);
    }

    @Test
    public void timeOutShowsTheDialogWhoseGoOpensTheStoreAndFireRestarts() throws Exception {
        // A tap at x 200 on the dialog's row is Skip, which closes it without a request. FIRE then
        // restarts with time back above 90 and, with no dialog up, opens the top ad link. A tap at
        // x 20 is Go, which opens the store.
        runOutOfTime();
        int dialogY = (Integer) get("dialogY");
        host.tap(200, dialogY + 10);
        assertFalse("Skip closes it", (Boolean) get("showDialog"));
        assertTrue(host.platformRequests.isEmpty());
        host.key(Host.FIRE);
        assertTrue(looping());
        assertTrue(race.timeLeft > 90);
        assertEquals("fire with no dialog opens the top ad link", Collections.singletonList(STORE), host.platformRequests);

        runOutOfTime();
        host.tap(20, dialogY + 10);
        assertFalse((Boolean) get("showDialog"));
        assertEquals(Arrays.asList(STORE, STORE), host.platformRequests);
    }

    private void runOutOfTime() throws Exception {
        // Zero time left makes the running loop stop by itself; the check polls for it for up to
        // five seconds.
        race.timeLeft = 0;
        for (int i = 0; i < 50 && looping(); i++) {
            Thread.sleep(100);
        }
        assertFalse(looping());
        assertTrue((Boolean) get("showDialog"));
    }

    @Test
    public void theLeftSoftKeyPausesAndResumesAndTheRightReturnsToTheMenu() throws Exception {
        // The left soft key sets pauseState 1 and pressing it again resumes, while a tap at the
        // bottom left also pauses. The right soft key leaves for the menu, where FIRE returns to
        // the same race, running again.
        pause();
        assertEquals(1, get("pauseState"));
        host.key(Host.LEFT_SOFT);
        assertTrue(looping());
        host.tap(5, 315);
        assertFalse("a tap at the bottom left pauses", looping());
        host.key(Host.RIGHT_SOFT);
        assertTrue(host.current() instanceof MainCanvas);

        host.key(Host.FIRE);
        assertSame(race, host.current());
        assertTrue(looping());
        // A tap on the back image at the bottom right stops the loop and returns to the menu.
        host.tap(235, 315);
        assertFalse(looping());
        assertTrue("the back image returns to the menu", host.current() instanceof MainCanvas);
    }

    @Test
    public void onceTouchedTheScreenArrowsSteer() throws Exception {
        // Two taps on menu button 0, at y 83, select it and then open the race again while touch
        // mode comes on, so after the pause the right arrow is drawn at (210, 190).
        host.key(Host.RIGHT_SOFT);
        host.tap(120, 83);
        host.tap(120, 83);
        assertSame(race, host.current());
        pause();
        assertEquals(RIGHT_ARROW, host.pixel(210, 190));
        int x = player().Playerx;
        // A touch held on the arrow moves the car 7 a frame, as the key does; the tap, which ends
        // with the finger lifted, stops it.
        host.touch(210, 190);
        step(1);
        assertEquals(x + 7, player().Playerx);
        host.tap(210, 190);
        step(1);
        assertEquals("lifting stops it", x + 7, player().Playerx);
    }
}
