/*
 * Works as a per-weapon cooldown: use succeeds and restarts the timer once seconds have passed and
 * the callback agrees, and otherwise tells the player how long to wait.
 */
package custom.api.features;

import custom.api.features.reload.WeaponReloadCheckCallback;

import org.bukkit.entity.Player;

public class UtilWeaponReload {

    private UtilTimer timer = new UtilTimer(false);
    private long seconds;

    public UtilWeaponReload(long seconds) {
        this.seconds = seconds;
    }

    public boolean use(Player p, WeaponReloadCheckCallback callback) {

        if(timer.hasReached(this.seconds * 1000) && callback.isActual()) {
            timer.reset();
            return true;
        }
        // Past the cooldown only the callback refused, so there is no time left to tell.
        if(timer.hasReached(this.seconds * 1000)) return false;

        // Whole seconds of getTime minus getPrevMS are taken from seconds, truncated: seconds 5
        // and a difference of 1800 ms give 5 - 1 = 4.
        int secondsToUse = (int)(this.seconds - ((timer.getTime() - timer.getPrevMS()) / 1000));
        String weaponName = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
        p.sendMessage(UtilString.formatStr("&aВы сможете использовать '" + weaponName + "&a' через " + UtilLang.choosePluralMerge(secondsToUse, "секунду", "секунды", "секунд")));

        return false;
    }

}
