/*
 * Sets up the witch kit for one player. The constructor announces the kit and records the player,
 * giveKitItems equips them, and destructor ends the three ability objects. The abilities are built
 * in field initializers with this kit as argument. Those initializers run before the constructor
 * body, so holder is not yet assigned while each ability constructor runs. giveKitItems and
 * getHolder depend on holder, so they are meaningful only after construction completes.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.WitchDeathSpell;
import custom.ssm.items.WitchMagicTeleport;
import custom.ssm.items.WitchPotionMissile;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitWitch implements SSMKit {
	WitchPotionMissile WitchPotionMissile = new WitchPotionMissile(this);
	WitchDeathSpell WitchDeathSpell = new WitchDeathSpell(this);
	WitchMagicTeleport WitchMagicTeleport = new WitchMagicTeleport(this);
	Player holder;

	/**
	 * Prints five chat lines: the kit title, how to activate an ability, and one line per ability
	 * item. Then it stores p as the kit owner.
	 */
	public KitWitch(Player p) {
		p.sendMessage("§a    Набор - §fВедьма");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает опасное зелье§r");
		p.sendMessage("§bЖелезный топор§a выпускает огромное количество зелий из вас§r");
		p.sendMessage("§bЖелезная кирка§a бросает вас и ближайших игроков в направлении вашего взгляда попутно нанося урон им§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Same string as the GameKit id in giveKitItems; keep the two identical when renaming.
		return "witch";
	}

	@Override
	public void giveKitItems() {
		// Same armor layout as the other kits except for an iron chestplate; every piece gets
		// unbreakable meta with the tooltip line hidden.
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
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
		// Builds a three-item kit: the iron sword, axe and pickaxe are each bound to the ability
		// object that handles it, with the owner's name stored on every stack.
		UtilKit.giveKit(holder, new GameKit("witch", "Ведьма", new UtilItemStack[] {
				new UtilItemStack("§a§lMagic Missile", holder.getName(), Material.IRON_SWORD, WitchPotionMissile),
				new UtilItemStack("§a§lDead Spell", holder.getName(), Material.IRON_AXE, WitchDeathSpell),
				new UtilItemStack("§a§lMagic Teleport", holder.getName(), Material.IRON_PICKAXE, WitchMagicTeleport) }));
		// Registers this kit as the player's "ssmkit" metadata, which is where other code can find
		// the active kit from the player.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		// The armor slots are filled after the kit items have been handed over.
		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	/**
	 * Calls the destructor of each of the three ability fields. The call order here differs from
	 * the field order, so no order between them is relied on.
	 */
	@Override
	public void destructor() {
		WitchDeathSpell.destructor();
		WitchMagicTeleport.destructor();
		WitchPotionMissile.destructor();
	}
}
