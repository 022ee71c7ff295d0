// Stand-in for the app's back end (https://api.reader.example and its search host), which can't be had:
// a small HTTP server on this machine that answers the ApiService endpoints the app's jobs call, from an
// in-memory store seeded from the data files in stubs/server/data/ (00-core.json, then one for each area).
// Each area of the app adds its routes in a class of its own.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** The routes of each area; an area's class adds its routes to the server it is given. */
    private static final List<Consumer<BackendServer>> AREAS = List.of(
            AccountRoutes::register, SettingsRoutes::register, HomeRoutes::register, BookRoutes::register,
            ReadingRoutes::register, LibraryRoutes::register, SearchRoutes::register, ConnectRoutes::register,
            PeopleRoutes::register, ProfileRoutes::register, PaymentRoutes::register);

    public interface Handler {
        Object handle(Request request) throws Reply;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            path = Pattern.compile(regex.toString());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Data data;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        for (Consumer<BackendServer> area : AREAS) area.accept(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) with a fresh store from the data files. */
    public static BackendServer start(int port) throws IOException {
        List<String> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> paths = Files.list(Path.of(System.getProperty("backend.data", "stubs/server/data")))) {
            for (Path p : paths.sorted().toList()) files.add(Files.readString(p));
        }
        BackendServer server = new BackendServer(Data.load(files), port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://" + host();
    }

    /** host:port, for the base URLs of covers and media that the answers carry. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    public void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = dispatch(exchange);
        } catch (Reply reply) {
            status = reply.status;
            body = Map.of("success", false, "error", reply.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Map.of("success", false, "error", String.valueOf(e));
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, Reply {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        // fixed paths first, so "/api/user/wishlist" is not taken for "/api/user/{id}"
        List<Route> ordered = new ArrayList<>(routes);
        ordered.sort(java.util.Comparator.comparingInt(r -> r.names.size()));
        for (Route route : ordered) {
            Matcher m = route.path.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                Request request = Request.read(exchange, data);
                for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), m.group(i + 1));
                synchronized (data) {
                    return route.handler.handle(request);
                }
            }
        }
        throw new Reply(404, "No route for " + method + " " + path);
    }

    /** Runs the stand-in until the process is stopped: {@code BackendServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back-end stand-in at " + server.baseUrl());
    }
}
