// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.entity;

public enum EntityType {
	PRIMED_TNT(TNTPrimed.class);

	private final Class<? extends Entity> type;

	EntityType(Class<? extends Entity> type) {
		this.type = type;
	}

	public Class<? extends Entity> getEntityClass() {
		return type;
	}
}
