/*
 * Gives a player the skeleton kit of three ability tools. The items are built by field
 * initializers, the constructor sends the intro messages and stores the holder. giveKitItems hands
 * out the named tools, records the kit as the player's "ssmkit" meta and equips unbreakable
 * armour. destructor tears down each item.
 */
package custom.ssm.kits;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilKit;
import custom.api.features.UtilMeta;
import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;
import custom.ssm.items.SkeletonArrowExplosion;
import custom.ssm.items.SkeletonBoneExplosion;
import custom.ssm.items.SkeletonShotgun;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Kit with three iron tools and a chainmail chestplate and leggings.
 */
public class KitSkeleton implements SSMKit {

	/**
	 * Field initializers run before the constructor body, so the three items are created while
	 * holder is still null. Java resolves each type-named field to the field in calls below.
	 */
	SkeletonShotgun SkeletonShotgun = new SkeletonShotgun(this);
	SkeletonBoneExplosion SkeletonBoneExplosion = new SkeletonBoneExplosion(this);
	SkeletonArrowExplosion SkeletonArrowExplosion = new SkeletonArrowExplosion(this);
	Player holder;

	public KitSkeleton(Player p) {
		p.sendMessage("§a    Набор - §fСкелет");
		// The § codes are chat colours; the lines name the kit and describe each tool's
		// right-click ability.
		p.sendMessage("§aДля использования супер способности предмета нужно нажать ПКМ§r");
		p.sendMessage("§bЖелезный меч§a выпускает веер из пяти стрел§r");
		p.sendMessage("§bЖелезный топор§a разбрасывает кости вокруг вас, отбрасывая и раня ближайших врагов§r");
		p.sendMessage("§bЖелезная кирка§a выпускает широкий залп из 25 стрел§r");
		holder = p;
	}

	@Override
	public Player getHolder() {
		return holder;
	}

	@Override
	public String getKitName() {
		return "skeleton";
	}

	@Override
	public void giveKitItems() {
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Every piece goes through the same steps: take the meta, make it unbreakable with the tag
		// hidden, set it back.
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
		// The id "skeleton" equals getKitName(); sword, axe and pickaxe are each tied to their
		// ability object.
		UtilKit.giveKit(holder, new GameKit("skeleton", "Скелет", new UtilItemStack[] {
				new UtilItemStack("§a§lShotgun", holder.getName(), Material.IRON_SWORD, SkeletonShotgun),
				new UtilItemStack("§a§lBone Explosion", holder.getName(), Material.IRON_AXE, SkeletonBoneExplosion),
				new UtilItemStack("§a§lArrow Explosion", holder.getName(), Material.IRON_PICKAXE, SkeletonArrowExplosion) }));
		// Item checks compare this stored kit with their own by getKitName(), so they hold only
		// while this meta names "skeleton".
		UtilMeta.setPlayerMeta(holder, "ssmkit", new GameMeta(this, "null"));

		holder.getInventory().setHelmet(helmet);
		holder.getInventory().setChestplate(chest);
		holder.getInventory().setLeggings(leggings);
		holder.getInventory().setBoots(boots);
	}

	@Override
	public void destructor() {
		// All three items are torn down here, which is where an item can unregister listeners it
		// set up.
		SkeletonShotgun.destructor();
		SkeletonBoneExplosion.destructor();
		SkeletonArrowExplosion.destructor();
	}

}
