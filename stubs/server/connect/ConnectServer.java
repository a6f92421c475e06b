// Stand-in for the app's connect-status server: answers the activation screen's request from the
// server names listed in stubs/server/servers.txt. Run alone: java stubs/server/connect/ConnectServer.java [port]
package connect;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class ConnectServer {

    private static final String SERVERS_FILE = "stubs/server/servers.txt";

    private ConnectServer() {
    }

    /** Starts the server on 127.0.0.1 at the given port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        Set<String> names = Files.readAllLines(Paths.get(SERVERS_FILE)).stream()
                .map(name -> name.trim().toLowerCase(Locale.ROOT))
                .filter(name -> !name.isEmpty())
                .collect(Collectors.toSet());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", exchange -> answer(exchange, names));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Set<String> names) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        if (!"getToConnectStatus".equals(query.get("action"))) {
            body = "{\"status\":0,\"message\":\"Unknown action\"}";
        } else if (names.contains(query.getOrDefault("server_name", "").trim().toLowerCase(Locale.ROOT))) {
            body = "{\"status\":1,\"message\":\"Server found\"}";
        } else {
            body = "{\"status\":0,\"message\":\"Server name not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Connect-status server on http://127.0.0.1:" + port + "/api");
    }
}
