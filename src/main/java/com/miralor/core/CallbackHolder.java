/*
 * Holds one process-wide callback in a mutable static field; UpdateManager.checkManually
 * overwrites it on every call.
 */
package com.miralor.core;

import android.content.Context;

import com.miralor.ContextBoundAction;

public class CallbackHolder {

    public static ContextBoundAction<Context> contextCallback;
}
