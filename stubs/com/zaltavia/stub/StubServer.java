package com.zaltavia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the app calls: one HTTP server on 127.0.0.1 that the app reaches
 * through the JVM's http.proxyHost / http.proxyPort setting, so the hosts in the code stay. Each
 * host gets its own handler (AppBackend, TaskBackend, plain files, with byte ranges).
 */
public class StubServer {
    /** What a host does with one request. */
    public interface Handler {
        Answer handle(String method, String path, Headers headers, byte[] body) throws IOException;
    }

    /** An HTTP answer. */
    public static class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A JSON answer {code, message, data} of the kind both backends send. */
        public static Answer json(int code, String message, Object data) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("message", message);
            if (data != null) {
                json.add("data", new Gson().toJsonTree(data));
            }
            return new Answer(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> hosts = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public StubServer host(String host, Handler handler) {
        hosts.put(host, handler);
        return this;
    }

    /** Serves fixed bytes at http://host/path. */
    public StubServer file(String host, String path, byte[] content) {
        Handler previous = hosts.get(host);
        return host(host, (method, p, headers, body) -> p.equals(path)
                ? new Answer(200, "application/octet-stream", content)
                : previous == null ? null : previous.handle(method, p, headers, body));
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Handler handler = host == null ? null : hosts.get(host.replaceFirst(":\\d+$", ""));
        byte[] body = exchange.getRequestBody().readAllBytes();
        Answer answer = null;
        try {
            if (handler != null) {
                answer = handler.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders(), body);
            }
        } catch (RuntimeException e) {
            answer = Answer.json(500, String.valueOf(e), null);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int status = answer.status;
        byte[] content = answer.body;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (status == 200 && range.matches()) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(range.group(2)), content.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            content = Arrays.copyOfRange(content, from, to + 1);
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(content.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
