// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final UUID id = UUID.randomUUID();
	private Location at;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean onGround, dead;
	private String name;

	/** Locations here cannot change, so this needs no copy. */
	public Location getLocation() {
		return at;
	}

	public boolean teleport(Location to) {
		at = to;
		return true;
	}

	public World getWorld() {
		return at.getWorld();
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}

	public String getCustomName() {
		return name;
	}

	public void setCustomName(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return id;
	}

	/** One game tick: moves by the velocity up to the first non-empty block, then drag and gravity. */
	public void tick() {
		double x = velocity.getX(), y = velocity.getY(), z = velocity.getZ();
		int steps = (int) Math.ceil(Math.sqrt(x * x + y * y + z * z) * 4);
		onGround = false;
		for (int i = 0; i < steps && !onGround; i++) {
			Location next = new Location(getWorld(), at.getX() + x / steps, at.getY() + y / steps, at.getZ() + z / steps);
			onGround = !getWorld().getBlockAt(next.getBlockX(), next.getBlockY(), next.getBlockZ()).isEmpty();
			if (!onGround) at = next;
		}
		velocity = onGround ? new Vector(0, -0.03, 0) : new Vector(x * 0.99, y * 0.99 - 0.03, z * 0.99);
	}
}
