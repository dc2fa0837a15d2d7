// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit;

public enum Effect {
	SMOKE
}
