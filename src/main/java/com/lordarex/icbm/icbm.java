/*
 * Handles the missile command: it parses a target block and a warhead name, then spawns a snowball
 * either from the player on a 45-degree arc or at height 255 straight above the target, named
 * after the warhead. The target goes into three maps under the snowball's UUID. A task repeated
 * each tick then asks MissileLogic whether the missile has landed, and on landing it cancels
 * itself and drops those entries.
 */
package com.lordarex.icbm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class icbm extends JavaPlugin {
	/** The missile protection device: a shield chest must hold one to stop a missile. */
	public static Material MPD = Material.COMPASS;
	public static final String TNT = "TNT", INCENDIARY = "Incendiary", CLUSTER = "Cluster", ICBM_TNT = "ICBM TNT", ICBM_INCENDIARY = "ICBM Incendiary", ICBM_CLUSTER = "ICBM Cluster";
	public HashMap<UUID, Integer> MissileTargetsX = new HashMap<>();
	public HashMap<UUID, Integer> MissileTargetsY = new HashMap<>();
	public HashMap<UUID, Integer> MissileTargetsZ = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!cmd.getName().equalsIgnoreCase("missile")||!(sender instanceof Player)||args.length<4)return false;
		int x, y, z;
		try{
			x = Integer.parseInt(args[0]);
			y = Integer.parseInt(args[1]);
			z = Integer.parseInt(args[2]);
		}catch(NumberFormatException e){
			return false;
		}
		// Joins every argument from the fourth on, since names like ICBM TNT span two arguments.
		String name = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
		String type = null;
		// Case is ignored but the constant's own spelling is kept, so "icbm tnt" becomes ICBM TNT
		// and passes the startsWith check below.
		for(String t : new String[]{TNT, INCENDIARY, CLUSTER, ICBM_TNT, ICBM_INCENDIARY, ICBM_CLUSTER}){
			if(t.equalsIgnoreCase(name))type = t;
		}
		if(type==null)return false;
		Player player = (Player)sender;
		World world = player.getWorld();
		Location target = new Location(world, x+0.5, y, z+0.5);
		boolean fromSky = type.startsWith("ICBM");
		Snowball missile;
		if(fromSky){
			missile = world.spawn(new Location(world, target.getX(), 255, target.getZ()), Snowball.class);
		}else{
			missile = player.launchProjectile(Snowball.class);
			// At 45 degrees up and a speed of sqrt(distance*0.03), it lands at that distance under a gravity of 0.03 a tick.
			double dx = target.getX()-missile.getLocation().getX();
			double dz = target.getZ()-missile.getLocation().getZ();
			double h = Math.sqrt(dx*dx+dz*dz);
			// Horizontal speed h*k equals the vertical sqrt(0.015*h); for h = 60, k ≈ 0.0158 and
			// both are ≈ 0.949. At h = 0 the velocity is zero.
			double k = h==0 ? 0 : Math.sqrt(0.015/h);
			missile.setVelocity(new Vector(dx*k, Math.sqrt(0.015*h), dz*k));
		}
		missile.setCustomName(type);
		UUID id = missile.getUniqueId();
		MissileTargetsX.put(id, x);
		MissileTargetsY.put(id, y);
		MissileTargetsZ.put(id, z);
		double fulldistance = missile.getLocation().distance(target);
		double offset = y-missile.getLocation().getY();
		// A one-slot array lets the lambda read the task id, which is known only after scheduling
		// returns.
		int[] t = new int[1];
		t[0] = getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
			boolean landed = fromSky ? MissileLogic.ICBMMissile(missile) : MissileLogic.UpdateMissile(missile, MissileTargetsX, MissileTargetsY, MissileTargetsZ, t[0], world, missile.getLocation().distance(target), fulldistance, offset);
			if(landed){
				getServer().getScheduler().cancelTask(t[0]);
				MissileTargetsX.remove(id);
				MissileTargetsY.remove(id);
				MissileTargetsZ.remove(id);
			}
		}, 0, 1);
		player.sendMessage(type+" missile launched at "+x+" "+y+" "+z);
		return true;
	}
}
