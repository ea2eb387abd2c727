/*
 * Kills a non-operator holding hacker.found whose single move raises them by 1.5 blocks or more
 * while flight is not allowed, when player_flight_death is true, then broadcasts death_message.
 */
package com.galtevik.found.listeners;

import com.galtevik.found.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class onFlight implements Listener {
    
	FileConfiguration config;
	
    public onFlight(main m){
		
		this.config = m.getConfig();
		
	}
	
   private Location from;
   private Location to;
	
	 @EventHandler   
	 public void onFlight(PlayerMoveEvent e){
		 
		 if(this.config.getBoolean("player_flight_death") == false) {
				return;
			}else {
					
			if(this.config.getBoolean("player_flight_death") == true) {
				
          // The rise is measured within one move event: going from y 64.0 to 65.5 gives 1.5 and
          // qualifies, while 64.0 to 65.4 does not. Players allowed to fly are never checked.
          if(e.getPlayer().getAllowFlight() == false && e.getTo().getY() - e.getFrom().getY() >= 1.5D){
        	  
					// Together with the next guard, returns for every player lacking hacker.found.
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == false)) {
						return;			
					}
					
					if(!(e.getPlayer().hasPermission("hacker.found") || e.getPlayer().isOp() == true)) {
						return;
					}
					
					//Kill command.
					if(e.getPlayer().hasPermission("hacker.found") && e.getPlayer().isOp() == false) {
					
						e.getPlayer().setHealth(0);
						e.getPlayer().setAllowFlight(false);
					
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
