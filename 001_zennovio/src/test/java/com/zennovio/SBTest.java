package com.zennovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SBTest {
	static final String TO_STEVE = "message to Steve: §8[§dSpecialBlocks§8] ";
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		// The built classes and plugin.yml must already be in target/classes, since loadPlugin
		// reads the main class and the commands from there.
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
	}

	/**
	 * The world keeps one Block per coordinate, so the returned block is the same object the
	 * plug-in's handler changed.
	 */
	Block click(Player player, Action action, int x) {
		Block block = player.getWorld().getBlockAt(x, 64, 0);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, player.getItemInHand(), block, BlockFace.UP));
		return block;
	}

	void assertWandGiven(String kind, String name, String lore) {
		Player steve = server.addPlayer("Steve", "sb.wand", "sb.wand." + kind);
		server.dispatchCommand(steve, "wand " + kind);
		assertEquals(Material.STICK, steve.getItemInHand().getType());
		assertEquals(name, steve.getItemInHand().getItemMeta().getDisplayName());
		assertEquals(Arrays.asList(lore), steve.getItemInHand().getItemMeta().getLore());
		// The log must hold exactly these two lines, so any other output from the command fails
		// the test.
		assertEquals(Arrays.asList("sound ITEM_PICKUP to Steve",
				TO_STEVE + "§eYou just received a " + kind + " wand! Right click a block to use it."), server.log);
	}

	@Test
	void portalCommandGivesThePortalWand() {
		assertWandGiven("portal", "§ePortal Wand", "§7§oPlace portals fence with this magic wand");
	}

	@Test
	void pistonCommandGivesThePistonWand() {
		assertWandGiven("piston", "§ePiston Wand", "§7§oPlace 6 faced pistons with this magic wand");
	}

	@Test
	void rightClickWithAWandChangesTheBlock() {
		Player steve = server.addPlayer("Steve", "sb.wand", "sb.wand.portal", "sb.wand.piston");
		server.dispatchCommand(steve, "wand portal");
		Block portal = click(steve, Action.RIGHT_CLICK_BLOCK, 0);
		server.dispatchCommand(steve, "wand piston");
		Block piston = click(steve, Action.RIGHT_CLICK_BLOCK, 1);
		assertEquals(Arrays.asList(Material.PORTAL, 3, Material.PISTON_BASE, 6),
				Arrays.asList(portal.getType(), (int) portal.getData(), piston.getType(), (int) piston.getData()));
		// The placement message is the third line, straight after the pickup sound and the notice
		// that the portal command logs.
		assertEquals(TO_STEVE + "§aPortal placed !", server.log.get(2));
		assertEquals(TO_STEVE + "§aPiston placed !", server.log.get(6));
	}

	@Test
	void refusedCommandsAndClicksChangeNothing() {
		Player steve = server.addPlayer("Steve", "sb.wand");
		server.dispatchCommand(steve, "wand");
		server.dispatchCommand(steve, "wand portal piston");
		server.dispatchCommand(steve, "wand portal");
		server.dispatchCommand(server.addPlayer("Bob"), "wand portal");
		// Steve lacks sb.wand.portal but gets no reply to /wand portal, so only the two usage
		// errors and Bob's denial are logged.
		assertEquals(Arrays.asList(TO_STEVE + "§cInvalid usage: /wand <portal,piston>", TO_STEVE + "§cInvalid usage: /wand <portal,piston>",
				"message to Bob: §8[§dSpecialBlocks§8] §cYou don't have permission for this command"), server.log);
		// An empty hand, a plain stick and a left click with a real wand each leave the block as
		// AIR.
		assertEquals(Material.AIR, click(steve, Action.RIGHT_CLICK_BLOCK, 0).getType());
		steve.setItemInHand(new ItemStack(Material.STICK));
		assertEquals(Material.AIR, click(steve, Action.RIGHT_CLICK_BLOCK, 0).getType());
		steve.addAttachment(null, "sb.wand.portal", true);
		server.dispatchCommand(steve, "wand portal");
		assertEquals(Material.AIR, click(steve, Action.LEFT_CLICK_BLOCK, 0).getType());
	}
}
