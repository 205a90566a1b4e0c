package com.zaltavia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the servers the app calls: one HTTP server on 127.0.0.1 that the app reaches
 * through the JVM's http.proxyHost / http.proxyPort setting, so the hosts in the code stay. Each
 * host gets its own handler (AppBackend, TaskBackend, plain files, with byte ranges). HTTPS comes
 * through https.proxyHost / https.proxyPort: the tunnel answers CONNECT, ends TLS with a
 * certificate made once per run for the HTTPS hosts (which the run's trust store holds) and hands
 * the plain requests on to the same server. The HTTPS hosts answer nothing over plain HTTP.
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

    /** The hosts that the app calls over HTTPS. */
    private static final String TLS_HOSTS = "dns:api.portal.example,dns:food.backend.example,dns:upload.portal.example";
    private static final String STORE_PASSWORD = "stubpass";

    private final HttpServer server;
    private final ServerSocket tunnel;
    private final SSLContext tls;
    private final Map<String, Handler> hosts = new ConcurrentHashMap<>();
    /** The ports of the tunnels' plain sockets: requests from them came over TLS. */
    private final Set<Integer> tunnelled = ConcurrentHashMap.newKeySet();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        tls = tlsContext();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels, "stub-tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server and points the JVM's HTTP and HTTPS proxy settings at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(stub.tunnel.getLocalPort()));
        return stub;
    }

    /** The run's key store (made by keytool on first use), also set as the JVM's trust store. */
    private static synchronized SSLContext tlsContext() throws IOException {
        try {
            String store = System.getProperty("javax.net.ssl.trustStore");
            if (store == null) {
                File file = File.createTempFile("stub-tls", ".p12");
                file.delete();
                file.deleteOnExit();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
                        "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=stub",
                        "-ext", "SAN=" + TLS_HOSTS).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                store = file.getPath();
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
                System.setProperty("javax.net.ssl.trustStore", store);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> serveTunnel(client), "stub-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One CONNECT: skips the request head, answers 200, then pipes the TLS-ended bytes to the HTTP server. */
    private void serveTunnel(Socket client) {
        int port = -1;
        try (Socket plain = new Socket("127.0.0.1", server.getAddress().getPort())) {
            port = plain.getLocalPort();
            tunnelled.add(port);
            InputStream in = client.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Thread up = new Thread(() -> pipe(secure, plain), "stub-tunnel");
            up.start();
            pipe(plain, secure);
            up.join();
        } catch (IOException | InterruptedException ignored) {
        } finally {
            // the port is free again, and a later plain connection may get it
            tunnelled.remove(port);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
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
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        boolean secure = tunnelled.contains(exchange.getRemoteAddress().getPort());
        Handler handler = secure || !TLS_HOSTS.contains("dns:" + host) ? hosts.get(host) : null;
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
