// Stand-in for the Smaato SOMA SDK (com.smaato.soma.debug.DebugCategory): the log levels.
package com.smaato.soma.debug;

public enum DebugCategory {
    DEBUG, ERROR
}
