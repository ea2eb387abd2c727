// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * No damage cause, amount or cancelling, unlike Bukkit's.
 */
public class EntityDamageByEntityEvent extends Event {

	private final Entity damager;
	private final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return this.damager;
	}

	public Entity getEntity() {
		return this.entity;
	}
}
