/*
 * Kills a non-operator holding hacker.found who damages any entity, when player_hit_death is true,
 * and broadcasts death_message naming the attacker.
 */
package com.galtevik.found.listeners;

import com.galtevik.found.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class playerHit implements Listener {

	FileConfiguration config;
	
	public playerHit(main m){
		
		this.config = m.getConfig();
		
	}
	
	@EventHandler
	public void onPlayerPvp(EntityDamageByEntityEvent e) {
	     // Every non-null entity passes the first instanceof, so only the damager's type matters,
	     // and mobs count as victims as well as players.
	     if((e.getEntity() instanceof Entity) && (e.getDamager() instanceof Player))
	       {
	      	    
	       // The attacker, not the damaged entity, is the one checked and killed below; the damage
	       // event is left uncancelled.
	       Player hitter = (Player) e.getDamager();
	       
	       if(this.config.getBoolean("player_hit_death") == false) {
					return;
				}else {
						
				if(this.config.getBoolean("player_hit_death") == true) {
				
					// Both guards return for an attacker lacking hacker.found; an operator holding
					// it passes them but fails the kill condition.
					if(!(hitter.hasPermission("hacker.found") || hitter.isOp() == false)) {
						return;			
					}
					
					if(!(hitter.hasPermission("hacker.found") || hitter.isOp() == true)) {
						return;
					}
					
					//Kill command.
					if(hitter.hasPermission("hacker.found") && hitter.isOp() == false) {
					
						hitter.setHealth(0);
					
					for(Player players : Bukkit.getServer().getOnlinePlayers()) {
						
						String message = this.config.getString("death_message");
						message = message.replace("{player}", hitter.getDisplayName());
						players.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						
					}				
				}
			}
		}
	}
}
}
