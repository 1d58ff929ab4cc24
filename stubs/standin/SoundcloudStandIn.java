/*
 * Stand-in for the SoundCloud API, which can't be reached here: a small HTTP server on 127.0.0.1
 * that answers the requests the app makes from its own catalogue (catalogue.tsv beside this file).
 * It serves the genres feed, top charts, track search, link resolving, each track's audio stream
 * (a short tone made from the track) and artwork (a PNG of one solid colour). An API request
 * without the client id that the server was started with is refused with 401.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SoundcloudStandIn {
    private final String clientId;
    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer server;

    public SoundcloudStandIn(String clientId) throws IOException {
        this.clientId = clientId;
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                SoundcloudStandIn.class.getResourceAsStream("catalogue.tsv"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                rows.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/artwork/")) {
                String colour = path.substring("/artwork/".length()).replace(".png", "");
                send(exchange, 200, "image/png", png(Color.decode("#" + colour)));
            } else if (!clientId.equals(query.get("client_id"))) {
                send(exchange, 401, "application/json", "{\"error\":\"client_id is missing or wrong\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/genres")) {
                JSONArray data = new JSONArray();
                for (String[] row : rows("genre")) {
                    data.put(new JSONObject().put("code", row[1]).put("name", row[2]).put("images", artworkUrl(row[3])));
                }
                sendJson(exchange, new JSONObject().put("data", data).toString());
            } else if (path.equals("/charts")) {
                // SoundCloud's charts also take a kind, top or trending; this stub reads only
                // genre, offset and limit, so every chart is ordered by likes_count, highest
                // first.
                String code = query.getOrDefault("genre", "").replace("soundcloud:genres:", "");
                List<String[]> chart = new ArrayList<>();
                for (String[] row : rows("track")) {
                    if (row[2].equals(code)) chart.add(row);
                }
                chart.sort((a, b) -> Integer.parseInt(b[4]) - Integer.parseInt(a[4]));
                JSONArray collection = new JSONArray();
                for (String[] row : page(chart, query)) {
                    collection.put(new JSONObject().put("track", track(row)));
                }
                sendJson(exchange, new JSONObject().put("collection", collection).toString());
            } else if (path.equals("/tracks/") || path.equals("/tracks")) {
                String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<String[]> matches = new ArrayList<>();
                // Users and playlists can match here as well as tracks, unlike SoundCloud's
                // /tracks search, which returns only tracks.
                for (String[] row : rows) {
                    String name = row[0].equals("track") ? row[3] : row[0].equals("genre") ? "" : row[2];
                    if (!q.isEmpty() && name.toLowerCase(Locale.ROOT).contains(q)) matches.add(row);
                }
                JSONArray results = new JSONArray();
                for (String[] row : page(matches, query)) {
                    results.put(row[0].equals("track") ? track(row) : new JSONObject().put("kind", row[0]).put("id", Long.parseLong(row[1]))
                            .put(row[0].equals("user") ? "username" : "title", row[2]).put("permalink_url", row[3]));
                }
                sendJson(exchange, results.toString());
            } else if (path.equals("/resolve")) {
                // Only track links resolve in this stub, where SoundCloud resolves users and
                // playlists too; any other link gets 404.
                for (String[] row : rows("track")) {
                    if (row[5].equals(query.get("url"))) {
                        sendJson(exchange, track(row).toString());
                        return;
                    }
                }
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/tracks/\\d+/stream")) {
                String id = path.split("/")[2];
                for (String[] row : rows("track")) {
                    if (row[1].equals(id)) {
                        send(exchange, 200, "audio/wav", tone(row));
                        return;
                    }
                }
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<String[]> rows(String kind) {
        List<String[]> result = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(kind)) result.add(row);
        }
        return result;
    }

    private static List<String[]> page(List<String[]> items, Map<String, String> query) {
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), items.size());
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        return items.subList(offset, Math.min(items.size(), offset + limit));
    }

    private JSONObject track(String[] row) throws Exception {
        return new JSONObject().put("kind", "track").put("id", Long.parseLong(row[1])).put("genre", row[2])
                .put("title", row[3]).put("likes_count", Integer.parseInt(row[4])).put("permalink_url", row[5])
                .put("artwork_url", artworkUrl(row[6])).put("stream_url", getUrl() + "/tracks/" + row[1] + "/stream");
    }

    private String artworkUrl(String colour) {
        return getUrl() + "/artwork/" + colour.substring(1) + ".png";
    }

    // Half a second of 8 kHz, 8-bit mono WAV: a tone whose pitch follows the track's id and likes
    private static byte[] tone(String[] row) {
        int rate = 8000;
        int samples = rate / 2;
        double frequency = 200 + (Long.parseLong(row[1]) * 7 + Integer.parseInt(row[4])) % 600;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'R', 'I', 'F', 'F'}, 0, 4);
        writeInt(out, 36 + samples, 4);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}, 0, 8);
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        out.write(new byte[]{'d', 'a', 't', 'a'}, 0, 4);
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static byte[] png(Color colour) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
