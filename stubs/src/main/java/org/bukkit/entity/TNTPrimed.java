// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	private int fuse = 80;

	public void setFuseTicks(int ticks) {
		fuse = ticks;
	}

	/** Explodes with power 4 when the fuse runs out. */
	@Override
	public void tick() {
		super.tick();
		if (--fuse <= 0) {
			remove();
			getWorld().createExplosion(getLocation(), 4);
		}
	}
}
