// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private FileConfiguration config;

	// Called by the server before it enables the plug-in.
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	private File configFile() {
		return new File(this.dataFolder, "config.yml");
	}

	private InputStream getResource(String name) {
		return this.getClass().getClassLoader().getResourceAsStream(name);
	}

	public FileConfiguration getConfig() {
		if(this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	// Reads config.yml into a new configuration, with the plug-in's own config.yml as its defaults.
	public void reloadConfig() {
		this.config = new FileConfiguration();
		this.config.setDefaults(this.getResource("config.yml"));
		try {
			if(this.configFile().exists()) {
				this.config.load(this.configFile());
			}
		}catch(IOException e) {
			// Bukkit logs a failed load instead of throwing.
			throw new IllegalStateException(e);
		}
	}

	public void saveDefaultConfig() {
		try {
			if(!this.configFile().exists()) {
				this.dataFolder.mkdirs();
				Files.copy(this.getResource("config.yml"), this.configFile().toPath());
			}
		}catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void saveConfig() {
		try {
			this.getConfig().save(this.configFile());
		}catch(IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new IllegalStateException(e);
		}
	}
}
