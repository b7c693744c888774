package custom.api;

import static custom.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import custom.api.features.UtilGame;
import custom.api.features.UtilTeam;
import custom.api.features.game.Game;
import custom.api.features.game.GameRemovePlayerReason;
import custom.api.features.game.teams.GameTeam;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TeamTest {

    /**
     * Each team's colour is put before a member's player list name, and the name is restored when
     * the member leaves.
     */
    static final GameTeam red = new GameTeam(ChatColor.RED, "red", "Red"), blue = new GameTeam(ChatColor.BLUE, "blue", "Blue");

    @BeforeAll
    static void setUp() throws Exception {
        // The server must be running before teams are registered.
        start();
        UtilTeam.addTeam(red);
        UtilTeam.addTeam(blue);
    }

    @Test
    void smallestTeamUnderCap() {
        // Players join two blocks apart so they do not stand in one another's place.
        Player a = join("TeamA", 0.5, -38.5), b = join("TeamB", 2.5, -38.5), c = join("TeamC", 4.5, -38.5);
        Player d = join("TeamD", 6.5, -38.5), e = join("TeamE", 8.5, -38.5);
        // ties go to the earlier team; with both at the cap of 2 the last joins none
        for (Player p : Arrays.asList(a, b, c, d, e)) UtilTeam.putPlayerToSmallestTeam(p, 2);
        // Trace with a cap of 2: a goes to red (0 against 0, tie to the earlier team), b to blue
        // (1 against 0), c to red (1 against 1), d to blue, and e finds both teams full.
        assertEquals(Arrays.asList(a, c), red.players());
        assertEquals(Arrays.asList(b, d), blue.players());
        assertFalse(UtilTeam.isPlayerInAnyTeam(e));
        assertEquals(ChatColor.RED + "TeamA", a.getPlayerListName());
        assertEquals(ChatColor.BLUE + "TeamB", b.getPlayerListName());
        assertTrue(UtilTeam.isPlayersInOneTeam(a, c));
        // Being in no team, e does not even share a team with himself.
        assertFalse(UtilTeam.isPlayersInOneTeam(a, b) || UtilTeam.isPlayersInOneTeam(e, e));

        // Leaving a team drops the colour prefix at once.
        UtilTeam.removePlayerFromTeam(c);
        assertEquals("TeamC", c.getPlayerListName());
        assertFalse(UtilTeam.isPlayersInOneTeam(a, c));
        // Cleanup empties every team and restores names, but keeps the teams registered, as the
        // last assertion shows.
        UtilTeam.cleanup();
        assertEquals(0, red.playersCount() + blue.playersCount());
        assertEquals("TeamA", a.getPlayerListName());
        assertFalse(UtilTeam.isPlayerInAnyTeam(b));
        assertEquals(Arrays.asList(red, blue), UtilTeam.getTeams());
    }

    @Test
    void teamRound() {
        Location s0 = new Location(world, 40.5, 65, -19.5), s1 = new Location(world, 42.5, 65, -19.5);
        // the cap is two spawns times two a team, set after team mode
        Game g = GameTest.builder("Teams", 40, 2, 4).setTeamModeEnabled(true).setMaxTeamPlayers(2)
                .setPlayersSpawnPoints(Arrays.asList(s0, s1)).build();
        // These players are not the ones from the other test, so the teams start empty here.
        Player a = join("RoundA", 30.5, -38.5), b = join("RoundB", 32.5, -38.5), c = join("RoundC", 34.5, -38.5);
        Player d = join("RoundD", 36.5, -38.5), e = join("RoundE", 38.5, -38.5);
        // The fifth join finds the game at its cap of 4 and is refused.
        for (Player p : Arrays.asList(a, b, c, d, e)) UtilGame.addPlayerToGame(p, g);
        assertEquals(4, g.players());
        // The teams fill alternately as in the other test: a and c red, b and d blue.
        assertEquals(Arrays.asList(b, d), blue.players());
        assertEquals(ChatColor.RED + "RoundC", c.getPlayerListName());
        // a player who leaves leaves his team, and his place goes to the next to join
        UtilGame.removePlayerFromGame(c, GameRemovePlayerReason.PLAYER_LEAVE);
        assertEquals("RoundC", c.getPlayerListName());
        // The second try for e succeeds, since c's leaving freed a place in red.
        UtilGame.addPlayerToGame(e, g);
        // Enough ticks for the game to start on its own.
        server.tick(201);
        assertTrue(g.isStarted());
        // Each team is sent to its own spawn point: red (a, e) to s0, blue (b, d) to s1.
        assertEquals(Arrays.asList(s0, s0, s1, s1), Arrays.asList(a.getLocation(), e.getLocation(), b.getLocation(), d.getLocation()));
        // c left before the start, so he stays in the lobby.
        assertEquals(g.lobby, c.getLocation());
        UtilGame.stopGame(g, GameRemovePlayerReason.GAME_END);
        server.tick();
        // no winner: at once back to the lobby, out of the game and the teams
        assertEquals(g.lobby, d.getLocation());
        // After the stop, the game and both teams are empty together.
        assertEquals(0, g.players() + red.playersCount() + blue.playersCount());
        assertEquals("RoundE", e.getPlayerListName());
        // No error may have been logged during the whole round.
        assertTrue(server.getErrors().isEmpty());
    }
}
