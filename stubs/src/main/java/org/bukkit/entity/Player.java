// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** Spawns the projectile at the player's eyes, 1.62 above the feet. */
	public <T extends Entity> T launchProjectile(Class<T> type) {
		Location at = getLocation();
		return getWorld().spawn(new Location(getWorld(), at.getX(), at.getY() + 1.62, at.getZ()), type);
	}
}
