/*
 * Names two reasons a game stops: too few players, or time running out.
 */
package custom.api.features.game;

public enum GameStopReason {
    NOT_ENOUGH_PLAYERS, GAME_TIME_LEFT
}
