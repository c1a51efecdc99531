/*
 * Loads the Store, lets each API class register its routes, then serves every request on the
 * loopback interface through one handler. Trailing slashes are trimmed from each request path and
 * the route with the longest matching path tail is chosen. An unmatched path gets 404 and a wrong
 * method gets 405. The handler runs while holding the Store's lock, and a runtime exception
 * becomes a 500 JSON reply.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's three backends (the loyalty REST API behind ProOneApi, the loyalty PHP
 * host behind GBHApi and the shop API behind EcommerceApi), which can't be had. It is a small
 * working server on the JDK's HTTP server: it answers every path of the three Retrofit interfaces
 * under whatever base path the app puts before it (/api/, /StoreApp/, /ShopApp/ ...), does the
 * work in memory from what it is sent, and starts from the data in stubs/server/seed.json.
 *
 * Run alone: {@code java -cp <classes>:<gson jar> stub.StubServer <port> [seed.json]} (port 0 picks
 * a free port; the port is printed). In a test: {@code StubServer.start(0)}, then {@link #port()},
 * {@link #lastOtp()} and {@link #stop()}.
 */
public final class StubServer {

    /** Answers one call. */
    public interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, String suffix, Handler handler) {
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port, Path seed) throws IOException {
        store = Store.load(seed);
        LoyaltyApi loyalty = new LoyaltyApi(store);
        ShopApi shop = new ShopApi(store);
        loyalty.shop(shop);
        loyalty.register(this);
        new GbhApi(store).register(this);
        shop.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, seed);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        StubServer server = start(port, seed);
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + " (seed " + seed + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last one-time code the stand-in issued (it also prints each one). */
    public String lastOtp() {
        synchronized (store) {
            return store.lastOtp;
        }
    }

    /** The in-memory state, for a test that needs to look at what the app changed. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a path of one of the interfaces; {@code suffix} is the path as the interface writes it. */
    void route(String method, String suffix, Handler handler) {
        routes.add(new Route(method, suffix, handler));
    }

    /** The route whose path is the longest tail of the request path (so "ecommerce/login" beats "login"). */
    private Route find(String path) {
        Route best = null;
        for (Route r : routes) {
            boolean matches = path.equals("/" + r.suffix) || path.endsWith("/" + r.suffix);
            if (matches && (best == null || r.suffix.length() > best.suffix.length())) {
                best = r;
            }
        }
        return best;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String rawBody;
        try (InputStream in = ex.getRequestBody()) {
            rawBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Reply reply;
        Route route = find(path);
        if (route == null) {
            reply = Reply.of(404, Store.base(404, "No such path: " + path));
        } else if (!route.method.equalsIgnoreCase(ex.getRequestMethod())) {
            reply = Reply.of(405, Store.base(405, route.suffix + " takes " + route.method));
        } else {
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestHeaders(), rawBody);
            try {
                synchronized (store) {
                    reply = route.handler.handle(call);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.of(500, Store.base(500, "Server error: " + e));
            }
        }
        byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + reply.status
                + " " + (reply.body.has("responseCode") ? reply.body.get("responseCode") : ""));
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
