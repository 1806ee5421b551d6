/*
 * Starts a local HTTP server that answers every request with its own URL path, points the
 * installer at it through the multipaperinstaller.url property, and deletes any old copies of the
 * two jars. It then runs the stub Main.main once, with stdout captured and a single player named
 * Steve on stdin. All the tests share the captured console text in the static field, so they rely
 * on @BeforeClass having run first.
 */
package d1p4k.multipaperinstaller;

import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.craftbukkit.Main;
import org.junit.*;

public class MultiPaperInstallerTest {
    static String console;

    @BeforeClass
    public static void startServerAndJoin() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL property is
        // built.
        HttpServer downloads = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        downloads.createContext("/", exchange -> {
            // Echoing the path makes each downloaded jar's content equal to the path it was
            // fetched from, which is what enableDownloadsBothJars compares.
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        downloads.start();
        // Removing old jars first means the files checked later must have come from this run.
        Files.deleteIfExists(Path.of("MultiPaper-1.18.1-177.jar"));
        Files.deleteIfExists(Path.of("multipaper-master-2.0.5.jar"));
        System.setProperty("multipaperinstaller.url", "http://localhost:" + downloads.getAddress().getPort() + "/");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        System.setIn(new ByteArrayInputStream("Steve\n".getBytes()));
        Main.main(new String[0]);
        System.setOut(out);
        // Once the server is stopped, the onEnable call in failedDownloadKeepsJars cannot reach
        // it, and that test expects the jars from the first run to be left unchanged.
        downloads.stop(0);
        // Swapping double quotes for single ones lets the expected JSON in
        // joinAddsMessageAndSendsLinks be written without escapes.
        console = printed.toString().replace('"', '\'');
    }

    @Test
    public void enablePrintsLinks() {
        assertTrue(console.contains("Github: https://github.com/PureGero/MultiPaper\nDiscord: https://discord.gg/zdmeTZeWrc\n"));
    }

    @Test
    public void enableDownloadsBothJars() throws IOException {
        assertEquals("/MultiPaper-1.18.1-177.jar", Files.readString(Path.of("MultiPaper-1.18.1-177.jar")));
        assertEquals("/multipaper-master-2.0.5.jar", Files.readString(Path.of("multipaper-master-2.0.5.jar")));
    }

    @Test
    public void failedDownloadKeepsJars() throws IOException {
        new MultiPaperInstaller().onEnable();
        enableDownloadsBothJars();
    }

    @Test
    public void joinAddsMessageAndSendsLinks() {
        assertTrue(console.contains("Steve: {'color':'black','clickEvent':{'action':'open_url','value':'https://github.com/PureGero/MultiPaper'},"
                + "'hoverEvent':{'action':'show_text','value':[{'text':'Visit the Github website!'}]},'text':'https://github.com/PureGero/MultiPaper'}\n"
                + "Steve: {'color':'dark_aqua','clickEvent':{'action':'open_url','value':'https://discord.gg/zdmeTZeWrc'},"
                + "'hoverEvent':{'action':'show_text','value':[{'text':'Visit the Discord!'}]},'text':'https://discord.gg/zdmeTZeWrc'}\n"
                + "Steve joined the game but he could play on a Multipaper Server ;D\n"));
    }
}
