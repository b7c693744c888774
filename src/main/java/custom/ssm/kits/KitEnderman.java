/*
 * Gives a player the enderman kit. The constructor only sends intro messages and stores the
 * holder. giveKitItems hands out three named iron tools bound to the ability objects, stores the
 * kit as the player's "ssmkit" meta and puts on unbreakable armour. destructor tears down each of
 * the three items.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.EndermanEnderBlaster;
import custom.ssm.items.EndermanEnderBomb;
import custom.ssm.items.EndermanTeleport;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Kit with three iron tools and a diamond chestplate.
 */
public class KitEnderman implements SSMKit {

	/**
	 * Field initializers run before the constructor body, so these items are built while holder is
	 * still null; an item that read getHolder() in its constructor would get null. The field names
	 * match their types, and Java resolves them to the fields in calls below.
	 */
	EndermanEnderBlaster EndermanEnderBlaster = new EndermanEnderBlaster(this);
	EndermanEnderBomb EndermanEnderBomb = new EndermanEnderBomb(this);
	EndermanTeleport EndermanTeleport = new EndermanTeleport(this);
	Player holder;

	public KitEnderman(Player p) {
		p.sendMessage("§a    Набор - §fЭндер");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a бросает жемчуг эндера, который там, где упадёт, ослепляет и ранит врагов§r");
		p.sendMessage("§bЖелезный топор§a ослепляет, ранит и отбрасывает ближайших врагов§r");
		p.sendMessage("§bЖелезная кирка§a переносит вас рывками в направлении взгляда, ослепляя и раня врагов рядом§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		return "enderman";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Each piece gets its meta, is made unbreakable with that tag hidden, and has the meta set
		// back.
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
		// The id "enderman" equals getKitName(). The sword, axe and pickaxe are each bound to
		// their own ability object.
		UtilKit.giveKit(holder, new GameKit("enderman", "Эндер", new UtilItemStack[] {
				new UtilItemStack("§a§lEnder Blaster", holder.getName(), Material.IRON_SWORD, EndermanEnderBlaster),
				new UtilItemStack("§a§lEnder Bomb", holder.getName(), Material.IRON_AXE, EndermanEnderBomb),
				new UtilItemStack("§a§lTeleport", holder.getName(), Material.IRON_PICKAXE, EndermanTeleport) }));
		// The stored kit is what item checks compare by getKitName(), so those checks hold only
		// while the player's "ssmkit" meta has the name "enderman".
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		// Calls the destructor of all three items, which is where an item can unregister what it
		// set up.
		EndermanEnderBlaster.destructor();
		EndermanEnderBomb.destructor();
		EndermanTeleport.destructor();
	}

}
