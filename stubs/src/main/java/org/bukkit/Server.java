// Stand-in for the Bukkit API (not a game server): one world, its players and plug-ins, and a log
// of the messages and sounds, printed as they happen.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final File folder;
	private final World world = new World(this);
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager(this);
	/** Stand-in only: every line printed, for reading back. */
	public final List<String> log = new ArrayList<>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	/** Stand-in only: a player joins, with these permissions granted. */
	public Player addPlayer(String name, String... permissions) {
		Player player = new Player(this, name, world);
		for (String permission : permissions) {
			player.addAttachment(null, permission, true);
		}
		players.add(player);
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Plugin owner = pluginManager.getCommandOwner(words[0]);
		if (owner != null && !owner.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
		}
		return owner != null;
	}

	/** Stand-in only: prints a line and keeps it in the log. */
	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}
}
