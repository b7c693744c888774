/*
 * Sets a player up with the snowman kit. The constructor messages the ability descriptions,
 * assigns holder and only then creates the missile and snow-bomb items, so both see a live holder.
 * giveKitItems gives those two items as the "snowman" GameKit, stores this kit under "ssmkit" and
 * equips unbreakable leather, chainmail, iron and leather armour. destructor hands teardown to
 * both items.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SnowmanMissile;
import custom.ssm.items.SnowmanSnowBomb;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Like KitWolf, it sets holder before creating its items, because SnowmanMissile registers the
 * holder's ammo in its constructor.
 */
public class KitSnowman implements SSMKit {

	/**
	 * Declared without an initialiser: these stay null until the constructor has assigned holder
	 * and reaches the two creation lines.
	 */
	SnowmanMissile SnowmanMissile;
	SnowmanSnowBomb SnowmanSnowBomb;
	Player holder;

	public KitSnowman(Player p) {
		p.sendMessage("§a    Набор - §fСнеговик");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает снежки, которые отбрасывают врагов при попадании, тратя полоску опыта§r");
		p.sendMessage("§bЖелезный топор§a бросает снежную бомбу, которая взрывается при падении и наносит много урона§r");
		holder = p;
		// Moving these two lines above holder = p would leave getHolder returning null while the
		// items are being built.
		SnowmanMissile = new SnowmanMissile(this);
		SnowmanSnowBomb = new SnowmanSnowBomb(this);
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Must stay equal to the "snowman" id given to GameKit below.
		return "snowman";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		ItemMeta helmetMeta = helmet.getItemMeta();
		// Each armour piece is made unbreakable with the tooltip line hidden, then its meta is set
		// back, since getItemMeta gives a copy.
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
		UtilKit.giveKit(holder, new GameKit("snowman", "Снеговик", new UtilItemStack[] {
				new UtilItemStack("§a§lSnow Missile", holder.getName(), Material.IRON_SWORD, SnowmanMissile),
				new UtilItemStack("§a§lSnow Bomb", holder.getName(), Material.IRON_AXE, SnowmanSnowBomb) }));
		// "null" here is a string value, not a missing one.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		SnowmanMissile.destructor();
		SnowmanSnowBomb.destructor();
	}

}
