// Stand-in for the game server's console (not a game server): loads one plug-in jar into the stand-in
// server, with the ops Steve and Alex online, and runs what is typed on standard input.
package stubs;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;

public class Console {
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		Player steve = server.addPlayer("Steve");
		steve.setOp(true);
		server.addPlayer("Alex").setOp(true);
		PluginManager manager = server.getPluginManager();
		manager.enablePlugin(manager.loadPlugin(new File(args[0])));
		System.out.println("Type /<command> (sent by Steve), click X Y Z, physics X Y Z or block X Y Z");
		for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine();) {
			String line = in.nextLine().trim();
			String[] words = line.split(" +");
			Block block = line.matches("\\w+( +-?\\d+){3}")
					? steve.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
			if (line.startsWith("/")) {
				// Every command is sent as Steve, not as the console sender.
				server.dispatchCommand(steve, line.substring(1));
			} else if (block != null && words[0].equals("click")) {
				manager.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getItemInHand(), block, BlockFace.UP));
			} else if (block != null && words[0].equals("physics")) {
				BlockPhysicsEvent event = new BlockPhysicsEvent(block, 0);
				manager.callEvent(event);
				System.out.println(event.isCancelled() ? "physics cancelled" : "physics ran");
			} else if (block != null && words[0].equals("block")) {
				System.out.println(block.getType() + " data " + block.getData());
			} else if (!line.isEmpty()) {
				System.out.println("Not understood: " + line);
			}
		}
	}
}
