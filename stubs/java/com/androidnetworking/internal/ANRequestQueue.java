// Stand-in for Fast Android Networking (com.androidnetworking.internal.ANRequestQueue): the running
// calls under their request tags, so that a tag's calls can be cancelled.
package com.androidnetworking.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public final class ANRequestQueue {
    private static final Map<Object, List<Call>> CALLS = new HashMap<>();

    private ANRequestQueue() {
    }

    public static synchronized void addRequest(Object tag, Call call) {
        if (tag == null) {
            return;
        }
        List<Call> calls = CALLS.get(tag);
        if (calls == null) {
            calls = new ArrayList<>();
            CALLS.put(tag, calls);
        }
        calls.add(call);
    }

    public static synchronized void finish(Object tag, Call call) {
        List<Call> calls = tag == null ? null : CALLS.get(tag);
        if (calls != null) {
            calls.remove(call);
        }
    }

    public static synchronized void cancelRequestWithGivenTag(Object tag) {
        List<Call> calls = CALLS.remove(tag);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
