package com.zaltavia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app backend (API.URL_HOST_1) on the StubServer: it checks each call's sign
 * header against its body, records the reports with the user's token and answers RespDTO JSON.
 */
public class AppBackend implements StubServer.Handler {
    public static final String HOST = "api.portal.example";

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

    public static AppBackend on(StubServer server) {
        AppBackend backend = new AppBackend();
        server.host(HOST, backend);
        return backend;
    }

    /** Waits up to two seconds for the count of reports to reach n. */
    public List<Report> awaitReports(int n) throws InterruptedException {
        for (int i = 0; i < 200 && reports.size() < n; i++) {
            Thread.sleep(10);
        }
        return new ArrayList<>(reports);
    }

    @Override
    public StubServer.Answer handle(String method, String path, Headers headers, byte[] bytes) {
        String body = new String(bytes, StandardCharsets.UTF_8);
        String sign = headers.getFirst("sign");
        if (sign == null || !sign.equals(md5(body + body.length()))) {
            return StubServer.Answer.json(401, "sign error", null);
        }
        JsonObject params = new JsonParser().parse(body).getAsJsonObject();
        String token = params.has("token") ? params.get("token").getAsString() : "";
        switch (path) {
            case "/reportAction":
            case "/count/adRequest":
            case "/count/adComplete":
            case "/count/app_open":
                reports.add(new Report(path, token, params));
                return StubServer.Answer.json(200, "ok", null);
            default:
                return null;
        }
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
