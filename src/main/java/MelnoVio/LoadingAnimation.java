package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the splash every time the LoadingCanvas timer fires; the canvas counts those frames.
 */
public class LoadingAnimation extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Runs on the Timer's thread, not the display event thread.
     */
    public void run() {
        canvas.mypaint();
    }
}
