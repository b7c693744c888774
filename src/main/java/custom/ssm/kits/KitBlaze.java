/*
 * Gives a player the blaze kit and binds its two ability items to that player. The constructor
 * sends the intro messages, stores the holder and builds the items. giveKitItems then hands out
 * the named tools, stores the kit as the player's "ssmkit" meta and puts on unbreakable armour.
 * destructor passes teardown on to each item.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.BlazeFireBlaster;
import custom.ssm.items.BlazeFirefly;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Like KitWolf, it sets holder before creating its items, because BlazeFireBlaster registers the
 * holder's ammo in its constructor.
 */
public class KitBlaze implements SSMKit {

	/**
	 * Each field has its class's name; in an expression such as BlazeFireBlaster.destructor() Java
	 * resolves the name to this field, not to the type.
	 */
	BlazeFireBlaster BlazeFireBlaster;
	BlazeFirefly BlazeFirefly;
	Player holder;

	public KitBlaze(Player p) {
		// The § codes are chat colours; the lines name the kit and tell what each tool does on
		// right click.
		p.sendMessage("§a    Набор - §fИфрит");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает поток огня, который поджигает врагов, тратя полоску опыта§r");
		p.sendMessage("§bЖелезный топор§a несёт вас вперёд в огне, поджигая и раня ближайших врагов§r");
		holder = p;
		BlazeFireBlaster = new BlazeFireBlaster(this);
		BlazeFirefly = new BlazeFirefly(this);
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		return "blaze";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.GOLD_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.GOLD_BOOTS);
		// Each armour piece goes through the same three steps: take its meta, make it unbreakable
		// with that tag hidden, then set the meta back.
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
		// The GameKit id equals getKitName(); each tool ties a display name, the owner's name, a
		// material and its ability object together.
		UtilKit.giveKit(holder, new GameKit("blaze", "Ифрит", new UtilItemStack[] {
				new UtilItemStack("§a§lFire Blaster", holder.getName(), Material.IRON_SWORD, BlazeFireBlaster),
				new UtilItemStack("§a§lFirefly", holder.getName(), Material.IRON_AXE, BlazeFirefly) }));
		// Items compare the kit stored here with their own kit by getKitName(), as
		// MagmacubeFlameDash does. The second argument is the text "null", not a null reference.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		// Items that register listeners, as MagmacubeFlameDash does, unregister them in
		// destructor, so a kit dropped without this call leaves them reacting to events.
		BlazeFireBlaster.destructor();
		BlazeFirefly.destructor();
	}

}
