/*
 * JUnit tests of the MIDlet's launch, driven through the test Host. Each launch points the STATS
 * property at a local OnOffServer answering Yes or No, at a socket that never answers, or at a
 * closed port. The tests then check which screen is current, the pixel at (5, 318) that tells the
 * splash from its prompt bar, the posts the server received, and the CheckADD value kept in
 * Configuration. @Before clears the server's list of posts and @After stops any server the test
 * started, so post counts apply to one test only.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

import host.Host;
import onoff.OnOffServer;

public class LaunchTest {

    /**
     * The colour at (5, 318) while the splash shows; awaitPrompt waits for that pixel to turn 0
     * when the prompt bar is drawn.
     */
    static final int SPLASH = 0x203060;
    private HttpServer server;

    @Before
    public void clearServer() {
        OnOffServer.received.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private int serve(String answer) throws Exception {
        server = OnOffServer.start(0, answer);
        return server.getAddress().getPort();
    }

    /** Waits out the splash until its prompt bar is drawn. */
    static void awaitPrompt(Host host) throws Exception {
        // Polls up to 50 times at 100 ms, giving the prompt about five seconds to appear before
        // the assert fails.
        for (int i = 0; i < 50 && host.pixel(5, 318) != 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("the prompt bar", 0, host.pixel(5, 318));
    }

    @Test
    public void adsOffShowsTheSplashThenThePromptThenTheMenuAndExitsAtOnce() throws Exception {
        Host host = Host.launch(serve("No"), null);
        assertTrue(host.current() instanceof LoadingCanvas);
        host.settle();
        assertEquals(SPLASH, host.pixel(5, 318));
        // A FIRE during the splash must leave LoadingCanvas current; FIRE opens MainCanvas only
        // once the prompt is up.
        host.key(Host.FIRE);
        assertTrue("no key counts before the prompt", host.current() instanceof LoadingCanvas);
        awaitPrompt(host);
        host.key(Host.FIRE);
        assertTrue(host.current() instanceof MainCanvas);
        // With No, nothing is stored, so Get falls back to its empty default.
        assertEquals(Collections.singletonList("SMID=1001"), OnOffServer.received);
        assertEquals("", Configuration.Get("CheckADD"));

        Displayable menu = host.current();
        MIDletAccess midlet = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet);
        // Pausing and restarting through MIDletAccess runs startApp a second time, which must keep
        // the current menu and make no second post.
        midlet.pauseApp();
        midlet.startApp();
        host.settle();
        assertSame("a resume keeps the screen", menu, host.current());
        assertEquals("and posts nothing", 1, OnOffServer.received.size());

        host.key(Host.RIGHT_SOFT);
        assertTrue("right soft key on the menu exits", host.destroyed);
    }

    @Test(timeout = 20000)
    public void theSplashShowsWhileThePostAwaitsItsAnswer() throws Exception {
        Host host;
        // The socket accepts the connection but never replies, so the post hangs. The splash being
        // drawn meanwhile shows that startApp returned without waiting. Closing the sockets when
        // the try ends lets the prompt come, and the 20 s timeout bounds the test.
        try (ServerSocket silent = new ServerSocket(0)) {
            host = new Host(Collections.singletonMap("STATS", "http://localhost:" + silent.getLocalPort() + "/onoff"), null);
            try (Socket post = silent.accept()) {
                host.settle();
                assertEquals("startApp returned before the answer", SPLASH, host.pixel(5, 318));
            }
        }
        awaitPrompt(host);
    }

    @Test
    public void anUnreachableServerCountsAsAdsOffAndATouchOpensTheMenu() throws Exception {
        // A closed port makes the post fail, which leaves CheckADD unset just as a No answer does.
        // A tap rather than a key opens the menu and turns isTouchEnable on.
        Host host = Host.launch(Host.closedPort(), null);
        awaitPrompt(host);
        host.tap(120, 160);
        assertTrue(host.current() instanceof MainCanvas);
        assertTrue(MainCanvas.isTouchEnable);
        assertEquals("", Configuration.Get("CheckADD"));
    }

    @Test
    public void adsOnAreStoredAndALaterLaunchPostsNothing() throws Exception {
        // With Yes the value is stored, and a later launch finds it, posts nothing and still goes
        // through the splash and prompt.
        int port = serve("Yes");
        Host first = Host.launch(port, null);
        assertEquals(Arrays.asList("SMID=1001"), OnOffServer.received);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue("the start ad hands back to the menu", first.current() instanceof MainCanvas);

        Host later = Host.launch(port, first);
        assertEquals("no second post", 1, OnOffServer.received.size());
        assertTrue(later.current() instanceof LoadingCanvas);
        awaitPrompt(later);
        later.key(Host.FIRE);
        assertTrue(later.current() instanceof MainCanvas);
    }

    @Test
    public void iofNoStoresAdsOnWithoutAPost() throws Exception {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("STATS", "http://localhost:" + serve("No") + "/onoff");
        // IOF set to No stores Yes at once and makes no post, even though STATS points at a live
        // server.
        properties.put("IOF", "No");
        Host host = new Host(properties, null);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(OnOffServer.received.isEmpty());
        assertTrue(host.current() instanceof LoadingCanvas);
    }

    @Test
    public void aStoredValueIsReplacedAndOutlivesTheMidlet() throws Exception {
        // Setting key twice keeps only the newer value, and both keys read back correctly after a
        // later launch.
        Host host = Host.launch(Host.closedPort(), null);
        Configuration.Set("key", "one");
        Configuration.Set("other", "two");
        Configuration.Set("key", "three");
        Host.launch(Host.closedPort(), host);
        assertEquals("three", Configuration.Get("key"));
        assertEquals("two", Configuration.Get("other"));
    }
}
