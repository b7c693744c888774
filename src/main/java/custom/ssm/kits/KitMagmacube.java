/*
 * Gives a player the magmacube kit of three ability tools. Its items come from field initializers,
 * the constructor sends the intro messages and stores the holder. giveKitItems hands out the
 * tools, stores the kit as the player's "ssmkit" meta and equips unbreakable armour. destructor
 * tears the items down.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.MagmacubeFireMissile;
import custom.ssm.items.MagmacubeFlameDash;
import custom.ssm.items.MagmacubeFlameLaser;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Kit with three iron tools and a golden chestplate.
 */
public class KitMagmacube implements SSMKit {

	MagmacubeFireMissile MagmacubeFireMissile = new MagmacubeFireMissile(this);
	MagmacubeFlameLaser MagmacubeFlameLaser = new MagmacubeFlameLaser(this);
	/**
	 * MagmacubeFlameDash registers itself as an event listener in its constructor and only stores
	 * this kit. It reads getHolder() on each tick, so the holder being null while the fields
	 * initialize does not reach it.
	 */
	MagmacubeFlameDash MagmacubeFlameDash = new MagmacubeFlameDash(this);
	Player holder;

	public KitMagmacube(Player p) {
		p.sendMessage("§a    Набор - §fМагмакуба");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает огненный шар, который при падении наносит много урона§r");
		p.sendMessage("§bЖелезный топор§a выпускает огненный луч, который поджигает и отбрасывает врагов§r");
		p.sendMessage("§bЖелезная кирка§a несёт вас вперёд, поджигая и раня ближайших врагов§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		return "magmacube";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.GOLD_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Each piece gets its meta, is set unbreakable with that tag hidden, and has the meta
		// written back.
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
		// The id "magmacube" equals getKitName(), and each tool is bound to the ability object it
		// triggers.
		UtilKit.giveKit(holder, new GameKit("magmacube", "Магмакуба", new UtilItemStack[] {
				new UtilItemStack("§a§lFire Missile", holder.getName(), Material.IRON_SWORD, MagmacubeFireMissile),
				new UtilItemStack("§a§lFlame Laser", holder.getName(), Material.IRON_AXE, MagmacubeFlameLaser),
				new UtilItemStack("§a§lFlame Dash", holder.getName(), Material.IRON_PICKAXE, MagmacubeFlameDash) }));
		// MagmacubeFlameDash's reload check reads this meta and passes only while the stored kit's
		// getKitName() is "magmacube".
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		MagmacubeFireMissile.destructor();
		MagmacubeFlameLaser.destructor();
		// MagmacubeFlameDash's destructor unregisters its tick listener; skipped, the listener
		// would keep running onTick for this kit.
		MagmacubeFlameDash.destructor();
	}

}
