// Stand-in for the Bukkit API: what Player.addAttachment hands back; the player itself keeps the permission.
package org.bukkit.permissions;

public class PermissionAttachment {
}
