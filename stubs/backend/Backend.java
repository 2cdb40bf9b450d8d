/*
 * Loads the tab-separated catalogue and notification rows once in the constructor, then, after
 * start binds a free loopback port, routes every request through handle by how its path ends. View
 * and download counts live in concurrent maps keyed by the posted packName or aId; handle raises
 * them, appArray writes them into each app's JSON by PackageName, and the public getters read them
 * back. Request bodies are read with a regex, not a JSON parser, and stop needs start to have run
 * first.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a JDK-only HTTP server on loopback.
 * It reads a catalogue of apps and a list of notifications from its data folder at start,
 * answers getappdata, getnotification, setview and setdownload from them, counts the views and
 * downloads that it is sent, and serves the image files under /appAdmin/. The app's URLs reach it
 * through the JVM's proxy setting.
 */
public class Backend {
    private static final String[] FIELDS = {"Id", "AcName", "AppName", "PackageName", "ShortDiscription", "Logo", "Icon", "PromoBanner"};
    private final Path data;
    private final List<String[]> apps = new ArrayList<>();
    private final List<String[]> notifications = new ArrayList<>();
    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private HttpServer server;

    public Backend(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        read("catalogue.tsv", apps, FIELDS.length);
        read("notifications.tsv", notifications, 2);
    }

    private void read(String file, List<String[]> rows, int columns) throws IOException {
        for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", columns));
            }
        }
    }

    /** Starts listening on a free loopback port and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int views(String packageName) {
        return views.getOrDefault(packageName, 0);
    }

    public int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = data.resolve(path.replaceFirst("^/appAdmin/", "")).normalize();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (path.endsWith("/api/getappdata")) {
            send(exchange, 200, "application/json", ("{\"status\":\"200\",\"payload\":{\"AllApp\":" + appArray(null)
                    + ",\"WithBanner\":" + appArray(true) + ",\"WithoutBanner\":" + appArray(false) + "}}").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/api/setview")) {
            views.merge(field(body, "packName"), 1, Integer::sum);
            send(exchange, 200, "application/json", "{\"status\":\"200\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/api/setdownload")) {
            downloads.merge(field(body, "aId"), 1, Integer::sum);
            send(exchange, 200, "application/json", "{\"status\":\"200\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/api/getnotification")) {
            StringBuilder response = new StringBuilder();
            for (String[] notification : notifications) {
                if (notification[0].equals(field(body, "aId"))) {
                    response.append(response.length() == 0 ? "" : ",").append("{\"Notification\":").append(quote(notification[1])).append('}');
                }
            }
            send(exchange, 200, "application/json", ("{\"status\":\"200\",\"payload\":{\"Response\":[" + response + "]}}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/appAdmin/") && file.startsWith(data) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
        } else {
            send(exchange, 404, "application/json", "{\"status\":\"404\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The catalogue's apps as JSON: all of them, those with a banner, or those without one. */
    private String appArray(Boolean withBanner) {
        StringBuilder json = new StringBuilder("[");
        for (String[] app : apps) {
            boolean hasBanner = !app[7].isEmpty();
            if (withBanner != null && withBanner != hasBanner) {
                continue;
            }
            json.append(json.length() == 1 ? "{" : ",{");
            for (int i = 0; i < FIELDS.length; i++) {
                if (i < 7 || withBanner == null || hasBanner) {
                    json.append(quote(FIELDS[i])).append(':').append(quote(app[i])).append(',');
                }
            }
            json.append("\"Views\":").append(quote("" + views(app[3])))
                    .append(",\"Downloads\":").append(quote("" + downloads(app[3]))).append('}');
        }
        return json.append(']').toString();
    }

    /** A string member of the flat JSON object that the app sends, or "" when it is missing. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1).replaceAll("\\\\(.)", "$1") : "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
