// Stands in for the calendar server that the plug-in talks to through CalendarService, which
// can't be had here. In memory, bound to 127.0.0.1, serving only the five calls CalendarService
// makes; events are kept as Gson JsonObjects with the same field names the app sends.
package calendarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarStubServer {
    private static final String EVENTS = "/calendar/events";

    private final int port;
    private final Map<Long, JsonObject> store = new TreeMap<>();
    private long nextId = 1;
    private long syncTime;
    private HttpServer server;

    public CalendarStubServer(int port) {
        this.port = port;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(EVENTS, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Stores the event under the next id, sets its "eventId" and returns the id.
     */
    public synchronized long add(JsonObject event) {
        long id = nextId++;
        event.addProperty("eventId", id);
        store.put(id, event);
        return id;
    }

    /**
     * A copy of the stored events, in id order.
     */
    public synchronized List<JsonObject> events() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : store.values()) {
            list.add(event.deepCopy());
        }
        return list;
    }

    public synchronized long syncTime() {
        return syncTime;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String rest = exchange.getRequestURI().getPath().substring(EVENTS.length());
            if (rest.isEmpty() || rest.equals("/")) {
                if ("GET".equals(method)) {
                    JsonObject data = new JsonObject();
                    JsonArray list = new JsonArray();
                    for (JsonObject event : events()) {
                        list.add(event);
                    }
                    data.add("events", list);
                    data.addProperty("syncTime", syncTime());
                    send(exchange, 200, success(data));
                } else if ("POST".equals(method)) {
                    long id = add(readBody(exchange).getAsJsonObject("event").deepCopy());
                    JsonObject answer = new JsonObject();
                    answer.addProperty("eventId", id);
                    send(exchange, 200, answer);
                } else {
                    send(exchange, 405, error("method not allowed"));
                }
            } else if (rest.equals("/sync")) {
                if ("POST".equals(method)) {
                    JsonObject body = readBody(exchange);
                    JsonArray ids = new JsonArray();
                    synchronized (this) {
                        for (JsonElement event : body.getAsJsonArray("events")) {
                            ids.add(add(event.getAsJsonObject()));
                        }
                        syncTime = body.get("syncTime").getAsLong();
                    }
                    send(exchange, 200, success(ids));
                } else {
                    send(exchange, 405, error("method not allowed"));
                }
            } else {
                long id;
                try {
                    id = Long.parseLong(rest.substring(1));
                } catch (NumberFormatException e) {
                    send(exchange, 404, error("not found"));
                    return;
                }
                if ("PUT".equals(method)) {
                    JsonObject event = readBody(exchange).getAsJsonObject("event").deepCopy();
                    boolean found;
                    synchronized (this) {
                        found = store.containsKey(id);
                        if (found) {
                            event.addProperty("eventId", id);
                            store.put(id, event);
                        }
                    }
                    send(exchange, found ? 200 : 404, found ? new JsonObject() : error("no event " + id));
                } else if ("DELETE".equals(method)) {
                    boolean found;
                    synchronized (this) {
                        found = store.remove(id) != null;
                    }
                    send(exchange, found ? 200 : 404, found ? new JsonObject() : error("no event " + id));
                } else {
                    send(exchange, 405, error("method not allowed"));
                }
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException | NullPointerException e) {
            send(exchange, 400, error("bad request: " + e));
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8711;
        new CalendarStubServer(port).start();
        System.out.println("CalendarStubServer listening on http://127.0.0.1:" + port + "/");
    }
}
