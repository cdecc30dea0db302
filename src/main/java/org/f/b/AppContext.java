/*
 * Holds one process-wide Android Context in a public mutable static field that this class never
 * assigns.
 */
package org.f.b;

import android.content.Context;

public class AppContext {
    public static Context appContext;
}
