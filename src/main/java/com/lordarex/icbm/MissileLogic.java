/*
 * Steers and detonates snowball entities used as missiles, called once per flight update with the
 * missile and returning whether it is finished. UpdateMissile puffs smoke, speeds the snowball up,
 * keeps its chunk loaded and returns false while it is airborne; once it is on the ground or dead,
 * it looks for a shield chest near the impact point, then triggers the warhead chosen by the
 * snowball's custom name. ICBMMissile runs the same landing logic for the three ICBM warheads
 * only, with no smoke or acceleration. Both call WarnPlayersProtect when a shield absorbs the hit.
 */
package com.lordarex.icbm;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class MissileLogic {
	/**
	 * Returns false while the missile is still flying and true once it has landed or died, so the
	 * caller can stop updating it. Only missile, world and fulldistance affect the result.
	 */
	public static boolean UpdateMissile(Snowball missile, HashMap<UUID, Integer> MissileTargetsX, HashMap<UUID, Integer> MissileTargetsY, HashMap<UUID, Integer> MissileTargetsZ,int t,World world,double d,double fulldistance, double offset){
		world.spigot().playEffect(missile.getLocation(), Effect.SMOKE, 0, 0, 0F, 0F, 0F, 0.5F, 5, 100);
		Vector velocity = missile.getVelocity();
		// Multiplies speed by 1 + 0.0081 + fulldistance/500000, so longer shots accelerate more
		// each update. For example, fulldistance 500 gives 0.0007 - 0.001 = -0.0003, so the factor
		// is 1 + 0.0088 + 0.0003 = 1.0091; fulldistance 0 gives 1.0081.
		missile.setVelocity(velocity.multiply(1+(0.0088-(0.0007-(((fulldistance)/50)*0.0001)))));
		// Loads the chunk under the missile, generating it if needed, so the snowball keeps moving
		// and can land in terrain no player is near.
		if(!missile.getLocation().getChunk().isLoaded()){
			Chunk chunk = missile.getLocation().getChunk();
			chunk.load(true);
		}
		// Any missile still in the air stops here; an entity that is already dead also counts as
		// landed.
		if(!(missile.isOnGround()||missile.isDead()))return false;
		{
			//Only try to nullify the missile if it is on the ground.
			int originX = missile.getLocation().getBlockX();
			// Shield tiers are checked widest first (beacon, emerald, diamond, gold), so if
			// several shields are in range the most expensive one in reach pays. Only the first
			// shield that can pay absorbs the missile.
			int originY = missile.getLocation().getBlockY();
			int originZ = missile.getLocation().getBlockZ();
			// Bounds run from origin-50 inclusive to origin+50 exclusive, so 100 blocks per axis;
			// with originX 0, x covers -50 to 49. Chests are tried in ascending x, then y, then z.
			for(int x = originX-50;x<originX+50;x++){
				for(int y = originY-50;y<originY+50;y++){
					for(int z = originZ-50;z<originZ+50;z++){
						if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
							// A chest counts as a shield only if it sits directly on top of the
							// tier block.
							if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.BEACON){
								Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
								if(chest.getBlockInventory().contains(icbm.MPD)){
									// containsAtLeast adds up redstone across all stacks in this
									// chest's own block inventory, so 40 + 24 split over two slots
									// satisfies the 64 cost.
									if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 64)){
										/**CHEST!**/
										chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,64));
										missile.remove();
										WarnPlayersProtect(originX,originY,originZ);
										return true;
									}
								}
							}
						}
					}
				}
			}
			
			// Emerald tier: 30-block reach, 48 redstone.
			for(int x = originX-30;x<originX+30;x++){
				for(int y = originY-30;y<originY+30;y++){
					for(int z = originZ-30;z<originZ+30;z++){
						if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
							if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.EMERALD_BLOCK){
								Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
								if(chest.getBlockInventory().contains(icbm.MPD)){
									if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 48)){
										/**CHEST!**/
										chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,48));
										missile.remove();
										WarnPlayersProtect(originX,originY,originZ);
										return true;
									}
								}
							}
						}
					}
				}
			}
			
			// Diamond tier: 20-block reach, 32 redstone.
			for(int x = originX-20;x<originX+20;x++){
				for(int y = originY-20;y<originY+20;y++){
					for(int z = originZ-20;z<originZ+20;z++){
						if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
							if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.DIAMOND_BLOCK){
								Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
								if(chest.getBlockInventory().contains(icbm.MPD)){
									if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 32)){
										/**CHEST!**/
										chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,32));
										missile.remove();
										WarnPlayersProtect(originX,originY,originZ);
										return true;
									}
								}
							}
						}
					}
				}
			}
			
			// Gold tier: 10-block reach, 16 redstone.
			for(int x = originX-10;x<originX+10;x++){
				for(int y = originY-10;y<originY+10;y++){
					for(int z = originZ-10;z<originZ+10;z++){
						if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
							if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.GOLD_BLOCK){
								Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
								if(chest.getBlockInventory().contains(icbm.MPD)){
									if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 16)){
										/**CHEST!**/
										chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,16));
										missile.remove();
										WarnPlayersProtect(originX,originY,originZ);
										return true;
									}
								}
							}
						}
					}
				}
			}
			
			/**TNT!**/
			if("TNT".equals(missile.getCustomName())){
				// The comparison is on a literal, so a missile with no custom name matches no
				// warhead.
				world.createExplosion(missile.getLocation(), 6.0F);
				missile.remove();
				// The location is still readable after remove(). The label is appended right after
				// the name with no space, giving for example "TNTMissile Landed At:".
				System.out.println(missile.getCustomName()+"Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
			
			/**ICBM TNT**/
			if("ICBM TNT".equals(missile.getCustomName())){
				world.createExplosion(missile.getLocation(), 10.0F);
				missile.remove();
				System.out.println(missile.getCustomName()+"Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
					
			/**INCENDIARY**/
			if("Incendiary".equals(missile.getCustomName())){
				int posx = missile.getLocation().getBlockX();
				int posy = missile.getLocation().getBlockY();
				int posz = missile.getLocation().getBlockZ();
				// Burning starts only after the blast, so fire lands on the crater surface the
				// explosion leaves.
				world.createExplosion(missile.getLocation(), 6.0F);
				// The upper bound is exclusive, so each axis covers posx-5 to posx+5, an 11×11×11
				// cube.
				for(int x = posx-5;x<posx+6;x++){
					for(int y = posy-5;y<posy+6;y++){
						for(int z = posz-5;z<posz+6;z++){
							// Fire is placed only on the top face of solid ground: a non-empty
							// block with an empty block above it.
							if(!world.getBlockAt(x,y,z).isEmpty()){
								if(world.getBlockAt(x,y+1,z).isEmpty()){
									world.getBlockAt(x,y+1,z).setType(Material.FIRE);
								}
							}
						}
					}
				}
				missile.remove();
				System.out.println(missile.getCustomName()+"Incendiary Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
			
			/**ICBM INCENDIARY**/
			if("ICBM Incendiary".equals(missile.getCustomName())){
				int posx = missile.getLocation().getBlockX();
				int posy = missile.getLocation().getBlockY();
				int posz = missile.getLocation().getBlockZ();
				// The ICBM version doubles the burn radius to 10, a 21-block cube per axis.
				world.createExplosion(missile.getLocation(), 10.0F);
				for(int x = posx-10;x<posx+11;x++){
					for(int y = posy-10;y<posy+11;y++){
						for(int z = posz-10;z<posz+11;z++){
							if(!world.getBlockAt(x,y,z).isEmpty()){
								if(world.getBlockAt(x,y+1,z).isEmpty()){
									world.getBlockAt(x,y+1,z).setType(Material.FIRE);
								}
							}
						}
					}
				}
				missile.remove();
				System.out.println(missile.getCustomName()+"ICBM Incendiary Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
			
			/**CLUSTER**/
			if("Cluster".equals(missile.getCustomName())){
				// Twenty primed TNT fan out from the impact point.
				for(int i=0; i<20; i++){
					TNTPrimed TNT = (TNTPrimed) world.spawnEntity(missile.getLocation(), EntityType.PRIMED_TNT);
					// Each horizontal component is the difference of two values in [0,3), giving a
					// spread in (-3,3). The vertical component is always non-negative, so bomblets
					// never fly downward.
					TNT.setVelocity(new Vector((Math.random()*3)-(Math.random()*3), Math.random()*3, (Math.random()*3)-(Math.random()*3)));
					// 80 ticks is four seconds at the game's 20 ticks per second.
					TNT.setFuseTicks(4*20);
				}
				missile.remove();
				System.out.println(missile.getCustomName()+"Cluster Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
			
			/**ICBM CLUSTER**/
			if("ICBM Cluster".equals(missile.getCustomName())){
				// The ICBM cluster spawns twice as many bomblets with the same spread and fuse.
				for(int i=0; i<40; i++){
					TNTPrimed TNT = (TNTPrimed) world.spawnEntity(missile.getLocation(), EntityType.PRIMED_TNT);
					TNT.setVelocity(new Vector((Math.random()*3)-(Math.random()*3), Math.random()*3, (Math.random()*3)-(Math.random()*3)));
					TNT.setFuseTicks(4*20);
				}
				missile.remove();
				System.out.println(missile.getCustomName()+"Cluster Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
				return true;
			}
		}
		// Any other custom name still reports the missile as finished, without an explosion.
		return true;
	}
	/**
	 * Same landing check as UpdateMissile, but it handles only "ICBM TNT", "ICBM Incendiary" and
	 * "ICBM Cluster". It returns false both while in flight and when the name matches none of
	 * them.
	 */
	public static boolean ICBMMissile(Snowball missile){
		if(!(missile.isOnGround()||missile.isDead()))return false;
		// The world comes from the missile's own location, since no world is passed in.
		World world = missile.getLocation().getWorld();
		int originX = missile.getLocation().getBlockX();
		int originY = missile.getLocation().getBlockY();
		int originZ = missile.getLocation().getBlockZ();
		// The shield scan here matches UpdateMissile's: the same tiers in the same order, with the
		// same reach and costs.
		for(int x = originX-50;x<originX+50;x++){
			for(int y = originY-50;y<originY+50;y++){
				for(int z = originZ-50;z<originZ+50;z++){
					if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
						if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.BEACON){
							Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
							if(chest.getBlockInventory().contains(icbm.MPD)){
								if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 64)){
									/**CHEST!**/
									chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,64));
									missile.remove();
									WarnPlayersProtect(originX,originY,originZ);
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		for(int x = originX-30;x<originX+30;x++){
			for(int y = originY-30;y<originY+30;y++){
				for(int z = originZ-30;z<originZ+30;z++){
					if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
						if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.EMERALD_BLOCK){
							Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
							if(chest.getBlockInventory().contains(icbm.MPD)){
								if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 48)){
									/**CHEST!**/
									chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,48));
									missile.remove();
									WarnPlayersProtect(originX,originY,originZ);
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		for(int x = originX-20;x<originX+20;x++){
			for(int y = originY-20;y<originY+20;y++){
				for(int z = originZ-20;z<originZ+20;z++){
					if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
						if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.DIAMOND_BLOCK){
							Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
							if(chest.getBlockInventory().contains(icbm.MPD)){
								if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 32)){
									/**CHEST!**/
									chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,32));
									missile.remove();
									WarnPlayersProtect(originX,originY,originZ);
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		for(int x = originX-10;x<originX+10;x++){
			for(int y = originY-10;y<originY+10;y++){
				for(int z = originZ-10;z<originZ+10;z++){
					if(missile.getWorld().getBlockAt(x,y,z).getType()==Material.CHEST){
						if(missile.getWorld().getBlockAt(x,y-1,z).getType()==Material.GOLD_BLOCK){
							Chest chest = (Chest)missile.getWorld().getBlockAt(x,y,z).getState();
							if(chest.getBlockInventory().contains(icbm.MPD)){
								if(chest.getBlockInventory().containsAtLeast(new ItemStack(Material.REDSTONE), 16)){
									/**CHEST!**/
									chest.getInventory().removeItem(new ItemStack(Material.REDSTONE,16));
									missile.remove();
									WarnPlayersProtect(originX,originY,originZ);
									return true;
								}
							}
						}
					}
				}
			}
		}

		/**ICBM TNT**/
		if("ICBM TNT".equals(missile.getCustomName())){
			world.createExplosion(missile.getLocation(), 10.0F);
			missile.remove();
			System.out.println(missile.getCustomName()+"Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
			return true;
		}
		
		
		
		/**ICBM INCENDIARY**/
		if("ICBM Incendiary".equals(missile.getCustomName())){
			int posx = missile.getLocation().getBlockX();
			int posy = missile.getLocation().getBlockY();
			int posz = missile.getLocation().getBlockZ();
			world.createExplosion(missile.getLocation(), 10.0F);
			// Covers posx-10 to posx+10 on each axis.
			for(int x = posx-10;x<posx+11;x++){
				for(int y = posy-10;y<posy+11;y++){
					for(int z = posz-10;z<posz+11;z++){
						if(!world.getBlockAt(x,y,z).isEmpty()){
							if(world.getBlockAt(x,y+1,z).isEmpty()){
								world.getBlockAt(x,y+1,z).setType(Material.FIRE);
							}
						}
					}
				}
			}
			missile.remove();
			System.out.println(missile.getCustomName()+"ICBM Incendiary Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
			return true;
		}
		
		
		/**ICBM CLUSTER**/
		if("ICBM Cluster".equals(missile.getCustomName())){
			for(int i=0; i<40; i++){
				TNTPrimed TNT = (TNTPrimed) world.spawnEntity(missile.getLocation(), EntityType.PRIMED_TNT);
				TNT.setVelocity(new Vector((Math.random()*3)-(Math.random()*3), Math.random()*3, (Math.random()*3)-(Math.random()*3)));
				TNT.setFuseTicks(4*20);
			}
			missile.remove();
			System.out.println(missile.getCustomName()+"Cluster Missile Landed At:"+missile.getLocation().getX()+" "+missile.getLocation().getY()+" "+missile.getLocation().getZ());
			return true;
		}
		
		// Unlike UpdateMissile, a landed missile with an unrecognised name yields false.
		return false;
	}
	/**
	 * Sends a notice to every online player whose block X and Z both lie within 99 of the impact
	 * point. The shielded column is therefore 199 blocks square; height and world are not
	 * compared.
	 */
	public static void WarnPlayersProtect(int x,int y,int z){
		for(Player all : Bukkit.getServer().getOnlinePlayers()){
			int xp = all.getLocation().getBlockX();
			int zp = all.getLocation().getBlockZ();
			if(Math.abs(xp-x) < 100)if(Math.abs(zp-z) <100){
				all.sendMessage("A nearby missile shield protected you! (Within 100 blocks)");
			};
		}
	}
}
