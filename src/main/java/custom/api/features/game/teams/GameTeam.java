/*
 * Holds a named, coloured group of players; add and remove keep each player in the list at most
 * once and colour or reset that player's tab-list name to match.
 */
package custom.api.features.game.teams;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameTeam {

    private String teamName;
    private String teamVisibleName;
    private ChatColor teamColor;

    private List<Player> players = new ArrayList<>();

    public GameTeam(ChatColor teamColor, String teamName, String teamVisibleName) {
        this.teamColor = teamColor;
        this.teamVisibleName = teamVisibleName;
        this.teamName = teamName;
    }

    /**
     * Returns the backing list itself, so edits made through it skip the duplicate check and the
     * list-name changes done by add and remove.
     */
    public List<Player> players() {
        return players;
    }

    public int playersCount() {
        return players.size();
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamCustomName() {
        return teamVisibleName;
    }

    public ChatColor getTeamColor() {
        return teamColor;
    }

    public void add(Player p)
    {
        if(!players.contains(p))
        {
            // Putting the colour in front of the name tints the entry in the player list; a repeat
            // add of the same player changes nothing.
            p.setPlayerListName(getTeamColor() + p.getName());
            players.add(p);
        }
    }

    public void remove(Player p)
    {
        if(players.contains(p))
        {
            players.remove(p);
            // Restores the uncoloured name once the player has left the team.
            p.setPlayerListName(p.getName());
        }
    }

    public boolean isInThisTeam(Player p)
    {
        return players.contains(p);
    }


}
