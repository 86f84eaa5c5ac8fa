// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only UP, unlike Bukkit's full set.
	 */
	UP(0, 1, 0);

	private final int modX, modY, modZ;

	BlockFace(int modX, int modY, int modZ) {
		this.modX = modX;
		this.modY = modY;
		this.modZ = modZ;
	}

	public int getModX() {
		return modX;
	}

	public int getModY() {
		return modY;
	}

	public int getModZ() {
		return modZ;
	}
}
