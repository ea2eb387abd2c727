/*
 * Plugin entry point: on enable it prepares config.yml and registers eight listeners that each
 * keep the plugin's configuration object. The hf reload command loads the file into that same
 * object, so the listeners see the new values.
 */
package com.galtevik.found;

import java.io.File;

import com.galtevik.found.listeners.banMsg;
import com.galtevik.found.listeners.blockBreak;
import com.galtevik.found.listeners.blockPlace;
import com.galtevik.found.listeners.itemDrop;
import com.galtevik.found.listeners.itemPickup;
import com.galtevik.found.listeners.onFlight;
import com.galtevik.found.listeners.onSprinting;
import com.galtevik.found.listeners.playerHit;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		
		Bukkit.getServer().getLogger().info("HackerFound is online!");
		
		// Defaults bundled with the plugin fill missing keys; saveDefaultConfig writes config.yml
		// only if it is absent, and saveConfig then writes the merged values.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		saveConfig();
		
		// Each listener stores the object returned by getConfig() at construction and reads keys
		// from it on every event.
		Bukkit.getPluginManager().registerEvents(new banMsg(this), this);
		Bukkit.getPluginManager().registerEvents(new blockBreak(this), this);
		Bukkit.getPluginManager().registerEvents(new blockPlace(this), this);
		Bukkit.getPluginManager().registerEvents(new itemPickup(this), this);
		Bukkit.getPluginManager().registerEvents(new itemDrop(this), this);
		Bukkit.getPluginManager().registerEvents(new onFlight(this), this);
		Bukkit.getPluginManager().registerEvents(new playerHit(this), this);
		Bukkit.getPluginManager().registerEvents(new onSprinting(this), this);
		
	}
	
	@Override
	public void onDisable() {
		
		Bukkit.getServer().getLogger().info("HackerFound is offline!");
		
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equals("hf")) {
			
			// Returning false makes Bukkit also show the command's usage text.
			if(args.length == 0) {
				s.sendMessage(ChatColor.GREEN + "/hf reload");
				return false;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				if(s.hasPermission("hf.reload") == false) {
					s.sendMessage(ChatColor.GREEN + "You do not have permission");
				}else {
					try {
						// Loading into the existing object, rather than calling reloadConfig,
						// which builds a new one, keeps the listeners' stored references current.
						this.getConfig().load(new File(this.getDataFolder(), "config.yml"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					s.sendMessage(ChatColor.GREEN + "HackerFound config has been reloaded!");
				}
				return true;
			}
		}
		
		// Reached for unrecognised subcommands such as "/hf foo", which get no message here.
		return false;
	}
	
	
}
