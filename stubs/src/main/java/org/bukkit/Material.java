// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, BEACON, EMERALD_BLOCK, DIAMOND_BLOCK, GOLD_BLOCK, REDSTONE, FIRE, COMPASS
}
