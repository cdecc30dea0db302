// Stand-in for the app's account server (user/register, getinfo, updateinfo, pic, bind, unbind,
// logout, retrive_cookie). It keeps its accounts in accounts.json under its data folder, logs in
// the identity a sign-in provider's token names, and checks the signed Cookie the app sends.
// Responses are {error_code, error_msg, data}; the login's session headers (psu, servertime, psf)
// are AES/ECB encrypted under MD5 of the data.key it hands out, as the app decrypts them.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer extends StubHttp {
    static final String FILE = "accounts.json";
    static final String[] PROFILE_FIELDS = {"nickname", "user_name", "sex", "birthday", "self_info", "hobbies", "work_exp", "email", "address", "education"};
    static final String[] COMMON_PARAMS = {"app_id", "pkg", "version_code", "client_id", "locale"};
    private final SecureRandom random = new SecureRandom();

    public AccountServer(File dataDir) {
        super(dataDir);
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pic/") && "GET".equals(exchange.getRequestMethod())) {
            File file = new File(new File(dataDir, "pics"), new File(path.substring(5)).getName());
            if (file.exists()) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Multipart multipart = contentType != null && contentType.startsWith("multipart/") ? Multipart.parse(contentType, raw) : null;
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> form = multipart != null ? multipart.fields : parseForm(body);
        synchronized (this) {
            JSONObject db = load(FILE);
            JSONObject reply;
            switch (path) {
                case "/user/register":
                    reply = register(exchange, db, form);
                    break;
                case "/user/getinfo":
                case "/user/updateinfo":
                case "/user/bind":
                case "/user/unbind":
                case "/user/logout":
                case "/user/retrive_cookie":
                case "/user/pic": {
                    // the app signs the whole body as it sends it, a multipart upload included
                    JSONObject account = authenticate(db, exchange.getRequestHeaders().getFirst("Cookie"), body);
                    if (account == null) {
                        reply = error(40005, "not logged in");
                    } else {
                        reply = signedCall(exchange, path, account, form, multipart);
                    }
                    break;
                }
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
            }
            save(FILE, db);
            sendJson(exchange, reply);
        }
    }

    /**
     * The account a Cookie ("psu=..; uid=..; ts=..; sign=..") signs the body for, or null.
     */
    public synchronized JSONObject authenticate(JSONObject db, String cookieHeader, String body) {
        Map<String, String> cookie = parseCookie(cookieHeader);
        String psu = cookie.get("psu");
        if (psu == null) {
            return null;
        }
        JSONObject accounts = db.optJSONObject("accounts");
        if (accounts == null) {
            return null;
        }
        for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
            JSONObject account = accounts.optJSONObject(it.next());
            if (account != null && psu.equals(account.optString("psu")) && !account.optBoolean("logged_out")) {
                if (!account.optString("uid").equals(cookie.get("uid"))) {
                    return null;
                }
                String signed = cookie.containsKey("ts") ? cookie.get("ts") + "\n" + (body == null ? "" : body) : (body == null ? "" : body);
                String sign = cookie.get("sign");
                // A request without a body carries only the psu.
                if (sign == null && (body == null || body.isEmpty())) {
                    return account;
                }
                return hmacHex(account.optString("supa_no"), signed).equals(sign) ? account : null;
            }
        }
        return null;
    }

    /** Loads the store and checks a request the app's other servers received. */
    public JSONObject authenticate(String cookieHeader, String body) {
        synchronized (this) {
            return authenticate(load(FILE), cookieHeader, body);
        }
    }

    private JSONObject register(HttpExchange exchange, JSONObject db, Map<String, String> form) throws Exception {
        String type = form.get("account_type");
        String token = form.containsKey("auth_code") ? form.get("auth_code") : form.get("access_token");
        if (type == null || token == null || token.isEmpty()) {
            return error(40002, "missing token");
        }
        String identity = type + ":" + identityOf(token);
        JSONObject accounts = db.optJSONObject("accounts");
        if (accounts == null) {
            accounts = new JSONObject();
            db.put("accounts", accounts);
        }
        JSONObject account = null;
        for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
            JSONObject a = accounts.getJSONObject(it.next());
            JSONArray binds = a.optJSONArray("binds");
            for (int i = 0; binds != null && i < binds.length(); i++) {
                if (identity.equals(binds.getJSONObject(i).optString("identity"))) {
                    account = a;
                }
            }
        }
        boolean newUser = account == null;
        if (newUser) {
            int next = db.optInt("next_uid", 1000) + 1;
            db.put("next_uid", next);
            account = new JSONObject();
            account.put("uid", String.valueOf(next));
            account.put("supa_no", token(16));
            account.put("account_type", Integer.parseInt(type));
            account.put("nickname", "User " + next);
            account.put("sex", "0");
            JSONArray binds = new JSONArray();
            binds.put(bindOf(Integer.parseInt(type), identity));
            account.put("binds", binds);
            accounts.put(account.getString("supa_no"), account);
        }
        account.put("psu", token(24));
        account.put("psf", token(24));
        account.put("logged_out", false);
        account.put("client_key", form.get("cr"));
        String key = "1".equals(form.get("key_need")) ? token(16) : "";
        long now = System.currentTimeMillis();

        JSONObject data = profile(account);
        data.put("supa_no", account.getString("supa_no"));
        data.put("uid", account.getString("uid"));
        data.put("access_token", token);
        data.put("account_type", account.getInt("account_type"));
        data.put("new_user", newUser ? 1 : 0);
        data.put("key", key);
        String headerKey = key.isEmpty() ? form.get("pkg") : key;
        Headers headers = exchange.getResponseHeaders();
        headers.set("psu", encrypt(headerKey, account.getString("psu")));
        headers.set("servertime", encrypt(headerKey, String.valueOf(now)));
        headers.set("psf", encrypt(headerKey, account.getString("psf")));
        return ok(data);
    }

    private JSONObject signedCall(HttpExchange exchange, String path, JSONObject account, Map<String, String> form, Multipart multipart) throws Exception {
        switch (path) {
            case "/user/getinfo":
                return ok(profile(account));
            case "/user/updateinfo":
                for (String field : PROFILE_FIELDS) {
                    if (form.containsKey(field)) {
                        account.put(field, form.get(field));
                    }
                }
                return ok(profile(account));
            case "/user/pic": {
                byte[] pic = multipart == null ? null : multipart.files.get("pic");
                if (pic == null) {
                    return error(40003, "no picture");
                }
                String type = form.get("pic_type") == null ? "0" : form.get("pic_type");
                File dir = new File(dataDir, "pics");
                dir.mkdirs();
                String name = account.getString("uid") + "_" + type + "_" + System.currentTimeMillis() + ".jpg";
                Files.write(new File(dir, name).toPath(), pic);
                String url = getBaseUrl() + "pic/" + name;
                account.put("1".equals(type) ? "bg_pic" : "upic", url);
                JSONObject data = new JSONObject();
                data.put("upic", url);
                data.put("opic", url);
                return ok(data);
            }
            case "/user/bind": {
                String type = form.get("account_type");
                String token = form.containsKey("auth_code") ? form.get("auth_code") : form.get("access_token");
                if (type == null || token == null) {
                    return error(40002, "missing token");
                }
                JSONObject bind = bindOf(Integer.parseInt(type), type + ":" + identityOf(token));
                account.getJSONArray("binds").put(bind);
                return ok(bind);
            }
            case "/user/unbind": {
                int type = Integer.parseInt(form.get("account_type"));
                JSONArray binds = account.getJSONArray("binds");
                if (binds.length() <= 1) {
                    return error(40019, "the last sign-in can't be unbound");
                }
                JSONArray kept = new JSONArray();
                JSONObject removed = null;
                for (int i = 0; i < binds.length(); i++) {
                    JSONObject b = binds.getJSONObject(i);
                    if (removed == null && b.getInt("account_type") == type) {
                        removed = b;
                    } else {
                        kept.put(b);
                    }
                }
                account.put("binds", kept);
                return removed == null ? error(40020, "not bound") : ok(removed);
            }
            case "/user/logout":
                account.put("logged_out", true);
                account.put("psu", "");
                return ok(new JSONObject());
            case "/user/retrive_cookie": {
                account.put("psf", token(24));
                Headers headers = exchange.getResponseHeaders();
                headers.set("psu", account.getString("psu"));
                headers.set("servertime", String.valueOf(System.currentTimeMillis()));
                headers.set("psf", account.getString("psf"));
                return ok(new JSONObject());
            }
            default:
                return error(404, "unknown");
        }
    }

    static JSONObject profile(JSONObject account) throws JSONException {
        JSONObject data = new JSONObject();
        for (String field : PROFILE_FIELDS) {
            if (account.has(field)) {
                data.put(field, account.get(field));
            }
        }
        if (account.has("upic")) {
            data.put("upic", account.get("upic"));
        }
        if (account.has("bg_pic")) {
            data.put("bg_pic", account.get("bg_pic"));
        }
        return data;
    }

    static JSONObject bindOf(int type, String identity) throws JSONException {
        JSONObject bind = new JSONObject();
        bind.put("account_type", type);
        bind.put("identity", identity);
        bind.put("bind_id", identity.substring(identity.indexOf(':') + 1));
        bind.put("bind_name", identity);
        return bind;
    }

    /** The provider user a token names: "standin.<user>.<scopes>" from the sign-in stand-ins. */
    static String identityOf(String token) {
        if (token.startsWith("standin.")) {
            String rest = token.substring(8);
            int dot = rest.indexOf('.');
            return dot < 0 ? rest : rest.substring(0, dot);
        }
        return token;
    }

    static String encrypt(String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    static JSONObject ok(Object data) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("error_code", 0);
        reply.put("error_msg", "");
        reply.put("data", data);
        return reply;
    }

    static JSONObject error(int code, String message) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("error_code", code);
        reply.put("error_msg", message);
        return reply;
    }
}
