/*
 * Why stop removes all players: a player leaving or the game ending.
 */
package custom.api.features.game;

public enum GameRemovePlayerReason {
    PLAYER_LEAVE, GAME_END
}
