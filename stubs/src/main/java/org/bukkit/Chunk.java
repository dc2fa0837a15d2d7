// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit;

public class Chunk {
	private boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	public boolean load(boolean generate) {
		return loaded = true;
	}
}
