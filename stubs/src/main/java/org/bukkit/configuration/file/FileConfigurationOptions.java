// Stand-in for the Bukkit API: a configuration's options. This stand-in keeps no defaults, so that
// copying them into the file has nothing to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
