// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The target cannot be set or the move cancelled, unlike Bukkit.
 */
public class PlayerMoveEvent extends PlayerEvent {

	private final Location from;
	private final Location to;

	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return this.from;
	}

	public Location getTo() {
		return this.to;
	}
}
