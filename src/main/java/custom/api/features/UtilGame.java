package custom.api.features;

import custom.api.features.game.Game;
import custom.api.features.game.GameRemovePlayerReason;
import custom.api.features.game.GameStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Static registry of games and of the single game each player is in. A player can belong to at
 * most one game at a time.
 */
public class UtilGame {

    // List of games in plugin
    private static List<Game> gameList = new ArrayList<>();
    // Saving player game
    private static HashMap<Player, Game> playerGames = new HashMap<>();

    // Adding game to list
    public static void addMiniGame(Game game) {
        gameList.add(game);
    }

    // Is player in game
    public static boolean isPlayerInAnyGame(Player p) {
        return playerGames.containsKey(p);
    }

    // Get player game
    public static Game getPlayerGame(Player p) {
        return playerGames.get(p);
    }

    // Adding player to game
    public static void addPlayerToGame(Player p, Game game) {
        // if player not in other games, game exists, accepting players and not full
        if(!isPlayerInAnyGame(p) && UtilGame.gameList.contains(game) && game.getStatus().equals(GameStatus.WAITING) && game.players() < game.maxPlayers()) {

            // Both the map and the game's own list are updated here. removePlayerFromGame undoes
            // both, so they must stay in step.
            playerGames.put(p, game);
            game.addPlayerToGame(p);

            // If players count reaches minimal, start the start timer
            if(game.players() >= game.minPlayers()) {
                // This runs on every join at or above the minimum, not only when the count first
                // reaches it.
                game.startTimer.start();
            }
        }
    }

    // Remove player from any game
    public static void removePlayerFromGame(Player p, GameRemovePlayerReason reason) {

        // If player's in game
        if(isPlayerInAnyGame(p)) {
            Game game = getPlayerGame(p);

            // remove player from game
            game.removeFromGame(p);

            // Removing the meta also drops the player's "kit" entry.
            playerGames.remove(p);
            // remove player meta
            UtilMeta.removePlayerMeta(p);

            // If players count less than minimal, stop the start timer
            if(game.players() < game.minPlayers() && !game.isStarted() && reason.equals(GameRemovePlayerReason.PLAYER_LEAVE)) {
                // The timer stops only for PLAYER_LEAVE before the game starts. Other reasons
                // leave it running.
                game.startTimer.stop();
            }
        }

    }

    // Remove all players from game
    public static void removeAllPlayersFromGame(Game game, GameRemovePlayerReason reason) {
        // Iterate over a copy, because game.removeFromGame may change getPlayers() during the
        // loop. The cast requires getPlayers() to return an ArrayList.
        List<Player> arrayClone = (List<Player>) ((ArrayList<Player>) game.getPlayers()).clone();

        for(Player player : arrayClone) {
            removePlayerFromGame(player, reason);
        }
    }

    // Respawn player in game
    public static void respawnPlayer(Player p, Game game, int ghostTimeTicks, boolean isFullyDied) {
        game.respawnPlayer(p, ghostTimeTicks, isFullyDied);
    }

    // Add player to winnerList
    public static void addWinner(Player p, Game game) {
        game.addWinner(p);
    }

    // Start game
    public static void startGame(Game game) {
        game.start();
    }

    // Stop game
    public static void stopGame(Game game, GameRemovePlayerReason reason) {
        game.stop(reason);
    }

}
