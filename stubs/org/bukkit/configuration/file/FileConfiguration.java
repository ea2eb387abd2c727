// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A YAML configuration whose missing keys fall back to its defaults.
public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return this.options;
	}

	public void setDefaults(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		this.defaults.putAll(map);
	}

	public void load(File file) throws IOException {
		try(Reader reader = new FileReader(file)) {
			Map<String, Object> map = new Yaml().load(reader);
			this.values.clear();
			if(map != null) {
				this.values.putAll(map);
			}
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> map = new LinkedHashMap<>();
		if(this.options.copyDefaults()) {
			map.putAll(this.defaults);
		}
		map.putAll(this.values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new FileWriter(file)) {
			new Yaml(dumper).dump(map, writer);
		}
	}

	/**
	 * Top-level keys only; Bukkit treats dots in a path as nested sections.
	 */
	private Object get(String path) {
		return this.values.containsKey(path) ? this.values.get(path) : this.defaults.get(path);
	}

	public boolean getBoolean(String path) {
		// A present non-boolean value gives false here, where Bukkit falls back to the default.
		return Boolean.TRUE.equals(this.get(path));
	}

	public String getString(String path) {
		Object value = this.get(path);
		return value == null ? null : value.toString();
	}
}
