// Stand-in for the Bukkit API: the materials used, with their legacy ids.
package org.bukkit;

public enum Material {
	AIR(0), PISTON_BASE(33), BROWN_MUSHROOM(39), RED_MUSHROOM(40), IRON_DOOR_BLOCK(71), GLOWING_REDSTONE_ORE(74),
	PORTAL(90), HUGE_MUSHROOM_1(99), ENDER_PORTAL(119), STICK(280);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
