// A small working replacement for the app's own server (the day's events and the cinema
// programme) and a plain stand-in for the ad server. It serves the documents a folder holds,
// per date: <folder>/<date>/events.xml, <folder>/<date>/program.xml, <folder>/ad.json and any
// other file under the folder by its path. A date is written as the app writes it: 2026-12-6.
// Run alone: java stubs/server/CodziennikServer.java <folder> [port]   (default port 18080)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CodziennikServer {

    private static final String XML = "text/xml; charset=UTF-8";
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String HTML = "text/html; charset=UTF-8";

    private final Path root;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private CodziennikServer(File folder, int port) throws IOException {
        root = folder.toPath().toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // One context for everything. The server matches contexts on the URI's path, so a proxy
        // request with an absolute URI (GET http://ads.example/mobilna.html?...) lands here too.
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static CodziennikServer start(File folder, int port) throws IOException {
        CodziennikServer server = new CodziennikServer(folder, port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path == null || path.isEmpty()) path = "/";
            if (path.equals("/events/get")) {
                sendDated(ex, dateOf(body), "events.xml", "<items/>");
            } else if (path.startsWith("/program/xml/")) {
                String date = path.substring("/program/xml/".length());
                sendDated(ex, date.isEmpty() ? dateOf(body) : date, "program.xml", "<movie/>");
            } else if (path.equals("/mobilna.html")) {
                Path ad = root.resolve("ad.json");
                send(ex, 200, JSON, Files.isRegularFile(ad) ? Files.readAllBytes(ad) : bytes("{}"));
            } else if (path.equals("/banner.html") || path.equals("/view.html")) {
                send(ex, 200, HTML, bytes("<html><body><p>" + path.substring(1) + "</p></body></html>"));
            } else if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root)) {
                    send(ex, 403, HTML, bytes("<html><body>forbidden</body></html>"));
                } else if (!Files.isRegularFile(file)) {
                    send(ex, 404, HTML, bytes("<html><body>not found</body></html>"));
                } else {
                    // A plain stream, as Android's URL.getContent() gives for any file
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                }
            } else {
                send(ex, 405, HTML, bytes("<html><body>method not allowed</body></html>"));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    /** The body is the date itself. */
    private static String dateOf(String body) {
        return body.trim();
    }

    private void sendDated(HttpExchange ex, String date, String name, String empty) throws IOException {
        Path file = date.matches("\\d{1,4}-\\d{1,2}-\\d{1,2}") ? root.resolve(date).resolve(name) : null;
        byte[] data = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : bytes(empty);
        send(ex, 200, XML, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java CodziennikServer.java <folder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        CodziennikServer server = start(new File(args[0]), port);
        System.out.println("Serving " + server.root + " at http://localhost:" + port + "/");
    }
}
