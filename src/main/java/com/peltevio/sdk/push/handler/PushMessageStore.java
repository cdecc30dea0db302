/*
 * Static helpers over the push_messages table and the registration request. register validates the
 * registration id, remembers the client id in KeyValueStore under "_client_id", then sends a
 * RegisterRequest through HttpClientManager with the callback's success and failure parts. Saved
 * messages move from pending (msg_status -1) to received (1) through markReceived or
 * markAllReceived. getPendingMessages reads back the pending rows that have not expired.
 */
package com.peltevio.sdk.push.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.RegisterCallback;
import com.peltevio.sdk.push.callback.SuccessCallback;
import com.peltevio.sdk.push.data.DatabaseHelper;
import com.peltevio.sdk.push.error.PushException;
import com.peltevio.sdk.push.model.PushMessage;
import com.peltevio.sdk.push.network.HttpClientManager;
import com.peltevio.sdk.push.request.RegisterRequest;
import com.peltevio.sdk.push.util.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

/**
 * message store 
 * CRUD for this module
 * 
 */
public class PushMessageStore {

    /**
     * 注册通知推送的id到服务
     */
    public static void register(@NonNull Context context, String clientId, String registrationId,
            RegisterCallback callback)
    {
        // Rejects an empty id or one of 512 characters or more: a 511-character id passes and a
        // 512-character one fails. On rejection the callback, if there is one, gets a
        // PushException and no request is sent.
        if (TextUtils.isEmpty(registrationId) || registrationId.length() >= 512) {
            if (callback != null) {
                callback.notifyFailure(new PushException("Registration id is invalid : "
                        + registrationId));
            }
            return;
        }
        // With a null callback the request is still sent, only with null callbacks.
        SuccessCallback successCallback = callback != null ? callback.getSuccessCallback() : null;
        FailureCallback failureCallback = callback != null ? callback.getFailureCallback() : null;

        if (!TextUtils.isEmpty(clientId)) {
            KeyValueStore.putValue(context, "_client_id", clientId);
        }

        HttpClientManager.sendRequest(new RegisterRequest(context, clientId,
                registrationId, successCallback, failureCallback));
    }

    /**
     * 标记一条消息为已接收
     */
    public static boolean markReceived(@NonNull Context context, PushMessage pushMessage)
    {
        if (pushMessage == null) {
            return false;
        }

        List<PushMessage> messages = new ArrayList<PushMessage>(1);

        messages.add(pushMessage);
        return markAllReceived(context, messages);
    }

    /**
     * 标记多条消息为已接收
     */
    public static boolean markAllReceived(@NonNull Context context, List<PushMessage> pushMessages)
    {
        if (pushMessages == null) {
            return false;
        }

        for (PushMessage pushMessage : pushMessages) {
            // A negative localId, such as the default -1, means the message was never saved, so
            // there is no row to update.
            if (pushMessage.localId < 0) {
                continue;
            }

            // The where clause only changes rows still at -1, so rows already received are left
            // alone; the method returns true even when no row matched.
            ContentValues cv = new ContentValues();
            cv.put("msg_status", 1);
            // 切换状态
            DatabaseHelper.getWritableDatabase(context)
                    .update("push_messages", cv,
                            "_id=" + pushMessage.localId + " and msg_status=-1",
                            null);
        }
        return true;
    }

    public static List<PushMessage> getPendingMessages(@NonNull Context context)
    {
        // Keeps pending rows whose local expiry, stored in seconds, is still ahead: with the clock
        // at 5,000,000 ms the bound is 5,000, so a row expiring at 5,001 is kept and one at 5,000
        // is not. Results are ordered newest server time first.
        String selection = "msg_status=-1 AND msg_localexpire > " + System.currentTimeMillis() / 1000;
        Cursor cursor = DatabaseHelper.getReadableDatabase(context).query(
                "push_messages", null, selection, null, null, null,
                "msg_servertime desc");

        List<PushMessage> results = new ArrayList<PushMessage>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PushMessage msg = PushMessage.readFromCursor(cursor);
                    if (msg != null) {
                        results.add(msg);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return results;
    }

}
