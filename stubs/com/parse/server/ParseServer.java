package com.parse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a Parse server (a sign-in server): plain, in memory, on the JDK's own HTTP server.
 * It answers only sign-up (POST classes/_User) and log-in (POST login), as the Parse Android SDK
 * 1.13.1 sends them, under the path of the address it is given, on that address's port.
 */
public class ParseServer {

    private final HttpServer server;
    private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final AtomicInteger requests = new AtomicInteger();

    public ParseServer(String address) throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // Every method and path under this prefix reaches handle, and the application-id and key
        // headers that a Parse server requires are never checked.
        server.createContext(uri.getPath(), this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests have reached the server. */
    public int getRequestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject params = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String username = params.optString("username");
            String password = params.optString("password");
            synchronized (this) {
                JSONObject user = users.get(username);
                // An empty or missing username is accepted and stored, whereas a Parse server
                // refuses it with code 200.
                if (path.endsWith("/classes/_User") && user == null) {
                    user = new JSONObject(params.toString());
                    user.remove("password");
                    user.put("objectId", UUID.randomUUID().toString().substring(0, 10));
                    user.put("createdAt", Instant.now().toString());
                    users.put(username, user);
                    passwords.put(username, password);
                    status = 201;
                    answer = session(new JSONObject().put("objectId", user.get("objectId"))
                            .put("createdAt", user.get("createdAt")));
                } else if (path.endsWith("/classes/_User")) {
                    status = 400;
                    answer = error(202, "Account already exists for this username.");
                } else if (path.endsWith("/login") && user != null && passwords.get(username).equals(password)) {
                    status = 200;
                    // Each log-in makes a new token that is never stored or checked later, whereas
                    // a Parse server keeps its sessions.
                    answer = session(new JSONObject(user.toString()));
                } else {
                    answer = error(101, "Invalid username/password.");
                }
            }
        } catch (JSONException e) {
            status = 400;
            answer = error(107, "Invalid JSON: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject session(JSONObject answer) throws JSONException {
        return answer.put("sessionToken", UUID.randomUUID().toString());
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
