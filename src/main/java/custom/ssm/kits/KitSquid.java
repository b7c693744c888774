/*
 * Builds and tears down the squid kit for one player. The constructor prints the kit description
 * and stores the player, giveKitItems equips that player, and destructor shuts down the two
 * ability objects. Both ability objects are field initializers that receive this kit. Java runs
 * field initializers before the constructor body, so holder is still null while they are being
 * constructed and is set only afterwards. giveKitItems reads holder, so it can only run once the
 * constructor has finished.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SquidInkBlaster;
import custom.ssm.items.SquidWaterBomb;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitSquid implements SSMKit{

	SquidInkBlaster SquidInkBlaster = new SquidInkBlaster(this);
	SquidWaterBomb SquidWaterBomb = new SquidWaterBomb(this);
	Player holder;

	/**
	 * Sends four chat lines that explain how to trigger the two abilities, then stores p as the
	 * owner that getHolder and giveKitItems use.
	 */
	public KitSquid(Player p) {
		p.sendMessage("§a    Набор - §fСквидвард");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает §fпоток§a чернил которые наносят много урона§r");
		p.sendMessage("§bЗолотой топор§a бросает бомбу которая взрывается через несколько секунд§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}
	
	@Override
	public String getKitName() {
		// Same text as the id passed to GameKit in giveKitItems, so a change to one should be made
		// to the other.
		return "squid";
	}

	@Override
	public void giveKitItems() {
		// Each of the four armor pieces is made unbreakable, with that flag hidden from its
		// tooltip, so it does not wear down during play.
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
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
		// Each UtilItemStack ties a display name, the owner's name and a material to the ability
		// object that serves it. Here the diamond sword goes with SquidInkBlaster and the gold axe
		// with SquidWaterBomb.
		UtilKit.giveKit(holder, new GameKit("squid", "Сквидвард", new UtilItemStack[]{
			new UtilItemStack("§a§lInk Blaster", holder.getName(), Material.DIAMOND_SWORD, SquidInkBlaster),
			new UtilItemStack("§a§lWater Bomb", holder.getName(), Material.GOLD_AXE, SquidWaterBomb)
		}));
		// Records this kit under the "ssmkit" key; the second argument is the text "null", not a
		// null reference.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));
		
		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	/**
	 * Forwards to the destructor of both ability objects created by this kit; an ability added to
	 * the kit needs a matching call here.
	 */
	@Override
	public void destructor() {
		SquidInkBlaster.destructor();
		SquidWaterBomb.destructor();
	}

}
