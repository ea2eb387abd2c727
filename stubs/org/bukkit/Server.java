// Stand-in for the Bukkit server API: loads the plug-in and plays the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	private final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {
			System.out.println("[console] " + ChatColor.stripColor(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.play(line);
			}catch(RuntimeException e) {
				System.out.println("Cannot play: " + line);
			}
		}
		server.shutdown();
	}

	public Logger getLogger() {
		return this.logger;
	}

	/**
	 * A live view that Player.kickPlayer removes from; Bukkit's online-player collection is
	 * unmodifiable.
	 */
	public Collection<Player> getOnlinePlayers() {
		return this.players.values();
	}

	/**
	 * Exact name only; Bukkit's getPlayer also matches a name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		return this.players.get(name);
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	// Creates the class that plugin.yml names, with the data folder plugins/<name>/, and enables it.
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(this.getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		this.commands = (Map<String, Object>) description.get("commands");
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.init(new File("plugins", (String) description.get("name")));
		this.plugin.onEnable();
		return this.plugin;
	}

	/**
	 * Only calls onDisable; Bukkit also unregisters the plug-in's listeners, which stay registered
	 * here.
	 */
	public void shutdown() {
		this.plugin.onDisable();
	}

	// Hands a command to the plug-in whose plugin.yml declares it.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		if(!this.commands.containsKey(words[0])) {
			sender.sendMessage("Unknown command");
			return false;
		}
		// Skips any permission plugin.yml sets for the command and ignores onCommand's result;
		// Bukkit tests that permission first and prints the usage when onCommand returns false.
		this.plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	// Plays one typed line, as README shows: an action of a player, or a command.
	public void play(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/")) {
			this.dispatchCommand(this.console, line.trim().substring(1));
			return;
		}
		if(words[1].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			Player player = new Player(words[0], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
			this.players.put(words[0], player);
			this.pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		Player player = this.players.get(words[0]);
		Player target = words.length > 2 ? this.players.get(words[2]) : null;
		if(player == null || words[1].equals("hit") && target == null) {
			System.out.println((player == null ? words[0] : words[2]) + " is not online");
			return;
		}
		Location ground = new Location(64);
		switch(words[1]) {
			case "break" -> this.pluginManager.callEvent(new BlockBreakEvent(new Block(Material.STONE), player));
			case "place" -> this.pluginManager.callEvent(new BlockPlaceEvent(new Block(Material.STONE), player));
			case "drop" -> this.pluginManager.callEvent(new PlayerDropItemEvent(player, new Item()));
			case "pickup" -> this.pluginManager.callEvent(new PlayerPickupItemEvent(player, new Item()));
			case "fly" -> this.pluginManager.callEvent(new PlayerMoveEvent(player, ground, new Location(64 + Double.parseDouble(words[2]))));
			case "hit" -> this.pluginManager.callEvent(new EntityDamageByEntityEvent(player, target));
			case "sprint" -> {
				player.setSprinting(true);
				this.pluginManager.callEvent(new PlayerMoveEvent(player, ground, ground));
				player.setSprinting(false);
			}
			default -> {
				if(!words[1].startsWith("/")) {
					throw new IllegalArgumentException(line);
				}
				this.dispatchCommand(player, line.trim().substring(words[0].length()).trim().substring(1));
			}
		}
	}
}
