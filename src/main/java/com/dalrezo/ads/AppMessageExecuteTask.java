/*
 * A message task that, when the message center is enabled, passes the payload's "data" string to
 * MessageCenter for handling, and reports that it runs on a service.
 */
package com.dalrezo.ads;

import android.content.Context;

import com.dalrezo.message.MessageCenter;

import io.reactivex.android.messaging.MessagePayload;
import io.reactivex.android.messaging.task.Task;

public class AppMessageExecuteTask extends Task {
    private final String TAG = AppMessageExecuteTask.class.getSimpleName();
    private Context context;
    public AppMessageExecuteTask(Context context, MessagePayload payload) {
        super(context, payload);
        this.context = context;
    }
    @Override
    public void execute() {
        try {
            // When the message center is disabled the payload is not handled at all.
            if(!SupportApp.isEnableMessageCenter()) return;
            MessageCenter.get(context).handleMessage(context, messagePayload.getPayload().getString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean runOnService() {
        return true;
    }
}
