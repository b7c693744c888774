/*
 * Sets a player up with the spider kit. The constructor prints the descriptions of the arrow-fan
 * sword and web-throwing axe and keeps the player as holder. giveKitItems gives both abilities as
 * the "spider" GameKit, records this kit in the "ssmkit" meta and equips unbreakable leather,
 * iron, chainmail and leather armour. destructor forwards to SpiderGun and SpiderTrap.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SpiderGun;
import custom.ssm.items.SpiderTrap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Two-item kit with an iron chestplate and chainmail leggings.
 */
public class KitSpider implements SSMKit {

	/**
	 * Built by field initialisers before the constructor body runs, so holder is still null while
	 * SpiderGun and SpiderTrap are constructed.
	 */
	SpiderGun SpiderGun = new SpiderGun(this);
	SpiderTrap SpiderTrap = new SpiderTrap(this);
	Player holder;

	public KitSpider(Player p) {
		p.sendMessage("§a    Набор - §fПаук");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает веер из трёх стрел§r");
		p.sendMessage("§bЖелезный топор§a бросает паутину, которая на 3 секунды становится блоком паутины там, где упала§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Duplicates the GameKit id used in giveKitItems; both literals must agree.
		return "spider";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		ItemMeta helmetMeta = helmet.getItemMeta();
		// The meta is edited on a copy and only takes effect on the stack through setItemMeta.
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
		UtilKit.giveKit(holder, new GameKit("spider", "Паук", new UtilItemStack[] {
				new UtilItemStack("§a§lSpider Gun", holder.getName(), Material.IRON_SWORD, SpiderGun),
				new UtilItemStack("§a§lSpider Trap", holder.getName(), Material.IRON_AXE, SpiderTrap) }));
		// Records this kit for the player, with the literal text "null" as the second value.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		SpiderGun.destructor();
		SpiderTrap.destructor();
	}

}
