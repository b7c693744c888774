/*
 * Gives a player the wolf kit and later shuts it down. The constructor prints a chat line, stores
 * the player, and then creates both ability objects with this kit. giveKitItems builds unbreakable
 * armor, gives an iron sword and an iron axe bound to those abilities, and records the kit in
 * player metadata. destructor ends both abilities. It must run only after the constructor, since
 * the ability fields are null until then.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.WolfExplosion;
import custom.ssm.items.WolfHeart;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Assigns holder before it creates its items, as KitBlaze and KitSnowman do.
 */
public class KitWolf implements SSMKit{

	WolfHeart WolfHeart;
	WolfExplosion WolfExplosion;
	Player holder;
	
	/**
	 * Because the abilities are created here, the fields stay null only until the constructor
	 * returns, and getHolder already returns p during their construction.
	 */
	public KitWolf(Player p) {
		p.sendMessage("kit message");
		holder = p;
		WolfHeart = new WolfHeart(this);
		WolfExplosion = new WolfExplosion(this);
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		// Same string as the GameKit id passed in giveKitItems.
		return "wolf";
	}

	@Override
	public void giveKitItems() {
		// Iron chestplate and leggings with leather helmet and boots; every piece is made
		// unbreakable with the flag hidden.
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
		// Binds the iron sword to WolfHeart and the iron axe to WolfExplosion, tagging both stacks
		// with the owner's name.
		UtilKit.giveKit(holder, new GameKit("wolf", "Волк", new UtilItemStack[]{
			new UtilItemStack("§a§lWolf Heart", holder.getName(), Material.IRON_SWORD, WolfHeart),
			new UtilItemStack("§a§lWolf Explosion", holder.getName(), Material.IRON_AXE, WolfExplosion)
		}));
		// Records this kit in the player's "ssmkit" metadata before the armor is put on.
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));
		
		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}
	
	/**
	 * Calls the destructor of both abilities created in the constructor.
	 */
	@Override
	public void destructor() {
		WolfHeart.destructor();
		WolfExplosion.destructor();
	}

}
