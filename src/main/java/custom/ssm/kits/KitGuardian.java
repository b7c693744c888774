/*
 * Gives a player the guardian kit with two ability tools. The constructor sends the intro messages
 * and stores the holder, while the items come from field initializers. giveKitItems hands out the
 * tools, records the kit as "ssmkit" player meta and equips unbreakable armour. destructor passes
 * teardown on to both items.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.GuardianLaser;
import custom.ssm.items.GuardianPush;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Two-item kit with a diamond chestplate and chainmail leggings.
 */
public class KitGuardian implements SSMKit {

	/**
	 * These initializers run before the constructor body, so both items are created while holder
	 * is still null. Java resolves the type-named fields to the fields in calls such as
	 * GuardianLaser.destructor().
	 */
	GuardianLaser GuardianLaser = new GuardianLaser(this);
	GuardianPush GuardianPush = new GuardianPush(this);
	Player holder;

	public KitGuardian(Player p) {
		p.sendMessage("§a    Набор - §fСтраж");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает луч, который отбрасывает и ранит врагов на своём пути§r");
		p.sendMessage("§bЖелезный топор§a отбрасывает и ранит ближайших врагов, а вас бросает вперёд§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		return "guardian";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Same three steps for each armour piece: take the meta, set unbreakable with the tag
		// hidden, write it back.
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
		// The GameKit id "guardian" matches getKitName(), the name that item checks against the
		// stored meta.
		UtilKit.giveKit(holder, new GameKit("guardian", "Страж", new UtilItemStack[] {
				new UtilItemStack("§a§lGuardian Laser", holder.getName(), Material.IRON_SWORD, GuardianLaser),
				new UtilItemStack("§a§lGuardian Push", holder.getName(), Material.IRON_AXE, GuardianPush) }));
		// Overwrites any kit stored earlier under "ssmkit"; the second argument is the text
		// "null".
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		// Both items are torn down here; without this call, an item's registered listeners stay in
		// place.
		GuardianLaser.destructor();
		GuardianPush.destructor();
	}

}
