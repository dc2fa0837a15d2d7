// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private final Inventory inventory;

	public Chest(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
