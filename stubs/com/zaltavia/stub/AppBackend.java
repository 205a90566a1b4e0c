package com.zaltavia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app backend (API.URL_HOST_1): a small HTTP server on 127.0.0.1 that the app
 * reaches through the http.proxyHost / http.proxyPort setting, so the code's host names stay.
 * It checks each call's sign header against its body, records the reports with the user's
 * token and answers RespDTO JSON.
 */
public class AppBackend {
    /** One report that reached the backend. */
    public static class Report {
        public final String path;
        public final String token;
        public final JsonObject body;

        Report(String path, String token, JsonObject body) {
            this.path = path;
            this.token = token;
            this.body = body;
        }
    }

    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private AppBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the backend and points the JVM's HTTP proxy setting at it. */
    public static AppBackend start() throws IOException {
        AppBackend backend = new AppBackend();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Waits up to two seconds for the count of reports to reach n. */
    public List<Report> awaitReports(int n) throws InterruptedException {
        for (int i = 0; i < 200 && reports.size() < n; i++) {
            Thread.sleep(10);
        }
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sign = exchange.getRequestHeaders().getFirst("sign");
        String answer;
        if (sign == null || !sign.equals(md5(body + body.length()))) {
            answer = resp(401, "sign error", null);
        } else {
            JsonObject params = new JsonParser().parse(body).getAsJsonObject();
            String token = params.has("token") ? params.get("token").getAsString() : "";
            answer = answer(path, token, params);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, String token, JsonObject params) {
        switch (path) {
            case "/reportAction":
            case "/count/adRequest":
            case "/count/adComplete":
            case "/count/app_open":
                reports.add(new Report(path, token, params));
                return resp(200, "ok", null);
            default:
                return null;
        }
    }

    static String resp(int code, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", new com.google.gson.Gson().toJsonTree(data));
        }
        return json.toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
