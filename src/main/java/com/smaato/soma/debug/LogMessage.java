// Stand-in for the Smaato SOMA SDK (com.smaato.soma.debug.LogMessage): one log line.
package com.smaato.soma.debug;

public class LogMessage {
    final String tag;
    final String message;
    final DebugCategory category;

    public LogMessage(String tag, String message, int level, DebugCategory category) {
        this.tag = tag;
        this.message = message;
        this.category = category;
    }
}
