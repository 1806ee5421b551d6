// Stands in for the Paper server; each input line is a player joining.
package org.bukkit.craftbukkit;

import java.util.Properties;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        Properties pluginYml = new Properties();
        // Reads plugin.yml as Java properties rather than YAML, so only flat "key: value" lines
        // such as main come through.
        pluginYml.load(Main.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String name = input.nextLine();
            PlayerJoinEvent event = new PlayerJoinEvent(new Player(name), name + " joined the game");
            Bukkit.getPluginManager().callEvent(event);
            System.out.println(event.getJoinMessage());
        }
        plugin.onDisable();
    }
}
