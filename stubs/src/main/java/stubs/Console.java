// Stand-in for the game server's console (not a game server): loads one plug-in jar into the stand-in
// server, with the ops Steve and Alex online in one world, and runs what is typed on standard input.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;

public class Console {
	private static final String USAGE = "type /<command> (sent by Steve), click X Y Z, physics X Y Z or block X Y Z";

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		Player steve = server.addPlayer("Steve");
		steve.setOp(true);
		server.addPlayer("Alex").setOp(true);
		PluginManager manager = server.getPluginManager();
		manager.enablePlugin(manager.loadPlugin(new File(args[0])));
		System.out.println("Enabled " + args[0] + "; " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (line.startsWith("/")) {
				server.dispatchCommand(steve, line.substring(1));
			} else if (line.trim().matches("\\w+( +-?\\d+){3}")) {
				Block block = steve.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				if (words[0].equals("click")) {
					manager.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getItemInHand(), block, BlockFace.UP));
				} else if (words[0].equals("physics")) {
					BlockPhysicsEvent event = new BlockPhysicsEvent(block, 0);
					manager.callEvent(event);
					System.out.println(event.isCancelled() ? "physics cancelled" : "physics ran");
				} else if (words[0].equals("block")) {
					System.out.println(block.getType() + " data " + block.getData());
				} else {
					System.out.println(USAGE);
				}
			} else if (!line.trim().isEmpty()) {
				System.out.println(USAGE);
			}
		}
	}
}
