package com.zenvolio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which this build can't have. It listens on this machine only
 * and answers the routes the app calls from the data it is given:
 * {"tokens": [signed-in access tokens], "trips": {"id": trip}, "hof": {"type": [category]},
 * "feeds": {"feedId": [access tokens of the users who cheered it]}}.
 * Replies are {"code": 200, "data": ...}; 401 for an unknown access token, 404 for what it doesn't hold.
 */
public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    public ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/trip/road/get", exchange -> find(exchange, "trips", "id"));
        server.createContext("/v1/hof/list", exchange -> find(exchange, "hof", "type"));
        server.createContext("/v1/feeds/cheer/destroy", this::unCheer);
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void find(HttpExchange exchange, String section, String key) throws IOException {
        Map<String, String> params = params(exchange);
        if (params != null) {
            reply(exchange, data.getAsJsonObject(section).get(String.valueOf(params.get(key))));
        }
    }

    /**
     * Takes the cheer of the token's user off the feed; replies with the feed's cheers left.
     */
    private void unCheer(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        if (params != null) {
            synchronized (data) {
                JsonArray cheers = (JsonArray) data.getAsJsonObject("feeds").get(String.valueOf(params.get("feedId")));
                if (cheers != null) {
                    cheers.remove(new JsonPrimitive(exchange.getRequestHeaders().getFirst("access_token")));
                }
                reply(exchange, cheers == null ? null : new JsonPrimitive(cheers.size()));
            }
        }
    }

    /**
     * The query and form params, or null once a 401 is sent for an unknown access token.
     */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("access_token");
        if (!data.getAsJsonArray("tokens").contains(new JsonPrimitive(String.valueOf(token)))) {
            send(exchange, 401, "unknown access token", null);
            return null;
        }
        Map<String, String> params = new HashMap<>();
        try (InputStream body = exchange.getRequestBody()) {
            String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private void reply(HttpExchange exchange, JsonElement found) throws IOException {
        if (found == null) {
            send(exchange, 404, "not found", null);
        } else {
            send(exchange, 200, null, found);
        }
    }

    private void send(HttpExchange exchange, int code, String message, JsonElement body) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", body);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
