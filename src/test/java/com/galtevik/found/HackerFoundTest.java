/*
 * Runs HackerFound inside the stub Server and drives it with the same typed lines a console would
 * take, such as "Steve break" or "Ann /hf reload". Every test first calls start, which writes or
 * removes config.yml, routes the "Minecraft" logger into log, enables the plug-in and joins Alex.
 * Alex holds no permissions, and the messages he receives show what the plug-in broadcasts. Tests
 * then play actions and check health, who is still online, chat lines and the log.
 */
package com.galtevik.found;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.FieldSource;
import org.yaml.snakeyaml.Yaml;

// Loads HackerFound as the server does and plays each job through it.
class HackerFoundTest {

	static final String[] KEYS = {"player_join_ban", "block_break_death", "block_place_death", "item_drop_death",
			"item_pickup_death", "player_flight_death", "player_sprint_death", "player_hit_death", "ban_message", "death_message"};
	/**
	 * Each is played after a player's name; "fly 1.5" moves from the stub's ground height 64 up to
	 * 65.5.
	 */
	static final List<String> ACTIONS = List.of("break", "place", "drop", "pickup", "sprint", "hit Alex", "fly 1.5");
	final File configFile = new File("plugins/HackerFound/config.yml");
	final List<String> log = new ArrayList<>();
	Server server;
	Player alex;

	// Writes config.yml with the given keys false, if any, then loads the plug-in and lets Alex join.
	void start(String... falseKeys) throws Exception {
		// Deleting first keeps out a file left by an earlier test; with no keys given, the plug-in
		// starts with no config.yml.
		this.configFile.delete();
		if(falseKeys.length > 0) {
			String text = new String(this.getClass().getClassLoader().getResourceAsStream("config.yml").readAllBytes());
			for(String key : falseKeys) {
				// Only text of the form "key: true" changes, so a key holding any other value is
				// left as it was.
				text = text.replace(key + ": true", key + ": false");
			}
			this.configFile.getParentFile().mkdirs();
			Files.writeString(this.configFile.toPath(), text);
		}
		// The filter returns the result of add, which is true for a list, so records are still
		// logged as well as captured.
		Logger.getLogger("Minecraft").setFilter(record -> this.log.add(record.getMessage()));
		this.server = new Server();
		this.server.loadPlugin();
		this.alex = this.join("Alex join");
	}

	Player join(String line) {
		this.server.play(line);
		// Null when the join got the player kicked, since kicking removes them from the online
		// map.
		return this.server.getPlayer(line.split(" ")[0]);
	}

	String lastMessage(Player player) {
		return ChatColor.stripColor(player.getMessages().get(player.getMessages().size() - 1));
	}

	@Test
	void enableLogsAndWritesEveryKey() throws Exception {
		this.start();
		assertEquals(List.of("HackerFound is online!"), this.log);
		Map<String, Object> config = new Yaml().load(new FileReader(this.configFile));
		assertTrue(config.keySet().containsAll(List.of(KEYS)));
	}

	@Test
	void disableLogs() throws Exception {
		this.start();
		this.server.shutdown();
		// Index 1, since the enable line sits at 0.
		assertEquals("HackerFound is offline!", this.log.get(1));
	}

	@Test
	void hfWithoutArgumentShowsUsage() throws Exception {
		this.start();
		// The second word starts with a slash, so play dispatches the command as Alex rather than
		// as the console.
		this.server.play("Alex /hf");
		assertEquals(List.of(ChatColor.GREEN + "/hf reload"), this.alex.getMessages());
	}

	@Test
	void flaggedPlayerIsKickedOnJoin() throws Exception {
		this.start();
		this.server.play("Eve join hacker.found");
		assertNull(this.server.getPlayer("Eve"));
		assertEquals("Eve was caught hacking and has been banned!", this.lastMessage(this.alex));
	}

	@Test
	void reloadReachesTheListenersOnlyWithPermission() throws Exception {
		this.start("player_join_ban");
		Player steve = this.join("Steve join hacker.found");
		this.server.play("Steve break");
		assertEquals(0, steve.getHealth());
		// This changes the file on disk only; the listeners keep the old values until a reload
		// succeeds.
		Files.writeString(this.configFile.toPath(), "player_join_ban: false\nblock_break_death: false\n");
		steve.setHealth(20);
		this.server.play("Alex /hf reload");
		// Alex lacks hf.reload, so the next break still kills Steve.
		assertEquals("You do not have permission", this.lastMessage(this.alex));
		this.server.play("Steve break");
		assertEquals(0, steve.getHealth());
		steve.setHealth(20);
		this.join("Ann join hf.reload");
		this.server.play("Ann /hf reload");
		assertEquals("HackerFound config has been reloaded!", this.lastMessage(this.server.getPlayer("Ann")));
		this.server.play("Steve break");
		// Health stays 20, so the listeners read the reloaded config rather than a copy taken at
		// enable.
		assertEquals(20, steve.getHealth());
	}

	@ParameterizedTest
	@FieldSource("ACTIONS")
	void flaggedPlayerDiesForEachAction(String action) throws Exception {
		this.start("player_join_ban");
		Player steve = this.join("Steve join hacker.found");
		this.server.play("Steve " + action);
		assertEquals(0, steve.getHealth());
		assertEquals("Steve was caught hacking and has been killed!", this.lastMessage(this.alex));
	}

	@Test
	void hitFollowsItsOwnKeyNotPickup() throws Exception {
		// With pickup turned off, a hit still kills, so hitting is governed by player_hit_death.
		this.start("player_join_ban", "item_pickup_death");
		Player steve = this.join("Steve join hacker.found");
		this.server.play("Steve pickup");
		assertEquals(20, steve.getHealth());
		this.server.play("Steve hit Alex");
		assertEquals(0, steve.getHealth());
	}

	// Plays every action for each player named and checks that nobody was punished.
	void leftAlone(String... joins) {
		for(String line : joins) {
			Player player = this.join(line);
			for(String action : ACTIONS) {
				this.server.play(player.getDisplayName() + " " + action);
			}
			assertEquals(player, this.server.getPlayer(player.getDisplayName()));
			assertEquals(20, player.getHealth());
		}
		assertEquals(List.of(), this.alex.getMessages());
	}

	@Test
	void unflaggedPlayerAndFlaggedOperatorAreLeftAlone() throws Exception {
		this.start();
		// Bob has hacker.found by his list and, as op, every permission, yet he must still be
		// spared.
		this.leftAlone("Ann join", "Bob join op hacker.found");
	}

	@Test
	void keySetToFalseTurnsItsJobOff() throws Exception {
		this.start(KEYS);
		this.leftAlone("Eve join hacker.found");
	}

	@Test
	void flightBelowLimitOrAllowedIsLeftAlone() throws Exception {
		this.start("player_join_ban");
		Player steve = this.join("Steve join hacker.found");
		this.server.play("Steve fly 1.4");
		steve.setAllowFlight(true);
		// A 3-block rise is left alone once flight is allowed, and the last check shows the
		// plug-in does not revoke it.
		this.server.play("Steve fly 3");
		assertEquals(20, steve.getHealth());
		assertTrue(steve.getAllowFlight());
	}
}
