// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public class Item extends Entity {

	public Item() {
		super(EntityType.DROPPED_ITEM);
	}
}
