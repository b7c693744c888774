/*
 * Sets a player up with the skeleton-horse kit. The constructor sends the kit's description to the
 * player in chat and stores them as holder. giveKitItems then hands over the sword and axe ability
 * items as a GameKit, records this kit under the player meta key "ssmkit" and puts on four
 * unbreakable armour pieces. destructor passes teardown to both ability objects; both it and
 * giveKitItems read holder, so they rely on the constructor having run.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SkeletonHorseBoneRush;
import custom.ssm.items.SkeletonHorseKick;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Two-item kit with a chainmail chestplate and boots.
 */
public class KitSkeletonHorse implements SSMKit {

	/**
	 * Field initialisers run before the constructor body, so both ability objects are built while
	 * holder is still null; they receive the kit itself, and any holder they read during their own
	 * construction would be null.
	 */
	SkeletonHorseBoneRush SkeletonHorseBoneRush = new SkeletonHorseBoneRush(this);
	SkeletonHorseKick SkeletonHorseKick = new SkeletonHorseKick(this);
	Player holder;

	public KitSkeletonHorse(Player p) {
		p.sendMessage("§a    Набор - §fЛошадь-скелет");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a несёт вас вперёд, разбрасывая кости и увлекая за собой раненых врагов§r");
		p.sendMessage("§bЖелезный топор§a на секунду останавливает вас и сильно отбрасывает ближайших врагов, нанося урон§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Matches the GameKit id passed in giveKitItems; the two are separate literals, so a
		// rename has to touch both.
		return "horse";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		ItemMeta helmetMeta = helmet.getItemMeta();
		// Every piece gets the same steps: it is made unbreakable, HIDE_UNBREAKABLE keeps that
		// line off the tooltip, and the meta is written back because Bukkit's getItemMeta returns
		// a copy.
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
		UtilKit.giveKit(holder, new GameKit("horse", "Лошадь-скелет", new UtilItemStack[] {
				new UtilItemStack("§a§lBone Rush", holder.getName(), Material.IRON_SWORD, SkeletonHorseBoneRush),
				new UtilItemStack("§a§lHorse Kick", holder.getName(), Material.IRON_AXE, SkeletonHorseKick) }));
		// The second argument is the four-letter string "null", not a null reference.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		SkeletonHorseBoneRush.destructor();
		SkeletonHorseKick.destructor();
	}

}
