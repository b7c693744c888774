package custom.api.features;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Uses the experience bar, from 0 to 1, as ammo.
 */
public class UtilAmmo {


    /**
     * Each shot costs 0.05, so a full bar gives 20 shots.
     */
    private static double ammoToRemove = 0.05;

    /**
     * Regen per tick: 0.005 takes 200 ticks to fill from empty, about 10 s at 20 ticks per second.
     */
    private static double ammoToAdd = 0.005;

    /**
     * The list of players that currently have ammo regen
     */
    private static List<Player> players = new ArrayList<>();

    public static void update(){
        for(Player p : players){
            if(p == null){
                System.out.println("p null");
                continue;
            }
            // Steps that would go past 1 are skipped, so the bar can stop just below full.
            if((p.getExp() + ammoToAdd) <= 1){
                p.setExp((float) (p.getExp() + ammoToAdd));
            }
        }
    }

    /**
     * Give player some ammo regen
     * @param p player
     */
    public static void add(Player p){
        if(!players.contains(p)){
            players.add(p);
        }
    }

    /**
     * Remove ammo regen from player
     * @param p player
     */
    public static void remove(Player p){
        if(players.contains(p)){
            players.remove(p);
        }
        // The bar is emptied even if the player was never registered.
        p.setExp(0f);
    }

    /**
     * Decreases ammo and returns true if it was possible (if player has enough ammo).
     * @param p player
     * @return true if ammo has been successfully decreased
     */
    public static boolean use(Player p){
        if(p.getExp() >= ammoToRemove){
            p.setExp((float)(p.getExp() - ammoToRemove));
            return true;
        }
        return false;
    }
}
