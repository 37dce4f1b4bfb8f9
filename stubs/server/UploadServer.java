/*
 * Stand-in for the game's upload server (the game's server is not rebuilt), for SendImage. Run:
 *   java stubs/server/UploadServer.java <port> [folder]
 * It listens on this machine's loopback (port 0 takes a free one; the first line printed gives
 * the address), reads each multipart/form-data POST (mid, type, image), stores the image in the
 * folder (default: uploads) and answers {"path": "<where it stored it>"}, or {"path": ""} when
 * the form holds no image.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadServer {
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 1 ? args[1] : "uploads");
        folder.mkdirs();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> upload(exchange, folder));
        server.start();
        System.out.println("listening on http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + server.getAddress().getPort() + "/");
    }

    private static void upload(HttpExchange exchange, File folder) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(type);
        String stored = "";
        if ("POST".equals(exchange.getRequestMethod()) && boundary.find()) {
            // ISO-8859-1 maps each byte to one char, so the image bytes come through unchanged.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String mid = "";
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd < 0 || !part.endsWith("\r\n")) {
                    continue;
                }
                String headers = part.substring(0, headersEnd);
                String content = part.substring(headersEnd + 4, part.length() - 2);
                if (headers.contains("name=\"mid\"")) {
                    mid = content;
                } else if (headers.contains("name=\"image\"")) {
                    File file = new File(folder, new File(mid + "_" + System.nanoTime() + ".jpg").getName());
                    Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                    stored = file.getAbsolutePath();
                }
            }
            System.out.println("mid " + mid + " stored " + stored);
        }
        byte[] answer = ("{\"path\": \"" + stored.replace("\\", "\\\\") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
