// Stands in for Paper's API.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public void sendMessage(BaseComponent component) {
        // Prints to stdout instead of sending the message to a client, unlike Bukkit.
        System.out.println(name + ": " + ComponentSerializer.toString(component));
    }
}
