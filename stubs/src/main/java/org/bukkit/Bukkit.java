// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit;

public class Bukkit {
	private static Server server = new Server();

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server s) {
		server = s;
	}
}
