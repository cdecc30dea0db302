/*
 * Handler callback for TagPickActivity that turns a message with what 0 into a tag search. The
 * query is the string form of the message payload.
 */
package com.fennomex.camera.lite.activites;

import android.os.Handler;
import android.os.Message;

final class TagPickHandlerCallback implements Handler.Callback {
    final TagPickActivity activity;

    TagPickHandlerCallback(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Integer what = null;
        if(message != null) {
            what = message.what;
        }

        if(what != null) {
            int ret = what;
            if(ret == 0) {
                String searchText = null;
                Object payload = message.obj;
                if(payload != null) {
                    searchText = payload.toString();
                }
                // A null payload gives an empty query instead of null, so searchTag always
                // receives a string.
                if(searchText == null) {
                    searchText = "";
                }

                this.activity.searchTag(searchText);
            }
        }
        // Every message is reported as handled, including a null message or an unknown what value.
        return true;
    }
}
