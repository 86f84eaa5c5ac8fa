// Stand-in for the Bukkit API: one Block for each x y z, AIR when new.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Server server;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("sound " + sound + " at " + location);
	}
}
