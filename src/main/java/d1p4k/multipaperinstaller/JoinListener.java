/*
 * Handles every player join on a Bukkit server. It first appends a sentence to the join message
 * that is broadcast, then privately sends the joining player two clickable chat links, each with
 * its own hover prompt and colour.
 */
package d1p4k.multipaperinstaller;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // This rewrites the broadcast join text, so all online players see the suffix.
        event.setJoinMessage(event.getJoinMessage() + " but he could play on a Multipaper Server ;D");
        // The visible text is the address itself, and the click action opens the same address.
        TextComponent gitmessage = new TextComponent("https://github.com/PureGero/MultiPaper");
        gitmessage.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://github.com/PureGero/MultiPaper"));
        gitmessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("Visit the Github website!").create()));
        gitmessage.setColor(ChatColor.BLACK);

        TextComponent dcmessage = new TextComponent("https://discord.gg/zdmeTZeWrc");
        dcmessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("Visit the Discord!").create()));
        dcmessage.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://discord.gg/zdmeTZeWrc"));
        dcmessage.setColor(ChatColor.DARK_AQUA);
        // Each component arrives as its own chat line, only for the joining player, in this order.
        event.getPlayer().sendMessage(gitmessage);
        event.getPlayer().sendMessage(dcmessage);
    }
}
