// Stand-in for the Bukkit API: the sounds that the plug-ins play.
package org.bukkit;

public enum Sound {
	ITEM_BREAK, ITEM_PICKUP
}
