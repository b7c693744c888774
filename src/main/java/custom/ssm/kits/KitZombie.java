/*
 * Builds the zombie kit for one player. The constructor sends the kit description to chat and
 * binds the player. giveKitItems hands over unbreakable armour and three ability items, then
 * records this kit under the player's "ssmkit" metadata. destructor tears the three ability
 * objects down. The NPC click handlers read that metadata to call destructor on the old kit before
 * a new one is created.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.ZombieNecroGun;
import custom.ssm.items.ZombiePoisonBomb;
import custom.ssm.items.ZombiePoisonGun;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitZombie implements SSMKit {
    /**
     * Each kit instance creates its own three ability objects and passes itself to each. Field
     * initializers run before the constructor body, so holder is still null at that moment.
     */
    ZombiePoisonGun ZombiePoisonGun = new ZombiePoisonGun(this);
    ZombieNecroGun ZombieNecroGun = new ZombieNecroGun(this);
    ZombiePoisonBomb ZombiePoisonBomb= new ZombiePoisonBomb(this);
    /**
     * The player who owns this kit, set once in the constructor and used by every later method.
     */
    Player holder;

    /**
     * Sends the kit's description lines in Russian with § colour codes, then stores the player. No
     * items are given here, so giveKitItems must be called afterwards.
     */
    public KitZombie(Player p){
        p.sendMessage("§a    Набор - §fЗомби");
        p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
        p.sendMessage("§bЖелезный меч§a заставляет вас сблевать на врага§r");
        p.sendMessage("§bЖелезный топор§a выпускает из вас несколько маленьких бомбочек§r");
        p.sendMessage("§bЖелезная кирка§a создаёт взрывную волну вокруг вас§r");
        holder =p;
    }

    @Override
    public Player getHolder() {

        return holder;
    }
    @Override
    public String getKitName() {
        return "zombie";
    }

    @Override
    public void giveKitItems(){
        // Leather helmet, chestplate and boots with iron leggings. Each piece is made unbreakable
        // and that tag is hidden from the tooltip.
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);

        // The meta is fetched, edited and written back with setItemMeta, because changes to the
        // fetched meta do not reach the stack until it is set again.
        ItemMeta helmetMeta = helmet.getItemMeta();
        helmetMeta.setUnbreakable(true);
        helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        helmet.setItemMeta(helmetMeta);
        ItemMeta chestMeta = chest.getItemMeta();
        chestMeta.setUnbreakable(true);
        chestMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        chest.setItemMeta(chestMeta);
        ItemMeta leggingsMeta = leggings.getItemMeta();
        leggingsMeta.setUnbreakable(true);
        leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        leggings.setItemMeta(leggingsMeta);
        ItemMeta bootsMeta = boots.getItemMeta();
        bootsMeta.setUnbreakable(true);
        bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        boots.setItemMeta(bootsMeta);
        // The sword, axe and pickaxe each carry one ability object plus the holder's name, tying
        // every item both to its ability and to this player.
        GameKit kit = new GameKit("zombie", "Зомби", new UtilItemStack[]{new UtilItemStack("§a§lPoison Gun", holder.getName(), Material.IRON_SWORD, ZombiePoisonGun), new UtilItemStack("§a§lNecro Gun", holder.getName(), Material.IRON_AXE, ZombieNecroGun), new UtilItemStack("§a§lPoison Bomb", holder.getName(), Material.IRON_PICKAXE, ZombiePoisonBomb)});
        UtilKit.giveKit(holder, kit);
        // Registers this instance under "ssmkit", the key the NPC handlers look up to find and
        // destroy the current kit when another is chosen.
        UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));
        holder.getInventory().setHelmet(helmet);
        holder.getInventory().setChestplate(chest);
        holder.getInventory().setLeggings(leggings);
        holder.getInventory().setBoots(boots);

    }

    @Override
    public void destructor() {
        // Releases all three ability objects; the NPC handlers call this on the old kit before
        // giving a new one.
        ZombieNecroGun.destructor();
        ZombiePoisonBomb.destructor();
        ZombiePoisonGun.destructor();
    }
}
