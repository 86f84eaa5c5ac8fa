package com.zennovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SBTest {
	static final String PREFIX = "§8[§dSBWand§8] ", DENIED = "§cYou don't have permission for this command";
	/**
	 * Order matters: one index picks the command word, the column that useWand clicks and the
	 * entries in each test's expected arrays.
	 */
	static final String[] KINDS = {"nether", "piston", "ender", "redstone", "door", "mushroom", "redmush", "brownmush"};
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		steve = server.addPlayer("Steve", "sbw.wand");
	}

	/**
	 * Matches a whole line anywhere in the log; order and repeats go unchecked.
	 */
	boolean told(Player player, String message) {
		return server.log.contains("message to " + player.getName() + ": " + PREFIX + message);
	}

	Block click(int x) {
		Block block = steve.getWorld().getBlockAt(x, 64, 0);
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getItemInHand(), block, BlockFace.UP));
		return block;
	}

	Block useWand(int kind) {
		steve.setOp(true);
		server.dispatchCommand(steve, "wand " + KINDS[kind]);
		return click(kind);
	}

	/**
	 * The event starts uncancelled, so true means some handler cancelled physics for this block
	 * type.
	 */
	boolean physicsCancelled(Material type) {
		Block block = steve.getWorld().getBlockAt(0, 0, 0);
		block.setType(type);
		BlockPhysicsEvent event = new BlockPhysicsEvent(block, 0);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	Path config() {
		return folder.toPath().resolve("plugins/SBWand/config.yml");
	}

	@Test
	void enableWritesAMissingConfigOnly() throws Exception {
		assertEquals(Arrays.asList("mushroomphysic: false"), Files.readAllLines(config()));
		Files.write(config(), Arrays.asList("mushroomphysic: true # mine"));
		// A second enable over the same folder must keep the edited line, comment included,
		// because config.yml is written only when it is missing.
		start();
		assertEquals(Arrays.asList("mushroomphysic: true # mine"), Files.readAllLines(config()));
	}

	@Test
	void wandCommandGivesEachWandInAnyCase() {
		String[] names = {"Nether", "Piston", "Ender", "Redstone", "Door", "Mushroom", "RedMush", "BrownMush"};
		for (int i = 0; i < KINDS.length; i++) {
			ItemStack held = steve.getItemInHand();
			// The kind is sent in upper case, so it must match ignoring case. Without the
			// permission the first try is denied, and the same item object stays in hand.
			server.dispatchCommand(steve, "wand " + KINDS[i].toUpperCase());
			assertTrue(told(steve, DENIED));
			assertSame(held, steve.getItemInHand());
			steve.addAttachment(null, "sbw.wand." + KINDS[i], true);
			server.dispatchCommand(steve, "wand " + KINDS[i].toUpperCase());
			assertEquals(Material.STICK, steve.getItemInHand().getType());
			assertEquals("§e" + names[i] + " Wand", steve.getItemInHand().getItemMeta().getDisplayName());
			assertTrue(told(steve, "§eYou just received a" + (i == 2 ? "n " : " ") + KINDS[i] + " wand! Right click a block to use it."));
		}
	}

	@Test
	void rightClickWithEachWandPlacesItsBlock() {
		Material[] types = {Material.PORTAL, Material.PISTON_BASE, Material.ENDER_PORTAL, Material.GLOWING_REDSTONE_ORE,
				Material.IRON_DOOR_BLOCK, Material.HUGE_MUSHROOM_1, Material.RED_MUSHROOM, Material.BROWN_MUSHROOM};
		int[] data = {3, 6, 0, 0, 0, 10, 0, 0};
		String[] placed = {"Nether portal placed !", "Piston placed !", "Ender portal placed !", "Glowing redstone ore placed !",
				"Invisible door placed !", "Mushroom block placed", "Red mushroom placed", "Brown mushroom placed"};
		for (int i = 0; i < KINDS.length; i++) {
			Block clicked = useWand(i);
			// The first six wands change the clicked block. The two small mushrooms go one block
			// up: index 6 clicks (6, 64, 0), puts RED_MUSHROOM at (6, 65, 0) and leaves the
			// clicked block AIR.
			Block changed = i < 6 ? clicked : clicked.getRelative(BlockFace.UP);
			assertEquals(Arrays.asList(types[i], data[i], i < 6 ? types[i] : Material.AIR),
					Arrays.asList(changed.getType(), (int) changed.getData(), clicked.getType()));
			assertTrue(told(steve, "§a" + placed[i]));
		}
	}

	@Test
	void placingIsToldToTheOtherPlayersWithSbwLog() {
		steve.addAttachment(null, "sbw.log", true);
		server.addPlayer("Alex", "sbw.log");
		server.addPlayer("Bob");
		for (int i = 0; i < KINDS.length; i++) {
			useWand(i);
		}
		String alex = "message to Alex: " + PREFIX + "§6Steve just placed a";
		// Alex gets all eight notices and no other line says "just placed", so Steve, though he
		// holds sbw.log, hears nothing of his own placements, and Bob gets none.
		assertEquals(8, server.log.stream().filter(line -> line.startsWith(alex)).count());
		assertEquals(8, server.log.stream().filter(line -> line.contains("just placed")).count());
	}

	@Test
	void listCommandNamesTheWands() {
		Player bob = server.addPlayer("Bob", "sbw.wand");
		steve.addAttachment(null, "sbw.list", true);
		server.dispatchCommand(steve, "wand list");
		// Bob lacks sbw.list, so he is denied.
		server.dispatchCommand(bob, "wand list");
		assertTrue(told(steve, "§6Wands:§e Nether, Piston, Ender, Redstone, Door, Mushroom, RedMush, BrownMush"));
		assertTrue(told(bob, DENIED));
	}

	@Test
	void reloadCommandReadsTheConfigAgain() throws Exception {
		steve.addAttachment(null, "sbw.reload", true);
		Files.write(config(), Arrays.asList("mushroomphysic: true"));
		server.dispatchCommand(steve, "wand reload");
		assertTrue(told(steve, "§aYou reloaded SBWand"));
		// Reload rereads the file written after enable, so with mushroomphysic true a red
		// mushroom's physics is no longer cancelled.
		assertEquals(false, physicsCancelled(Material.RED_MUSHROOM));
	}

	@Test
	void mushroomPhysicsIsCancelledWhileMushroomphysicIsFalse() {
		assertEquals(Arrays.asList(true, true, false), Arrays.asList(physicsCancelled(Material.RED_MUSHROOM),
				physicsCancelled(Material.BROWN_MUSHROOM), physicsCancelled(Material.HUGE_MUSHROOM_1)));
	}

	@Test
	void refusedCommandsAndClicksChangeNothing() {
		Player bob = server.addPlayer("Bob", "sbw.wand.nether");
		server.dispatchCommand(steve, "wand");
		// Bob has the kind permission but not sbw.wand, so he is denied and his hand stays empty.
		server.dispatchCommand(bob, "wand nether");
		assertTrue(told(steve, "§cInvalid usage: /wand <list,wand> "));
		assertTrue(told(bob, DENIED));
		assertEquals(Material.AIR, bob.getItemInHand().getType());
		// Neither an empty hand nor a plain stick without wand meta changes the block.
		assertEquals(Material.AIR, click(0).getType());
		steve.setItemInHand(new ItemStack(Material.STICK));
		assertEquals(Material.AIR, click(0).getType());
	}
}
