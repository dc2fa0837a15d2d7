// Stand-in for a Minecraft server and its Bukkit API, not served here: one flat world, no network.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Bukkit lists every loaded world; this stub always has exactly one.
	 */
	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public Player join(String name, double x, double y, double z) {
		Player player = new Player(name);
		player.teleport(new Location(world, x, y, z));
		players.put(name, player);
		return player;
	}

	/** One game tick: the scheduler's due tasks run, then every entity moves. */
	public void tick() {
		scheduler.tick();
		world.tick();
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	/** Loads the plug-in that plugin.yml names, enables it, then runs the lines of standard input (see the README). */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Server server = Bukkit.getServer();
		String main = null, command = null;
		Map<String, String> usage = new HashMap<>();
		try (BufferedReader yml = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")))) {
			for (String line; (line = yml.readLine()) != null;) {
				line = line.trim();
				if (line.startsWith("main:")) main = line.substring(5).trim();
				if (line.endsWith(":")) command = line.substring(0, line.length() - 1);
				if (line.startsWith("usage:")) usage.put(command, line.substring(6).trim());
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "join":
					server.join(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
					break;
				case "set":
					server.block(w).setType(Material.valueOf(w[4]));
					break;
				case "put":
					((Chest) server.block(w).getState()).getInventory().addItem(new ItemStack(Material.valueOf(w[4]), Integer.parseInt(w[5])));
					break;
				case "look":
					Block block = server.block(w);
					BlockState state = block.getState();
					System.out.println(block.getType() + (state instanceof Chest ? " " + ((Chest) state).getInventory() : ""));
					break;
				case "tick":
					for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick();
					break;
				default:
					Player player = server.players.get(w[0]);
					String label = w[1].substring(1);
					// On false the stub sends the plugin.yml usage text as is; Bukkit first
					// replaces <command> with the label and sends nothing for an empty usage.
					if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(w, 2, w.length))) player.sendMessage(usage.get(label));
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
	}
}
