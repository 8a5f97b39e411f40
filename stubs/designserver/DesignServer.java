/*
 * Stand-in for the game's design server, which can't be had here. It keeps the submitted designs
 * in memory and answers the PerfectCouple2 requests that the views send (doUrl0..doUrl5), in the
 * reply format that their getdata and doUrl3 read. The tests and the start run it on
 * 127.0.0.1:80; stubs/hosts points the views' host names at this machine.
 */
package designserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class DesignServer {
    /** The views' two-digit design counter shows no more than this. */
    static final int MAX_RECORDS = 99;
    private static final Comparator<Design> NEWEST = Comparator.comparingInt((Design d) -> d.id).reversed();

    /** One submitted design: d is the 18 item numbers joined by '|', girl first. */
    public static class Design {
        public final int id;
        public final String name, email, d;
        final List<Integer> votes = new ArrayList<>();

        Design(int id, String name, String email, int rate, String d) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.d = d;
            votes.add(rate);
        }

        /** The rounded mean of the votes, the submitted rate counting as the first. */
        public int rating() {
            return (int) Math.round(votes.stream().mapToInt(Integer::intValue).average().orElse(0));
        }

        String record() {
            return id + "^" + name + "^" + rating() + "^" + d;
        }
    }

    private static DesignServer running;
    private final List<Design> designs = new ArrayList<>();

    /** Starts the stand-in once per JVM; later calls hand back the running one. */
    public static synchronized DesignServer start() throws IOException {
        if (running == null) {
            DesignServer s = new DesignServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/PerfectCouple2/", s::handle);
            http.start();
            running = s;
        }
        return running;
    }

    public synchronized List<Design> designs() {
        return new ArrayList<>(designs);
    }

    public synchronized void clear() {
        designs.clear();
    }

    public synchronized Design add(String name, String email, int rate, String d) {
        Design design = new Design(designs.size() + 1, name, email, rate, d);
        designs.add(design);
        return design;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        synchronized (this) {
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "record.aspx":
                    body = list(d -> true, "0".equals(q.get("t"))
                            ? Comparator.comparingInt(Design::rating).reversed().thenComparing(NEWEST) : NEWEST);
                    break;
                case "myrecord.aspx":
                    body = list(d -> d.name.equals(q.get("name")) && d.email.equals(q.get("email")), NEWEST);
                    break;
                case "search.aspx":
                    String name = q.getOrDefault("name", "").toLowerCase();
                    body = list(d -> d.name.toLowerCase().contains(name), NEWEST);
                    break;
                case "sub.aspx":
                    body = String.valueOf(add(q.get("name"), q.get("email"), Integer.parseInt(q.get("rate")), q.get("d")).id);
                    break;
                case "rate.aspx":
                    Design design = designs.stream().filter(d -> String.valueOf(d.id).equals(q.get("id")))
                            .findFirst().orElse(null);
                    if (design == null) {
                        status = 404;
                        body = "";
                    } else {
                        design.votes.add(Integer.parseInt(q.get("rate")));
                        body = String.valueOf(design.rating());
                    }
                    break;
                default:
                    status = 404;
                    body = "";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String list(Predicate<Design> which, Comparator<Design> order) {
        return designs.stream().filter(which).sorted(order).limit(MAX_RECORDS)
                .map(Design::record).collect(Collectors.joining("~"));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
