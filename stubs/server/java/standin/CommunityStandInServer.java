// Stand-in for the community server (square missions and moments, material UGC, home feed): keeps
// missions, moments, material topics, materials, likes, reports and uploaded files in its own store (memory plus a
// folder of uploaded files under target/standin/community) and answers each path over the app's
// wire format: the request is raw deflate behind a 2-byte length, or multipart for uploads; the
// answer is raw-deflated JSON {code:1, logId, data}.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommunityStandInServer extends StandInServer {
    private final AtomicLong ids = new AtomicLong(1000);
    private final AtomicLong logIds = new AtomicLong(1);
    private final Map<Long, JSONObject> missions = new LinkedHashMap<>();
    private final Map<Long, JSONObject> moments = new LinkedHashMap<>();
    private final Map<Long, JSONObject> materials = new LinkedHashMap<>();
    private final Map<Long, Set<String>> likes = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final List<JSONObject> topics = new ArrayList<>();
    private final File files = new File("target/standin/community");
    private String baseUrl = "http://127.0.0.1/";
    /** The user the requests come from (the stand-in account). */
    private String userId = "1";

    public CommunityStandInServer() {
        super("community");
    }

    public synchronized CommunityStandInServer setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return this;
    }

    public synchronized void setUser(String userId) {
        this.userId = userId;
    }

    /** Adds a running mission (state 1) and returns its id. */
    public synchronized long addMission(String name, String desc) throws Exception {
        long id = ids.incrementAndGet();
        long now = System.currentTimeMillis();
        missions.put(id, new JSONObject().put("id", id).put("nm", name).put("de", desc)
                .put("bt", now - 86_400_000L).put("et", now + 7 * 86_400_000L).put("st", 1).put("ty", 0)
                .put("tn", baseUrl + "files/mission_" + id + ".jpg").put("jo", 0));
        return id;
    }

    /** Adds a moment by an author, optionally in a mission, and returns its id. */
    public synchronized long addMoment(long missionId, String authorId, String authorName, String picture) throws Exception {
        long id = ids.incrementAndGet();
        JSONObject moment = new JSONObject().put("id", id).put("tn", picture).put("hd", picture)
                .put("ra", 1.0).put("ln", 0).put("nm", "").put("de", "")
                .put("aut", new JSONObject().put("id", authorId).put("nm", authorName).put("hp", ""))
                .put("tags", new JSONArray()).put("time", System.currentTimeMillis());
        JSONObject mission = missions.get(missionId);
        if (mission != null) {
            moment.put("act", new JSONObject().put("id", missionId).put("nm", mission.getString("nm"))
                    .put("st", mission.getInt("st")).put("jae", 0));
            mission.put("jo", mission.optLong("jo") + 1);
        }
        moments.put(id, moment);
        return id;
    }

    /** Adds a material of the given author under a topic and returns its id. */
    public synchronized long addMaterial(long classifyOne, long classifyTwo, long topicId, String authorId, String picture) throws Exception {
        long id = ids.incrementAndGet();
        materials.put(id, new JSONObject().put("id", id).put("c1", classifyOne).put("c2", classifyTwo).put("tp", topicId)
                .put("pv", picture).put("or", picture).put("ba", picture).put("ra", 1.0)
                .put("aut", new JSONObject().put("id", authorId).put("nm", "user " + authorId).put("hp", baseUrl + "files/head_" + authorId + ".jpg")));
        return id;
    }

    public synchronized List<JSONObject> materials() {
        return new ArrayList<>(materials.values());
    }

    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized int likeCount(long id) {
        Set<String> set = likes.get(id);
        return set == null ? 0 : set.size();
    }

    @Override
    protected synchronized byte[] answerBytes(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (path.startsWith("/s/")) {
            path = "/files/up_" + path.substring("/s/".length()) + ".jpg";
        }
        if (path.startsWith("/files/")) {
            File file = new File(files, path.substring("/files/".length()).replace("/", "_"));
            return file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        }
        Object data;
        JSONObject request;
        if (isMultipart(body)) {
            request = multipart(body);
        } else {
            request = body.length > 2 ? new JSONObject(inflate(body)) : new JSONObject();
        }
        keep(new JSONObject().put("path", path).put("request", request).toString());
        try {
            data = dispatch(path, request);
        } catch (IllegalArgumentException e) {
            return deflate(new JSONObject().put("code", -1).put("logId", logIds.incrementAndGet())
                    .put("message", e.getMessage()).toString());
        }
        JSONObject answer = new JSONObject().put("code", 1).put("logId", logIds.incrementAndGet()).put("message", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return deflate(answer.toString());
    }

    @Override
    protected String answer(String method, String path, Map<String, String> query, byte[] body) {
        throw new UnsupportedOperationException("answerBytes answers");
    }

    private Object dispatch(String path, JSONObject in) throws Exception {
        String p = path.replaceAll("^/+", "");
        switch (p) {
            case "cut/v1/activities": {
                JSONArray acts = new JSONArray();
                for (JSONObject m : missions.values()) {
                    acts.put(m);
                }
                return new JSONObject().put("srvt", System.currentTimeMillis()).put("acts", acts);
            }
            case "cut/v1/activity":
                return new JSONObject().put("act", require(missions, in.getLong("act_id")));
            case "cut/v1/artifacts":
            case "cut/v1/artifacts/hot":
            case "cut/v1/artifacts/fresh":
            case "cut/v1/artifacts/mine":
                return page(p, in);
            case "cut/v1/artifact":
                return new JSONObject().put("art", view(require(moments, in.getLong("art_id"))));
            case "cut/v1/artifact/like":
                return new JSONObject().put("ls", like(moments, in.getLong("art_id"), in.optInt("op", 1)));
            case "cut/v1/artifact/delete":
                return remove(moments, in.getLong("art_id"));
            case "cut/v1/artifact/report":
                return report(moments, in.getLong("art_id"), in);
            case "cut/v1/artifact/create":
                return create(in);
            case "cut/v2/classify/list":
                return classifyTree(in);
            case "cut/v1/artifact/share/shorten":
                return shorten(in);
            case "cut/v2/material/mine":
                return materialPage(in);
            case "cut/v2/material/like":
                return new JSONObject().put("ls", like(materials, in.getLong("material_id"), in.optInt("op", 1)));
            case "cut/v2/material/delete":
                return remove(materials, in.getLong("material_id"));
            case "cut/v2/material/report":
                return report(materials, in.getLong("material_id"), in);
            case "cut/v2/material/upload":
                return uploadMaterial(in);
            case "cut/v2/material/finish":
                return new JSONObject().put("sequence_id", in.optString("sequence_id"));
            case "feed/v1/getPage":
                return feedPage(in);
            default:
                throw new IllegalArgumentException("unknown path " + p);
        }
    }

    private static JSONObject require(Map<Long, JSONObject> map, long id) {
        JSONObject item = map.get(id);
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    /** A moment as the asking user sees it: like count, own like, own moment. */
    private JSONObject view(JSONObject moment) throws Exception {
        JSONObject copy = new JSONObject(moment.toString());
        long id = moment.getLong("id");
        Set<String> set = likes.get(id);
        copy.put("ln", set == null ? 0 : set.size());
        copy.put("il", set != null && set.contains(userId) ? 1 : 0);
        copy.put("mine", userId.equals(moment.getJSONObject("aut").optString("id")) ? 1 : 0);
        copy.put("l_hps", new JSONArray(set == null ? new ArrayList<String>() : new ArrayList<>(set)));
        return copy;
    }

    /** Pages newest first from the cursor sf (0 = start), rn rows; "hot" orders by likes. */
    private JSONObject page(String path, JSONObject in) throws Exception {
        long missionId = in.optLong("act_id", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : moments.values()) {
            JSONObject act = m.optJSONObject("act");
            if (missionId > 0 && (act == null || act.getLong("id") != missionId)) {
                continue;
            }
            if (path.endsWith("/mine") && !userId.equals(m.getJSONObject("aut").optString("id"))) {
                continue;
            }
            list.add(view(m));
        }
        if (path.endsWith("/hot")) {
            list.sort((a, b) -> Long.compare(b.optLong("ln"), a.optLong("ln")));
        } else {
            list.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        }
        int from = (int) Math.max(0, in.optLong("sf", 0));
        int rows = Math.max(1, in.optInt("rn", 20));
        JSONArray arts = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + rows); i++) {
            arts.put(list.get(i));
        }
        boolean end = from + rows >= list.size();
        return new JSONObject().put("nf", end ? -1 : from + rows).put("ie", end ? 1 : 0)
                .put("arts", arts).put("tn", list.size());
    }

    private int like(Map<Long, JSONObject> map, long id, int op) {
        require(map, id);
        Set<String> set = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (op == 1) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        return 1;
    }

    private JSONObject remove(Map<Long, JSONObject> map, long id) {
        require(map, id);
        map.remove(id);
        likes.remove(id);
        return new JSONObject();
    }

    /** A report is kept and the reported item leaves the lists. */
    private JSONObject report(Map<Long, JSONObject> map, long id, JSONObject in) throws Exception {
        require(map, id);
        reports.add(new JSONObject(in.toString()).put("id", id));
        map.remove(id);
        return new JSONObject();
    }

    /** A moment upload: the file is stored and the new moment joins the lists. */
    private JSONObject create(JSONObject in) throws Exception {
        String url = store(in);
        long missionId = in.optLong("act_id", -1);
        long id = addMoment(missionId, userId, "me", url);
        String tags = in.optString("tags", "");
        if (!tags.isEmpty()) {
            JSONArray tagArray = new JSONArray();
            for (String tag : tags.split(",")) {
                tagArray.put(new JSONObject().put("id", tagArray.length() + 1).put("text", tag));
            }
            moments.get(id).put("tags", tagArray);
        }
        return new JSONObject().put("id", id);
    }

    /** Adds a topic (third-level classify) under the first- and second-level classifies; returns its id. */
    public synchronized long addTopic(long classifyOne, long classifyTwo, String name, boolean recommended) throws Exception {
        long id = ids.incrementAndGet();
        topics.add(new JSONObject().put("c1", classifyOne).put("c2", classifyTwo).put("classifyId", id)
                .put("classifyName", name).put("recType", recommended ? 1 : 0));
        return id;
    }

    /** The topics as the classify tree {classifyId, child:[{classifyId, child:[topic]}]}, under oneClassifyId when asked. */
    private JSONArray classifyTree(JSONObject in) throws Exception {
        long only = in.optLong("oneClassifyId", -1);
        Map<Long, Map<Long, JSONArray>> tree = new LinkedHashMap<>();
        for (JSONObject topic : topics) {
            long one = topic.getLong("c1");
            if (only > 0 && one != only) {
                continue;
            }
            tree.computeIfAbsent(one, k -> new LinkedHashMap<>()).computeIfAbsent(topic.getLong("c2"), k -> new JSONArray())
                    .put(new JSONObject().put("classifyId", topic.getLong("classifyId"))
                            .put("classifyName", topic.getString("classifyName")).put("recType", topic.getInt("recType")));
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<Long, Map<Long, JSONArray>> one : tree.entrySet()) {
            JSONArray seconds = new JSONArray();
            for (Map.Entry<Long, JSONArray> two : one.getValue().entrySet()) {
                seconds.put(new JSONObject().put("classifyId", two.getKey()).put("child", two.getValue()));
            }
            out.put(new JSONObject().put("classifyId", one.getKey()).put("child", seconds));
        }
        return out;
    }

    /** Keeps the shared picture and answers a short link that serves it (/s/<n>). */
    private JSONArray shorten(JSONObject in) throws Exception {
        String url = store(in);
        String name = url.substring(url.lastIndexOf('/') + 1);
        String shortUrl = baseUrl + "s/" + name.substring("up_".length(), name.length() - ".jpg".length());
        return new JSONArray().put(new JSONObject().put("url_short", shortUrl).put("url", url));
    }

    private JSONArray uploadMaterial(JSONObject in) throws Exception {
        String url = store(in);
        long id = ids.incrementAndGet();
        materials.put(id, new JSONObject().put("id", id).put("c1", in.optLong("primary_classify_id", 1))
                .put("c2", in.optLong("second_classify_id", 1)).put("tp", in.optLong("subject_id", 0))
                .put("pv", url).put("or", url).put("ba", url).put("ra", 1.0)
                .put("aut", new JSONObject().put("id", userId).put("nm", "me").put("hp", "")));
        return new JSONArray().put(new JSONObject().put("url_short", url));
    }

    private JSONObject materialPage(JSONObject in) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : materials.values()) {
            if (userId.equals(m.getJSONObject("aut").optString("id"))) {
                JSONObject copy = new JSONObject(m.toString());
                Set<String> set = likes.get(m.getLong("id"));
                copy.put("ln", set == null ? 0 : set.size()).put("il", set != null && set.contains(userId) ? 1 : 0).put("mine", 1);
                mine.add(copy);
            }
        }
        mine.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        int from = (int) Math.max(0, in.optLong("startFrom", 0));
        int count = Math.max(1, in.optInt("count", 20));
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + count); i++) {
            page.put(mine.get(i));
        }
        boolean end = from + count >= mine.size();
        return new JSONObject().put("materials", page).put("nextFrom", from + page.length())
                .put("isEnd", end).put("total", mine.size());
    }

    /** Feed pages mix materials (dt 1) and moments (dt 2), newest first. */
    private JSONObject feedPage(JSONObject in) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : materials.values()) {
            items.add(new JSONObject(m.toString()).put("dt", 1).put("key", m.getLong("id")));
        }
        for (JSONObject m : moments.values()) {
            items.add(view(m).put("dt", 2).put("key", m.getLong("id")));
        }
        items.sort((a, b) -> Long.compare(b.optLong("key"), a.optLong("key")));
        int size = Math.max(1, in.optInt("pageSize", 20));
        int pageNo = Math.max(0, in.optInt("currentPage", 0));
        JSONArray page = new JSONArray();
        for (int i = pageNo * size; i < Math.min(items.size(), (pageNo + 1) * size); i++) {
            JSONObject item = items.get(i);
            item.remove("key");
            page.put(item);
        }
        boolean end = (pageNo + 1) * size >= items.size();
        return new JSONObject().put("currentPage", pageNo + 1).put("ie", end ? 1 : 0)
                .put("batchId", in.optString("batchId", "b1")).put("effectTime", System.currentTimeMillis())
                .put("items", page);
    }

    /** Writes the uploaded file part to the folder and returns the URL it is served under. */
    private String store(JSONObject in) throws Exception {
        byte[] bytes = (byte[]) in.opt("__file");
        if (bytes == null) {
            throw new IllegalArgumentException("no file part");
        }
        String name = "up_" + ids.incrementAndGet() + ".jpg";
        if (files.isDirectory() || files.mkdirs()) {
            try (FileOutputStream out = new FileOutputStream(new File(files, name))) {
                out.write(bytes);
            }
        }
        in.remove("__file");
        return baseUrl + "files/" + name;
    }

    private static boolean isMultipart(byte[] body) {
        return body.length > 2 && body[0] == '-' && body[1] == '-';
    }

    /** Form fields as strings; the part named "file" as bytes under "__file". */
    private static JSONObject multipart(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        JSONObject out = new JSONObject();
        int pos = 0;
        while (true) {
            int start = text.indexOf(boundary, pos);
            if (start < 0) {
                break;
            }
            int headerStart = start + boundary.length();
            if (text.startsWith("--", headerStart)) {
                break;
            }
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + boundary, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headerStart, headerEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            String name = m.find() ? m.group(1) : "";
            byte[] value = text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if ("file".equals(name) || headers.contains("filename=")) {
                out.put("__file", value);
            } else {
                out.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        return out;
    }

    /** The app's request body: a 2-byte big-endian length, then raw deflate of the JSON. */
    static String inflate(byte[] body) throws Exception {
        Inflater inflater = new Inflater(true);
        inflater.setInput(body, 2, body.length - 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Raw deflate, as the app's StreamUtils.inflate reads answers. */
    static byte[] deflate(String json) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflater.setInput(json.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }
}
