/*
 * Builds form bodies for task requests, each with the base parameters from ActivityLauncher. The
 * task bodies serialize behaviours into a JSON array under the task field, with task_id,
 * task_type, ctime and, when non-empty, content. buildTaskBody always adds the field, sending []
 * for a null or empty list, while buildTaskBodyIfAny leaves it out in that case. buildTriggerBody
 * adds the stored invite code when present and the trigger type before the base parameters.
 */
package org.zenvenix.credit.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.f.b.a.CreditPrefs;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.credit.entity.TaskBehaviour;

public class TaskRequestBodies {

    /**
     * Produces the same body as buildBaseBodyOnly.
     */
    public static RequestBody buildBaseBody(Context context) {

        final FormBody.Builder builder = new FormBody.Builder();

        // 构建基础参数
        ActivityLauncher.appendBaseParams(context, builder);
        return builder.build();
    }

    public static RequestBody buildTaskBody(Context context, List<TaskBehaviour> tasks) {
        final FormBody.Builder builder = new FormBody.Builder();

        ActivityLauncher.appendBaseParams(context, builder);
        JSONArray array = new JSONArray();
        if (null != tasks) {
            final Iterator<TaskBehaviour> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                final TaskBehaviour behaviour = iterator.next();
                JSONObject jsonObject = new JSONObject();
                String extra = null;
                // An empty extra stays null, so no content key is written for it.
                if (!TextUtils.isEmpty(behaviour.extra)) {
                    extra = behaviour.extra;
                }

                // A JSONException drops only this behaviour; the others are still sent.
                try {
                    jsonObject.put("task_id", behaviour.taskId);
                    jsonObject.put("task_type", behaviour.taskType);
                    jsonObject.put("ctime", behaviour.createTime);
                    if (!TextUtils.isEmpty(extra)) {
                        jsonObject.put("content", extra);
                    }

                    array.put(jsonObject);
                } catch (JSONException e) {
                }

            }
        }

        // Two behaviours give a two-element array string such as
        // [{"task_id":3,"task_type":1,"ctime":...},{...}].
        builder.add("task", array.toString());
        return builder.build();
    }

    public static RequestBody buildTriggerBody(Context context, int triggerType) {
        final FormBody.Builder builder = new FormBody.Builder();
        String inviteCode = CreditPrefs.getString(context, "key_r_in_invite_code");
        // Sent only when an invite code is stored; triggerType is always sent.
        if (!TextUtils.isEmpty(inviteCode)) {
            builder.add("inviteCode", inviteCode);
        }
        builder.add("triggerType", String.valueOf(triggerType));
        ActivityLauncher.appendBaseParams(context, builder);
        return builder.build();
    }

    // 构建任务行为
    public static RequestBody buildTaskBodyIfAny(Context context, List<TaskBehaviour> tasks) {
        final FormBody.Builder builder = new FormBody.Builder();

        ActivityLauncher.appendBaseParams(context, builder);
        // Unlike buildTaskBody, a null or empty list leaves out the task field entirely.
        if (null != tasks && !tasks.isEmpty()) {
            JSONArray array = new JSONArray();
            for (TaskBehaviour behaviour : tasks) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("task_id", behaviour.taskId);
                    jsonObject.put("task_type", behaviour.taskType);
                    jsonObject.put("ctime", behaviour.createTime);
                    if (!TextUtils.isEmpty(behaviour.extra)) {
                        jsonObject.put("content", behaviour.extra);
                    }

                    array.put(jsonObject);
                } catch (JSONException e) {
                }
            }


            builder.add("task", array.toString());
        }

        return builder.build();
    }

    public static RequestBody buildBaseBodyOnly(Context context) {
        final FormBody.Builder builder = new FormBody.Builder();

        ActivityLauncher.appendBaseParams(context, builder);
        return builder.build();
    }

}
