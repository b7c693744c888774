/*
 * Ends a game after a set number of seconds, counting down once per second on the scheduler and
 * then calling game.stop with GAME_END; stop cancels the countdown early without ending the game,
 * and both paths restore the counter.
 */
package custom.api.features.game.timers;

import custom.api.Storage;
import custom.api.features.game.Game;
import custom.api.features.game.GameRemovePlayerReason;

import org.bukkit.scheduler.BukkitRunnable;

public class GameStopTimer {


    public boolean isStarted = false;
    public int counter = 0;
    private BukkitRunnable runnable;
    private Game game;

    /**
     * Kept so that counter can be refilled after each finish or cancel.
     */
    private int playSeconds;

    public GameStopTimer(Game game, int playSeconds)
    {
        this.game = game;
        this.playSeconds = playSeconds;
        this.counter = playSeconds;
    }

    public void start()
    {

        if(!isStarted) {

            runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    // With playSeconds 3, the runs at 0, 1 and 2 seconds bring counter to 0 and
                    // the run at 3 seconds stops the game; with 0 it stops on the first run, and
                    // game.stop runs while isStarted is still true.
                    if (counter == 0) {
                        game.stop(GameRemovePlayerReason.GAME_END);
                        isStarted = false;
                        counter = playSeconds;
                        cancel();
                    } else {
                        counter--;
                    }

                }
            };

            runnable.runTaskTimer(Storage.plugin, 0 , 20);

            isStarted = true;
        }

    }

    public void stop()
    {
        // Only cancels the task; the game is not stopped here.
        if(isStarted) {
            runnable.cancel();
            isStarted = false;
            counter = playSeconds;
        }
    }


}
