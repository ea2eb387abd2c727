/*
 * Kills a non-operator holding hacker.found as soon as they place a block, when block_place_death
 * is true, then tells every online player using death_message.
 */
package com.galtevik.found.listeners;

import com.galtevik.found.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class blockPlace implements Listener {
	
	FileConfiguration config;
	
	public blockPlace(main m){
		
		this.config = m.getConfig();
		
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		
		Block block = e.getBlock();
		
		Material material = block.getType();
		
			// Always true, since material was just taken from this block.
			if(block.getType() == material) {
					
				if(this.config.getBoolean("block_place_death") == false) {
					return;
				}else {
						
				if(this.config.getBoolean("block_place_death") == true) {
		
					// Returns for operators without hacker.found; the following guard does the
					// same for non-operators without it.
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == false)) {
						return;			
					}
					
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == true)) {
						return;
					}
					
					//Kill command.
					if(e.getPlayer().hasPermission("hacker.found") && e.getPlayer().isOp() == false) {
					
						// Setting health to zero kills the player; the placement event itself is
						// not cancelled here.
						e.getPlayer().setHealth(0);
						
					for(Player p : Bukkit.getServer().getOnlinePlayers()) {
						
						String message = this.config.getString("death_message");
						message = message.replace("{player}", e.getPlayer().getDisplayName());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						
					}					
				}
			}
		}
	}	
}
}
