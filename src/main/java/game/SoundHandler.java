package game;

import MelnoVio.ApplicationMidlet;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's one sound. Without an audio device the game goes on silently.
 */
public class SoundHandler {

    private ApplicationMidlet midlet;
    private Player player;

    public SoundHandler(ApplicationMidlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Loops until stopped for a loopCount of -1, plays once for 1.
     */
    public void playSound(int loopCount, Object unused) {
        try {
            // A new Player is made on each call.
            player = Manager.createPlayer(midlet.getClass().getResourceAsStream("/templateRes/sound.wav"), "audio/x-wav");
            // Realising and prefetching before start lets playback begin with less delay.
            player.realize();
            player.prefetch();
            // MIDP plays once by default, and MicroEmulator would take a loop count of 1 as one
            // more time round.
            if (loopCount != 1) {
                player.setLoopCount(loopCount);
            }
            player.start();
        } catch (Exception e) {
            System.out.println("No sound: " + e);
            // Cleared so that stopSound has nothing to stop.
            player = null;
        }
    }

    public void stopSound(Object unused) {
        if (player != null) {
            try {
                // close releases the audio device. Errors here are ignored, because the sound is
                // being dropped anyway.
                player.stop();
                player.close();
            } catch (Exception e) {
            }
            player = null;
        }
    }
}
