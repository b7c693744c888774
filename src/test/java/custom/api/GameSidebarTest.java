package custom.api;

import static custom.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import custom.api.features.UtilGame;
import custom.api.features.game.Game;
import custom.api.features.game.GameRemovePlayerReason;
import custom.api.features.scoreboard.common.EntryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

class GameSidebarTest {

    /** The sidebar's lines, top first. */
    static List<String> lines(Player p) {
        Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        List<String> l = new ArrayList<>(p.getScoreboard().getEntries());
        l.sort(Comparator.comparing(e -> -o.getScore(e).getScore()));
        return l;
    }

    @Test
    void sidebarFollowsTheGame() throws Exception {
        start();
        Game g = GameTest.builder("Duel", 0, 2, 2).setHandler(p -> new EntryBuilder().next("&cKills").next("&c0").build()).build();
        Player a = join("SideA", 0.5, -38.5), b = join("SideB", 2.5, -38.5);
        UtilGame.addPlayerToGame(a, g);
        server.tick(2);
        // one more letter of "Duel" highlighted each refresh, back to the first after four
        Objective o = a.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++, server.tick(4)) titles.add(o.getDisplayName());
        assertEquals(4, new HashSet<>(titles.subList(0, 4)).size());
        assertEquals(titles.get(0), titles.get(4));
        assertEquals(">> Duel", titles.get(0).replaceAll("§.", ""));

        // waiting: players, how many more are needed, arena, author, server
        List<String> l = lines(a);
        assertEquals(10, l.size());
        assertTrue(l.get(1).endsWith("§e1/2") && l.get(3).contains(" 1 "));
        assertTrue(l.get(6).endsWith("§aDuelArena") && l.get(7).endsWith("§aTester"));
        assertEquals("§eBlockHaven Server", l.get(9));

        // countdown: its line takes the place of the two "needed" lines
        UtilGame.addPlayerToGame(b, g);
        server.tick(8);
        l = lines(a);
        assertEquals(9, l.size());
        assertTrue(l.get(1).endsWith("§e2/2") && l.get(2).contains("§e" + g.startTimer.counter + " "));
        assertTrue(l.get(5).endsWith("§aDuelArena"));

        // in game: time left of 60 s after one run, the handler's lines, repeated blanks kept apart
        server.tick(200);
        assertTrue(g.isStarted());
        server.tick(8);
        l = lines(a);
        assertEquals(11, l.size());
        assertTrue(l.get(2).endsWith("§e00:00:59"));
        assertEquals("§cKills", l.get(4));
        assertEquals("§c0", l.get(5));
        assertEquals("§eBlockHaven Server", l.get(10));

        // leaving, and the cleanup after the round, give back the main scoreboard
        UtilGame.removePlayerFromGame(a, GameRemovePlayerReason.PLAYER_LEAVE);
        assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), a.getScoreboard());
        server.tick(101);
        assertFalse(UtilGame.isPlayerInAnyGame(b));
        assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), b.getScoreboard());
        assertTrue(server.getErrors().isEmpty());
    }
}
