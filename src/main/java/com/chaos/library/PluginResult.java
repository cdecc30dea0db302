package com.chaos.library;

import org.json.JSONObject;

/** The answer of a plugin call: a status and a message for the page's callback. */
public class PluginResult {

    public enum Status {
        NO_RESULT, OK, ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(Status status) {
        this(status, null);
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setKeepCallback(boolean keep) {
        this.keepCallback = keep;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    String toScript(String callbackId) {
        return "window.chaos&&chaos.callbackFromNative(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(status.name())
                + "," + JSONObject.quote(message == null ? "" : message) + "," + keepCallback + ");";
    }
}
