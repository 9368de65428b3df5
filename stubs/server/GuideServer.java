/*
 * Any query other than exactly id= followed by digits, including no query (read as "null"), gets
 * an empty 404. A length of -1 tells HttpServer that no body follows.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the guide service at hotdog.url: GET /bk?id=N answers the JSON in [folder]/N.json,
 * 404 when there is none. Start: java stubs/server/GuideServer.java [port] [folder].
 */
public class GuideServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                args.length > 1 ? args[1] : "stubs/guides");
        System.out.println("guide service at http://localhost:" + server.getAddress().getPort() + "/bk?id=N");
    }

    public static HttpServer start(int port, String folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/bk", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            Path guide = query.matches("id=\\d+") ? Paths.get(folder, query.substring(3) + ".json") : null;
            byte[] body = guide != null && Files.isRegularFile(guide) ? Files.readAllBytes(guide) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
