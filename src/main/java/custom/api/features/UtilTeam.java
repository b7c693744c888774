package custom.api.features;

import custom.api.features.game.teams.GameTeam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Static team registry: player to team, name to team, and the ordered team list.
 */
public class UtilTeam {

    // Saving player teams
    private static HashMap<Player, GameTeam> teams = new HashMap<>();
    // Teams by name
    private static HashMap<String, GameTeam> teamsByName = new HashMap<>();
    // List of teams
    private static List<GameTeam> teamList = new ArrayList<>();

    // Get all teams
    public static List<GameTeam> getTeams() { return teamList; }

    // Adding team to list
    public static void addTeam(GameTeam team) {
        // Names are keys. A repeated name replaces the lookup, but both teams stay in teamList.
        teamsByName.put(team.getTeamName(), team);
        teamList.add(team);
    }

    // Put player to team
    public static void putPlayerToTeam(Player p, String team) {
        // The team name must be registered, or the next line throws a NullPointerException. Any
        // previous team membership is not removed.
        teams.put(p, teamsByName.get(team));
        teamsByName.get(team).add(p);
    }

    // Put player to smallest team
    public static void putPlayerToSmallestTeam(Player p, int max) {

        // Smallest member count found so far
        int counter = Integer.MAX_VALUE;
        // Wanted team
        String choosedTeam = null;

        for(GameTeam team : teamList) {
            // The strict comparison keeps the earliest team on ties, and max is exclusive. With
            // sizes 2, 1, 1 and max 3, the second team is chosen. If every team has at least max
            // players, the player joins none.
            if(team.playersCount() < counter && team.playersCount() < max) { // if team is smaller than found so far AND player count less than max member count
                choosedTeam = team.getTeamName();
                counter = team.playersCount();
            }
        }

        if(choosedTeam != null) {
            putPlayerToTeam(p, choosedTeam);
        }

    }

    // Remove player from team
    public static void removePlayerFromTeam(Player p) {
        if(teams.containsKey(p)) {
            GameTeam team = teams.get(p);
            team.remove(p);
            teams.remove(p);
        }
    }

    // is player in any team
    public static boolean isPlayerInAnyTeam(Player p) {
        return teams.containsKey(p);
    }

    // Get player team
    public static GameTeam getPlayerTeam(Player p) {
        return teams.get(p);
    }

    // Is players in one team
    public static boolean isPlayersInOneTeam(Player one, Player two) {
        GameTeam teamOne = teams.get(one);
        GameTeam teamTwo = teams.get(two);

        // A player without a team is never in one team with anyone.
        if(teamOne != null && teamTwo != null) {
            if(teamOne.equals(teamTwo)) {
                return true;
            }
        }

        return false;
    }

    // Cleanup
    public static void cleanup() {
        for(GameTeam team : teamList) {
            // Iterate over a copy, because team.remove changes players(). The cast requires an
            // ArrayList.
            List<Player> arrayClone = (List<Player>) ((ArrayList<Player>) team.players()).clone();

            for(Player p : arrayClone) {
                team.remove(p);
            }
        }

        // Only memberships are cleared. Teams and their names stay registered.
        teams.clear();
    }
}
