package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the task SDK's backend (ApiClient.baseUrl) on the StubServer. It ships a small
 * task list and keeps each user's applies, records, submissions and integral, so its answers
 * follow from what was done. Calls that need a token are refused without one.
 */
public class TaskBackend implements StubServer.Handler {
    public static final String HOST = "task.moku.example";
    private static final String V2 = "/api/v2/client/taskData/";

    /** One user's state. */
    public static class User {
        public final Map<Integer, Integer> applies = new HashMap<>();
        public final Map<Integer, String> records = new LinkedHashMap<>();
        public final Map<Integer, Map<String, String>> submissions = new HashMap<>();
        public final Map<Integer, Integer> submittedFiles = new HashMap<>();
        public int integral;
    }

    public final List<JsonObject> tasks = new ArrayList<>();
    public final Map<String, User> users = new HashMap<>();
    public final Map<String, Integer> gateLogs = new HashMap<>();
    private int nextApplyId = 100;

    public TaskBackend() {
        tasks.add(task(1, "hp", 1, 5, null, "com.example.game.alpha", 30));
        tasks.add(task(2, "cpa", 2, 3, null, "com.example.shop.beta", 20));
        tasks.add(task(3, "cpa", -1, 2, null, "com.example.video.gamma", 15));
        tasks.add(task(4, "comment", 2, 0, null, null, 5));
        tasks.add(task(5, "keyword", 3, 4, null, null, 8));
        tasks.add(task(6, "hp", 3, 0, false, "com.example.news.delta", 10));
    }

    public static TaskBackend on(StubServer server) {
        TaskBackend backend = new TaskBackend();
        server.host(HOST, backend);
        return backend;
    }

    private static JsonObject task(int id, String type, int category, int remain, Boolean hide, String pkg, int reward) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", id);
        task.addProperty("taskType", type);
        if (category != -1) {
            JsonObject taskCategory = new JsonObject();
            taskCategory.addProperty("categoryId", category);
            task.add("taskCategory", taskCategory);
        }
        task.addProperty("remainCount", remain);
        if (hide != null) {
            task.addProperty("hideWhenInstalled", hide);
        }
        task.addProperty("packageName", pkg);
        task.addProperty("reward", reward);
        return task;
    }

    public JsonObject task(int id) {
        for (JsonObject task : tasks) {
            if (task.get("taskId").getAsInt() == id) {
                return task;
            }
        }
        return null;
    }

    public synchronized User user(String id) {
        return users.computeIfAbsent(id, k -> new User());
    }

    @Override
    public synchronized StubServer.Answer handle(String method, String path, Headers headers, byte[] body) {
        String token = headers.getFirst("token");
        boolean open = path.endsWith("getTaskDataStatus") || path.endsWith("getTime") || path.contains("appInfoList/")
                || path.endsWith("videoConfig") || path.endsWith("customerServiceConfig");
        if (!open && (token == null || token.isEmpty())) {
            return StubServer.Answer.json(401, "未登录", null);
        }
        User user = open ? null : user(token);
        Matcher m;
        if (path.equals("/api/client/taskData/")) {
            return ok(tasks);
        } else if (path.equals(V2) || path.equals(V2 + "partake/groups")) {
            JsonElement tags = json(body).get("tags");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : tasks) {
                if (tags == null || tags.isJsonNull() || tags.getAsJsonArray().contains(task.get("taskType"))) {
                    found.add(task);
                }
            }
            return ok(found);
        } else if (path.equals(V2 + "record/list")) {
            JsonArray records = new JsonArray();
            for (JsonElement id : json(body).getAsJsonArray("taskIds")) {
                String status = user.records.get(id.getAsInt());
                if (status != null) {
                    JsonObject record = new JsonObject();
                    record.addProperty("taskId", id.getAsInt());
                    record.addProperty("status", status);
                    records.add(record);
                }
            }
            return ok(records);
        } else if (path.equals(V2 + "getTaskDataStatus")) {
            JsonObject result = new JsonObject();
            result.addProperty("integral", user(json(body).get("name").getAsString()).integral);
            return ok(result);
        } else if ((m = match(path, "apply/cancel/(\\d+)/(\\d+)")) != null) {
            int id = Integer.parseInt(m.group(1));
            Integer applyId = user.applies.get(id);
            if (applyId == null || applyId != Integer.parseInt(m.group(2))) {
                return StubServer.Answer.json(400, "找不到申请记录", null);
            }
            user.applies.remove(id);
            user.records.put(id, "canceled");
            return ok(result(null, "canceled"));
        } else if ((m = match(path, "apply/(\\d+)")) != null) {
            int id = Integer.parseInt(m.group(1));
            JsonObject task = task(id);
            if (task == null) {
                return StubServer.Answer.json(404, "任务不存在", null);
            }
            if (!user.applies.containsKey(id)) {
                if (task.get("remainCount").getAsInt() <= 0) {
                    return StubServer.Answer.json(409, "任务已抢完", null);
                }
                task.addProperty("remainCount", task.get("remainCount").getAsInt() - 1);
                user.applies.put(id, nextApplyId++);
                user.records.put(id, "applied");
            }
            return ok(result(user.applies.get(id), "applied"));
        } else if ((m = match(path, "submit/(\\d+)")) != null) {
            int id = Integer.parseInt(m.group(1));
            if (!user.applies.containsKey(id)) {
                return StubServer.Answer.json(400, "找不到申请记录", null);
            }
            Map<String, String> fields = new HashMap<>();
            user.submittedFiles.put(id, multipart(headers.getFirst("Content-Type"), body, fields));
            user.submissions.put(id, fields);
            user.applies.remove(id);
            user.records.put(id, "submitted");
            user.integral += task(id).get("reward").getAsInt();
            return ok("ok");
        } else if ((m = match(path, "record/(\\d+)")) != null) {
            int id = Integer.parseInt(m.group(1));
            if (!user.records.containsKey(id)) {
                return StubServer.Answer.json(404, "没有任务记录", null);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("taskId", id);
            detail.addProperty("status", user.records.get(id));
            Map<String, String> fields = user.submissions.get(id);
            detail.addProperty("info", fields == null ? null : fields.get("info"));
            return ok(detail);
        } else if ((m = match(path, "appInfoList/(\\w+)")) != null) {
            List<String> packages = new ArrayList<>();
            for (JsonObject task : tasks) {
                if (task.get("taskType").getAsString().equals(m.group(1)) && !task.get("packageName").isJsonNull()) {
                    packages.add(task.get("packageName").getAsString());
                }
            }
            return ok(packages);
        } else if ((m = match(path, "logRecordGoDetail/(\\w+)/(\\d+)")) != null) {
            return ok(gateLogs.merge(m.group(1) + "/" + m.group(2), 1, Integer::sum));
        } else if (path.endsWith("videoConfig") || path.endsWith("customerServiceConfig")) {
            return ok(new JsonObject());
        } else if ((m = match(path, "(\\d+)")) != null) {
            return detail(Integer.parseInt(m.group(1)), user);
        }
        return null;
    }

    private StubServer.Answer detail(int id, User user) {
        JsonObject task = task(id);
        if (task == null) {
            return StubServer.Answer.json(404, "任务不存在", null);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("taskId", id);
        detail.addProperty("taskDataId", id);
        detail.addProperty("title", "任务" + id);
        detail.addProperty("summary", "完成任务" + id + "领取奖励");
        detail.addProperty("reward", task.get("reward").getAsString());
        detail.add("packageName", task.get("packageName"));
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("icon", "http://img.moku.example/app" + id + ".png");
        detail.add("appInfo", appInfo);
        JsonObject store = new JsonObject();
        store.addProperty("downloadUrl", "http://dl.moku.example/app" + id + ".apk");
        JsonObject gallery = new JsonObject();
        JsonArray stores = new JsonArray();
        stores.add("com.example.store.one");
        stores.add("com.example.store.two");
        gallery.add("packageNames", stores);
        store.add("gallery", gallery);
        JsonObject appDetail = new JsonObject();
        appDetail.addProperty("version", "1.0." + id);
        appDetail.addProperty("summary", "应用" + id);
        appDetail.addProperty("taskDataId", id);
        appDetail.add("appStore", store);
        JsonObject taskInfo = new JsonObject();
        taskInfo.add("appDetail", appDetail);
        detail.add("taskInfo", taskInfo);
        JsonObject step = new JsonObject();
        step.addProperty("uploadRequired", true);
        step.addProperty("content", "上传完成截图");
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject stepMap = new JsonObject();
        stepMap.add("1", steps);
        detail.add("stepMap", stepMap);
        JsonArray fields = new JsonArray();
        fields.add("手机号");
        detail.add("fields", fields);
        if (user.applies.containsKey(id)) {
            JsonObject apply = new JsonObject();
            apply.addProperty("id", user.applies.get(id));
            detail.add("applyRecord", apply);
        }
        return ok(detail);
    }

    private static JsonObject result(Integer applyId, String status) {
        JsonObject result = new JsonObject();
        result.addProperty("applyId", applyId);
        result.addProperty("status", status);
        return result;
    }

    private static StubServer.Answer ok(Object data) {
        return StubServer.Answer.json(200, "ok", data);
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Matcher match(String path, String tail) {
        Matcher m = Pattern.compile(Pattern.quote(V2) + tail).matcher(path);
        return m.matches() ? m : null;
    }

    /** Reads a multipart/form-data body: text parts into fields; returns the count of files. */
    private static int multipart(String contentType, byte[] body, Map<String, String> fields) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int files = 0;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files++;
            } else {
                fields.put(utf8(name.group(1)), utf8(part.substring(split + 4, part.length() - 2)));
            }
        }
        return files;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
