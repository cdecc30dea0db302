/*
 * Logging hooks to which the config code forwards messages and caught exceptions.
 */
package com.cyrenia.glob;

public interface DalrezoConfCrashlytics {

    public void log(int level, String tag, String msg);

    public void log(String message);

    public void logNonFatal(Throwable throwable);
}
