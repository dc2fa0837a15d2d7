/*
 * Drives the missile command through the stub server's input loop and checks the single explosion
 * it leaves, and calls onCommand directly to check that bad arguments launch nothing.
 */
package com.lordarex.icbm;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class icbmTest {
	private World world;

	@Before
	public void setUp() {
		Bukkit.setServer(new Server());
		world = Bukkit.getServer().getWorlds().get(0);
	}

	/** Runs the stand-in server, as its README start does, on these lines. */
	private double[] explosionAfter(String lines) throws Exception {
		InputStream in = System.in;
		// alex joins first so the command line has a sender; 300 ticks give the missile time to
		// land.
		System.setIn(new ByteArrayInputStream(("join alex 0 64 0\n" + lines + "\ntick 300\n").getBytes()));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
		}
		assertEquals(1, world.explosions.size());
		return world.explosions.get(0);
	}

	@Test
	public void tntMissileExplodesNearItsTarget() throws Exception {
		double[] explosion = explosionAfter("alex /missile 60 64 5 tnt");
		// The thrown missile may land up to 6 blocks off along x, its flight line; the ICBM below
		// must hit exactly.
		assertEquals(60, explosion[0], 6);
		assertEquals(64, explosion[1], 1);
		assertEquals(5, explosion[2], 1);
		assertEquals(6, explosion[3], 0);
	}

	@Test
	public void icbmLandsOnItsTarget() throws Exception {
		double[] explosion = explosionAfter("alex /missile -30 64 20 ICBM TNT");
		assertArrayEquals(new double[] {-30, 64, 20, 10}, explosion, 0);
	}

	@Test
	public void wrongTypeOrCoordinateLaunchesNothing() {
		Player player = Bukkit.getServer().join("alex", 0, 64, 0);
		icbm plugin = new icbm();
		// Nuke names no warhead and x is no integer, so nothing is spawned and no target is kept.
		assertFalse(plugin.onCommand(player, new Command("missile"), "missile", "1 2 3 Nuke".split(" ")));
		assertFalse(plugin.onCommand(player, new Command("missile"), "missile", "1 x 3 TNT".split(" ")));
		assertTrue(world.getEntities().isEmpty());
		assertTrue(plugin.MissileTargetsX.isEmpty());
	}
}
