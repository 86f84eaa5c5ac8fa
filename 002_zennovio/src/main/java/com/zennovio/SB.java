/*
 * A Bukkit plugin that gives players named sticks ("wands") through the wand command. When a
 * player right-clicks a block while holding a wand, that block (or the one above it) is replaced
 * with a special block, a sound plays, and other players with sbw.log are told. Wands are
 * recognised only by their display name: onCommand writes the name, and onPortalPlace compares the
 * held item's name against the same strings. The config flag mushroomphysic is written on first
 * start and re-read by onMushPhysic on every physics event for red and brown mushrooms.
 */
package com.zennovio;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class is also its own event listener, so both event handlers and the command
 * handler share the prefix field and the plugin config.
 */
public class SB extends JavaPlugin implements Listener{
	
	public void onEnable() { 
		// Registering this instance is what makes the two @EventHandler methods receive events at
		// all; without this call no wand would place anything and mushroom physics would never be
		// touched.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		setupConfig();
	}
	
	/**
	 * The default is written only when config.yml is absent, so an existing file keeps whatever
	 * mushroomphysic value the server owner put in it.
	 */
	public void setupConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		if (!config.exists()) {
			this.getConfig().set("mushroomphysic", false);
			this.getConfig().options().copyDefaults(true);
			// saveConfig writes the in-memory config, including the value set above, to config.yml
			// in the plugin's data folder.
			this.saveConfig();
		}
	}
	
	/**
	 * This text starts every message the plugin sends; the § sequences are Minecraft colour codes.
	 */
	String prefix = "§8[§dSBWand§8] ";
	
	/**
	 * Each wand is a separate if block rather than an else-if chain. The wand names all differ, so
	 * one click runs at most one block.
	 */
	@EventHandler
    public void onPortalPlace(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // The meta and display-name null checks let the later equalsIgnoreCase calls run on any
        // held item. Restricting to RIGHT_CLICK_BLOCK means getClickedBlock has a block to return.
        if (p.getItemInHand().getType() != null && p.getItemInHand().getItemMeta() != null && p.getItemInHand().getItemMeta().getDisplayName() != null && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
        	// The comparison ignores case but includes the leading §e colour code, so the name
        	// must match the one set in onCommand.
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eNether Wand")) {
        		Block b = e.getClickedBlock();
        		b.getData();
        		// The type is set before the data value so that the data applies to the new portal
        		// block rather than the old material.
        		b.setType(Material.PORTAL);
        		b.setData((byte) 3);
        		p.sendMessage(prefix + "§aNether portal placed !");
        		// This branch uses the player's own playSound, so only the wand user hears it; the
        		// other branches play the sound in the world at the player's location, so nearby
        		// players hear it too.
        		p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		// Every online player holding sbw.log is notified except the wand user, who
        		// already got the confirmation message above.
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a nether portal");
        			}
        		}
	        } 
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§ePiston Wand")) {
        		Block b = e.getClickedBlock();
        		b.getData();
        		b.setType(Material.PISTON_BASE);
        		// As in the nether branch, the data value is applied after the type change so it
        		// belongs to the piston.
        		b.setData((byte) 6);
        		p.sendMessage(prefix + "§aPiston placed !");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a piston");
        			}
        		}
        	}
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eEnder Wand")) {
        		Block b = e.getClickedBlock();
        		// Unlike the portal, piston and mushroom branches, no data value is set here; the
        		// block keeps whatever data setType leaves it with.
        		b.setType(Material.ENDER_PORTAL);
        		p.sendMessage(prefix + "§aEnder portal placed !");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed an ender portal");
        			}
        		}
	        } 
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eRedstone Wand")) {
        		Block b = e.getClickedBlock();
        		// The clicked block is replaced outright whatever it was, as in every branch
        		// except the two mushroom plant wands.
        		b.setType(Material.GLOWING_REDSTONE_ORE);
        		p.sendMessage(prefix + "§aGlowing redstone ore placed !");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a glowing redstone ore block");
        			}
        		}
	        } 
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eDoor Wand")) {
        		Block b = e.getClickedBlock();
        		// Raw block id 71 (iron door)
        		b.setTypeId(71);
        		p.sendMessage(prefix + "§aInvisible door placed !");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed an invisible door");
        			}
        		}
	        } 
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eMushroom Wand")) {
        		Block b = e.getClickedBlock();
        		b.getData();
        		b.setType(Material.HUGE_MUSHROOM_1);
        		// The data value is written after the type so that it describes the new mushroom
        		// block.
        		b.setData((byte) 10);
        		p.sendMessage(prefix + "§aMushroom block placed");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a mushroom block");
        			}
        		}
        	}
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eRedMush Wand")) {
        		Block b = e.getClickedBlock();
        		// This wand and the brown one replace the block above the clicked one, not the
        		// clicked block itself. For example, right-clicking stone puts a red mushroom on
        		// top of it, replacing whatever occupied that space.
        		b.getRelative(BlockFace.UP).setType(Material.RED_MUSHROOM);
        		p.sendMessage(prefix + "§aRed mushroom placed");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a red mushroom");
        			}
        		}
        	}
        	if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eBrownMush Wand")) {
        		Block b = e.getClickedBlock();
        		// A mushroom placed this way is kept in place only while onMushPhysic cancels its
        		// physics updates.
        		b.getRelative(BlockFace.UP).setType(Material.BROWN_MUSHROOM);
        		p.sendMessage(prefix + "§aBrown mushroom placed");
        		p.getWorld().playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        		for (Player all : Bukkit.getOnlinePlayers()) {
        			if (all.hasPermission("sbw.log") && all != p) {
        				all.sendMessage(prefix + "§6" + p.getName() + " just placed a brown mushroom");
        			}
        		}
        		return;
        	}
        }
    }
	
	/**
	 * Only players are handled; any other sender gets no reply, and the method still returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			// label is the alias the sender typed, so this branch runs only when the command is
			// invoked as wand.
			if (label.equals("wand")) {
				if (p.hasPermission("sbw.wand")) {
					// Exactly one argument is accepted; zero or several give the usage message. A
					// single argument that matches none of the cases below gets no reply.
					if (args.length == 1) {
						// list is matched case-sensitively, unlike the other arguments, so "LIST"
						// falls through with no message.
						if (args[0].equals("list")) {			
							if (p.hasPermission("sbw.list")) {
								p.sendMessage(prefix + "§6Wands:§e Nether, Piston, Ender, Redstone, Door, Mushroom, RedMush, BrownMush");
							} else {
								p.sendMessage(prefix + "§cYou don't have permission for this command");
							}
						}
						
						if (args[0].equalsIgnoreCase("reload")) {
							if (p.hasPermission("sbw.reload")) {
								// Re-reading config.yml lets a changed mushroomphysic value take
								// effect on the next physics event without a restart.
								this.reloadConfig();
								p.sendMessage(prefix + "§aYou reloaded SBWand");
							} else {
								p.sendMessage(prefix + "§cYou don't have permission for this command");
							}
						}
						
						if (args[0].equalsIgnoreCase("nether")) {
							// Getting a wand needs both the general sbw.wand permission checked
							// above and this wand-specific one.
							if (p.hasPermission("sbw.wand.nether")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								// This display name is exactly the string onPortalPlace compares
								// against; changing one without the other makes the wand inert.
								wandmeta.setDisplayName("§eNether Wand");
								wand.setItemMeta(wandmeta);
								// The new stick replaces whatever item was in the player's hand.
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a nether wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("piston")) {
							if (p.hasPermission("sbw.wand.piston")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§ePiston Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a piston wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("ender")) {
							if (p.hasPermission("sbw.wand.ender")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§eEnder Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received an ender wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
						   }		
						
						if (args[0].equalsIgnoreCase("redstone")) {
							if (p.hasPermission("sbw.wand.redstone")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§eRedstone Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a redstone wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("door")) {
							// The door wand follows the same pattern as the others; its display
							// name must match the Door Wand check in onPortalPlace.
							if (p.hasPermission("sbw.wand.door")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§eDoor Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a door wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("mushroom")) {
							if (p.hasPermission("sbw.wand.mushroom")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§eMushroom Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a mushroom wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("redmush")) {
							if (p.hasPermission("sbw.wand.redmush")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								// The capital M in RedMush must stay in step with onPortalPlace
								// only up to case, since that check ignores case.
								wandmeta.setDisplayName("§eRedMush Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a redmush wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
						if (args[0].equalsIgnoreCase("brownmush")) {
							if (p.hasPermission("sbw.wand.brownmush")) {
								ItemStack wand = new ItemStack(Material.STICK);
								ItemMeta wandmeta = wand.getItemMeta();
								wandmeta.setDisplayName("§eBrownMush Wand");
								wand.setItemMeta(wandmeta);
								p.setItemInHand(wand);
								p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
								p.sendMessage(prefix + "§eYou just received a brownmush wand! Right click a block to use it.");
								} else {
									p.sendMessage(prefix + "§cYou don't have permission for this command");
								}
							}
						
					} else {
						// The usage message is sent for any argument count other than one.
						p.sendMessage(prefix + "§cInvalid usage: /wand <list,wand> ");
					}
				} else {
					p.sendMessage(prefix + "§cYou don't have permission for this command");
				}
			}  
		}
		// Returning true in every path means Bukkit never prints the command's usage text itself;
		// all feedback comes from the messages above.
		return true;
	}
	
	 /**
	  * Physics updates are cancelled for red and brown mushrooms while mushroomphysic is false,
	  * which is the value written on first start. This lets wand-placed mushrooms stay on blocks
	  * where they would otherwise pop off. When the flag is true, the events pass through
	  * unchanged.
	  */
	 @EventHandler
	    public void onMushPhysic(BlockPhysicsEvent e) {
	        if (e.getBlock().getType() == Material.RED_MUSHROOM || e.getBlock().getType() == Material.BROWN_MUSHROOM) {
	            // The flag is read from the in-memory config on each event, so a reload through
	            // /wand reload applies straight away.
	            if (!this.getConfig().getBoolean("mushroomphysic")) {
	                e.setCancelled(true);
	            }
	        }
	    }

}
