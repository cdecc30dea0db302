/*
 * Single callback receiving an int code, a string and a Bundle.
 */
package org.zalronor.crash;

import android.os.Bundle;

public interface CrashLogListener
{
    void onLogEvent(final int p0, final String p1, final Bundle p2);
}
