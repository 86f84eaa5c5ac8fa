// Stand-in for the Bukkit API: an op has every permission not taken from it.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Location location;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private boolean op;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(Server server, String name, World world) {
		this.server = server;
		this.name = name;
		this.location = new Location(world, 0, 65, 0);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Hands back no attachment: the player keeps the permission. */
	public void addAttachment(Plugin plugin, String name, boolean value) {
		// A null plugin is accepted here; Bukkit's addAttachment rejects a null or disabled
		// plugin.
		permissions.put(name, value);
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.getOrDefault(name, op);
	}

	@Override
	public void sendMessage(String message) {
		server.print("message to " + name + ": " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored here; Bukkit plays the sound at that location.
		server.print("sound " + sound + " to " + name);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
