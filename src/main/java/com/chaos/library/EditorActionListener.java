package com.chaos.library;

/** A result sent to a page without a call of its own (an event such as a login). */
public class EditorActionListener extends PluginResult {
    public EditorActionListener(Status status, String message) {
        super(status, message);
    }
}
