package game;

import java.util.TimerTask;

/**
 * One step of the race every time the game timer fires (every 100 ms): moves and checks the
 * player, runs the road, counts the frames and takes one off the time left each second.
 */
public class NewGameTimer extends TimerTask {

    private MainGameCanvas canvas;

    public NewGameTimer(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        // The counters go up before anything moves, so the rest of the frame sees the new count.
        canvas.frameCount++;
        canvas.Increseenemy++;
        if (canvas.frameCount % 10 == 0) {
            // At 100 ms a frame, every tenth frame is one second.
            canvas.timeLeft--;
        }
        // Collisions are checked at the position just moved to, before the road and its cars move
        // on.
        canvas.movePlayer();
        canvas.checkBoundaries();
        canvas.checkPlayerCollisions();
        canvas.updateRoad();
        canvas.toggleFlip();
        canvas.refreshScreen();
    }
}
