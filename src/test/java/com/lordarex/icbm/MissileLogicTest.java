/*
 * Checks MissileLogic's two per-tick entry points on the stub world: a flying missile's update,
 * what each warhead leaves behind, which shield chests stop a landed missile and what they spend,
 * and who is warned. Helpers build a snowball near x 0 and chest shields along z 0 whose
 * inventories the tests read.
 */
package com.lordarex.icbm;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class MissileLogicTest {
	private Server server;
	private World world;

	@Before
	public void setUp() {
		server = new Server();
		Bukkit.setServer(server);
		world = server.getWorlds().get(0);
	}

	private Snowball missile(String name, double y, double vy) {
		Snowball missile = world.spawn(new Location(world, 0.5, y, 0.5), Snowball.class);
		missile.setCustomName(name);
		missile.setVelocity(new Vector(1, vy, 0));
		return missile;
	}

	/**
	 * From (0.5, 64, 0.5) with velocity (1, -1, 0), the first of six sub-steps already meets stone
	 * at y 63, so one tick leaves the snowball in place and on the ground.
	 */
	private Snowball landed(String name) {
		Snowball missile = missile(name, 64, -1);
		world.tick();
		return missile;
	}

	private boolean update(Snowball missile) {
		return MissileLogic.UpdateMissile(missile, new HashMap<>(), new HashMap<>(), new HashMap<>(), 1, world, 10, 500, 0);
	}

	private Inventory shield(int x, Material base, Material device, int redstone) {
		world.getBlockAt(x, 63, 0).setType(base);
		world.getBlockAt(x, 64, 0).setType(Material.CHEST);
		Inventory inventory = ((Chest) world.getBlockAt(x, 64, 0).getState()).getInventory();
		inventory.addItem(new ItemStack(device));
		inventory.addItem(new ItemStack(Material.REDSTONE, redstone));
		return inventory;
	}

	@Test
	public void flyingMissileSpeedsUpAndLoadsItsChunk() {
		Snowball missile = missile(icbm.TNT, 80, 0);
		assertFalse(update(missile));
		assertEquals(1.0091, missile.getVelocity().getX(), 1e-9);
		assertTrue(missile.getLocation().getChunk().isLoaded());
	}

	@Test
	public void warheadsExplodeBurnOrScatterTnt() {
		// Each row holds a warhead, its explosion power (0 for none), its fire reach and its
		// cluster TNT count.
		Object[][] warheads = {{icbm.TNT, 6, 0, 0}, {icbm.ICBM_TNT, 10, 0, 0}, {icbm.INCENDIARY, 6, 5, 0}, {icbm.ICBM_INCENDIARY, 10, 10, 0}, {icbm.CLUSTER, 0, 0, 20}, {icbm.ICBM_CLUSTER, 0, 0, 40}};
		for (Object[] w : warheads) {
			// ICBM rows run once through UpdateMissile and once through ICBMMissile; the other
			// rows run UpdateMissile twice.
			for (boolean icbmCheck : new boolean[] {false, ((String) w[0]).startsWith("ICBM")}) {
				setUp();
				// new String gives an equal name that is not the constant's own object.
				Snowball missile = landed(new String((String) w[0]));
				assertTrue(icbmCheck ? MissileLogic.ICBMMissile(missile) : update(missile));
				assertTrue(missile.isDead());
				int power = (Integer) w[1], reach = (Integer) w[2], tnt = (Integer) w[3];
				assertEquals(power > 0 ? power : null, world.explosions.isEmpty() ? null : (int) world.explosions.get(0)[3]);
				if (reach > 0) {
					assertEquals(Material.FIRE, world.getBlockAt(reach, 64, -reach).getType());
					assertEquals(Material.AIR, world.getBlockAt(reach + 1, 64, 0).getType());
				}
				// With the stub's 80-tick fuse, TNT is one tick from exploding after these 79
				// ticks, and the dead missile is already gone, so only cluster TNT is counted.
				for (int tick = 1; tick < 80; tick++) world.tick();
				assertEquals(tnt, world.getEntities().size());
				world.tick();
				// Each cluster TNT explodes once; the other warheads keep their single explosion,
				// hence max(tnt, 1).
				assertEquals(Math.max(tnt, 1), world.explosions.size());
			}
		}
	}

	@Test
	public void eachShieldStopsMissilesInItsRangeForItsCost() {
		Object[][] tiers = {{Material.BEACON, 50, 64}, {Material.EMERALD_BLOCK, 30, 48}, {Material.DIAMOND_BLOCK, 20, 32}, {Material.GOLD_BLOCK, 10, 16}};
		for (Object[] tier : tiers) {
			int range = (Integer) tier[1], cost = (Integer) tier[2];
			setUp();
			// One block inside the range and with one redstone over the cost, the shield must stop
			// the missile and leave exactly one redstone.
			Inventory inventory = shield(range - 1, (Material) tier[0], icbm.MPD, cost + 1);
			Snowball missile = landed(icbm.TNT);
			assertTrue(update(missile));
			assertTrue(missile.isDead() && world.explosions.isEmpty());
			assertEquals("[COMPASS x1, REDSTONE x1]", inventory.toString());
			setUp();
			// At x = range with only the cost in redstone, the missile must explode.
			shield(range, (Material) tier[0], icbm.MPD, cost);
			update(landed(icbm.TNT));
			assertEquals(1, world.explosions.size());
		}
	}

	@Test
	public void beaconShieldIsChargedBeforeCloserGoldOne() {
		// Gold is 1 block away and the beacon 40, yet only the beacon's redstone is spent.
		Inventory gold = shield(1, Material.GOLD_BLOCK, icbm.MPD, 64);
		Inventory beacon = shield(40, Material.BEACON, icbm.MPD, 64);
		assertTrue(MissileLogic.ICBMMissile(landed(icbm.ICBM_TNT)));
		assertEquals("[COMPASS x1, REDSTONE x64]", gold.toString());
		assertEquals("[COMPASS x1]", beacon.toString());
	}

	@Test
	public void shieldWithoutDeviceOrRedstoneStopsNothing() {
		// One chest holds redstone without the device; the other holds the device with 15
		// redstone, one under gold's cost of 16.
		shield(1, Material.GOLD_BLOCK, Material.REDSTONE, 16);
		shield(-1, Material.GOLD_BLOCK, icbm.MPD, 15);
		update(landed(icbm.TNT));
		assertEquals(1, world.explosions.size());
	}

	@Test
	public void shieldWarnsPlayersWithin100BlocksOnXAndZ() {
		// near is 99 off on both x and z though 136 blocks higher; far is exactly 100 off on z;
		// only near may be warned.
		server.join("near", 99.5, 200, -98.5);
		server.join("far", 0.5, 64, 100.5);
		shield(5, Material.GOLD_BLOCK, icbm.MPD, 16);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		update(landed(icbm.TNT));
		System.setOut(out);
		assertEquals("[near] A nearby missile shield protected you! (Within 100 blocks)", printed.toString().trim());
	}

	@Test
	public void icbmCheckLeavesFlyingAndOtherMissiles() {
		assertFalse(MissileLogic.ICBMMissile(missile(icbm.ICBM_TNT, 80, 0)));
		Snowball other = landed(icbm.TNT);
		assertFalse(MissileLogic.ICBMMissile(other));
		assertFalse(other.isDead());
	}
}
