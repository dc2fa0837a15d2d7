// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

public class Inventory {
	private final List<ItemStack> stacks = new ArrayList<>();

	public boolean contains(Material type) {
		return count(type) > 0;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		return count(item.getType()) >= amount;
	}

	private int count(Material type) {
		int n = 0;
		for (ItemStack s : stacks) {
			if (s.getType() == type) n += s.getAmount();
		}
		return n;
	}

	/**
	 * Bukkit fills partly full stacks of the type first; this stub always appends a new stack.
	 */
	public void addItem(ItemStack item) {
		stacks.add(new ItemStack(item.getType(), item.getAmount()));
	}

	/** Takes the item's amount of its type, across the stacks. */
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (Iterator<ItemStack> i = stacks.iterator(); i.hasNext() && left > 0;) {
			ItemStack s = i.next();
			if (s.getType() != item.getType()) continue;
			int take = Math.min(left, s.getAmount());
			left -= take;
			s.setAmount(s.getAmount() - take);
			if (s.getAmount() == 0) i.remove();
		}
	}

	@Override
	public String toString() {
		return stacks.toString();
	}
}
