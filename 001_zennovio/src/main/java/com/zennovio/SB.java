/*
 * Gives players named stick "wands" through the /wand command. When a player right-clicks a block
 * while holding one, that block is replaced with a portal or piston block using fixed data values.
 * The command and the listener are linked only by the display name strings, which must match apart
 * from case.
 */
package com.zennovio;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SB extends JavaPlugin implements Listener{
	public void onEnable(){
		// Registers this plugin instance as its own listener, so onPortalPlace receives interact
		// events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	String prefix = "§8[§dSpecialBlocks§8] ";
	
	@EventHandler
	public void onPortalPlace(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Skips held items with no meta or no display name before the name comparisons below,
		// which read the held item again.
		if(p.getItemInHand().getType() != null && p.getItemInHand().getItemMeta() != null 
				&& p.getItemInHand().getItemMeta().getDisplayName() != null){
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
				if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§ePortal Wand")){
					Block b = e.getClickedBlock();
					b.getData();
					// The clicked block itself is replaced, not the one next to the clicked face,
					// and the wand stays in the hand.
					b.setType(Material.PORTAL);
					b.setData((byte) 3);
					p.sendMessage(prefix+"§aPortal placed !");
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2, 2);
				}
				if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§ePiston Wand")){
					Block b = e.getClickedBlock();
					b.getData();
					b.setType(Material.PISTON_BASE);
					b.setData((byte) 6);
					p.sendMessage(prefix+"§aPiston placed !");
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2, 2);
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			Player p = (Player)sender;
			// label is the name the command was typed with, so only "/wand" matches here.
			if(label.equals("wand")){
				if(p.hasPermission("sb.wand")){
					// Any argument count other than one prints usage. A single unknown argument,
					// or a missing sub-permission, does nothing and sends no message.
					if(args.length == 1){
						if(args[0].equals("portal") && p.hasPermission("sb.wand.portal")){
							ItemStack wand = new ItemStack(Material.STICK);
							ItemMeta wandmeta = wand.getItemMeta();
							wandmeta.setDisplayName("§ePortal Wand");
							wandmeta.setLore(Arrays.asList("§7§oPlace portals fence with this magic wand"));
							wand.setItemMeta(wandmeta);
							// The wand overwrites whatever item the player was holding.
							p.setItemInHand(wand);
							p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
							p.sendMessage(prefix+"§eYou just received a portal wand! Right click a block to use it.");
						}
						if(args[0].equals("piston") && p.hasPermission("sb.wand.piston")){
							ItemStack wand = new ItemStack(Material.STICK);
							ItemMeta wandmeta = wand.getItemMeta();
							wandmeta.setDisplayName("§ePiston Wand");
							wandmeta.setLore(Arrays.asList("§7§oPlace 6 faced pistons with this magic wand"));
							wand.setItemMeta(wandmeta);
							p.setItemInHand(wand);
							p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
							p.sendMessage(prefix+"§eYou just received a piston wand! Right click a block to use it.");
						}
					}else{
						p.sendMessage(prefix+"§cInvalid usage: /wand <portal,piston>");
					}
				}else{
					p.sendMessage(prefix+"§cYou don't have permission for this command");
				}
			}
		}
		// Returning true for every sender and label means Bukkit never prints the command's usage
		// text.
		return true;
	}
}
