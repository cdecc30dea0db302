/*
 * Shared repository for the activity list, stored as Mission objects. getMissions serves them from
 * a greenDAO table while the SquarePrefs timestamp is fresh, and fetches from the server
 * otherwise. parseMissions records the server's "srvt" time in both a field and SquarePrefs, then
 * replaces the table and stamps it. The serverTime field is seeded from SquarePrefs in the
 * constructor, so getServerTime has a value before the first fetch. getMission fetches a single
 * activity and does not cache it.
 */
package com.fennomex.camera.lite.square.api;

import static com.fennomex.camera.lite.square.api.UrlBuilder.buildUrl;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import bolts.Task;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.network.NetworkRequests.DataQueryCallback;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.square.dao.DaoMaster;
import com.fennomex.camera.lite.square.util.SquarePrefs;

import java.util.ArrayList;
import java.util.List;

import org.dorravio.library.context.AccountKeys;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class MissionRepository {

    private static final MissionRepository instance = new MissionRepository();

    private Context context    = null;
    /**
     * Holds the last "srvt" value parsed, and starts from the value persisted in SquarePrefs.
     */
    private long    serverTime = 0;

    private MissionRepository() {
        context = AccountKeys.getContext();
        serverTime = SquarePrefs.getInstance().getServerTime();
    }

    public static MissionRepository getInstance() {
        return instance;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Reads the table on the calling thread. It returns null, not an empty list, when the table
     * has no rows.
     */
    public List<Mission> getCachedMissions() {

        AbstractDao dao = DaoMaster.createSession(context, "xpro_c_square").getMissionDao();
        List<Mission> missions = dao.queryRaw(" ORDER BY _id");
        if (null != missions && missions.size() > 0) {
            for (Mission item : missions) {
                item.parseMissionMaterials();
                item.parseMissionAwards();
                item.parseMissionWinArts();
            }
            return missions;
        }
        return null;
    }

    public long getMissions(final boolean refresh, @NonNull final DataQueryCallback<List<Mission>> callback) {

        final long missionDataTime = SquarePrefs.getInstance().getMissionDataTime();
        final long current = System.currentTimeMillis();

        // 缓存为空或已过期时重新请求
        boolean invalidate = refresh || 0 == missionDataTime || current < missionDataTime
                || (current - missionDataTime) > SquareConfig.getPageLimit() * 60000L;

        // Any of these makes the method ask the server: a refresh, a missing stamp (0), a clock
        // earlier than the stamp, or a stamp older than getPageLimit() minutes. For example, a
        // limit of 10 allows 600,000 ms.
        if (invalidate) {
            final MissionRepository repo = this;
            // The activity list request sends an empty body.
            return NetworkRequests.query(buildUrl("cut/v1/activities"), object -> { }, data -> {
                if (!(data instanceof JSONObject)) {
                    throw new JSONException("data is not JSONObject type");
                }
                return repo.parseMissions((JSONObject) data);
            }, callback);
        }

        // Registers the callback so the id can be returned now, and so doQuery can answer under
        // the same id if the table turns out to be empty.
        final long uniqueId = NetworkRequests.registerQuery(callback);

        final MissionRepository repo = this;
        Task.call(() -> {

            AbstractDao dao = DaoMaster.createSession(repo.context, "xpro_c_square").getMissionDao();
            List<Mission> missions = dao.queryRaw(" ORDER BY _id");
            if (null != missions && missions.size() > 0) {

                for (Mission item : missions) {
                    item.parseMissionMaterials();
                    item.parseMissionAwards();
                    item.parseMissionWinArts();
                }

                Task.call(() -> {
                    callback.onSuccess(missions);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);

            } else {

                // The table was empty despite a fresh stamp, so this falls back to the server
                // under the registered id.
                NetworkRequests.doQuery(buildUrl("cut/v1/activities"), object -> { }, data -> {
                    if (!(data instanceof JSONObject)) {
                        throw new JSONException("data is not JSONObject type");
                    }
                    return repo.parseMissions((JSONObject) data);
                }, uniqueId);
            }

            return null;

        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {

            // Exceptions from the background block reach the callback as -991 on the UI thread.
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

    private List<Mission> parseMissions(JSONObject object) throws JSONException {
        // getLong throws when "srvt" is missing, which aborts parsing before the table is touched.
        serverTime = object.getLong("srvt");
        SquarePrefs.getInstance().setServerTime(serverTime);

        JSONArray array = object.getJSONArray("acts");
        List<Mission> missions = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            JSONObject action = array.getJSONObject(i);
            Mission mission = new Mission(action, true);
            missions.add(mission);
        }

        try {
            AbstractDao dao = DaoMaster.createSession(context, "xpro_c_square").getMissionDao();
            dao.deleteAll();
            dao.insertOrReplaceInTx(missions);
            // The stamp is set only after the write succeeds, so a failed write does not mark the
            // cache as fresh.
            SquarePrefs.getInstance().setMissionDataTime(System.currentTimeMillis());

        } catch (Exception e) { // ignore.
        }
        return missions;
    }

    /**
     * Builds one Mission from the "act" object with the flag false, while list items use true.
     * Nothing is written to the table.
     */
    public long getMission(final long id, @NonNull DataQueryCallback<Mission> callback) {
        return NetworkRequests.query(buildUrl("cut/v1/activity"), object -> {
            object.put("act_id", id);
        }, data -> {

            if (!(data instanceof JSONObject)) {
                throw new JSONException("data is not JSONObject type");
            }

            JSONObject actData = (JSONObject) data;
            JSONObject actionData = actData.getJSONObject("act");
            Mission mission = new Mission(actionData, false);
            return mission;
        }, callback);
    }
}
