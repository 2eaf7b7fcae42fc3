package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: the six calls of ApiInterface on the
 * JDK's HTTP server, with the issue categories read from stubs/categories.json and everything the
 * app sends kept in memory.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendStub -Dexec.args=PORT
 */
public class BackendStub {

    private static final Gson GSON = new Gson();

    private final JsonArray categories;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();

    private BackendStub(JsonArray categories) {
        this.categories = categories;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get("stubs", "categories.json"));
        System.out.println("Backend stand-in on port " + server.getAddress().getPort());
    }

    /**
     * Serves on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path categoriesFile) throws IOException {
        JsonArray categories;
        try (Reader reader = Files.newBufferedReader(categoriesFile)) {
            categories = GSON.fromJson(reader, JsonArray.class);
        }
        BackendStub backend = new BackendStub(categories);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", backend::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        try {
            if (route.equals("POST /api/Data")) {
                send(exchange, 200, idsAndNames(categories));
            } else if (route.startsWith("POST /api/Data/")) {
                JsonObject category = category(route.substring("POST /api/Data/".length()));
                if (category == null) {
                    send(exchange, 404, error("no such category"));
                } else {
                    send(exchange, 200, idsAndNames(category.getAsJsonArray("SubCategories")));
                }
            } else if (route.equals("POST /api/Registration")) {
                JsonObject user = body(exchange);
                String mobileno = text(user, "mobileno");
                if (text(user, "name").isEmpty() || mobileno.isEmpty()) {
                    send(exchange, 400, error("name and mobileno are needed"));
                } else if (users.containsKey(mobileno)) {
                    send(exchange, 409, error("mobileno is registered already"));
                } else {
                    users.put(mobileno, user);
                    send(exchange, 200, user);
                }
            } else if (route.equals("GET /api/Login")) {
                JsonObject user = users.get(query(exchange, "mobileno"));
                if (user == null) {
                    send(exchange, 404, error("not registered"));
                } else {
                    send(exchange, 200, user);
                }
            } else if (route.equals("POST /api/Request")) {
                JsonObject request = body(exchange);
                if (!users.containsKey(text(request, "mobileno"))) {
                    send(exchange, 404, error("not registered"));
                } else {
                    send(exchange, 200, store(requests, request));
                }
            } else if (route.equals("POST /api/Contact")) {
                JsonObject contact = body(exchange);
                if (text(contact, "message").isEmpty()) {
                    send(exchange, 400, error("message is empty"));
                } else {
                    send(exchange, 200, store(contacts, contact));
                }
            } else {
                send(exchange, 404, error("no such call"));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject category(String id) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject store(List<JsonObject> list, JsonObject item) {
        list.add(item);
        item.addProperty("Id", list.size());
        return item;
    }

    private static JsonArray idsAndNames(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = new JsonObject();
            copy.add("Id", item.getAsJsonObject().get("Id"));
            copy.add("Name", item.getAsJsonObject().get("Name"));
            list.add(copy);
        }
        return list;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        return error;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = GSON.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
