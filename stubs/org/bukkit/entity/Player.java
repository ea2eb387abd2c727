// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private double health = 20;
	private boolean allowFlight;
	private boolean sprinting;

	public Player(String name, boolean op, Collection<String> permissions) {
		super(EntityType.PLAYER);
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	// A permission that no plug-in declares is granted to operators, as on the server.
	public boolean hasPermission(String name) {
		return this.op || this.permissions.contains(name);
	}

	public boolean isOp() {
		return this.op;
	}

	public void kickPlayer(String message) {
		// Fires no kick or quit event, as Bukkit does.
		Bukkit.getServer().getOnlinePlayers().remove(this);
		System.out.println(this.name + " was kicked: " + ChatColor.stripColor(message));
	}

	public String getDisplayName() {
		return this.name;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[" + this.name + "] " + ChatColor.stripColor(message));
	}

	// The messages this player has received.
	public List<String> getMessages() {
		return this.messages;
	}

	public double getHealth() {
		return this.health;
	}

	/**
	 * Takes any value; Bukkit throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
		if(health == 0) {
			System.out.println(this.name + " died");
		}
	}

	public boolean getAllowFlight() {
		return this.allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isSprinting() {
		return this.sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}
}
