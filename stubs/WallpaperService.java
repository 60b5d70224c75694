/*
 * Stand-in for the app's web service (the addresses in BaseInterface), which can't be had here.
 * Run: java stubs/WallpaperService.java PORT DIR, and point the app at it with the JVM settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT. It answers by path: the list paths give a JSON
 * array [{"imageUrl":"..."}, ...] of the image files in DIR (all, sorted by name; all, shuffled;
 * those named in DIR/favorites.txt), each on the host the request came for; other paths give
 * that file of DIR.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WallpaperService {

    static final String PATH = "/GamePlay/EveryDayWallpaper/";

    public static void main(String[] args) throws IOException {

        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, dir);
            } catch (IOException e) {
                send(exchange, 404, "text/plain", e.toString().getBytes());
            }
        });
        server.start();
        System.out.println("WallpaperService on port " + args[0] + ", serving " + dir);
    }

    static void answer(HttpExchange exchange, Path dir) throws IOException {

        String path = exchange.getRequestURI().getPath();
        List<String> names;
        try (Stream<Path> files = Files.list(dir)) {
            names = files.map(file -> file.getFileName().toString())
                    .filter(name -> name.matches("(?i).+\\.(png|jpe?g|gif|webp)")).sorted().collect(Collectors.toList());
        }
        if (path.equals(PATH + "WebServiceUserRandom.php")) {
            Collections.shuffle(names);
        } else if (path.equals(PATH + "WebServiceUserFav.php")) {
            names.retainAll(Files.readAllLines(dir.resolve("favorites.txt")));
        } else if (!path.equals(PATH + "WebService.php")) {
            Path file = dir.resolve(path.substring(1));
            if (!Files.isRegularFile(file)) {
                throw new IOException("not found: " + path);
            }
            send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
            return;
        }
        List<String> items = new ArrayList<>();
        for (String name : names) {
            items.add("{\"imageUrl\":\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name + "\"}");
        }
        send(exchange, 200, "application/json", ("[" + String.join(",", items) + "]").getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {

        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
