// Stand-in for the Bukkit API: no defaults are kept, so none are copied.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
