// Stand-in for the Bukkit server API.
package org.bukkit;

public class Location {

	/**
	 * Only y is kept; Bukkit's Location also holds world, x, z, yaw and pitch.
	 */
	private final double y;

	public Location(double y) {
		this.y = y;
	}

	public double getY() {
		return this.y;
	}
}
