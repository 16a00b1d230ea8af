// Stand-in for the Places web service (autocomplete and text search), which cannot be reached
// from here. It answers the two calls the app makes from a small data file (places.tsv beside
// this file: name, latitude, longitude), nearest place first. Point the app at it with the
// system property places.baseUrl (see di/NetworkModule.kt), e.g. http://localhost:PORT/maps/api/place/
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlacesServer {
    public static final String DATA_FILE = "stubs/places/places.tsv";
    private static final int MAX_PREDICTIONS = 5;

    private static final class Place {
        final String name;
        final double lat;
        final double lng;

        Place(String name, double lat, double lng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private final HttpServer server;
    private final List<Place> places = new ArrayList<>();

    /** Starts on localhost; port 0 picks a free port. */
    public PlacesServer(Path dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\t");
            places.add(new Place(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No key parameter is checked on either path, whereas the Places API answers a request
        // without a key with REQUEST_DENIED.
        server.createContext("/maps/api/place/autocomplete/json", exchange -> respond(exchange, autocomplete(query(exchange))));
        server.createContext("/maps/api/place/textsearch/json", exchange -> respond(exchange, textSearch(query(exchange))));
        server.start();
    }

    /** The base URL the app's Retrofit client takes. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/maps/api/place/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each prediction carries only a description, whereas the Places API also sends a place_id and
     * other fields with every prediction.
     */
    private String autocomplete(Map<String, String> q) {
        StringBuilder json = new StringBuilder("{\"predictions\":[");
        List<Place> found = matching(q.getOrDefault("input", ""), q.get("location"));
        for (int i = 0; i < found.size() && i < MAX_PREDICTIONS; i++) {
            if (i > 0) json.append(',');
            json.append("{\"description\":").append(quote(found.get(i).name)).append('}');
        }
        return json.append("],\"status\":").append(status(found)).append('}').toString();
    }

    /**
     * Every match comes back in one response with only a name and a location, whereas the Places
     * API pages text search results twenty at a time and also sends an address and a place_id.
     */
    private String textSearch(Map<String, String> q) {
        StringBuilder json = new StringBuilder("{\"results\":[");
        List<Place> found = matching(q.getOrDefault("query", ""), q.get("location"));
        for (int i = 0; i < found.size(); i++) {
            Place p = found.get(i);
            if (i > 0) json.append(',');
            json.append("{\"name\":").append(quote(p.name))
                .append(",\"geometry\":{\"location\":{\"lat\":").append(p.lat)
                .append(",\"lng\":").append(p.lng).append("}}}");
        }
        return json.append("],\"status\":").append(status(found)).append('}').toString();
    }

    /** Places whose name contains text (any case), nearest to "lat,lng" first when given. */
    private List<Place> matching(String text, String location) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            if (!needle.isEmpty() && p.name.toLowerCase(Locale.ROOT).contains(needle)) found.add(p);
        }
        if (location != null && location.contains(",")) {
            String[] ll = location.split(",");
            double lat = Double.parseDouble(ll[0]);
            double lng = Double.parseDouble(ll[1]);
            found.sort(Comparator.comparingDouble(p -> (p.lat - lat) * (p.lat - lat) + (p.lng - lng) * (p.lng - lng)));
        }
        return found;
    }

    private static String status(List<Place> found) {
        return found.isEmpty() ? "\"ZERO_RESULTS\"" : "\"OK\"";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: java places.PlacesServer [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : DATA_FILE);
        System.out.println(new PlacesServer(data, port).baseUrl());
    }
}
