/*
 * Drives whole minigame rounds on the test server through UtilGame and the Game builder: reporting
 * missing settings, lobby building from the season's wait-lobby file, joining up to the spawn cap,
 * the start countdown, round end with a winner or by play time, and arena restore. setUp writes
 * the lobby file and registers a listener before any test runs. Tests share one server and world,
 * so each puts its Game, players and arena at separate x positions.
 */
package custom.api;

import static custom.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import custom.api.features.UtilDate;
import custom.api.features.UtilGame;
import custom.api.features.UtilMeta;
import custom.api.features.events.MinigamePlayerLeaveEvent;
import custom.api.features.events.MinigamePlayerTeleportToArenaEvent;
import custom.api.features.game.Game;
import custom.api.features.game.GameRemovePlayerReason;
import custom.api.features.game.GameStatus;
import custom.api.features.playermeta.GameMeta;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GameTest {

    /**
     * Static and never cleared, so tests read only the entries added after they saved the size (as
     * n in the round test).
     */
    static final List<Player> arrived = new ArrayList<>(), left = new ArrayList<>();

    /**
     * Runs once per class. The lobby file is named by the current season, so the season is
     * computed the same way here as the plugin computes it, and the file must exist before any
     * Game is built.
     */
    @BeforeAll
    static void setUp() throws Exception {
        start();
        // This season's wait lobby: glass at lobby + (1, 0, 2); the short line is skipped
        Files.write(plugin.getDataFolder().toPath().resolve("waitlobby_" + UtilDate.getSeason(UtilDate.getMonth()) + ".yml"),
                "locations:\n- 1 0 2 GLASS 3\n- 2 0 2 GLASS\n".getBytes());
        // Records every arena teleport and every player leave across all tests of this class.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void arena(MinigamePlayerTeleportToArenaEvent e) { arrived.add(e.getPlayer()); }
            @EventHandler
            public void leave(MinigamePlayerLeaveEvent e) { left.add(e.getPlayer()); }
        }, plugin);
    }

    /** Every setting: lobby at (x, 65, -35), spawn i at (x + 2i, 65, -20), arena x..x+5, 64..66, -25..-15. */
    static Game.builder builder(String name, int x, int spawns, int min) {
        // The half-block offsets put each spawn in the middle of a block: with x 0 and two spawns
        // these are (0.5, 65, -19.5) and (2.5, 65, -19.5), the positions the round test checks.
        List<Location> list = new ArrayList<>();
        for (int i = 0; i < spawns; i++) list.add(new Location(world, x + 2 * i + 0.5, 65, -19.5));
        return Game.newBuilder().setMiniGameName(name).setArenaName(name + "Arena").setArenaAuthor("Tester")
                .setLobby(new Location(world, x + 0.5, 65, -34.5)).setPlayersSpawnPoints(list).setMinPlayersCount(min)
                .setLobbyGM(GameMode.ADVENTURE).setInGameGM(GameMode.SURVIVAL).setHandler(p -> new ArrayList<>())
                .setRecoveryPointA(x, 64, -25).setRecoveryPointB(x + 5, 66, -15).setPlayTime(60)
                .setCanDamage(true).setCanBreak(true).setCanPlace(true).setCanDropItems(true)
                .setCanPickupItems(true).setCanLooseFoodLevel(true).setMetaDefaults("kills", new GameMeta(0, "Kills"));
    }

    static Block lobbyGlass(Game g) {
        // The lobby sits at (x + 0.5, 65, -34.5), so this is block (x + 1, 65, -33), where the
        // first line of the lobby file places glass with data 3.
        return g.lobby.clone().add(1, 0, 2).getBlock();
    }

    @Test
    void buildReportsEachMissingSetting() {
        // stdout is swapped to capture the builder's messages and restored in finally, even when
        // an assertion throws.
        PrintStream out = System.out;
        ByteArrayOutputStream all = new ByteArrayOutputStream(), team = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(all));
            assertNull(Game.newBuilder().build());
            System.setOut(new PrintStream(team));
            // a corner at 0,0,0 counts as unset; team mode needs a team size
            assertNull(builder("Bad", 0, 1, 1).setRecoveryPointA(0, 0, 0).setTeamModeEnabled(true).build());
        } finally {
            System.setOut(out);
        }
        // Nine pieces from split means eight "Please specify" messages for an empty builder.
        assertEquals(9, all.toString().split("Please specify").length);
        assertTrue(all.toString().contains("playTime via setPlayTime function"));
        // Three pieces: two messages, one for point A and one for the team size.
        assertEquals(3, team.toString().split("Please specify").length);
        assertTrue(team.toString().contains("point A") && team.toString().contains("maxTeamPlayers"));
        assertTrue(all.toString().contains("lobby via setLobby function"));
    }

    @Test
    void buildLoadsLobbyAndRegisters() {
        Game g = builder("Build", -40, 2, 2).build();
        assertEquals(Material.GLASS, lobbyGlass(g).getType());
        assertEquals(3, lobbyGlass(g).getData());
        // The second lobby line has no data field and is skipped, so its block stays air.
        assertEquals(Material.AIR, g.lobby.clone().add(2, 0, 2).getBlock().getType());
        Player p = join("Builder", -30.5, -38.5);
        UtilGame.addPlayerToGame(p, g);
        assertSame(g, UtilGame.getPlayerGame(p));
        assertEquals(Arrays.asList(p), g.getPlayers());
    }

    @Test
    void joinUpToCapAndLeaveBeforeStart() {
        Game g = builder("Join", -20, 3, 2).build();
        Player a = join("JoinA", -20.5, -38.5), b = join("JoinB", -18.5, -38.5);
        Player c = join("JoinC", -16.5, -38.5), d = join("JoinD", -14.5, -38.5);
        UtilGame.addPlayerToGame(a, g);
        assertEquals(g.lobby, a.getLocation());
        assertEquals(0, UtilMeta.getPlayerMeta(a, "kills").value());
        // One player is below the minimum of 2, so the countdown has not begun.
        assertFalse(g.startTimer.isStarted);
        UtilGame.addPlayerToGame(b, g);
        assertTrue(g.startTimer.isStarted);
        UtilGame.addPlayerToGame(c, g);
        UtilGame.addPlayerToGame(d, g);
        // three spawn points: the fourth is turned away
        assertEquals(Arrays.asList(a, b, c), g.getPlayers());
        // Three spawn points cap the game at three players; d is turned away and left out of any
        // game.
        assertFalse(UtilGame.isPlayerInAnyGame(d));
        server.tick(40);
        UtilGame.removePlayerFromGame(c, GameRemovePlayerReason.PLAYER_LEAVE);
        // Two players still meet the minimum, so the countdown keeps running.
        assertTrue(g.startTimer.isStarted);
        UtilGame.removePlayerFromGame(b, GameRemovePlayerReason.PLAYER_LEAVE);
        // Dropping to one player stops the timer and resets the counter to 10, even after 40 ticks
        // of counting.
        assertFalse(g.startTimer.isStarted);
        assertEquals(10, g.startTimer.counter);
        assertTrue(left.contains(b) && left.contains(c));
        assertFalse(b.isInvulnerable() || UtilGame.isPlayerInAnyGame(b));
        // Leaving removes the per-game "kills" meta that the builder's defaults added on join.
        assertNull(UtilMeta.getPlayerMeta(b, "kills"));
        server.tick(300);
        assertEquals(GameStatus.WAITING, g.getStatus());
        assertTrue(server.getErrors().isEmpty());
    }

    @Test
    void roundEndsWithLastPlayerWinning() {
        Game g = builder("Round", 0, 2, 2).build();
        Player a = join("RoundA", 10.5, -38.5), b = join("RoundB", 12.5, -38.5), late = join("RoundLate", 14.5, -38.5);
        Block arena = world.getBlockAt(1, 64, -22);
        UtilGame.addPlayerToGame(a, g);
        UtilGame.addPlayerToGame(b, g);
        // Saved so only arrivals from this round are compared.
        int n = arrived.size();
        // ten seconds: the 11th run of the 20-tick countdown starts the round
        server.tick(200);
        assertEquals(GameStatus.WAITING, g.getStatus());
        server.tick();
        assertEquals(GameStatus.INGAME, g.getStatus());
        assertEquals(Arrays.asList(a, b), arrived.subList(n, arrived.size()));
        assertEquals(new Location(world, 0.5, 65, -19.5), a.getLocation());
        assertEquals(new Location(world, 2.5, 65, -19.5), b.getLocation());
        assertEquals(GameMode.SURVIVAL, b.getGameMode());
        assertFalse(a.isInvulnerable());
        // The lobby glass is removed once the round starts and put back after cleanup.
        assertEquals(Material.AIR, lobbyGlass(g).getType());
        UtilGame.addPlayerToGame(late, g);
        assertFalse(UtilGame.isPlayerInAnyGame(late));

        // The block lies inside the recovery region 0..5, 64..66, -25..-15, so cleanup must turn
        // it back to stone.
        arena.setType(Material.WOOL);
        int seen = server.getSeen().size();
        // With b gone, a is the last player and becomes the winner.
        UtilGame.removePlayerFromGame(b, GameRemovePlayerReason.PLAYER_LEAVE);
        server.tick(100);
        // five runs of fireworks at the winner, who is still in the game
        assertEquals(5, server.getSeen().subList(seen, server.getSeen().size()).stream()
                .filter(s -> s.kind.equals("firework") && s.where.equals(a.getLocation())).count());
        assertEquals(Arrays.asList(a), g.getPlayers());
        // nobody joins a stopping game: its cleanup would take him out again
        UtilGame.addPlayerToGame(late, g);
        assertFalse(UtilGame.isPlayerInAnyGame(late));
        server.tick();
        assertEquals(Material.STONE, arena.getType());
        assertEquals(Material.GLASS, lobbyGlass(g).getType());
        assertEquals(g.lobby, a.getLocation());
        assertEquals(GameMode.ADVENTURE, a.getGameMode());
        assertFalse(UtilGame.isPlayerInAnyGame(a));
        assertEquals(0, g.players());
        assertEquals(GameStatus.WAITING, g.getStatus());
        assertTrue(server.getErrors().isEmpty());
    }

    @Test
    void playTimeEndsRound() {
        // One spawn and a minimum of one let a single player start the round; play time is cut to
        // 3 s.
        Game g = builder("Timed", 20, 1, 1).setPlayTime(3).build();
        Player a = join("TimedA", 30.5, -38.5);
        UtilGame.addPlayerToGame(a, g);
        // 201 ticks: the countdown's final run starts the round.
        server.tick(201);
        int seen = server.getSeen().size();
        // runs at 1, 21, 41 count 3 s down, the one at 61 stops; no winner: cleanup at once
        server.tick(61);
        assertTrue(g.getPlayers().contains(a));
        server.tick();
        assertEquals(g.lobby, a.getLocation());
        assertFalse(UtilGame.isPlayerInAnyGame(a));
        assertFalse(server.getSeen().subList(seen, server.getSeen().size()).stream().anyMatch(s -> s.kind.equals("firework")));
        assertTrue(server.getErrors().isEmpty());
    }
}
