/*
 * Shared repository that calls the artifact endpoints through NetworkRequests, with each URL made
 * by UrlBuilder from a relative path. The general feed from getArtifacts is cached in the greenDAO
 * artifact table. parsePagedData overwrites that table with each fetched page and stores the fetch
 * time, next cursor and end flag in SquarePrefs. getArtifacts reads these values to choose between
 * reading the table and asking the server. Like, delete and report responses also change or remove
 * rows in the same table. Errors found locally are posted to the UI thread through Bolts tasks.
 * Each method returns a NetworkRequests request id, or -1 when an upload stops before any request.
 */
package com.fennomex.camera.lite.square.api;

import static com.fennomex.camera.lite.square.api.UrlBuilder.buildUploadUrl;
import static com.fennomex.camera.lite.square.api.UrlBuilder.buildUrl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.network.NetworkRequests.DataQueryCallback;
import com.fennomex.camera.lite.network.NetworkRequests.FileUploadCallback;
import com.fennomex.camera.lite.network.NetworkRequests.PagedData;
import com.fennomex.camera.lite.network.NetworkRequests.RequestDataBuilder;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.square.dao.DaoMaster;
import com.fennomex.camera.lite.square.util.SquarePrefs;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.ugc.repository.DataSource;
import com.fennomex.camera.lite.ugc.repository.ItemLikeUpdater;
import com.fennomex.camera.lite.ugc.repository.ItemQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.dorravio.library.context.AccountKeys;
import org.d.device.HashUtils;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

/**
 * 数据仓库
 *
 */
@SuppressLint("LongLogTag")
public class ArtifactRepository implements ItemLikeUpdater<Artifact>, ItemQuery<Artifact>, DataSource<Artifact> {

    /**
     * Created eagerly when the class loads, so the constructor reads the context from AccountKeys
     * at that moment.
     */
    private static final ArtifactRepository instance = new ArtifactRepository();

    private Context  context  = null;
    /**
     * Set from "tn" by getMineArtifacts, and lowered by one in queryLike only while it is above
     * zero, so this code never makes it negative.
     */
    private int      totalCount     = 0;

    private ArtifactRepository() {
        context = AccountKeys.getContext();
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sends the session id, the flow cursor "sf" and the row count "rn" to the hot endpoint. The
     * response is parsed by requestArtifacts and is never written to the cache.
     */
    public long getHotArtifacts(final long sessionId, long flowId, final int numOfRows, @NonNull DataQueryCallback<PagedData<Artifact>> callback) {
        return requestArtifacts(buildUrl("cut/v1/artifacts/hot"), object -> {
            object.put("act_id", sessionId);
            object.put("sf", flowId);
            object.put("rn", numOfRows);
        }, callback);
    }

    /**
     * Reads "nf" as the next cursor and treats a non-zero "ie" as the last page. "arts" must be
     * present here, because getJSONArray throws when it is missing, unlike the optJSONArray calls
     * elsewhere. Each item is built with the flag false.
     */
    private PagedData<Artifact> parsePagedData(long cursor, JSONObject object) throws JSONException {
        long nextFetchTime = object.getLong("nf");
        boolean isEnd = object.optInt("ie", 0) != 0;

        JSONArray itemsData = object.getJSONArray("arts");
        List<Artifact> artifacts = new ArrayList<>();
        for (int i = 0; i < itemsData.length(); ++i) {
            JSONObject artifactData = itemsData.getJSONObject(i);
            Artifact artifact = new Artifact(artifactData, false);
            artifacts.add(artifact);
        }

        // 刷新数据
        if (0 == cursor) {
            // Only the first page sets the data time, so getArtifacts measures cache age from the
            // latest first-page fetch.
            SquarePrefs.getInstance().setArtifactDataTime(System.currentTimeMillis());
        }

        // Later pages are fetched from this stored cursor when the local table has no rows. The
        // end flag lets getArtifacts answer with an empty final page without sending a request.
        SquarePrefs.getInstance().setFlowFetchTime(nextFetchTime);
        SquarePrefs.getInstance().setQuickAnswerEnabled(isEnd);

        try {

            // The table is cleared before the insert, so it only ever holds the most recently
            // fetched page. Database errors are swallowed, so the caller still gets the parsed
            // page.
            AbstractDao dao = DaoMaster.createSession(context, "xpro_c_square").getArtifactDao();
            dao.deleteAll();
            dao.insertOrReplaceInTx(artifacts);

        } catch (Exception e) { // ignore.
        }

        return new PagedData<>(artifacts, nextFetchTime, isEnd);
    }

    public static ArtifactRepository getInstance() {
        return instance;
    }

    /**
     * Returns the feed page that starts at cursor. It asks the server when asked to refresh or
     * when the cache is stale. Otherwise it reads rows from the local table on a background
     * thread, and falls back to the server when the table has no rows at that offset.
     */
    public long getArtifacts(final boolean refresh, final long cursor, final int rowNum, @NonNull final DataQueryCallback
            <PagedData<Artifact>> callback) {

        final ArtifactRepository repo = this;
        final long artifactDataTime = SquarePrefs.getInstance().getArtifactDataTime();
        final long current = System.currentTimeMillis();

        // 缓存为空或已过期时重新请求
        boolean invalidate = refresh;
        // Because && binds tighter than ||, this reads as (no refresh, first page, never fetched)
        // OR clock before the stamp OR the stamp is older than getPageLimit() minutes. For
        // example, a limit of 30 gives 1,800,000 ms, so data stamped 2,000,000 ms ago is
        // refetched.
        if (!refresh && 0 == cursor && 0 == artifactDataTime
                || current < artifactDataTime || (current - artifactDataTime) > SquareConfig.getPageLimit() * 60000L) {
            invalidate = true;
        }

        if (invalidate) {

            // Clears the stored cursor and end flag before reading them, so the request below is
            // built from the caller's cursor and not a leftover stored one.
            SquarePrefs.getInstance().setFlowFetchTime(0);
            SquarePrefs.getInstance().setQuickAnswerEnabled(false);

            boolean quickAnswer = SquarePrefs.getInstance().isQuickAnswerEnabled();
            long flowFetchTime = SquarePrefs.getInstance().getFlowFetchTime();

            if (quickAnswer) {
                final long cookie = flowFetchTime;
                Task.call(() -> {
                    callback.onSuccess(new PagedData<>(new ArrayList<Artifact>(), cookie, true));
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }

            SquarePrefs.getInstance().setFlowFetchTime(0);
            SquarePrefs.getInstance().setQuickAnswerEnabled(false);

            // A positive stored cursor wins; otherwise the caller's cursor is used. For example,
            // stored 0 with cursor 0 sends sf=0.
            final long sinceFlow = (flowFetchTime <= 0 ? cursor : flowFetchTime);
            // Parsing goes through parsePagedData, which replaces the cached table and the
            // SquarePrefs values with this response.
            return NetworkRequests.query(buildUrl("cut/v1/artifacts"), object -> {
                object.put("sf", sinceFlow);
                object.put("rn", rowNum);
            }, data -> {
                if (!(data instanceof JSONObject)) {
                    throw new JSONException("data is not JSONObject type");
                }
                return repo.parsePagedData(cursor, (JSONObject) data);
            }, callback);
        }

        // Registers the callback first so it has an id to return at once. The doQuery fallback
        // inside the task later answers under this same id.
        final long uniqueId = NetworkRequests.registerQuery(callback);
        Task.call(() -> {

            AbstractDao dao = DaoMaster.createSession(repo.context, "xpro_c_square").getArtifactDao();
            // Here the cursor is used as a row offset. For example, cursor 20 and rowNum 10 give "
            // ORDER BY _id LIMIT 20,10", which returns rows 21 to 30 in _id order.
            List<Artifact> artifacts = dao.queryRaw(" ORDER BY _id LIMIT " + cursor + "," + rowNum);
            if (null != artifacts && artifacts.size() > 0) {
                for (Artifact item : artifacts) {
                    // Runs every parse step on each loaded row before the rows are handed to the
                    // UI.
                    item.parseArtifactAuthor();
                    item.parseArtifactMission();
                    item.parseArtifactTag();
                    item.parseLikePeoples();
                }
                // The next cursor is the offset plus the page size, for example 20 + 10 = 30.
                // isEnd is always false here, so the caller keeps paging until the table runs out
                // and the network branch takes over.
                final PagedData<Artifact> pagedData = new PagedData<>(artifacts, cursor + rowNum, false);
                Task.call(() -> {
                    callback.onSuccess(pagedData);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);

            } else {
                // No rows were found at this offset. If the stored end flag is set, the caller
                // gets an empty final page that carries the stored cursor, and no request is sent.
                boolean quickAnswer = SquarePrefs.getInstance().isQuickAnswerEnabled();
                final long flowFetchTime = SquarePrefs.getInstance().getFlowFetchTime();

                if (quickAnswer) {
                    final long cookie = flowFetchTime;
                    Task.call(() -> {
                        callback.onSuccess(new PagedData<>(new ArrayList<Artifact>(), cookie, true));
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                    return null;
                }

                // Clears the stored state before the fallback request; parsePagedData writes fresh
                // values when the response arrives.
                SquarePrefs.getInstance().setFlowFetchTime(0);
                SquarePrefs.getInstance().setQuickAnswerEnabled(false);

                final long sinceFlow = (flowFetchTime <= 0 ? cursor : flowFetchTime);
                // Sends the request and reports its result under the id registered above.
                NetworkRequests.doQuery(buildUrl("cut/v1/artifacts"), object -> {
                    object.put("sf", sinceFlow);
                    object.put("rn", rowNum);
                }, data -> {
                    if (!(data instanceof JSONObject)) {
                        throw new JSONException("data is not JSONObject type");
                    }
                    return repo.parsePagedData(cursor, (JSONObject) data);
                }, uniqueId);
            }

            return null;

        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {

            // Any exception thrown in the background block, such as a database error, reaches the
            // callback as code -991 with its message, on the UI thread.
            final Exception exception = task.getError();
            if (null != exception) {
                Task.call(() -> {
                    String errorMsg = exception.getMessage();
                    callback.onFailure(-991, errorMsg);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }

            return null;

        });

        return uniqueId;
    }

    /**
     * Same request shape and parsing as getHotArtifacts, but sent to the fresh endpoint.
     */
    public long getFreshArtifacts(final long sessionId, long flowId, final int numOfRows, @NonNull DataQueryCallback<PagedData<Artifact>> callback) {
        return requestArtifacts(buildUrl("cut/v1/artifacts/fresh"), object -> {
            object.put("act_id", sessionId);
            object.put("sf", flowId);
            object.put("rn", numOfRows);
        }, callback);
    }

    /**
     * Fetches one artifact from the response's "art" object, built with the flag false. The result
     * is not cached.
     */
    public long getArtifact(final long uid, @NonNull DataQueryCallback<Artifact> callback) {
        return NetworkRequests.query(buildUrl("cut/v1/artifact"), object -> {
            object.put("art_id", uid);
        }, data -> {

            if (!(data instanceof JSONObject)) {
                throw new JSONException("data is not JSONObject type");
            }

            JSONObject artData = (JSONObject) data;
            JSONObject artifactData = artData.getJSONObject("art");
            Artifact artifact = new Artifact(artifactData, false);
            return artifact;
        }, callback);
    }

    /**
     * Sends act_id only when sessionId is positive, builds items with the flag true, and stores
     * "tn" (0 when absent) in totalCount, which is also passed to the page.
     */
    public long getMineArtifacts(final long sessionId, long flowId, final int numOfRows, @NonNull DataQueryCallback<PagedData<Artifact>> callback) {
        final ArtifactRepository repo = this;
        return NetworkRequests.query(buildUrl("cut/v1/artifacts/mine"), object -> {
            if (sessionId > 0) {
                object.put("act_id", sessionId);
            }
            object.put("sf", flowId);
            object.put("rn", numOfRows);
        }, data -> {

            if (!(data instanceof JSONObject)) {
                throw new JSONException("data is not JSONObject type");
            }

            JSONObject artData = (JSONObject) data;
            long nextFetchTime = artData.getLong("nf");
            boolean isEnd = artData.optInt("ie", 0) != 0;
            repo.totalCount = artData.optInt("tn", 0);
            JSONArray items = artData.optJSONArray("arts");
            List<Artifact> artifacts = new ArrayList<>();
            if (null != items) {
                for (int i = 0; i < items.length(); ++i) {
                    JSONObject artifactData = items.getJSONObject(i);
                    Artifact artifact = new Artifact(artifactData, true);
                    artifacts.add(artifact);
                }
            }

            return new PagedData<>(artifacts, nextFetchTime, isEnd, repo.totalCount);
        }, callback);
    }

    /**
     * Shared parser for the hot and fresh lists. "nf" is required, and a missing "arts" gives an
     * empty list. Items are built with the flag true, and nothing is cached.
     */
    private long requestArtifacts(String url, RequestDataBuilder builder, @NonNull DataQueryCallback<PagedData<Artifact>> callback) {
        return NetworkRequests.query(url, builder, data -> {
            if (!(data instanceof JSONObject)) {
                throw new JSONException("data is not JSONObject type");
            }

            JSONObject artData = (JSONObject) data;
            long nextFetchTime = artData.getLong("nf");
            boolean isEnd = artData.optInt("ie", 0) != 0;
            JSONArray items = artData.optJSONArray("arts");
            List<Artifact> artifacts = new ArrayList<>();
            if (null != items) {
                for (int i = 0; i < items.length(); ++i) {
                    JSONObject artifactData = items.getJSONObject(i);
                    Artifact artifact = new Artifact(artifactData, true);
                    artifacts.add(artifact);
                }
            }
            return new PagedData<>(artifacts, nextFetchTime, isEnd);
        }, callback);

    }

    /**
     * Sends op 1 to like and 0 to unlike, and adds act_id only when the item has a mission with a
     * positive id. A non-zero "ls" in the response counts as success, and that boolean is what the
     * callback receives.
     */
    @Override
    public long updateLike(@NonNull Artifact item, boolean isLike, @NonNull final DataQueryCallback<Boolean> callback) {
        final ArtifactRepository repo = this;
        return NetworkRequests.query(buildUrl("cut/v1/artifact/like"), object -> {
            object.put("art_id", item.id);
            if (null != item.mission && item.mission.id > 0) {
                object.put("act_id", item.mission.id);
            }
            object.put("op", isLike ? 1 : 0);
        }, data -> {

            if (!(data instanceof JSONObject)) {
                throw new JSONException("data is not JSONObject type");
            }
            JSONObject jsonData = (JSONObject) data;
            boolean ok = (0 != jsonData.getInt("ls"));

            try {

                AbstractDao artifactDao = DaoMaster.createSession(repo.context, "xpro_c_square").getArtifactDao();
                // Changes the cached row with the same REMOTE_ID. LIKE_TIMES goes up by one when
                // "ls" was non-zero and down by one otherwise, and I_LIKE follows isLike either
                // way. For example, isLike true with ls=1 gives LIKE_TIMES+1 and I_LIKE=1.
                String sql = "UPDATE artifact set LIKE_TIMES = " + (ok ? "LIKE_TIMES+1" : "LIKE_TIMES-1") + ", I_LIKE=" + (isLike ? 1 : 0) +
                        " where REMOTE_ID=" + item.id;
                artifactDao.getDatabase().execSQL(sql);

            } catch (Exception e) { // ignore.
            }

            return ok;
        }, callback);
    }

    /**
     * Posts art_id to the delete endpoint. On a parsed response it removes the cached row and
     * lowers totalCount, and it always yields true.
     */
    @Override
    public long queryLike(@NonNull Artifact item, @NonNull DataQueryCallback<Boolean> callback) {
        final ArtifactRepository repo = this;
        return NetworkRequests.query(buildUrl("cut/v1/artifact/delete"), object -> {
            object.put("art_id", item.id);
        }, data -> {

            try {

                AbstractDao artifactDao = DaoMaster.createSession(repo.context, "xpro_c_square").getArtifactDao();
                String sql = "DELETE FROM artifact where REMOTE_ID=" + item.id;
                artifactDao.getDatabase().execSQL(sql);

            } catch (Exception e) { // ignore.
            }

            if (repo.totalCount > 0) {
                --repo.totalCount;
            }

            return true;
        }, callback);
    }

    /**
     * Always sends the report type, and adds msg only when the content is non-empty. Once the
     * server accepts the report, the artifact's row is removed from the cache so it disappears
     * from the cached feed.
     */
    public long reportArtifact(@NonNull Artifact item, @NonNull String type, @NonNull String content, @NonNull final DataQueryCallback<Boolean> callback) {
        final ArtifactRepository repo = this;
        return NetworkRequests.query(buildUrl("cut/v1/artifact/report"), object -> {
            object.put("art_id", item.id);
            if (null != item.mission && item.mission.id > 0) {
                object.put("act_id", item.mission.id);
            }
            object.put("type", type);
            if (!TextUtils.isEmpty(content)) {
                object.put("msg", content);
            }
        }, data -> {

            try {

                AbstractDao artifactDao = DaoMaster.createSession(repo.context, "xpro_c_square").getArtifactDao();
                String sql = "DELETE FROM artifact where REMOTE_ID=" + item.id;
                artifactDao.getDatabase().execSQL(sql);

            } catch (Exception e) { // ignore.
            }

            return true;
        }, callback);
    }

    /**
     * Checks run in order: an MD5 exception or a null MD5 fails with -998, and no logged-in
     * account fails with -996. Each failure is posted to the UI thread and returns -1 without
     * sending a request. Otherwise the file is uploaded as image/jpg with the metadata below.
     */
    public long uploadArtifact(@NonNull String filePath, long sessionId, String tags, long recordId, @NonNull final FileUploadCallback callback) {
        final String fileMD5;
        try {
            fileMD5 = HashUtils.getFileMd5(new File(filePath));
        } catch (Exception e) {
            Task.call(() -> {
                callback.onFailure(-998, "calc file md5 exception: " + e.getMessage());
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return -1;
        }
        if (null == fileMD5) {
            Task.call(() -> {
                callback.onFailure(-998, "calc file md5 fault");
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return -1;
        }
        AccountInfo accountInfo = AccountSession.loadLoggedInAccount(context);
        if (null == accountInfo) {
            Task.call(() -> {
                callback.onFailure(-996, "user not login");
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return -1;
        }
        Map<String, String> metaData = new HashMap<>();
        metaData.put("package_name", context.getPackageName());
        metaData.put("file_sign", fileMD5);
        metaData.put("module", "square");
        // Numeric ids are sent as decimal strings, because the metadata map holds only strings.
        metaData.put("act_id", String.valueOf(sessionId));
        metaData.put("mat_id", String.valueOf(recordId));
        if (!TextUtils.isEmpty(tags)) {
            metaData.put("tags", tags);
        }
        metaData.put("supano", accountInfo.supaNo);
        // base_info holds the JSON filled in by the StickerConfig listener, and stays empty if
        // that listener throws JSONException.
        String baseInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            StickerConfig.getListener().onResponse(jsonObject);
            baseInfo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        metaData.put("base_info", baseInfo);
        return NetworkRequests.upload(buildUploadUrl("cut/v1/artifact/create"), filePath, metaData, MediaType.parse("image/jpg"), callback);
    }

    /**
     * Uses the same MD5 checks as uploadArtifact but needs no login. It tags the upload with
     * module "slink" and sends it through uploadInternal to the share endpoint.
     */
    public long shareArtifact(@NonNull String filePath, @NonNull final NetworkRequests.FileUploadCallback callback) {
        final String fileMD5;
        try {
            fileMD5 = HashUtils.getFileMd5(new File(filePath));
        } catch (Exception e) {
            Task.call(() -> {
                callback.onFailure(-998, "calc file md5 exception: " + e.getMessage());
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return -1;
        }
        if (null == fileMD5) {
            Task.call(() -> {
                callback.onFailure(-998, "calc file md5 fault");
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return -1;
        }
        Map<String, String> metaData = new HashMap<>();
        metaData.put("package_name", context.getPackageName());
        metaData.put("file_sign", fileMD5);
        metaData.put("module", "slink");
        String baseInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            StickerConfig.getListener().onResponse(jsonObject);
            baseInfo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        metaData.put("base_info", baseInfo);
        return NetworkRequests.uploadInternal(buildUploadUrl("cut/v1/artifact/share/shorten"), filePath, metaData, MediaType.parse("image/jpg"), true, callback);
    }
}
