// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

/** A view of one position of its world's block and inventory maps. */
public class Block {
	private final Map<Long, Material> types;
	private final Map<Long, Inventory> inventories;
	private final long key;
	private final Material ground;

	public Block(Map<Long, Material> types, Map<Long, Inventory> inventories, long key, Material ground) {
		this.types = types;
		this.inventories = inventories;
		this.key = key;
		this.ground = ground;
	}

	public Material getType() {
		return types.getOrDefault(key, ground);
	}

	public void setType(Material type) {
		types.put(key, type);
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	public BlockState getState() {
		return getType() == Material.CHEST ? new Chest(inventories.computeIfAbsent(key, k -> new Inventory())) : new BlockState();
	}
}
