/*
 * Holds a process-wide list of JsCallback observers and fans out option and scroll events from
 * JsApi to them. Registration and removal lock on a static object. Each notification iterates a
 * copy made under that lock, calling observers on the caller's thread in the order they were
 * added.
 */
package com.zalrelin.guide.jsapi;

import java.util.ArrayList;
import java.util.List;

public class JsNotifier {
    /**
     * Static, so every instance, not only the shared one, locks on this same object.
     */
    private static final byte[] lock = new byte[0];
    private final String name;

    private List<JsCallback> callbacks;

    public JsNotifier() {
        name = "JsNotifier";
        callbacks = new ArrayList<>();
    }

    private static class Holder {
        /**
         * Created on the first getInstance call; class initialization makes that creation happen
         * once across threads.
         */
        static JsNotifier instance = new JsNotifier();
    }

    public static JsNotifier getInstance() {
        return Holder.instance;
    }

    public void addObserver(JsCallback callback) {
        synchronized (lock) {
            // Duplicates are kept, so a callback added twice is notified twice, and removeObserver
            // drops one occurrence per call.
            callbacks.add(callback);
        }
    }

    public void pageScrollToEnd(String name, boolean scrollEnd) {
        // This loop runs over a copy taken under the lock, so adding or removing an observer from
        // inside a callback is safe.
        for (JsCallback callback : snapshot()) {
            callback.onPageScrollToEnd(name, scrollEnd);
        }
    }

    public void removeObserver(JsCallback callback) {
        synchronized (lock) {
            callbacks.remove(callback);
        }
    }

    public void setOption(String name, String itemId, String selected) {
        // An observer removed during this loop still receives the current event, since the copy
        // was taken before the loop began.
        for (JsCallback callback : snapshot()) {
            callback.onOptionChanged(name, itemId, selected);
        }
    }

    private List<JsCallback> snapshot() {
        synchronized (lock) {
            return new ArrayList<>(callbacks);
        }
    }

    public interface JsCallback {
        void onOptionChanged(String name, String itemId, String selected);

        void onPageScrollToEnd(String name, boolean scrollEnd);
    }
}
