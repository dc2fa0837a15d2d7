// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

/** A flat world: ground below height 64, air above. */
public class World {
	private final Map<Long, Material> types = new HashMap<>();
	private final Map<Long, Inventory> inventories = new HashMap<>();
	private final Map<Long, Chunk> chunks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	/** Each explosion's block x, y, z and power. */
	public final List<double[]> explosions = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		long key = ((long) x & 0xFFFFFF) << 40 | ((long) z & 0xFFFFFF) << 16 | (y & 0xFFFF);
		return new Block(types, inventories, key, y < 64 ? Material.STONE : Material.AIR);
	}

	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent((long) x << 32 ^ (z & 0xFFFFFFFFL), k -> new Chunk());
	}

	/** Prints and keeps the explosion; breaks no blocks. */
	public boolean createExplosion(Location at, float power) {
		System.out.println("Explosion at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ() + ", power " + power);
		return explosions.add(new double[] {at.getBlockX(), at.getBlockY(), at.getBlockZ(), power});
	}

	public <T extends Entity> T spawn(Location at, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(at);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Entity spawnEntity(Location at, EntityType type) {
		return spawn(at, type.getEntityClass());
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	/** One game tick: every entity moves, and the removed ones leave the world. */
	public void tick() {
		for (Entity e : getEntities()) {
			e.tick();
		}
		entities.removeIf(Entity::isDead);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		/** Draws nothing: a renderer is not rebuilt. */
		public void playEffect(Location at, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int count, int radius) {
		}
	}
}
