/*
 * Replacement in stubs/ for the catalogue server, which can't be had here. It serves every
 * CatalogApi endpoint from the JSON files under data/ (GET /api/X reads data/X.json, so the {id}
 * of /api/catalog/{id}/... picks that catalogue's folder), with "${server}" in them replaced by
 * this server's own address; gzip when the request accepts it. Images: GET /images/{kind}/... and
 * /thumbs/{kind}/... serve data/images/{kind}.png and {kind}-thumb.png. POSTs (the report, rate-me
 * and feedback forms) answer 200 and are appended as lines "path form-body" to the posts file.
 *
 * Run from the project's root: java stubs/catalog-server/CatalogServer.java [port] [posts-file]
 */
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.zip.GZIPOutputStream;

public class CatalogServer {
    private final Path data;
    private final Path posts;
    private final HttpServer server;

    public CatalogServer(Path data, int port, Path posts) throws IOException {
        this.data = data;
        this.posts = posts;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    Files.write(posts, (path + " " + body + "\n").getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                send(exchange, 200, "application/json", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] parts = path.split("/");
            if (path.startsWith("/api/")) {
                Path file = data.resolve(path.substring(5) + ".json").normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String json = Files.readString(file).replace("${server}", url());
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (parts.length > 3 && (parts[1].equals("images") || parts[1].equals("thumbs"))) {
                Path file = data.resolve("images").resolve(parts[2] + (parts[1].equals("thumbs") ? "-thumb.png" : ".png")).normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip") && body.length > 0) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get("stubs/catalog-server/data").toAbsolutePath();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path posts = Paths.get(args.length > 1 ? args[1] : "target/catalog-server-posts.log").toAbsolutePath();
        Files.createDirectories(posts.getParent());
        CatalogServer server = new CatalogServer(data, port, posts);
        System.out.println("Catalogue server at " + server.url() + ", posts to " + posts);
    }
}
