/*
 * Serves HTTP on loopback, rereading the JSON data file per request: /myads returns the ads entry
 * for the query's package, /counter an in-memory per-package count, and any other path the file's
 * apps value.
 */
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small replacement for the maker's API server, which can't be had here. It listens on loopback
 * and answers from a JSON data file that a user edits, read on every request (see README.md).
 */
public class StubApiServer {
    private final HttpServer http;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    public StubApiServer(Path dataFile, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            String query = exchange.getRequestURI().getQuery();
            String packageName = query == null ? "" : query.replaceFirst(".*\\bpackage=([^&]*).*", "$1");
            JsonObject answer = new JsonObject();
            JsonElement body = answer;
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/myads")) {
                JsonElement ids = data.getAsJsonObject("ads").get(packageName);
                answer.addProperty("status", ids == null ? "unknown package" : "success");
                answer.add("data", ids);
            } else if (path.equals("/counter")) {
                JsonObject counted = new JsonObject();
                counted.addProperty("status", "success");
                counted.addProperty("downloads", downloads.merge(packageName, 1, Integer::sum));
                answer.add("data", counted);
            } else {
                body = data.get("apps");
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }
}
