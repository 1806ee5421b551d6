package d1p4k.multipaperinstaller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class MultiPaperInstaller extends JavaPlugin implements Listener {

    /**
     * Both downloads run synchronously here, so server startup waits until each finishes or fails.
     * Every failure is only printed, and enabling continues.
     */
    @Override
    public void onEnable() {
        System.out.println("Github: https://github.com/PureGero/MultiPaper");
        System.out.println("Discord: https://discord.gg/zdmeTZeWrc");
        Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
        // The system property replaces the default base address. It must end with "/", because the
        // jar name is appended directly.
        String downloadUrl = System.getProperty("multipaperinstaller.url", "https://github.com/PureGero/MultiPaper/releases/latest/download/");
        URL fetchWebsite = null;
        try {
            fetchWebsite = new URL(downloadUrl + "MultiPaper-1.18.1-177.jar");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ReadableByteChannel readableByteChannel = null;
        try {
            readableByteChannel = Channels.newChannel(fetchWebsite.openStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        String serverDir = null;
        try {
            serverDir = new File(".").getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // FileOutputStream truncates any existing jar of the same name in the server directory.
        if (readableByteChannel != null) try (FileOutputStream fos = new FileOutputStream(serverDir + "/MultiPaper-1.18.1-177.jar")) {
            // Long.MAX_VALUE serves as the upper bound, so the file size need not be known
            // beforehand.
            fos.getChannel().transferFrom(readableByteChannel, 0, Long.MAX_VALUE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // This second download is independent: a failure in the first does not skip it.
        URL fetchWebsite2 = null;
        try {
            fetchWebsite2 = new URL(downloadUrl + "multipaper-master-2.0.5.jar");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ReadableByteChannel readableByteChannel2 = null;
        try {
            readableByteChannel2 = Channels.newChannel(fetchWebsite2.openStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        String serverDir2 = null;
        try {
            serverDir2 = new File(".").getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (readableByteChannel2 != null) try (FileOutputStream fos2 = new FileOutputStream(serverDir2 + "/multipaper-master-2.0.5.jar")) {
            fos2.getChannel().transferFrom(readableByteChannel2, 0, Long.MAX_VALUE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {

    }
}
