/*
 * Sets a player up with the slime kit. The constructor prints the sword and axe ability
 * descriptions to the player and keeps them as holder. giveKitItems builds leather, iron, iron and
 * leather armour, all unbreakable, gives both abilities through UtilKit as the "slime" GameKit,
 * stores this kit in the "ssmkit" player meta and then equips the armour. destructor forwards to
 * SlimeAura and SlimeSuperJump.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SlimeAura;
import custom.ssm.items.SlimeSuperJump;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Two-item kit with an iron chestplate and leggings.
 */
public class KitSlime implements SSMKit {

	/**
	 * These initialisers run before the constructor assigns holder, so the abilities are created
	 * holding only a reference to this kit, with getHolder still returning null at that point.
	 */
	SlimeAura SlimeAura = new SlimeAura(this);
	SlimeSuperJump SlimeSuperJump = new SlimeSuperJump(this);
	Player holder;

	public KitSlime(Player p) {
		p.sendMessage("§a    Набор - §fСлизень");
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a подбрасывает ближайших врагов вверх и наносит им урон§r");
		p.sendMessage("§bЖелезный топор§a отбрасывает и ранит ближайших врагов, а вас подбрасывает вверх§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Same text as the GameKit id in giveKitItems, kept as two independent literals.
		return "slime";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		ItemMeta helmetMeta = helmet.getItemMeta();
		// Without setItemMeta the unbreakable flag and hidden tooltip would stay on the copied
		// meta and never reach the stack.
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
		UtilKit.giveKit(holder, new GameKit("slime", "Слизень", new UtilItemStack[] {
				new UtilItemStack("§a§lSlime Aura", holder.getName(), Material.IRON_SWORD, SlimeAura),
				new UtilItemStack("§a§lSuper Jump", holder.getName(), Material.IRON_AXE, SlimeSuperJump) }));
		// Stores the kit itself as the meta value, paired with the literal text "null".
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		SlimeAura.destructor();
		SlimeSuperJump.destructor();
	}

}
