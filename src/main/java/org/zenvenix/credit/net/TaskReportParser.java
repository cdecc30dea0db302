/*
 * Reads the report response for a batch of task behaviours and marks the batch ready on success or
 * resets it to pending otherwise. An error_code of 0, or no error_code at all (default -4112),
 * counts as success. An empty body, unparsable JSON or any other code resets the whole batch.
 * readBody returns null in every case.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import java.util.List;

import okhttp3.Request;

import org.f.a.a.ResponseBodyReader;
import org.json.JSONObject;
import org.ellalor.credit.entity.TaskBehaviour;

/**
 * 上报任务行为，失败时重置为待上报
 */

public class TaskReportParser extends ResponseBodyReader {

    List<TaskBehaviour> tasks;
    Context context;

    @Override
    public Request transformOut(Request request) {
        return null;
    }

    public TaskReportParser(Context context, List<TaskBehaviour> data) {
        tasks = data;
        this.context = context;
    }

    @Override
    public String readBody(String body) {
        if (null != body && !body.isEmpty()) {
            try {
                JSONObject json = new JSONObject(body);
                int errorCode = json.optInt("error_code", -4112);

                if (errorCode == 0 || errorCode == -4112) {
                    TaskBehaviour.markReady(context, tasks);
                } else {
                    // 需要重置
                    TaskBehaviour.resetToPending(context, tasks);
                }
            } catch (Exception e) {
                e.printStackTrace();
                TaskBehaviour.resetToPending(context, tasks);
            }


        } else {
            TaskBehaviour.resetToPending(context, tasks);
        }

        return null;
    }
}
