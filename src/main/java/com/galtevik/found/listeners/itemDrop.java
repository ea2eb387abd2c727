/*
 * Kills a non-operator holding hacker.found when they drop an item, if item_drop_death is true,
 * and broadcasts death_message with their display name.
 */
package com.galtevik.found.listeners;

import com.galtevik.found.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class itemDrop implements Listener {
	
	FileConfiguration config;
	
	public itemDrop(main m){
		
		this.config = m.getConfig();
		
	}
		
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		
		Item item = e.getItemDrop();
		
		 // Only dropped-item entities continue; any other entity type skips all handling.
		 if(item.getType() == EntityType.DROPPED_ITEM) {
				
				if(this.config.getBoolean("item_drop_death") == false) {
					return;
				}else {
						
				if(this.config.getBoolean("item_drop_death") == true) {
		
					// This guard and the next jointly return for any player lacking hacker.found;
					// operators holding it reach the condition below and are left alone.
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == false)) {
						return;			
					}
					
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == true)) {
						return;
					}
					
					//Kill command.
					if(e.getPlayer().hasPermission("hacker.found") && e.getPlayer().isOp() == false) {
					
						// The drop event is not cancelled here.
						e.getPlayer().setHealth(0);
					
					for(Player p : Bukkit.getServer().getOnlinePlayers()) {
						
						String message = this.config.getString("death_message");
						// With death_message "&4{player} died" and display name Alex, players see
						// "§4Alex died".
						message = message.replace("{player}", e.getPlayer().getDisplayName());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						
					}					
				}
			}
		}
	}	
}

}
