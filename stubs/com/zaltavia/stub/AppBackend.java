package com.zaltavia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app backend (API.URL_HOST_1) on the StubServer: it checks each call's sign
 * header against its body, records the reports with the user's token, keeps each user's 7-day
 * sign-in and answers RespDTO JSON.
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
    /** Each user's 7-day sign book, by token. */
    public final Map<String, SignBook> signBooks = new ConcurrentHashMap<>();

    /** The days a user signed in the current 7-day round; today is one of days 0 to 6. */
    public static class SignBook {
        public int today;
        public final Set<Integer> signed = new TreeSet<>();

        /** 0 not yet, 1 signed, 3 missed and open to a make-up, 4 today and open. */
        int status(int day) {
            if (signed.contains(day)) {
                return 1;
            }
            return day < today ? 3 : day == today ? 4 : 0;
        }

        int continuity() {
            int from = signed.contains(today) ? today : today - 1;
            int days = 0;
            while (from - days >= 0 && signed.contains(from - days)) {
                days++;
            }
            return days;
        }

        Map<String, Object> view() {
            List<Map<String, Object>> rules = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("status", status(day));
                rule.put("is_coin", day < 6 && day % 2 == 0 ? 1 : 0);
                rule.put("amount", day < 6 && day % 2 == 0 ? String.valueOf((day + 1) * 100) : "0." + (day + 1));
                rule.put("note", "第" + (day + 1) + "天签到奖励");
                rules.add(rule);
            }
            Map<String, Object> busData = new LinkedHashMap<>();
            busData.put("continuitySevenDayAmount", "20");
            busData.put("continuity_day", continuity());
            busData.put("balance_day", 7 - continuity());
            busData.put("rules", rules);
            return Collections.singletonMap("busData", busData);
        }
    }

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
            case "/game/everyDayMarkView":
                return StubServer.Answer.json(200, "ok", signBooks.computeIfAbsent(token, t -> new SignBook()).view());
            case "/game/everyDayMark":
                return sign(signBooks.computeIfAbsent(token, t -> new SignBook()), params.get("code").getAsInt());
            default:
                return null;
        }
    }

    /** Code 4 signs today, code 3 makes up the first missed day. */
    private static StubServer.Answer sign(SignBook book, int code) {
        int day = -1;
        for (int d = 0; d <= book.today; d++) {
            if (book.status(d) == code && (code == 3 || code == 4)) {
                day = d;
                break;
            }
        }
        if (day < 0) {
            return StubServer.Answer.json(400, code == 4 ? "今日已签到" : "没有可签到的日期", null);
        }
        book.signed.add(day);
        return StubServer.Answer.json(200, "签到成功", book.view());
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
