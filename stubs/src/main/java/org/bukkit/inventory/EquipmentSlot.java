// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD }
