package org.galsatia;

/**
 * Loads requests of the company HTTP layer. (So far only the request statistics hook; the loader
 * itself belongs to the ads part.)
 */
public class ZeusRequestLoader {
    private static volatile RequestCallback requestCallback;

    /** Hears the outcome of every request: its name, result code and time taken. */
    public interface RequestCallback {
        void onRequestFinished(String name, int code, long elapsedMs);
    }

    public static void setRequestCallback(RequestCallback callback) {
        requestCallback = callback;
    }

    public static RequestCallback getRequestCallback() {
        return requestCallback;
    }
}
