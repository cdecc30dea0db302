// Stand-in for the app's credit server (user/home, task/get, task/receive, task/done_task, shop/get,
// shop/goods_extinfo, vip/user). It keeps each account's score, received tasks, shop and VIP in
// credit.json under its data folder and answers {error_code, error_msg, data} from that data and
// the request. Requests are the app's signed form posts: the account comes from the Cookie,
// checked by the account stand-in (AccountServer). Scores also go out in the Credit-Score header.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditServer extends StubHttp {
    static final String FILE = "credit.json";
    private final AccountServer accounts;

    public CreditServer(File dataDir, AccountServer accounts) {
        super(dataDir);
        this.accounts = accounts;
    }

    /** Adds a task to the catalogue every account sees (task/get). */
    public synchronized void addTask(int taskId, String title, int taskType, long score, int auto, int limit) throws Exception {
        JSONObject db = load(FILE);
        JSONArray tasks = db.optJSONArray("tasks");
        if (tasks == null) {
            tasks = new JSONArray();
            db.put("tasks", tasks);
        }
        JSONObject task = new JSONObject();
        task.put("task_id", taskId);
        task.put("title", title);
        task.put("desc", title);
        task.put("task_type", taskType);
        task.put("score", score);
        task.put("auto", auto);
        task.put("limit", limit);
        task.put("stat", 1);
        task.put("currency", 0);
        tasks.put(task);
        save(FILE, db);
    }

    /** Adds goods to the shop (shop/get). */
    public synchronized void addGoods(int goodsId, String name, long score, boolean vip, long validitySeconds) throws Exception {
        JSONObject db = load(FILE);
        JSONArray goods = db.optJSONArray("goods");
        if (goods == null) {
            goods = new JSONArray();
            db.put("goods", goods);
        }
        JSONObject g = new JSONObject();
        g.put("goods_id", goodsId);
        g.put("name", name);
        g.put("desc", name);
        g.put("score", score);
        g.put("ori_score", score);
        g.put("left_num", 100);
        g.put("is_vip", vip ? 1 : 0);
        g.put("validity", validitySeconds);
        goods.put(g);
        save(FILE, db);
    }

    /** Gives an account a VIP period bought with the shop's goods goodsId (vip/user answers it). */
    public synchronized void grantVip(String supaNo, int goodsId, long startTime, long endTime) throws Exception {
        JSONObject db = load(FILE);
        JSONObject vip = new JSONObject();
        vip.put("start_time", startTime);
        vip.put("end_time", endTime);
        JSONArray goods = db.optJSONArray("goods");
        for (int i = 0; goods != null && i < goods.length(); i++) {
            if (goods.getJSONObject(i).getInt("goods_id") == goodsId) {
                vip.put("goods_info", goods.getJSONObject(i));
            }
        }
        userOf(db, supaNo).put("vip", vip);
        save(FILE, db);
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject account = accounts.authenticate(exchange.getRequestHeaders().getFirst("Cookie"), body);
        if (account == null) {
            sendJson(exchange, AccountServer.error(40005, "not logged in"));
            return;
        }
        Map<String, String> form = parseForm(body);
        JSONObject reply;
        synchronized (this) {
            JSONObject db = load(FILE);
            JSONObject user = userOf(db, account.getString("supa_no"));
            switch (path) {
                case "/task/get":
                    reply = AccountServer.ok(tasksFor(db, user));
                    break;
                case "/task/receive":
                case "/task/done_task":
                    reply = receive(db, user, form.get("task"));
                    break;
                case "/user/home": {
                    JSONObject data = new JSONObject();
                    data.put("score", user.optLong("score"));
                    data.put("task", tasksFor(db, user));
                    data.put("shop", db.optJSONArray("goods") == null ? new JSONArray() : db.getJSONArray("goods"));
                    data.put("activity", new JSONArray());
                    reply = AccountServer.ok(data);
                    break;
                }
                case "/shop/get":
                    reply = AccountServer.ok(db.optJSONArray("goods") == null ? new JSONArray() : db.getJSONArray("goods"));
                    break;
                case "/shop/goods_extinfo": {
                    JSONObject data = new JSONObject();
                    // The app reads data.types as {type: end time} and data.currentTime.
                    data.put("types", user.optJSONObject("types") == null ? new JSONObject() : user.getJSONObject("types"));
                    data.put("currentTime", System.currentTimeMillis() / 1000);
                    reply = AccountServer.ok(data);
                    reply.put("currentTime", System.currentTimeMillis() / 1000);
                    break;
                }
                case "/vip/user": {
                    JSONObject vip = user.optJSONObject("vip");
                    JSONObject data = new JSONObject(vip == null ? "{}" : vip.toString());
                    data.put("currentTime", System.currentTimeMillis() / 1000);
                    reply = AccountServer.ok(data);
                    reply.put("currentTime", System.currentTimeMillis() / 1000);
                    break;
                }
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
            }
            save(FILE, db);
            exchange.getResponseHeaders().set("Credit-Score", String.valueOf(user.optLong("score")));
        }
        sendJson(exchange, reply);
    }

    static JSONObject userOf(JSONObject db, String supaNo) throws Exception {
        JSONObject users = db.optJSONObject("users");
        if (users == null) {
            users = new JSONObject();
            db.put("users", users);
        }
        JSONObject user = users.optJSONObject(supaNo);
        if (user == null) {
            user = new JSONObject();
            user.put("score", 0);
            user.put("received", new JSONObject());
            users.put(supaNo, user);
        }
        return user;
    }

    /** The catalogue's tasks with this user's progress on each. */
    static JSONArray tasksFor(JSONObject db, JSONObject user) throws Exception {
        JSONArray all = db.optJSONArray("tasks");
        JSONArray out = new JSONArray();
        JSONObject received = user.getJSONObject("received");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject task = new JSONObject(all.getJSONObject(i).toString());
            int done = received.optInt(String.valueOf(task.getInt("task_id")));
            task.put("complete_num", done);
            task.put("limit_num", task.optInt("limit", -1));
            task.put("complete", task.optInt("limit", -1) >= 0 && done >= task.optInt("limit", -1) ? 2 : 0);
            out.put(task);
        }
        return out;
    }

    /**
     * Credits each reported task ("task" is the app's JSON array of {task_id, task_type, ctime,
     * content}) that exists and is not used up; unknown or used-up tasks come back in error_ids.
     */
    static JSONObject receive(JSONObject db, JSONObject user, String taskJson) throws Exception {
        JSONArray reported = taskJson == null ? new JSONArray() : new JSONArray(taskJson);
        JSONArray all = db.optJSONArray("tasks");
        JSONObject received = user.getJSONObject("received");
        JSONArray results = new JSONArray();
        JSONArray errors = new JSONArray();
        long plus = 0;
        for (int i = 0; i < reported.length(); i++) {
            int taskId = reported.getJSONObject(i).optInt("task_id");
            JSONObject task = null;
            for (int j = 0; all != null && j < all.length(); j++) {
                if (all.getJSONObject(j).getInt("task_id") == taskId) {
                    task = all.getJSONObject(j);
                }
            }
            int done = received.optInt(String.valueOf(taskId));
            int limit = task == null ? 0 : task.optInt("limit", -1);
            if (task == null || limit >= 0 && done >= limit) {
                JSONObject error = new JSONObject();
                error.put("code", task == null ? 30001 : 30002);
                error.put("task_id", taskId);
                errors.put(error);
                continue;
            }
            long score = task.getLong("score");
            received.put(String.valueOf(taskId), done + 1);
            user.put("score", user.optLong("score") + score);
            plus += score;
            JSONObject result = new JSONObject();
            result.put("task_id", taskId);
            result.put("score", score);
            result.put("completed", limit >= 0 && done + 1 >= limit);
            results.put(result);
        }
        JSONObject data = new JSONObject();
        data.put("total_score", user.optLong("score"));
        data.put("total_plus", plus);
        data.put("currency", 0);
        data.put("total_cash", 0);
        data.put("total_cash_plus", 0);
        if (errors.length() > 0 && results.length() == 0) {
            data.put("error_ids", errors);
        }
        data.put("tasks", results);
        return AccountServer.ok(data);
    }
}
