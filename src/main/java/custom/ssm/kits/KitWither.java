/*
 * Creates the wither kit for a player and manages its three abilities. The constructor sends the
 * kit description and keeps the player. giveKitItems builds unbreakable armor, hands over three
 * diamond tools bound to the abilities, and stores the kit in player metadata. destructor shuts
 * each ability down. The ability fields are initialized before the constructor body assigns
 * holder, so they receive this kit while its owner is still null.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.WitherDeathBeam;
import custom.ssm.items.WitherHeadMissile;
import custom.ssm.items.WitherPushBack;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitWither implements SSMKit {

	WitherDeathBeam WitherDeathBeam = new WitherDeathBeam(this);
	WitherHeadMissile WitherHeadMissile = new WitherHeadMissile(this);
	WitherPushBack WitherPushBack = new WitherPushBack(this);
	Player holder;

	/**
	 * Chat output describes the three tools in order: sword, axe, pickaxe. The player is stored
	 * last and becomes the value getHolder returns.
	 */
	public KitWither(Player p) {
		p.sendMessage("§a    Набор - §fВизер");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bАлмазный меч§a выпускает смертельный чёрный луч из вас§r");
		p.sendMessage("§bАлмазный топор§a бросает голову визера от вас§r");
		p.sendMessage("§bАлмазный кирка§a откидывает вас назад§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Matches the "wither" id given to GameKit below.
		return "wither";
	}

	@Override
	public void giveKitItems() {
		// Leather helmet and boots, diamond chestplate and iron leggings; each gets unbreakable
		// meta and a hidden unbreakable tooltip line before being equipped.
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
		// The diamond sword, axe and pickaxe are bound to WitherDeathBeam, WitherHeadMissile and
		// WitherPushBack respectively, and each stack carries the owner's name.
		UtilKit.giveKit(holder, new GameKit("wither", "Визер", new UtilItemStack[] {
				new UtilItemStack("§a§lDead Beam", holder.getName(), Material.DIAMOND_SWORD, WitherDeathBeam),
				new UtilItemStack("§a§lWither Head", holder.getName(), Material.DIAMOND_AXE, WitherHeadMissile),
				new UtilItemStack("§a§lPush Back", holder.getName(), Material.DIAMOND_PICKAXE, WitherPushBack) }));
		// Puts this kit in the player's "ssmkit" metadata, passing the text "null" as the second
		// value.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	/**
	 * Releases all three ability objects this kit created, in declaration order.
	 */
	@Override
	public void destructor() {
		WitherDeathBeam.destructor();
		WitherHeadMissile.destructor();
		WitherPushBack.destructor();
	}

}
