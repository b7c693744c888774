/*
 * Runs a ten-second countdown on the server scheduler that plays a sound in the lobby each second
 * and then calls game.start; isStarted and counter are shared between the task and stop, which
 * cancels the countdown and resets it.
 */
package custom.api.features.game.timers;

import custom.api.Storage;
import custom.api.features.UtilSound;
import custom.api.features.game.Game;

import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;

public class GameStartTimer {

    public boolean isStarted = false;
    /**
     * Seconds left before the game starts; set back to 10 when the countdown finishes or is
     * stopped.
     */
    public int counter = 10;
    private BukkitRunnable runnable;

    private Game game;

    public GameStartTimer(Game game)
    {
        this.game = game;
    }

    public void start()
    {
        // The guard stops a second call from scheduling a parallel countdown.
        if(!isStarted) {
            runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    // The task runs at once and then every 20 ticks, so counter drops from 10 to 0
                    // over the first ten runs and game.start fires on the eleventh, ten seconds
                    // after start.
                    if (counter == 0) {
                        isStarted = false;
                        counter = 10;
                        game.start();
                        cancel();
                    } else {
                        counter--;
                    }
                    // This also plays on the run that starts the game, because cancel only
                    // prevents later runs.
                    UtilSound.playSoundWorld(game.lobby, Sound.BLOCK_DISPENSER_FAIL, 1);
                }
            };

            runnable.runTaskTimer(Storage.plugin, 0 , 20);

            isStarted = true;
        }
    }

    public void stop()
    {
        if(isStarted)
        {
            runnable.cancel();
            isStarted = false;
            counter = 10;
        }
    }

}
