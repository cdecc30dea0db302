// Stand-in for the app's material store server (classify tree, topic lists, material lists, search,
// tags) and its download host. It speaks the app's wire format (lite/network): the POST body is a
// 2-byte big-endian length and the raw-deflated JSON request; the answer is raw-deflated JSON
// {code, message, logId, data}. Its catalogue lives in store.json under its data folder, which it
// seeds on first start with a small catalogue whose files it writes under files/ and serves by GET:
// solid-colour PNG previews, icons and banners; a background (cut-out) or sticker material is a
// PNG, which the app saves as it comes (.img) and decodes; a face material is a .7z pack (built
// with commons-compress) of faceres/ with a face-like template and its mask (PNG data under the
// .webp names the app reads; it decodes them by content) and the 68 landmarks of its face
// (face_info.json), which the app unpacks. Lists page as the requests ask (currentPage,
// pageSize).
//
// Paths (the app's store config names them; the cloud keys map dots to slashes):
//   ace/m/classify/tree/list, ace/m/third/classify/list, ace/m/material/list,
//   cut/v2/tag/search, cut/v2/tag/recommend, files/<pack>; the background photos (cut_unsplash.prop):
//   unsplash/collections, unsplash/collection/photos, unsplash/search/photos, unsplash/photos
//   (a photo's download is counted).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.Inflater;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.json.JSONArray;
import org.json.JSONObject;

public class StoreServer extends StubHttp {
    static final String FILE = "store.json";
    private long logId = 1;

    public StoreServer(File dataDir) {
        super(dataDir);
    }

    @Override
    public synchronized void start() throws java.io.IOException {
        super.start();
        if (!new File(dataDir, FILE).exists()) {
            try {
                seed();
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
        }
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(new File(dataDir, "files"), new File(path.substring(7)).getName());
            if (file.exists()) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        JSONObject request = decodeRequest(readAll(exchange.getRequestBody()));
        JSONObject store = load(FILE);
        Object data;
        switch (path) {
            case "/ace/m/classify/tree/list":
                data = classifyTree(store, request);
                break;
            case "/ace/m/third/classify/list":
                data = topicList(store, request);
                break;
            case "/ace/m/material/list":
                data = materialList(store, request);
                break;
            case "/cut/v2/tag/search":
            case "/cut/v2/tag/recommend":
                data = tags(store, request, path.endsWith("search"));
                break;
            case "/unsplash/search/photos":
                data = search(store, request);
                break;
            case "/unsplash/collections":
                data = store.getJSONArray("collections");
                break;
            case "/unsplash/collection/photos":
                data = collectionPhotos(store, request);
                break;
            case "/unsplash/photos":
                data = countDownload(store, request);
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("message", "ok");
        reply.put("logId", logId++);
        reply.put("data", data);
        send(exchange, 200, "application/octet-stream", deflate(reply.toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---- wire format

    /** The body the app sends: a 2-byte length, then the raw-deflated JSON. */
    public static JSONObject decodeRequest(byte[] body) throws Exception {
        if (body.length < 2) {
            return new JSONObject();
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        int length = in.readUnsignedShort();
        byte[] compressed = new byte[Math.min(length, body.length - 2)];
        in.readFully(compressed);
        byte[] json = readAll(new InflaterInputStream(new ByteArrayInputStream(compressed), new Inflater(true)));
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }

    public static byte[] deflate(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(Deflater.BEST_COMPRESSION, true));
        deflater.write(data);
        deflater.finish();
        deflater.close();
        return out.toByteArray();
    }

    // ---- answers

    /** The classify tree under a root (or under oneClassifyId / twoClassifyId), three levels deep. */
    JSONArray classifyTree(JSONObject store, JSONObject request) throws Exception {
        JSONArray tree = store.getJSONArray("classify");
        long two = request.optLong("twoClassifyId", 0);
        long one = request.optLong("oneClassifyId", 0);
        long root = request.optLong("rootId", 0);
        for (int i = 0; i < tree.length(); i++) {
            JSONObject first = tree.getJSONObject(i);
            if (one != 0 && first.getLong("classifyId") == one || root != 0 && first.getLong("classifyId") == root) {
                if (two == 0) {
                    return first.getJSONArray("list");
                }
                JSONArray seconds = first.getJSONArray("list");
                for (int j = 0; j < seconds.length(); j++) {
                    if (seconds.getJSONObject(j).getLong("classifyId") == two) {
                        return seconds.getJSONObject(j).getJSONArray("list");
                    }
                }
                return new JSONArray();
            }
        }
        return tree;
    }

    /** Topics (third-level classifies) under one/two, each with its materials, paged. */
    JSONObject topicList(JSONObject store, JSONObject request) throws Exception {
        long one = request.optLong("oneClassifyId", -1);
        long two = request.optLong("twoClassifyId", -1);
        int topSize = request.optInt("topSize", 20);
        if (topSize < 0) {
            topSize = Integer.MAX_VALUE; // the app asks -1: all of a topic's materials
        }
        JSONArray topics = new JSONArray();
        JSONArray tree = store.getJSONArray("classify");
        for (int i = 0; i < tree.length(); i++) {
            JSONObject first = tree.getJSONObject(i);
            if (one != -1 && first.getLong("classifyId") != one) {
                continue;
            }
            JSONArray seconds = first.getJSONArray("list");
            for (int j = 0; j < seconds.length(); j++) {
                JSONObject second = seconds.getJSONObject(j);
                if (two != -1 && second.getLong("classifyId") != two) {
                    continue;
                }
                JSONArray thirds = second.getJSONArray("list");
                for (int k = 0; k < thirds.length(); k++) {
                    JSONObject third = thirds.getJSONObject(k);
                    JSONObject topic = new JSONObject();
                    topic.put("classifyId", third.getLong("classifyId"));
                    topic.put("classifyName", third.getString("classifyName"));
                    topic.put("icon", third.optString("icon"));
                    topic.put("banner", third.optString("banner"));
                    topic.put("author", third.optString("author"));
                    JSONArray materials = materialsOf(store, first.getLong("classifyId"), second.getLong("classifyId"), third.getLong("classifyId"), null);
                    JSONArray top = new JSONArray();
                    for (int m = 0; m < materials.length() && m < topSize; m++) {
                        top.put(materials.get(m));
                    }
                    topic.put("list", top);
                    topics.put(topic);
                }
            }
        }
        return page(topics, request);
    }

    JSONObject materialList(JSONObject store, JSONObject request) throws Exception {
        long three = request.optLong("threeClassifyId", 0);
        JSONArray materials = materialsOf(store, request.optLong("oneClassifyId", 0), request.optLong("twoClassifyId", 0), three, null);
        JSONObject data = page(materials, request);
        // a topic's materials come under the topic's name, author and banner
        JSONArray tree = store.getJSONArray("classify");
        for (int i = 0; i < tree.length(); i++) {
            JSONArray seconds = tree.getJSONObject(i).getJSONArray("list");
            for (int j = 0; j < seconds.length(); j++) {
                JSONArray thirds = seconds.getJSONObject(j).getJSONArray("list");
                for (int k = 0; k < thirds.length(); k++) {
                    JSONObject third = thirds.getJSONObject(k);
                    if (three != 0 && third.getLong("classifyId") == three) {
                        data.put("classifyName", third.getString("classifyName"));
                        data.put("author", third.optString("author"));
                        data.put("banner", third.optString("banner"));
                    }
                }
            }
        }
        return data;
    }

    /** Photos whose title or description holds the query. */
    JSONObject search(JSONObject store, JSONObject request) throws Exception {
        String query = request.optString("query", "").toLowerCase(Locale.ROOT);
        JSONArray photos = store.getJSONArray("photos");
        JSONArray found = new JSONArray();
        for (int i = 0; i < photos.length(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            if (photo.getString("title").toLowerCase(Locale.ROOT).contains(query)
                    || photo.optString("des").toLowerCase(Locale.ROOT).contains(query)) {
                found.put(photo);
            }
        }
        return page(found, request);
    }

    JSONObject collectionPhotos(JSONObject store, JSONObject request) throws Exception {
        long collection = request.optLong("collectionId", 0);
        JSONArray photos = store.getJSONArray("photos");
        JSONArray in = new JSONArray();
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).getLong("collectionId") == collection) {
                in.put(photos.getJSONObject(i));
            }
        }
        return page(in, request);
    }

    /** The app reports a photo it downloads; the count is kept with the photo. */
    synchronized JSONObject countDownload(JSONObject store, JSONObject request) throws Exception {
        String id = request.optString("photoId");
        JSONArray photos = store.getJSONArray("photos");
        JSONObject answer = new JSONObject();
        for (int i = 0; i < photos.length(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            if (photo.getString("id").equals(id)) {
                photo.put("downloads", photo.optInt("downloads") + 1);
                save(FILE, store);
                answer = photo;
            }
        }
        return answer;
    }

    JSONObject tags(JSONObject store, JSONObject request, boolean search) throws Exception {
        JSONArray all = store.getJSONArray("tags");
        String text = request.optString("text", "").toLowerCase(Locale.ROOT);
        int count = request.optInt("count", 20);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length() && out.length() < count; i++) {
            JSONObject tag = all.getJSONObject(i);
            if (!search || text.isEmpty() || tag.getString("text").toLowerCase(Locale.ROOT).contains(text)) {
                out.put(tag);
            }
        }
        JSONObject data = new JSONObject();
        data.put("tags", out);
        return data;
    }

    /** Materials in the given classifies (0 = any), or whose title contains query. */
    JSONArray materialsOf(JSONObject store, long one, long two, long three, String query) throws Exception {
        JSONArray all = store.getJSONArray("materials");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            String[] ids = m.getString("classifyList").split(",");
            if (one != 0 && !ids[0].equals(String.valueOf(one)) || two != 0 && !ids[1].equals(String.valueOf(two))
                    || three != 0 && !ids[2].equals(String.valueOf(three))) {
                continue;
            }
            if (query != null && !m.getString("title").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                continue;
            }
            out.put(m);
        }
        return out;
    }

    static JSONObject page(JSONArray items, JSONObject request) throws Exception {
        // pageSize -1 asks for every item in one page
        int pageSize = request.optInt("pageSize", 20) < 0 ? Math.max(1, items.length()) : Math.max(1, request.optInt("pageSize", 20));
        int currentPage = Math.max(1, request.optInt("currentPage", 1));
        JSONArray list = new JSONArray();
        for (int i = (currentPage - 1) * pageSize; i < items.length() && list.length() < pageSize; i++) {
            list.put(items.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("currentPage", currentPage);
        data.put("pageSize", pageSize);
        data.put("total", items.length());
        data.put("hasNext", currentPage * pageSize < items.length());
        data.put("dataList", list);
        return data;
    }

    // ---- seed catalogue

    void seed() throws Exception {
        File files = new File(dataDir, "files");
        files.mkdirs();
        String base = getBaseUrl();
        JSONArray classify = new JSONArray();
        JSONArray materials = new JSONArray();
        // one-level classifies are the material types: cut-out 800000, sticker 900000, face 1100000
        long[][] types = {{800000, 800000}, {900000, 900000}, {1100000, 1100000}};
        String[] names = {"Cutout", "Sticker", "Face"};
        long materialId = 5000;
        for (int t = 0; t < types.length; t++) {
            long oneId = types[t][1];
            JSONObject first = classify(oneId, names[t]);
            for (int s = 1; s <= 2; s++) {
                long twoId = oneId + s;
                JSONObject second = classify(twoId, names[t] + " " + s);
                for (int k = 1; k <= 2; k++) {
                    long threeId = twoId * 100 + k;
                    JSONObject third = classify(threeId, names[t] + " topic " + s + "." + k);
                    third.put("icon", base + "files/icon_" + threeId + ".png");
                    third.put("banner", base + "files/banner_" + threeId + ".png");
                    writePng(new File(files, "icon_" + threeId + ".png"), colour(threeId));
                    writePng(new File(files, "banner_" + threeId + ".png"), colour(threeId));
                    third.put("author", "Store");
                    second.getJSONArray("list").put(third);
                    for (int m = 0; m < 3; m++) {
                        long id = ++materialId;
                        boolean face = types[t][0] == 1100000;
                        String pack = face ? "pack_" + id + ".7z" : "material_" + id + ".png";
                        if (face) {
                            writePack(new File(files, pack));
                            Files.write(new File(files, "preview_" + id + ".png").toPath(), face(false));
                        } else {
                            writePng(new File(files, pack), colour(id));
                            writePng(new File(files, "preview_" + id + ".png"), colour(id));
                        }
                        JSONObject material = new JSONObject();
                        material.put("materialId", id);
                        material.put("title", names[t] + " " + id);
                        material.put("des", "A " + names[t].toLowerCase(Locale.ROOT) + " pack");
                        material.put("preview", base + "files/preview_" + id + ".png");
                        material.put("origin", base + "files/" + pack);
                        material.put("materialTypeId", types[t][0]);
                        material.put("stickerType", 1);
                        material.put("author", "Store");
                        material.put("classifyList", oneId + "," + twoId + "," + threeId);
                        material.put("threeClassifyName", third.getString("classifyName"));
                        material.put("price", m == 0 ? 0 : 10 * m);
                        materials.put(material);
                    }
                }
                first.getJSONArray("list").put(second);
            }
            classify.put(first);
        }
        JSONArray tags = new JSONArray();
        String[] tagTexts = {"funny", "cute", "cat", "dog", "summer", "love", "party", "travel", "food", "art"};
        for (int i = 0; i < tagTexts.length; i++) {
            JSONObject tag = new JSONObject();
            tag.put("id", 100 + i);
            tag.put("text", tagTexts[i]);
            tags.put(tag);
        }
        // background photos in collections, each a small PNG under files/
        JSONArray collections = new JSONArray();
        JSONArray photos = new JSONArray();
        String[] collectionNames = {"Sky", "Sea", "City"};
        int[] colours = {0xFF64B5F6, 0xFF26A69A, 0xFF8D6E63};
        for (int c = 0; c < collectionNames.length; c++) {
            JSONObject collection = new JSONObject();
            collection.put("collectionId", 10 + c);
            collection.put("name", collectionNames[c]);
            collections.put(collection);
            for (int p = 1; p <= 4; p++) {
                String id = "photo" + (10 + c) + p;
                writePng(new File(files, id + ".png"), colours[c]);
                JSONObject photo = new JSONObject();
                photo.put("id", id);
                photo.put("collectionId", 10 + c);
                photo.put("title", collectionNames[c] + " " + p);
                photo.put("des", collectionNames[c].toLowerCase(Locale.ROOT) + " background");
                photo.put("author", "Store");
                photo.put("preview", base + "files/" + id + ".png");
                photo.put("res", base + "files/" + id + ".png");
                photo.put("type", "photo");
                photo.put("lock", 0);
                photos.put(photo);
            }
        }
        JSONObject store = new JSONObject();
        store.put("collections", collections);
        store.put("photos", photos);
        store.put("classify", classify);
        store.put("materials", materials);
        store.put("tags", tags);
        save(FILE, store);
    }

    static JSONObject classify(long id, String name) throws Exception {
        JSONObject node = new JSONObject();
        node.put("classifyId", id);
        node.put("classifyName", name);
        node.put("list", new JSONArray());
        return node;
    }

    /** An opaque colour of its own for each id. */
    static int colour(long id) {
        return 0xFF000000 | (int) ((id * 0x9E3779B1L) & 0xFFFFFF);
    }

    /** A 64x64 PNG of one colour. */
    static void writePng(File file, int argb) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, argb);
            }
        }
        javax.imageio.ImageIO.write(image, "png", file);
    }

    // the face of the template: an oval (centre, radii) in a 120x160 picture
    static final int W = 120, H = 160, CX = 60, CY = 84, RX = 40, RY = 54;

    /**
     * The 68 landmarks of the template's face by face proportions: jaw 0-16, brows 17-26, nose
     * 27-35, eyes 36-47, mouth 48-67.
     */
    static int[][] landmarks() {
        int[][] p = new int[68][];
        for (int i = 0; i <= 16; i++) {
            double a = Math.PI - i * Math.PI / 16;
            p[i] = at(Math.cos(a), Math.sin(a));
        }
        for (int i = 0; i < 5; i++) {
            p[17 + i] = at(-0.75 + i * 0.15, -0.45);
            p[22 + i] = at(0.15 + i * 0.15, -0.45);
        }
        for (int i = 0; i < 4; i++) {
            p[27 + i] = at(0, -0.35 + i * 0.13);
        }
        for (int i = 0; i < 5; i++) {
            p[31 + i] = at(-0.2 + i * 0.1, 0.15);
        }
        for (int i = 0; i < 6; i++) {
            double a = Math.PI - i * Math.PI / 3;
            p[36 + i] = at(-0.4 + 0.15 * Math.cos(a), -0.25 - 0.06 * Math.sin(a));
            p[42 + i] = at(0.4 + 0.15 * Math.cos(a), -0.25 - 0.06 * Math.sin(a));
        }
        for (int i = 0; i < 12; i++) {
            double a = Math.PI - i * Math.PI / 6;
            p[48 + i] = at(0.35 * Math.cos(a), 0.45 - 0.12 * Math.sin(a));
        }
        for (int i = 0; i < 8; i++) {
            double a = Math.PI - i * Math.PI / 4;
            p[60 + i] = at(0.25 * Math.cos(a), 0.45 - 0.05 * Math.sin(a));
        }
        return p;
    }

    static int[] at(double x, double y) {
        return new int[]{(int) Math.round(CX + x * RX), (int) Math.round(CY + y * RY)};
    }

    /** The template: a skin oval with eyes and mouth on blue; as a mask, the oval white on black. */
    static byte[] face(boolean mask) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(W, H, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(mask ? java.awt.Color.BLACK : new java.awt.Color(40, 80, 170));
        g.fillRect(0, 0, W, H);
        g.setColor(mask ? java.awt.Color.WHITE : new java.awt.Color(224, 172, 140));
        g.fillOval(CX - RX, CY - RY, 2 * RX, 2 * RY);
        if (!mask) {
            int[][] p = landmarks();
            g.setColor(new java.awt.Color(50, 30, 20));
            g.fillOval(p[36][0], p[37][1], p[39][0] - p[36][0], p[41][1] - p[37][1]);
            g.fillOval(p[42][0], p[43][1], p[45][0] - p[42][0], p[47][1] - p[43][1]);
            g.setColor(new java.awt.Color(170, 60, 60));
            g.fillOval(p[48][0], p[51][1], p[54][0] - p[48][0], p[57][1] - p[51][1]);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** A face pack as the app unpacks it: faceres/ with the template, its mask and its landmarks. */
    static void writePack(File file) throws Exception {
        JSONArray points = new JSONArray();
        for (int[] point : landmarks()) {
            points.put(new JSONArray().put(point[0]).put(point[1]));
        }
        byte[] info = new JSONObject().put("points", points).toString().getBytes(StandardCharsets.UTF_8);
        try (SevenZOutputFile out = new SevenZOutputFile(file)) {
            Object[][] entries = {{"faceres/face_show.webp", face(false)}, {"faceres/face_bg.webp", face(true)},
                    {"faceres/face_info.json", info}};
            for (Object[] e : entries) {
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName((String) e[0]);
                out.putArchiveEntry(entry);
                out.write((byte[]) e[1]);
                out.closeArchiveEntry();
            }
        }
    }
}
