/*
 * Kicks a joining player who holds hacker.found but is not an operator, then broadcasts the
 * configured ban_message to everyone online. Nothing happens unless player_join_ban is true.
 */
package com.galtevik.found.listeners;

import com.galtevik.found.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class banMsg implements Listener {
	
	/**
	 * Read on every join, so values loaded into this same object later apply at once.
	 */
	FileConfiguration config;
	
	public banMsg(main m){
		
		this.config = m.getConfig();
		
	}

	@EventHandler
	public void onBanMsg(PlayerJoinEvent e) {
		
		if(this.config.getBoolean("player_join_ban") == false) {
			return;
		}else {
			
		if(this.config.getBoolean("player_join_ban") == true) {
		
			// With the next check, this returns for any player lacking hacker.found, whether
			// operator or not.
			if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == false)) {
				return;			
			}
			
			if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == true)) {
				return;
			}
			
			//Kick command.
			if(e.getPlayer().hasPermission("hacker.found") && e.getPlayer().isOp() == false) {
				e.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', "&a&l" + e.getPlayer().getDisplayName() + " &c&lYou have been cought hacking and will no longer able to join server!"));
				
				
				for(Player p : Bukkit.getServer().getOnlinePlayers()) {
					
					String message = this.config.getString("ban_message");
					// Each "{player}" is replaced, so "&c{player} banned" for display name Steve
					// ends as "§cSteve banned" after colour translation.
					message = message.replace("{player}", e.getPlayer().getDisplayName());
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					
				}
				
			}
		}
		}		

	}
}
