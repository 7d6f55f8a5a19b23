package host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import MelnoVio.ApplicationMidlet;
import MelnoVio.LoadingCanvas;

/**
 * Boots MicroEmulator headless in the test's JVM, as org.microemu.app.Headless does, on a 240x320
 * screen with the built descriptor's properties, and starts ApplicationMidlet through it. It
 * records the platform requests and the destroy that the MIDlet asks of its host.
 */
public class Host {

    /**
     * Key codes as the default device sends them to the canvases, passed as they are to keyPressed
     * and keyReleased.
     */
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    public final List<String> platformRequests = new ArrayList<String>();
    /**
     * Written on the MIDlet's side through notifyDestroyed and read by the test thread while it
     * waits in settle, so it must be volatile.
     */
    public volatile boolean destroyed;
    public final RecordStoreManager recordStore;
    private final NoUiDisplayComponent displayComponent = new NoUiDisplayComponent();

    /** Launches with these descriptor properties changed, keeping the record store of before, if any. */
    public Host(Map<String, String> properties, Host before) throws Exception {
        EmulatorContext context = new EmulatorContext() {
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }

            public InputStream getResourceAsStream(String name) {
                // Resources come through the MIDlet's own class, so they load from the same class
                // path as the game's classes (see --usesystemclassloader).
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                platformRequests.add(url);
                // Nothing is opened, only recorded; false tells the MIDlet, as MIDP's
                // platformRequest does, that it need not exit before the request is served.
                return false;
            }
        };
        Common common = new Common(context) {
            public void notifyDestroyed(MIDletContext midletContext) {
                destroyed = true;
                super.notifyDestroyed(midletContext);
            }
        };
        // The memory store keeps nothing on disk between runs; the system class loader runs the
        // game from the test's class path; the last argument names the MIDlet to start.
        List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--resizableDevice", "240", "320",
                "--usesystemclassloader", "--propertiesjad", descriptor(properties), ApplicationMidlet.class.getName()));
        common.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        // A memory store lives only in its manager, so handing on the old manager is what carries
        // saved records into a relaunch. This must come after initParams, which makes a new
        // manager from --rms, and before initMIDlet, which starts the MIDlet that reads it.
        if (before != null) {
            common.setRecordStoreManager(before.recordStore);
        }
        recordStore = common.getRecordStoreManager();
        common.initMIDlet(true);
        destroyed = false; // starting this MIDlet destroyed the one before, if any
        // Lets startApp's first screen be handled and painted before the constructor returns.
        settle();
    }

    /** Launches with STATS pointing at a port of this machine, and waits for the ads check's answer. */
    public static Host launch(int port, Host before) throws Exception {
        Host host = new Host(Collections.singletonMap("STATS", "http://localhost:" + port + "/onoff"), before);
        // Polls at most 250 times 20 ms, about 5 s, and stops as soon as the screen is no longer a
        // LoadingCanvas or the prompt is shown.
        for (int i = 0; i < 250 && host.current() instanceof LoadingCanvas && !((LoadingCanvas) host.current()).showPrompt; i++) {
            Thread.sleep(20);
        }
        host.settle();
        return host;
    }

    /** A port of this machine that nothing listens on. */
    public static int closedPort() throws Exception {
        // Port 0 makes the system pick a free port; the socket closes at the end of the try, so
        // the port is left unbound.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The built descriptor, with these properties changed, in a file of its own. */
    private static String descriptor(Map<String, String> changes) throws Exception {
        Properties jad = new Properties();
        // A relative path, so tests must run from the project root after the descriptor has been
        // built into target.
        try (InputStream in = new FileInputStream("target/car-racing.jad")) {
            jad.load(in);
        }
        // Changed keys replace the built ones; all other keys are kept as they were.
        jad.putAll(changes);
        File file = File.createTempFile("car-racing", ".jad");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (String key : jad.stringPropertyNames()) {
                // Written in the descriptor's "key: value" form, which Properties.load read back
                // in with ':' as its separator. Key order is not kept.
                out.write((key + ": " + jad.getProperty(key) + "\n").getBytes("UTF-8"));
            }
        }
        return file.getPath();
    }

    private static DisplayAccess displayAccess() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    /** Waits until the events sent so far have been handled and painted. */
    public void settle() throws InterruptedException {
        settle(displayAccess());
    }

    /** Twice, for what the handling and the painting of an event asked for in turn. */
    private void settle(DisplayAccess access) throws InterruptedException {
        // The first round's paint may itself queue events or repaints; the second round waits for
        // those too.
        for (int round = 0; round < 2; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            access.getDisplay().callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            // Gives up after about 5 s per round, or at once when the MIDlet is destroyed, since
            // its queue may then never run the callback.
            for (int waited = 0; !done.await(20, TimeUnit.MILLISECONDS); waited++) {
                if (destroyed || waited == 250) {
                    return;
                }
            }
            if (destroyed) {
                return;
            }
            access.serviceRepaints();
        }
    }

    /** Presses and releases a key. */
    public void key(int keyCode) throws InterruptedException {
        DisplayAccess access = displayAccess();
        // Both are sent before settling, so the handler sees a whole press.
        access.keyPressed(keyCode);
        access.keyReleased(keyCode);
        settle(access);
    }

    /** Presses a key and keeps it down. */
    public void hold(int keyCode) throws InterruptedException {
        displayAccess().keyPressed(keyCode);
        settle();
    }

    /** Touches the screen and lifts. */
    public void tap(int x, int y) throws InterruptedException {
        DisplayAccess access = displayAccess();
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        settle(access);
    }

    /** Touches the screen and stays. */
    public void touch(int x, int y) throws InterruptedException {
        displayAccess().pointerPressed(x, y);
        settle();
    }

    public Displayable current() {
        return Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
    }

    /** The colour of a pixel as last painted on the screen, -1 before the first paint. */
    public int pixel(int x, int y) {
        MutableImage screen = displayComponent.getDisplayImage();
        if (screen == null) {
            return -1;
        }
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Dropping alpha gives 0xRRGGBB, so opaque white 0xffffffff reads 0xffffff; the mask never
        // yields -1, which keeps "not painted yet" apart.
        return rgb[0] & 0xffffff;
    }
}
