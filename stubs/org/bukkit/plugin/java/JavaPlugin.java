// Bukkit API stand-in: the config is config.yml on the class path.
package org.bukkit.plugin.java;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Config config;

    public void onEnable() {}
    // There is nothing to copy: getConfig reads config.yml where it is.
    public void saveDefaultConfig() {}
    public void reloadConfig() { config = new Config(new Yaml().load(getClass().getResourceAsStream("/config.yml"))); }
    public Command getCommand(String name) { return commands.computeIfAbsent(name, key -> new Command()); }
    public Bukkit getServer() { return Bukkit.server; }

    public Config getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public record Config(Map<String, Object> values) {
        public String getString(String path) { return (String) values.get(path); }
        public long getLong(String path) { return ((Number) values.get(path)).longValue(); }
        public double getDouble(String path) { return ((Number) values.get(path)).doubleValue(); }
    }
}
