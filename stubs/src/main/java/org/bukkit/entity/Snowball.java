// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.entity;

public class Snowball extends Entity {
}
